/*
 * List adapter that shows chrono flights from its own list rather than from SimpleAdapter's maps,
 * by overriding getView and getCount. It must be built with a ChronoFlightActivity, whose date and
 * time settings fix the row formats and whose transfer format decides whether the shown time is
 * moved by 30 s. For watch data it also takes the phone's flights, so each watch row can show a
 * mark when a similar flight is already stored on the phone. Each change to the list calls
 * notifyDataSetChanged so the list view redraws.
 */
package com.fenriro.b55.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.ui.chronoflights.ChronoFlightActivity;
import com.fenriro.b55.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChronoFlightAdapter extends SimpleAdapter {

    /**
     * Backing list; a row's position in getView is its index here.
     */
    private final List<ChronoFlight> chronoflights = new ArrayList<>();

    private final Context context;
    private final int resource;
    private final LayoutInflater mInflater;
    /**
     * Set only for watch data. For phone data it stays null and getView never reads it.
     */
    private List<ChronoFlight> phoneChronoflights;
    private SimpleDateFormat dateFormatter, timeFormatter;
    private boolean isWatchData;

    public ChronoFlightAdapter(Context context, int resource, boolean watchData) {
        // The map data and keys are null because the overridden getView and getCount never use
        // them.
        super(context, null, resource, null, null);
        this.resource = resource;
        this.context = context;
        this.isWatchData = watchData;
        mInflater = LayoutInflater.from(context);
        // The cast fails with a ClassCastException if the adapter is built with any other kind of
        // Context.
        ChronoFlightActivity activity = (ChronoFlightActivity) context;
        dateFormatter = Utils.prepareDateFormatter(activity.isDDMM);
        timeFormatter = Utils.prepareTimeFormatter(activity.isAMPM, true);

        if (isWatchData) {
            phoneChronoflights = activity.getPhoneChronoFlights();
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView nameTextView;
        TextView datetimeTextView;
        ImageView savedImageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.nameTextView = (TextView) convertView.findViewById(R.id.chronoflight_list_element_textview_name);
            holder.datetimeTextView = (TextView) convertView.findViewById(R.id.chronoflight_list_element_textview_date);
            holder.savedImageView = (ImageView) convertView.findViewById(R.id.chronoflight_list_element_imageview_saved);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Transfer formats 1 (HH:MM) and 2 (MM) carry no seconds.
        boolean withoutSeconds = ((ChronoFlightActivity) context).transferFormat == 1 || ((ChronoFlightActivity) context).transferFormat == 2;

        if (isWatchData) {
            // The mark is hidden first because a recycled row may still show it from an earlier
            // flight. It becomes visible only if some phone flight isSimilarTo this row's flight.
            holder.savedImageView.setVisibility(View.GONE);
            for (int i = 0; i < phoneChronoflights.size(); i++) {
                ChronoFlight chronoFlight = phoneChronoflights.get(i);
                ChronoFlight chrono = chronoflights.get(position);
                if (chronoFlight.isSimilarTo(chrono)) {
                    holder.savedImageView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Rows are numbered from 1 with two digits: position 0 shows "01" and position 11 shows
        // "12".
        holder.nameTextView.setText(String.format(context.getString(isWatchData ? R.string.chronoflight_watch_format : R.string.chronoflight_phone_format), String.format("%02d", position + 1)));
        // Without seconds, the shown take-off date and time are moved 30000 ms (30 s) later, as in
        // the details. For example, 10:00:00 is shown as 10:00:30.
        Date takeOff = new Date((withoutSeconds ? 30000 : 0) + chronoflights.get(position).getTakeOffTimestamp());
        holder.datetimeTextView.setText(dateFormatter.format(takeOff) + " " + Utils.cleanTimeText(timeFormatter.format(takeOff)));

        return convertView;
    }

    @Override
    public int getCount() {
        return chronoflights.size();
    }

    public void addItem(ChronoFlight flight) {
        chronoflights.add(flight);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first flight that equals the given one. If none matches, the list is unchanged
     * but the view is still notified.
     */
    public void updateItem(ChronoFlight chronoflight) {
        int i = 0;
        while (i < chronoflights.size()) {

            if (chronoflights.get(i).equals(chronoflight)) {
                chronoflights.set(i, chronoflight);
                break;
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // List.remove throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        chronoflights.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        chronoflights.clear();
        notifyDataSetChanged();
    }
}
