/*
 * Holds registration details for events, keeping the raw JSON string in the app-private file
 * "RegistrationsInformation" and a list of event models parsed from it by
 * RegistrationsInformationProcessor. The two-argument constructor and setRegistrationsJson save a
 * new string and parse it. The one-argument constructor reloads the last saved string, so data
 * loaded once is available on later runs. Lookups take a field key and an event unique code, scan
 * the list, and return a typed value, falling back to "", 0, false or 0.0 when there is no data,
 * no matching event or an unknown key. The keyed lookups and getListEventCodes check hasData
 * before touching the list.
 */
package com.lorsavex.animeleagueeventsapp.model.registrationsinformation;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class RegistrationsInformationController {
    Context applicationContext;
    String registrationsJson;
    Boolean hasData;
    /**
     * Stays null when the one-argument constructor finds no saved non-empty string, which is why
     * the lookups read it only when hasData is true.
     */
    ArrayList<RegistrationsInformationModel> registrationsInformationModelList;

    // When no data is being loaded into App
    public RegistrationsInformationController(Context context){
        this.applicationContext = context;
        this.hasData = false;
        // readRegistrationsJson gives "" when nothing has been saved yet or reading fails, so a
        // first run leaves hasData false and the list null.
        this.registrationsJson = readRegistrationsJson();
        // hasData depends only on the string being non-empty, not on how many events were parsed
        // from it.
        if(this.registrationsJson!= null && !this.registrationsJson.isEmpty() && !this.registrationsJson.equals("")){
            this.registrationsInformationModelList = getRegistrationsArray(this.registrationsJson);
            this.hasData = true;
        }
    }

    // When data is being loaded into App
    public RegistrationsInformationController(Context context, String json){
        this.applicationContext = context;
        this.registrationsJson = json;
        // setRegistrationsJson saves the string before anything else, so a later one-argument
        // construction reloads it.
        setRegistrationsJson(registrationsJson);
        this.hasData = false;
        if(this.registrationsJson!= null && !this.registrationsJson.isEmpty() && !this.registrationsJson.equals("")){
            this.registrationsInformationModelList = getRegistrationsArray(this.registrationsJson);
            this.hasData = true;
        }

    }

    public Boolean getHasData(){
        return this.hasData;
    }

    // When data is being loaded into App
    public void setRegistrationsJson(String json){
        this.registrationsJson = json;
        // A null or empty string is saved too, replacing the previous data, and on reload the
        // emptiness check in the one-argument constructor leaves hasData false.
        writeRegistrationsJson(this.registrationsJson);
        // Parsing happens on every set, including empty input, so the list is replaced even when
        // hasData ends up false.
        this.registrationsInformationModelList = getRegistrationsArray(this.registrationsJson);
        this.hasData = false;
        if(this.registrationsJson!= null && !this.registrationsJson.isEmpty() && !this.registrationsJson.equals("")){
            this.hasData = true;
        }
    }

    /**
     * Returns a raw ArrayList, and callers assign it to the typed field, so the element type is
     * not checked here.
     */
    public ArrayList getRegistrationsArray(String json){
        RegistrationsInformationProcessor registrationsInformationProcessor = new RegistrationsInformationProcessor(json);
        return registrationsInformationProcessor.getRegistrationsInformationModelArrayList();
    }

    /**
     * Codes come back in list order, one per parsed event, and the result is an empty list when
     * hasData is false.
     */
    public ArrayList<String> getListEventCodes(){
        ArrayList<String> eventUniqueCodes = new ArrayList<>();
        if(hasData){
            for(int i = 0; i < registrationsInformationModelList.size(); i++){
                RegistrationsInformationModel registrationsInformationModel = registrationsInformationModelList.get(i);
                String eventUniqueCode = registrationsInformationModel.getEventUniqueCode();
                eventUniqueCodes.add(eventUniqueCode);
            }
        }
        return eventUniqueCodes;
    }


    public String getRegistrationsJson(){
        return this.registrationsJson;
    }

    /**
     * infoRequired names a field: for example ("eventName", "X") returns the eventName of the
     * event whose unique code is "X", or "" when no event has that code or the key is not one of
     * the cases below.
     */
    public String getInformationString(String infoRequired, String eventUniqueCode) {
        String information = "";
        if (hasData) {
            // The loop does not stop at a match, so if two events share a code, the later one's
            // value is returned.
            for (int i = 0; i < registrationsInformationModelList.size(); i++) {

                RegistrationsInformationModel registrationsInformationModel = registrationsInformationModelList.get(i);

                if (registrationsInformationModel.getEventUniqueCode().equals(eventUniqueCode)) {
                    // Keys are matched exactly, case included.
                    switch (infoRequired) {
                        case "eventID":
                            information = registrationsInformationModel.getEventUniqueCode();
                            break;
                        case "eventName":
                            information = registrationsInformationModel.getEventName();
                            break;
                        case "eventNameLong":
                            information = registrationsInformationModel.getEventNameLong();
                            break;
                        case "eventDatesString":
                            information = registrationsInformationModel.getEventDatesString();
                            break;
                        case "eventStartDate":
                            information = registrationsInformationModel.getEventStartDate();
                            break;
                        case "eventEndDate":
                            information = registrationsInformationModel.getEventEndDate();
                            break;
                        case "eventLocationCode":
                            information = registrationsInformationModel.getEventLocationCode();
                            break;
                        case "eventAddress":
                            information = registrationsInformationModel.getEventAddress();
                            break;
                        case "eventDescriptionShort":
                            information = registrationsInformationModel.getEventDescriptionShort();
                            break;
                        case "eventWebsite":
                            information = registrationsInformationModel.getEventWebsite();
                            break;
                        case "eventPaymentDeadline":
                            information = registrationsInformationModel.getEventPaymentDeadline();
                            break;
                    }
                }
            }
        }
        return information;
    }
    /**
     * Only "eventID" is recognised here; any other key, or no matching event, returns 0.
     */
    public Integer getInformationInteger(String infoRequired, String eventUniqueCode){
        Integer information = 0;
        if(hasData){
            for(int i = 0; i < registrationsInformationModelList.size(); i++){
                RegistrationsInformationModel registrationsInformationModel = registrationsInformationModelList.get(i);
                if(registrationsInformationModel.getEventUniqueCode().equals(eventUniqueCode)){
                    switch (infoRequired){
                        case "eventID":
                            // This returns getEventID, which is separate from the unique code used
                            // for matching; "eventID" in getInformationString returns the unique
                            // code instead.
                            information = registrationsInformationModel.getEventID();
                            break;
                    }
                }
            }
        }
        return information;
    }

    /**
     * Recognises the four event flags below, with false as the default when there is no data, no
     * match or an unknown key.
     */
    public Boolean getInformationBoolean(String infoRequired, String eventUniqueCode){
        Boolean information = false;
        if(hasData){
            for(int i = 0; i < registrationsInformationModelList.size(); i++){
                RegistrationsInformationModel registrationsInformationModel = registrationsInformationModelList.get(i);

                if(registrationsInformationModel.getEventUniqueCode().equals(eventUniqueCode)) {
                    switch (infoRequired){
                        case "eventVIPStatus":
                            information = registrationsInformationModel.getEventVIPStatus();
                            break;
                        case "eventHasFullEntry":
                            information = registrationsInformationModel.getEventHasFullEntry();
                            break;
                        case "eventHasFriday":
                            information = registrationsInformationModel.getEventHasFriday();
                            break;
                        case "eventHasSaturday":
                            information = registrationsInformationModel.getEventHasSaturday();
                            break;

                    }

                }

            }
        }
        return information;
    }

    /**
     * Works the same way for the cost fields: for example ("eventVIPCost", "X") returns event X's
     * VIP cost, or 0.00 when nothing matches.
     */
    public Double getInformationDouble(String infoRequired, String eventUniqueCode){
        Double information = 0.00;

        if(hasData){
            for(int i = 0; i < registrationsInformationModelList.size(); i++){
                RegistrationsInformationModel registrationsInformationModel = registrationsInformationModelList.get(i);

                if(registrationsInformationModel.getEventUniqueCode().equals(eventUniqueCode)){
                    switch (infoRequired){
                        case "eventCostPriority":
                            information = registrationsInformationModel.getEventCostPriority();
                            break;
                        case "eventCostFullEntry":
                            information = registrationsInformationModel.getEventCostFullEntry();
                            break;
                        case "eventCostFriday":
                            information = registrationsInformationModel.getEventCostFriday();
                            break;
                        case "eventCostSaturday":
                            information = registrationsInformationModel.getEventCostSaturday();
                            break;
                        case "eventCostSunday":
                            information = registrationsInformationModel.getEventCostSunday();
                            break;
                        case "eventTShirtCost":
                            information = registrationsInformationModel.getEventTShirtCost();
                            break;
                        case "eventGiftCardCost":
                            information = registrationsInformationModel.getEventGiftCardCost();
                            break;
                        case "eventVIPCost":
                            information = registrationsInformationModel.getEventVIPCost();
                            break;
                    }
                }
            }
        }
        return information;
    }

    /**
     * Returns the field itself, not a copy, so changes made by callers show up here; it is null
     * when the one-argument constructor found no non-empty saved string.
     */
    public ArrayList<RegistrationsInformationModel> getAllEvents(){
        return this.registrationsInformationModelList;
    }

    /**
     * Stores the JSON text itself, serialized as a String object, in the app-private file
     * "RegistrationsInformation"; parsed models are never saved.
     */
    public void writeRegistrationsJson(String registrationJson){
        try {
            FileOutputStream fos = applicationContext.openFileOutput("RegistrationsInformation", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(registrationJson);
            os.close();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved string, or "" when no file exists yet (silently) or reading fails (stack
     * trace printed).
     */
    public String readRegistrationsJson(){
        String registrationsJson = "";
        try{
            FileInputStream fis = applicationContext.openFileInput("RegistrationsInformation");
            ObjectInputStream is = new ObjectInputStream(fis);
            registrationsJson = (String) is.readObject();
            is.close();
            fis.close();

        }catch(FileNotFoundException e){
            // Nothing saved yet
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return registrationsJson;
    }

}
