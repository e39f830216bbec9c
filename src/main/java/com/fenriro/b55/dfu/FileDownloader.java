/*
 * Fetches a text file by HTTP GET from DFUConstants.DFU_FILE_URL plus a caller-given suffix. It
 * returns the content as a buffer with every space removed and each line ended by "\n". On any
 * exception it logs the error, reports it to Crashlytics and returns null.
 */
package com.fenriro.b55.dfu;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

class FileDownloader {
    StringBuffer downloadFile(String fileUrl) {
        StringBuffer stringBuffer = null;
        HttpURLConnection urlConnection = null;
        try {
            // The argument is appended, not used alone, so callers pass only the part that follows
            // DFU_FILE_URL.
            final String firmwareUrl = DFUConstants.DFU_FILE_URL + fileUrl;
            Timber.e("DOWNLOAD FIRMWARE:" + firmwareUrl);
            URL url = new URL(firmwareUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            urlConnection.connect();


            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            stringBuffer = new StringBuffer();
            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                // readLine drops line terminators, including \r\n, so the newline is added back.
                // Example: the line "AB CD\r" becomes "ABCD\n". Only the space character is
                // removed; tabs stay.
                stringBuffer.append(temp.replaceAll(" ", ""));
                stringBuffer.append("\n");
            }
        } catch (Exception e) {
            Timber.e("ERROR_DOWNLOAD_FILE: " + e + ":::" + e.getMessage());
            Crashlytics.logException(e);
            // Null marks a failure. An empty file instead returns an empty, non-null buffer.
            return null;
        } finally {
            // Closes the stream and the connection, read to the end or not.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return stringBuffer;
    }
}
