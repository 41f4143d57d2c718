/*
 * Keeps the signed-in user's details in memory and mirrors them to the app-private file
 * "UserInformation" using Java serialization. One constructor loads the stored model and the other
 * replaces it with the one given. Every setter changes the in-memory model and then rewrites the
 * whole file, so each change is saved at once. logout writes an empty model and clears the paid
 * and pending ticket stores.
 */
package com.lorsavex.animeleagueeventsapp.model.user;

import android.content.Context;

import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserDataController {

    UserDataModel userDataModel;
    Context applicationContext;

    public UserDataController(Context applicationContext) {
        this.applicationContext = applicationContext;
        // Not null after this, since readUserData falls back to an empty model.
        this.userDataModel = readUserData();
    }

    public UserDataController(UserDataModel userDataModel, Context applicationContext) {
        this.applicationContext = applicationContext;
        this.userDataModel = userDataModel;
        // Overwrites any stored user at once with the model given.
        writeUserData(userDataModel);
    }

    public void setData(UserDataModel userDataModel) {
        this.userDataModel = userDataModel;
        writeUserData(userDataModel);
    }

    public String getUserID() {
        return userDataModel.getUserID();
    }

    public String getUsername() {
        return userDataModel.getUsername();
    }

    public String getEmail() {
        return userDataModel.getEmail();
    }

    public String getPassword() {
        return userDataModel.getPassword();
    }

    public void setUserID(String userID) {
        userDataModel.setUserID(userID);
        writeUserData(userDataModel);
    }

    public void setUserName(String userName) {
        userDataModel.setUsername(userName);
        writeUserData(userDataModel);
    }

    public void setUserEmail(String userEmail) {
        userDataModel.setEmail(userEmail);
        writeUserData(userDataModel);
    }

    public void setUserPassword(String userPassword) {
        userDataModel.setPassword(userPassword);
        writeUserData(userDataModel);
    }

    public void writeUserData(UserDataModel userDataModel){
        try {
            // MODE_PRIVATE truncates the file, so each write replaces the previous model rather
            // than adding to it.
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("UserInformation", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(userDataModel);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserDataModel readUserData() {
        // Returned when the file is missing or holds something that fails to deserialize or cast
        // to UserDataModel; all four fields are then empty strings.
        UserDataModel userDataModel = new UserDataModel("","","","");

        try {
            FileInputStream fileInputStream = applicationContext.openFileInput("UserInformation");
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            userDataModel = (UserDataModel) objectInputStream.readObject();
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception e) {
            // No stored user data; fall back to the empty model
        }
        return userDataModel;
    }

    public void logout() {
        // Only the file is reset here. The userDataModel field keeps the old values, so getters on
        // this instance still return them until setData or a new controller reloads.
        UserDataModel emptyUserDataModel = new UserDataModel("","","","");
        try {
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("UserInformation", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(emptyUserDataModel);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ticket stores are cleared after the user file, and a failed write above is caught,
        // so they are still cleared.
        TicketsPaidController ticketsPaidController = new TicketsPaidController(applicationContext);
        ticketsPaidController.clearData();

        TicketsPendingController ticketsPendingController = new TicketsPendingController(applicationContext);
        ticketsPendingController.clearData();
    }


    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        // Later reads and writes use this context's file storage.
        this.applicationContext = applicationContext;
    }
}
