package com.lorsavex.animeleagueeventsapp.model.contact;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class AppContactProcessor
{
    String json;
    AppContactModel appContactModel;

    public AppContactProcessor(String jsonString)
    {
        this.json = jsonString;
        processData();
    }

    public AppContactModel getAppContact()
    {
        return appContactModel;
    }

    /**
     * Always yields a model, with empty fields for a null string or when parsing fails.
     */
    public void processData()
    {
        AppContactModel appContact = new AppContactModel();

        if(json != null) {
            try {
                // Only element 0 is read and extra entries are ignored. An empty array throws,
                // which leaves both fields empty.
                JSONArray jsonArray = new JSONArray(json);

                // get json data of the first contact entry
                JSONObject contactObject = jsonArray.getJSONObject(0);

                // Both keys are read before either setter runs, so a missing key leaves both
                // fields empty rather than half filled.
                String url = contactObject.getString("contactURL");
                String phone = contactObject.getString("contactPhone");

                // populate the model
                appContact.setContactURL(url);
                appContact.setContactPhone(phone);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // set the contact model
        this.appContactModel = appContact;
    }
}
