package com.lorsavex.animeleagueeventsapp.model.news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a JSON array of news objects once, in the constructor.
 */
public class AppNewsProcessor {
    String json;
    ArrayList<AppNewsModel> appNewsModelArrayList;

    public AppNewsProcessor(String json){
        this.json = json;
        processData();
    }

    public ArrayList<AppNewsModel> getAppNewsList(){
        return appNewsModelArrayList;
    }

    /**
     * Each object must carry every key read below as a string. A missing key throws, and that
     * entry alone is left out.
     */
    public void processData(){

        ArrayList<AppNewsModel> arrayList = new ArrayList<>();
        if(json!= null){
            try{
                JSONArray jsonArray = new JSONArray(json);
                for(int i = 0; i < jsonArray.length(); i++) try {
                    AppNewsModel appNewsModel = new AppNewsModel();
                    JSONObject singleAppNewsObject = jsonArray.getJSONObject(i);
                    String appNewsID = singleAppNewsObject.getString("appNewsID");
                    String appNewsTitle = singleAppNewsObject.getString("appNewsTitle");
                    String appNewsDescription = singleAppNewsObject.getString("appNewsDescription");
                    Boolean appNewsActive = false;
                    if(singleAppNewsObject.getString("appNewsActive").equals("1")){
                        appNewsActive = true;
                    }

                    String appNewsDate = singleAppNewsObject.getString("appNewsDate");
                    String appNewsTime = singleAppNewsObject.getString("appNewsTime");

                    appNewsModel.setAppNewsID(appNewsID);
                    appNewsModel.setAppNewsTitle(appNewsTitle);
                    appNewsModel.setAppNewsDescription(appNewsDescription);
                    appNewsModel.setAppNewsDate(appNewsDate);
                    appNewsModel.setAppNewsTime(appNewsTime);

                    arrayList.add(appNewsModel);

                }catch (Exception e){ // a bad entry is skipped, the entries after it are still read
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Assigned for null input too, so getAppNewsList never returns null.
        appNewsModelArrayList = arrayList;


    }

}
