package com.lorsavex.animeleagueeventsapp.model.tickets;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the pending tickets JSON, the ticket list parsed from it and a hasData flag. The JSON is
 * saved to the private file TicketsPending.
 */
public class TicketsPendingController {
    // model to store and write tickets that have not been completed for registration and payment

    Context applicationContext;
    String ticketsPendingJson;
    ArrayList<TicketsModel> ticketsModelList = new ArrayList<>();
    Boolean hasData = false;

    /** setTicketsPendingJson writes and parses the JSON and sets hasData. */
    public TicketsPendingController(Context applicationContext, String ticketsPendingJson) {
        this.applicationContext = applicationContext;
        this.ticketsPendingJson = ticketsPendingJson;
        setTicketsPendingJson(ticketsPendingJson);
    }


    public TicketsPendingController(Context applicationContext) {
        this.applicationContext = applicationContext;
        hasData = false;
        // When nothing is stored this is "" and ticketsModelList stays empty.
        ticketsPendingJson = readTicketsPendingJson();

        // check for data
        if (ticketsPendingJson != null && !ticketsPendingJson.isEmpty() && !ticketsPendingJson.equals("")){
            ticketsModelList = getTicketsPendingArray(ticketsPendingJson); // generate array of ticket models
            if (ticketsModelList.size() != 1 && ticketsModelList.size() != 0){ // if anything other than one ticket saved, assume data saved
                hasData = true;
            } else { // if one ticket was saved, determine whether valid by checking for RegsID
                if (ticketsModelList.size() == 1){
                    if (ticketsModelList.get(0).getRegsID().equals("0") || ticketsModelList.get(0).getRegsID() == "0"){ // ID of 0 will not be valid

                    } else {
                        hasData = true;
                    }
                }
            }
        }
    }

    public Boolean getHasData() {
        return hasData;
    }

    public void setTicketsPendingJson(String ticketsPendingJson) {
        this.ticketsPendingJson = ticketsPendingJson;
        writeTicketsPendingJson(ticketsPendingJson);
        ticketsModelList = getTicketsPendingArray(ticketsPendingJson);
        // Two or more tickets count as data. Exactly one counts only if its RegsID is not "0", as
        // the context-only constructor counts it.
        hasData = ticketsModelList.size() > 1 || (ticketsModelList.size() == 1 && !ticketsModelList.get(0).getRegsID().equals("0"));
    }

    public ArrayList getTicketsPendingArray(String ticketsPendingJson){
        ArrayList ticketsModelArrayList =  new TicketsProcessor(ticketsPendingJson).getTicketsModelArrayList();
        return ticketsModelArrayList;
    }

    /**
     * Returns the last ticket matching both codes, or a new default TicketsModel when none match.
     * Both queries must be non-null.
     */
    public TicketsModel getTicketModel(String queryEventUniqueCode, String queryRegsID){ // find a specific ticket by event code and regsID
        TicketsModel ticketsModel = new TicketsModel();
        for (int i = 0; i < ticketsModelList.size(); i++) {
            String gotEventUniqueCode = ticketsModelList.get(i).getEventUniqueCode();
            String gotRegsID = ticketsModelList.get(i).getRegsID();
            if (queryEventUniqueCode.equals(gotEventUniqueCode) && queryRegsID.equals(gotRegsID)) {
                ticketsModel = ticketsModelList.get(i);
            }
        }
        return ticketsModel;

    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this controller.
     */
    public ArrayList<TicketsModel> getAllPendingTickets(){
        return ticketsModelList;
    }

    public ArrayList<String> getListRegsID(){
        ArrayList<String> regsIDList = new ArrayList<>();
        // The list is empty whenever hasData is false, including a single saved ticket with RegsID
        // "0".
        if (hasData == false){ // if does not have data then any requested RegsID probably will be invalid

        } else {
            for (int i = 0; i < ticketsModelList.size(); i++) {
                regsIDList.add(ticketsModelList.get(i).getRegsID());
            }
        }
        return regsIDList;
    }

    /**
     * Returns "" when hasData is false or nothing matches. With duplicate RegsIDs the last match
     * wins.
     */
    public String getUniqueEventCodeString(String gotRegsID){
        String uniqueEventCode = "";
        if (hasData == false){ // if does not have data then any requested RegsID probably will be invalid

        } else { // search in growing list for a specific RegsID
            for (int i = 0; i < ticketsModelList.size(); i++) {
                if (gotRegsID.equals(ticketsModelList.get(i).getRegsID())) { // if there is a RegsID match, then return
                    uniqueEventCode = ticketsModelList.get(i).getEventUniqueCode();
                }
            }
        }
        return uniqueEventCode;

    }

    public String getTicketsPendingJson() {
        return ticketsPendingJson;
    }

    public void writeTicketsPendingJson(String ticketsPendingJson){
        try {
            // With MODE_PRIVATE the old file is replaced. The string is stored in Java
            // serialization format and must be read back with ObjectInputStream.
            FileOutputStream fos = applicationContext.openFileOutput("TicketsPending", Context.MODE_PRIVATE) ;
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(ticketsPendingJson);
            os.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A missing file gives "" silently. Other read errors are printed and also give "".
     */
    public String readTicketsPendingJson(){
        String readTicketsPendingJson = "";
        try {
            FileInputStream fis = applicationContext.openFileInput("TicketsPending");
            ObjectInputStream is = new ObjectInputStream(fis);
            readTicketsPendingJson = (String) is.readObject();
            is.close();
            fis.close();
        } catch (FileNotFoundException e) { // if doesnt exist then just return empty
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readTicketsPendingJson;

    }

    /**
     * Uses the same GetTicketExample.json asset as the paid tickets and parses the list from it. If
     * reading it fails, null is stored. hasData becomes false, so the RegsID lookups return empty
     * results.
     */
    public void clearData(){ // reset saved data to the bundled example data
        String json = null;
        try {
            InputStream is = applicationContext.getAssets().open("GetTicketExample.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) { // if route to example fails, just do null data
            ex.printStackTrace();
        }
        ticketsPendingJson = json;
        writeTicketsPendingJson(json);
        ticketsModelList = getTicketsPendingArray(json);
        hasData = false;
    }

    /**
     * Example: tickets with codes A, A and B give 2 for A and 0 for C.
     */
    public Integer getNumberOfTickets(String gotEventUniqueCode){ // count the tickets saved for an event
        Integer numberOfTickets = 0;
        for (int i = 0; i < ticketsModelList.size(); i++) {
            String eventUniqueCode = ticketsModelList.get(i).getEventUniqueCode();
            if (eventUniqueCode.equals(gotEventUniqueCode)){
                numberOfTickets++; // increment number of tickets with this code
            }
        }
        return numberOfTickets;
    }
}
