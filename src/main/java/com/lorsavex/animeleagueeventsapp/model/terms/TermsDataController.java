/*
 * Mirrors one TermsDataModel between memory and the app-private file TERMSCONDITIONS through Java
 * serialization. Constructing with a model, setData and setTermsAccepted each rewrite the file;
 * constructing with only a context reads it back instead.
 */
package com.lorsavex.animeleagueeventsapp.model.terms;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TermsDataController {

    Context applicationContext;
    TermsDataModel termsDataModel;

    /**
     * Writes the given model at once, replacing any stored terms state.
     */
    public TermsDataController(TermsDataModel termsDataModel, Context applicationContext) {
        this.applicationContext = applicationContext;
        this.termsDataModel = termsDataModel;
        writeTermsData(termsDataModel);
    }

    /**
     * If the file cannot be read, terms start as not accepted and nothing is saved until a setter
     * runs.
     */
    public TermsDataController(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.termsDataModel = readTermsData();
    }

    public void setData(TermsDataModel termsDataModel) {
        this.termsDataModel = termsDataModel;
        writeTermsData(termsDataModel);
    }

    /**
     * Answers from the held model without re-reading the file.
     */
    public Boolean getTermsAccepted() {
        return termsDataModel.getTermsAccepted();
    }

    public void setTermsAccepted(Boolean termsAccepted) {
        this.termsDataModel.setTermsAccepted(termsAccepted);
        writeTermsData(this.termsDataModel);
    }



    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }



    /**
     * Errors are printed and swallowed, so callers cannot tell whether the write reached the file.
     */
    public void writeTermsData(TermsDataModel termsDataModel){
        try {
            // With MODE_PRIVATE the file is overwritten, not appended.
            FileOutputStream fos = applicationContext.openFileOutput("TERMSCONDITIONS", Context.MODE_PRIVATE) ;
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(termsDataModel);
            os.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A missing file, corrupt data or a wrong class all fall through to the not-accepted default.
     */
    public TermsDataModel readTermsData(){
        TermsDataModel termsData = new TermsDataModel(false);
        try {
            FileInputStream fis = applicationContext.openFileInput("TERMSCONDITIONS");
            ObjectInputStream is = new ObjectInputStream(fis);
            termsData = (TermsDataModel) is.readObject();
            is.close();
            fis.close();
        } catch (Exception e) {

        }
        return termsData;

    }

}
