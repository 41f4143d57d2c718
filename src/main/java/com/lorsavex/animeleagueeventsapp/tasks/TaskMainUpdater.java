package com.lorsavex.animeleagueeventsapp.tasks;

import android.content.Context;

import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;

public class TaskMainUpdater {

    /**
     * Stored from the constructor argument, although the constructor itself passes the argument
     * straight to the tasks.
     */
    private Context applicationContext;

    /**
     * Starts each data refresh as soon as the object is created: registrations, active event data,
     * news, contact, timetables and signups every time, then paid and pending tickets only when a
     * user ID or an email is stored. Each refresh is a new AsyncTask started with execute, so it
     * must be created on the UI thread. With the default serial executor the tasks run one at a
     * time in this order, and each one applies its own result when it finishes.
     */
    public TaskMainUpdater(Context applicationContext){
        //Set Context
        this.applicationContext = applicationContext;
        //Get Registrations Information Data
        try {
            // Every start has its own try, so an exception from one execute call does not stop the
            // remaining tasks from being queued.
            new TaskGetRegistrationInformation(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Get Event Active Information Data
        try {
            new TaskGetEventActiveInformationData(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Get App News
        try {
            new TaskGetAppNews(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Get App Contact
        try {
            new TaskGetAppContact(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Get Event Timetables
        try {
            new TaskGetEventTimetable(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Get Event Signups
        try {
            new TaskGetEventSignups(applicationContext).execute();
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Check User Account
        UserDataController userDataController = new UserDataController(applicationContext);
        // The ticket tasks are skipped only when both the user ID and the email are empty. If
        // either is set, both tasks run, and each one chooses between ID login and email login
        // itself.
        if(userDataController.getUserID().isEmpty()&&userDataController.getEmail().isEmpty()) {
            //no user account
        } else {
            //user account exists
            //Get updated ticket data
            try {
                // A new task object is created for every refresh, because one AsyncTask instance
                // can be executed only once.
                new TaskGetTicketsPaid(applicationContext).execute();
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                new TaskGetTicketsPending(applicationContext).execute();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

}
