package com.fenriro.b55.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenriro.b55.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    public static void displayConnectionErrorMessage(Context context) {
        Toast.makeText(context, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    public static void displayActiveMenuErrorMessage(Context context) {
        Toast.makeText(context, R.string.error_active_menu, Toast.LENGTH_LONG).show();
    }

    /**
     * "a hh:mm" or "HH:mm", with ":ss" when seconds are shown; in UTC, as the watch's times are.
     */
    public static SimpleDateFormat prepareTimeFormatter(boolean isAMPM, boolean hasSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat((isAMPM ? "a hh:mm" : "HH:mm") + (hasSeconds ? ":ss" : ""), Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }

    public static SimpleDateFormat prepareDateFormatter(boolean isDDMM) {
        SimpleDateFormat formatter = new SimpleDateFormat(isDDMM ? "dd.MM.yyyy" : "yyyy.MM.dd", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }

    /**
     * Transfer formats 0 (HH:MM:SS) and 3 (MM:SS) show seconds.
     */
    public static boolean hasSeconds(int transferFormat) {
        return transferFormat == 0 || transferFormat == 3;
    }

    /**
     * Transfer formats 0 (HH:MM:SS) and 1 (HH:MM) show hours.
     */
    public static boolean hasHours(int transferFormat) {
        return transferFormat == 0 || transferFormat == 1;
    }

    /**
     * Removes the dots of localized day-period markers ("a.m.") and turns the no-break spaces
     * some locales put in times into plain ones.
     */
    public static String cleanTimeText(String timeText) {
        return timeText.replace(".", "").replace('\u202F', ' ').replace('\u00A0', ' ').trim();
    }

    /**
     * Disabled icons are dark grey, selected ones take the main colour.
     */
    public static void tintImageView(Context context, ImageView imageView, boolean selected, boolean enabled, boolean isMenu) {
        tintImageView(context, imageView, !enabled ? R.color.gray_dark : selected ? R.color.main_color : isMenu ? R.color.gray : R.color.gray_light);
    }

    public static void tintImageView(Context context, ImageView imageView, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}
