package com.lorsavex.animeleagueeventsapp.tasks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

/**
 * The POST that the log in pages and the register form send, the same way as the tasks: the url
 * encoded query goes in the body, and the reply comes back line by line.
 */
public class ServerRequest {

    /**
     * Posts the url encoded query to the given URL and returns the reply, or "" when there is none.
     */
    public static String post(String requestURL, String encodedResultString) {
        String resultString = "";
        BufferedReader rd = null;
        try {
            URL url = new URL(requestURL);
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            // Send the request
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(encodedResultString);
            wr.flush();
            // Get the response
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuilder rowsSB = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                rowsSB.append(line + "\n");
            }
            resultString = rowsSB.toString();
        } catch (Exception e) {
            e.printStackTrace();
            resultString = "";
        } finally {
            try {
                if (rd != null) {
                    rd.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultString;
    }
}
