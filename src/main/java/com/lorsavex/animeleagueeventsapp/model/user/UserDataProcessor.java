/*
 * Reads a user reply given as a JSON array and builds a UserDataModel from its first object,
 * mapping "forumID" to the user ID. Parsing and validation run in the constructor, and dataIsValid
 * checks again on each call.
 */
package com.lorsavex.animeleagueeventsapp.model.user;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDataProcessor {

    String email;
    String forumID;
    String password;
    String username;
    Boolean validData = false;
    String json;
    UserDataModel userDataModel;

    public UserDataProcessor(String json) {
        this.json = json;
        processData();
    }

    public Boolean dataIsValid() {
        validateData();
        return validData;
    }

    public UserDataModel getUserData() {
        return userDataModel;
    }

    private void processData() {
        {
            UserDataModel userDataModel = new UserDataModel("", "", "", "");

            if (json != null) {
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    // Only index 0 is read; an empty array throws here and leaves the model empty,
                    // which validation marks invalid.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    email = jsonObject.getString("email");
                    username = jsonObject.getString("username");
                    forumID = jsonObject.getString("forumID");
                    password = jsonObject.getString("password");

                    // The setters run only after all four reads succeed, so a single missing key
                    // leaves every field empty.
                    userDataModel.setEmail(email);
                    userDataModel.setUsername(username);
                    userDataModel.setUserID(forumID);
                    userDataModel.setPassword(password);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.userDataModel = userDataModel;

            validateData();
        }
    }

    // Data is invalid when every field carries the "0" placeholder, or is still empty because the
    // reply did not parse
    private void validateData() {
        // For example, "0", "0", "0", "0" is invalid, and four empty strings concatenate to "" and
        // are invalid. "0" as the ID with any other username is valid.
        if (
                userDataModel.getUserID().equals("0") &&
                        userDataModel.getUsername().equals("0") &&
                        userDataModel.getEmail().equals("0") &&
                        userDataModel.getPassword().equals("0")
        ) {
            validData = false;
        } else if ((userDataModel.getUserID() + userDataModel.getUsername() + userDataModel.getEmail() + userDataModel.getPassword()).isEmpty()) {
            validData = false;
        } else {
            validData = true;
        }
    }
}
