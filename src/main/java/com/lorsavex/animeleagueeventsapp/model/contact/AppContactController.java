/*
 * Keeps one contact record, a URL and a phone string, in memory and mirrors it to a private device
 * file named "AppContact" through Java object serialization. The context-only constructor restores
 * the last saved record from that file. The JSON constructor parses the string with
 * AppContactProcessor, keeps the result and writes it to the file. The read and write methods
 * catch and print every exception, so callers never see an I/O error from them.
 */
package com.lorsavex.animeleagueeventsapp.model.contact;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AppContactController
{
    @SuppressWarnings("FieldCanBeLocal")
    Context applicationContext;
    String appContactJson;
    /**
     * Not null after either constructor, since both the read fallback and the processor start from
     * a fresh model with empty strings.
     */
    AppContactModel appContactModel;

    public AppContactController(Context context)
    {
        this.applicationContext = context;

        // get the contact data saved on the device, if there is any
        appContactModel = readContactData();
    }

    public AppContactController(Context context, String jsonString)
    {
        this.applicationContext = context;
        this.appContactJson = jsonString;
        this.appContactModel = getAppContact(appContactJson);

        writeContactData(appContactModel);
    }

    public void setContactData(AppContactModel contact)
    {
        // The file is written first, and a failed write is only printed, so the in-memory record
        // is replaced either way.
        writeContactData(contact);
        appContactModel = contact;
    }

    public void setAppContactJson(String json)
    {
        this.appContactJson = json;
        // Updates memory only: unlike the JSON constructor, this does not write the parsed record
        // to the file.
        this.appContactModel = getAppContact(appContactJson);
    }

    public AppContactModel getAppContact(String json)
    {
        AppContactProcessor processor = new AppContactProcessor(json);
        return processor.getAppContact();
    }

    public AppContactModel getContact()
    {
        return appContactModel;
    }

    // write contact data
    public void writeContactData(AppContactModel contact)
    {
        try {
            // open the AppContact file on the device
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("AppContact", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(contact);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // read contact data
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public AppContactModel readContactData()
    {
        AppContactModel readContact = new AppContactModel();

        try {
            // open the AppContact file on the device
            FileInputStream fileInputStream = applicationContext.openFileInput("AppContact");
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            // On a first run the file does not exist, so openFileInput throws, the catch absorbs
            // it and the empty default above is returned.
            readContact = (AppContactModel) objectInputStream.readObject();

            // close the file stream
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return readContact;
    }
}
