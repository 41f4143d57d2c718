package com.lorsavex.animeleagueeventsapp.model.user;

import java.io.Serializable;

/**
 * Written with Java serialization into the UserInformation file by UserDataController. A null
 * given to the constructor or a setter is kept as "", because callers call isEmpty() and
 * equals("0") on every getter.
 */
public class UserDataModel implements Serializable
{
    private String userID, username, email, password;

    public UserDataModel(String userID, String username, String email, String password)
    {
        setUserID(userID);
        setUsername(username);
        setEmail(email);
        setPassword(password);
    }

    public String getUserID()
    {
        return this.userID;
    }

    public String getUsername()
    {
        return this.username;
    }

    public String getEmail()
    {
        return this.email;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setUserID(String userID)
    {
        this.userID = userID == null ? "" : userID;
    }

    public void setUsername(String username)
    {
        this.username = username == null ? "" : username;
    }

    public void setEmail(String email)
    {
        this.email = email == null ? "" : email;
    }

    public void setPassword(String password)
    {
        this.password = password == null ? "" : password;
    }
}
