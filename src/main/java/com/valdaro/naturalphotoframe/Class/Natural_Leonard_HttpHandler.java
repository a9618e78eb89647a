/*
 * Fetches a URL's body as text with an HTTP GET: makeServiceCall opens the connection and passes
 * its buffered stream to convertStreamToString, which reads it and closes it.
 */
package com.valdaro.naturalphotoframe.Class;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Natural_Leonard_HttpHandler {

    public Natural_Leonard_HttpHandler() {
    }

    /**
     * Returns null rather than throwing when any step fails, such as a malformed URL, a network
     * error or an error status that makes getInputStream throw.
     */
    public String makeServiceCall(String reqUrl) {
        String response = null;
        try
        {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // read the response
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);
        }
        catch (Exception e)
        {
        }
        return response;
    }

    /**
     * Decodes with the platform default charset and ends every line with '\n', so "a\r\nb" becomes
     * "a\nb\n". On a read error it returns the text read so far.
     */
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
