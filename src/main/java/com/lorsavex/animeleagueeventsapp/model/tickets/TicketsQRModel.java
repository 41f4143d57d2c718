/*
 * Serializable record of one QR ticket, holding its file name, URL, background colour and PNG
 * bytes, which TicketsQRController stores and loads whole through object streams.
 */
package com.lorsavex.animeleagueeventsapp.model.tickets;

import java.io.Serializable;

public class TicketsQRModel implements Serializable {

    private String ticketURL;
    private String filename;
    private String backgroundColor;
    private byte[] ticketData;
    /**
     * Starts false, and only setTicketData turns it true; no method sets it back.
     */
    private Boolean hasTicket;

    public TicketsQRModel(String filename, String ticketURL, String backgroundColor) {
        this.filename = filename;
        this.ticketURL = ticketURL;
        this.backgroundColor = backgroundColor;
        hasTicket = false;
    }

    public void setTicketURL(String ticketURL) {
        this.ticketURL = ticketURL;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Setting any data, even null, is what marks the model as holding a ticket.
     */
    public void setTicketData(byte[] ticketData) {
        this.ticketData = ticketData;
        this.hasTicket = true;
    }

    public String getTicketURL() {
        return this.ticketURL;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public byte[] getTicketData() {
        return this.ticketData;
    }

    public Boolean getHasTicket(){
        return this.hasTicket;
    }

}
