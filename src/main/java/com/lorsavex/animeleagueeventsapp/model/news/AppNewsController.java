/*
 * Keeps a list of news items both in memory and in the app-private file "AppNews", where the whole
 * list is stored with Java object serialization. The one-argument constructor restores the last
 * saved list. The two-argument constructor and setNewsData replace the list and save it, while
 * setAppNewsJson replaces it in memory only. JSON text is turned into items by AppNewsProcessor,
 * and hasData is true exactly when the current list holds at least one item.
 */
package com.lorsavex.animeleagueeventsapp.model.news;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class AppNewsController {
    Context applicationContext;
    String appNewsJson;
    ArrayList<AppNewsModel> appNewsModelList;
    Boolean hasData;

    public AppNewsController(Context context){
        this.applicationContext = context;
        this.hasData = false;
        // readNewsData returns an empty list rather than null when no file exists or reading
        // fails, so the size check below is safe on a first run.
        appNewsModelList = readNewsData();
        if(appNewsModelList.size() >=1){
            hasData = true;
        }
    }

    public AppNewsController(Context context, String json){
        this.applicationContext = context;
        this.appNewsJson = json;
        // AppNewsProcessor yields an empty list for null or unparsable JSON, so in that case an
        // empty list is saved and hasData stays false.
        appNewsModelList = getNewsArray(appNewsJson);
        writeNewsData(appNewsModelList);
        this.hasData = false;

        if(appNewsModelList.size() >=1){
            hasData = true;
        }

    }

    public void setNewsData(ArrayList<AppNewsModel> arrayList){
        writeNewsData(arrayList);
        appNewsModelList = arrayList;
        this.hasData = false;
        if(appNewsModelList.size() >=1){
            hasData = true;
        }
    }

    /**
     * Unlike setNewsData, the parsed list is not written to the "AppNews" file, so a later
     * one-argument construction restores the previously saved list instead.
     */
    public void setAppNewsJson(String json){
        this.appNewsJson = json;
        appNewsModelList = getNewsArray(appNewsJson);
        this.hasData = false;
        if(appNewsModelList.size() >=1){
            hasData = true;
        }
    }

    public Boolean getHasData(){
        return hasData;
    }

    public ArrayList<AppNewsModel> getNewsArray(String json){
        AppNewsProcessor appNewsProcessor = new AppNewsProcessor(json);
        return appNewsProcessor.getAppNewsList();
    }

    public ArrayList<AppNewsModel> getAllNews(){
        return appNewsModelList;
    }

    public AppNewsModel getAppNewsModel(String appNewsId){
        AppNewsModel appNewsModel = new AppNewsModel();
        for(int i = 0; i < appNewsModelList.size(); i++){
            String appNewsID = appNewsModelList.get(i).getAppNewsID();
            // A blank model with every field "" is returned when nothing matches, and when several
            // items share the ID the last one in the list wins.
            if(appNewsId == appNewsID || appNewsId.equals((appNewsID))){
                appNewsModel = appNewsModelList.get(i);
            }
        }
        return appNewsModel;
    }

    public void writeNewsData(ArrayList<AppNewsModel> appNewsModels){
        try {
            FileOutputStream fos = applicationContext.openFileOutput("AppNews", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(appNewsModels);
            os.close();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<AppNewsModel> readNewsData(){
        ArrayList<AppNewsModel> appNewsModels = new ArrayList<>();
        try{
            FileInputStream fis = applicationContext.openFileInput("AppNews");
            ObjectInputStream is = new ObjectInputStream(fis);
            appNewsModels = (ArrayList<AppNewsModel>) is.readObject();
            is.close();
            fis.close();

        }catch(Exception e){
            e.printStackTrace();
        }
        return appNewsModels;
    }
}
