/*
 * Holds one news item as five strings: ID, title, description, date and time. It is Serializable
 * so AppNewsController can write a whole list of items to a file with ObjectOutputStream and read
 * it back.
 */
package com.lorsavex.animeleagueeventsapp.model.news;

import java.io.Serializable;

public class AppNewsModel implements Serializable {
    private String appNewsID;
    private String appNewsTitle;
    private String appNewsDescription;
    private String appNewsDate;
    private String appNewsTime;


    /**
     * Every field starts as "" rather than null, so a blank item, such as the one
     * AppNewsController.getAppNewsModel returns on a miss, can be read without null checks.
     */
    public AppNewsModel(){
        this.appNewsID = "";
        this.appNewsTitle = "";
        this.appNewsDescription = "";
        this.appNewsDate = "";
        this.appNewsTime = "";
    }

    public String getAppNewsID(){
        return this.appNewsID;
    }

    public String getAppNewsTitle(){
        return this.appNewsTitle;
    }

    public String getAppNewsDescription(){
        return this.appNewsDescription;
    }

    public String getAppNewsTime(){
        return this.appNewsTime;
    }

    public String getAppNewsDate(){
        return this.appNewsDate;
    }

    public void setAppNewsID(String appNewsID){
        this.appNewsID = appNewsID;
    }

    public void setAppNewsTitle(String appNewsTitle){
        this.appNewsTitle = appNewsTitle;
    }

    public void setAppNewsDescription (String appNewsDescription ){
        this.appNewsDescription = appNewsDescription;
    }

    public void setAppNewsTime(String appNewsTime){
        this.appNewsTime = appNewsTime;
    }

    public void setAppNewsDate(String appNewsDate){
        this.appNewsDate = appNewsDate;
    }
}
