/*
 * Writes the content as UTF-8 to a file in the app's cache and exposes it through the FileProvider
 * whose authority is the application id plus ".fileprovider". It then starts a chooser for an
 * ACTION_SEND with a subject, a body, the file and a read grant. An IOException is logged and
 * nothing is sent.
 */
package com.fenriro.b55.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.fenriro.b55.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class CSVUtils {

    /**
     * Writes the CSV file to the cache and opens a mail chooser with it attached.
     */
    public static void generateAndSendCSVFile(Context context, int filenameRes, int mailTitleRes, int mailMessageRes, String content) {
        // The name comes from a string resource, so each export with the same resource overwrites
        // the previous file.
        File file = new File(context.getCacheDir(), context.getString(filenameRes));
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.e(e, "CSV export failed");
            return;
        }
        // The authority must match the provider declared for the app, and its paths must cover the
        // cache directory, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/csv")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(mailTitleRes))
                .putExtra(Intent.EXTRA_TEXT, context.getString(mailMessageRes))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(mailTitleRes)));
    }
}
