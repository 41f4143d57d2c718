/*
 * Keeps one SettingsDataModel in memory and mirrors it to the app-private file
 * SETTINGSPAGELAUNCHED using Java serialization. The two-argument constructor, setData and
 * setSettingsLaunched overwrite the file with the current model, while the context-only
 * constructor loads it back.
 */
package com.lorsavex.animeleagueeventsapp.model.settings;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SettingsDataController {

    Context applicationContext;
    SettingsDataModel settingsDataModel;

    /**
     * Saves the given model immediately, replacing whatever was stored before.
     */
    public SettingsDataController(SettingsDataModel settingsDataModel, Context applicationContext) {
        this.applicationContext = applicationContext;
        this.settingsDataModel = settingsDataModel;
        writeSettingsData(settingsDataModel);
    }

    /**
     * Nothing is written here, so a default model stays unsaved until a setter saves it.
     */
    public SettingsDataController(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.settingsDataModel = readSettingsData();
    }

    public void setData(SettingsDataModel settingsDataModel) {
        this.settingsDataModel = settingsDataModel;
        writeSettingsData(settingsDataModel);
    }

    public Boolean getSettingsPageLaunched() {
        return settingsDataModel.getSettingsPageLaunched();
    }

    /**
     * Changes the held model in place and then saves all of it, so a default model loaded after a
     * failed read is stored from then on.
     */
    public void setSettingsLaunched(Boolean settingsPageLaunched) {
        this.settingsDataModel.setSettingsPageLaunched(settingsPageLaunched);
        writeSettingsData(this.settingsDataModel);
    }



    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }



    /**
     * Write errors are only printed, and the in-memory model keeps the new value even when the
     * file does not.
     */
    public void writeSettingsData(SettingsDataModel settingsDataModel){
        try {
            // MODE_PRIVATE means each write replaces the file instead of appending. Read
            // and write must use the same file name.
            FileOutputStream fos = applicationContext.openFileOutput("SETTINGSPAGELAUNCHED", Context.MODE_PRIVATE) ;
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(settingsDataModel);
            os.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any read failure is swallowed, including a missing file or one holding another class, and a
     * model whose flag is false is returned.
     */
    public SettingsDataModel readSettingsData(){
        SettingsDataModel settingsDataModel = new SettingsDataModel(false);
        try {
            FileInputStream fis = applicationContext.openFileInput("SETTINGSPAGELAUNCHED");
            ObjectInputStream is = new ObjectInputStream(fis);
            settingsDataModel = (SettingsDataModel) is.readObject();
            is.close();
            fis.close();
        } catch (Exception e) {

        }
        return settingsDataModel;

    }

}
