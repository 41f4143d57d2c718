/*
 * Serializable holder for a contact URL and a phone string, both starting as "" so getters return
 * "" rather than null until set; the controller writes whole instances to a device file.
 */
package com.lorsavex.animeleagueeventsapp.model.contact;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class AppContactModel implements Serializable
{
    private String contactURL, contactPhone;

    public AppContactModel()
    {
        super();
        contactURL = "";
        contactPhone = "";
    }

    public String getContactURL()
    {
        return this.contactURL;
    }

    public String getContactPhone()
    {
        return this.contactPhone;
    }

    public void setContactURL(String contactURL)
    {
        this.contactURL = contactURL;
    }

    public void setContactPhone(String contactPhone)
    {
        this.contactPhone = contactPhone;
    }
}
