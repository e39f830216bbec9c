/*
 * Draws the chrono flights as a stacked column chart, with one column per flight in seconds. A
 * column holds grey taxi time before take-off and after landing around the flight time.
 * ChronoFlightListener callbacks change the flight list, and each change rebuilds the whole chart
 * from that list if the fragment is visible, as onResume also does. generateChart runs
 * addFlightToChart for each flight first and then builds the Y axis from the highest column,
 * formatted by the activity's transfer format.
 */
package com.fenriro.b55.ui.chronoflights;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.ui.interfaces.ChronoFlightListener;
import com.fenriro.b55.utils.ChartCommon;
import com.fenriro.b55.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ChronoFlightChartFragment extends Fragment implements ChronoFlightListener {
    /**
     * The list is synchronized and generateChart locks it for the whole rebuild, so callbacks
     * cannot change it while it is iterated.
     */
    private final List<ChronoFlight> mFlights = Collections.synchronizedList(new ArrayList<>());
    private ColumnChartView mBarChart;
    private ColumnChartData mData = new ColumnChartData();
    private Typeface mTypeface;
    private String mFlightFormat;
    /**
     * Height of the tallest column in seconds. It is reset at each rebuild and sets the Y axis
     * range.
     */
    private float mYMaxValue = 0f;

    public ChronoFlightChartFragment() {
        // Required empty public constructor
    }

    public static ChronoFlightChartFragment newInstance() {
        return new ChronoFlightChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without arguments the labels take the phone format, as a missing flag reads false.
        if (getArguments() != null) {
            boolean isWatchData = getArguments().getBoolean("EXTRA_CHRONOFLIGHT_IS_WATCH");
            mFlightFormat = getString(isWatchData ? R.string.chronoflight_watch_format : R.string.chronoflight_phone_format);
        } else {
            mFlightFormat = getString(R.string.chronoflight_phone_format);
        }

        mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        View rootView = inflater.inflate(R.layout.fragment_graph, container, false);
        ((TextView) rootView.findViewById(R.id.textView_type)).setText(R.string.chronoflight_chart_title);

        mBarChart = (ColumnChartView) rootView.findViewById(R.id.chart);
        mData = new ColumnChartData();
        // Stacking piles a flight's subcolumns into one bar, so its height is their sum, with 0 as
        // the base.
        mData.setStacked(true);
        mData.setBaseValue(0.f);

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        generateChart();
    }

    private void generateChart() {

        synchronized (mFlights) {
            // The columns and the X axis are cleared so the rebuild starts empty and the labels
            // are numbered again from 01.
            mData.getColumns().clear();
            mData.setAxisXBottom(null);
            mYMaxValue = 0f;
            // The viewport is not computed from the data here. ChartCommon.adaptViewPort is called
            // with the chart at the end of the rebuild.
            mBarChart.setViewportCalculationEnabled(false);
            for (ChronoFlight chronoFlight : mFlights) {
                addFlightToChart(chronoFlight);
            }

            mBarChart.setColumnChartData(mData);
            mBarChart.setZoomEnabled(false);
            mBarChart.setScrollEnabled(true);
            mBarChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            mBarChart.setPadding(0, 0, 0, 50);

            int transferMode = ((ChronoFlightActivity) getActivity()).transferFormat;
            // The Y axis is built after the loop so that mYMaxValue covers every column.
            mData.setAxisYLeft(ChartCommon.createYAxis(mYMaxValue, Utils.hasHours(transferMode), Utils.hasSeconds(transferMode), mTypeface));
            ChartCommon.adaptViewPort(mBarChart);
        }
    }

    private void addFlightToChart(@NonNull ChronoFlight flight) {

        List<Column> columns = mData.getColumns();
        List<SubcolumnValue> subcolumns = new ArrayList<>();
        int color = ContextCompat.getColor(getContext(), R.color.main_color);
        int colorSecondary = ContextCompat.getColor(getContext(), R.color.gray_light);
        // Durations are in seconds. Example: block-off 10:00:00 and take-off 10:05:00 give
        // beforeTakeOff=300. A flight of 3600000 ms gives barValue=3600. Landing 11:05:00 and
        // block-on 11:08:00 give afterLanding=180. The bar height is 4080.
        long beforeTakeOff = (flight.getTakeOffTimestamp() - flight.getBlockOffTimestamp()) / 1000L;
        long barValue = flight.getFlightDuration() / 1000L;
        long afterLanding = (flight.getBlockOnTimestamp() - flight.getLandingTimestamp()) / 1000L;

        // A negative initial watch flight number gives a zero-height column with a blank label,
        // which keeps the flight's slot on the axis.
        if (flight.getInitialWatchFlightNumber() < 0) {
            barValue = 0L;
            subcolumns.add(new SubcolumnValue(0, color));
        } else if (flight.getBlockOffTimestamp() == ChronoFlight.NO_BLOCK) {
            subcolumns.add(new SubcolumnValue(barValue, color));
        } else {
            subcolumns.add(new SubcolumnValue(beforeTakeOff, colorSecondary));
            subcolumns.add(new SubcolumnValue(barValue, color));
            subcolumns.add(new SubcolumnValue(afterLanding, colorSecondary));
            // The column height becomes the sum of its three parts, and it is compared with
            // mYMaxValue below.
            barValue += beforeTakeOff + afterLanding;
        }
        columns.add(new Column(subcolumns));

        /* Update y max value */
        if (barValue > mYMaxValue)
            mYMaxValue = barValue;

        Axis xAxis = mData.getAxisXBottom();
        if (xAxis == null) {
            xAxis = new Axis();
            xAxis.setAutoGenerated(false);
            xAxis.setTypeface(mTypeface);
            xAxis.setTextColor(Color.WHITE);
            mData.setAxisXBottom(xAxis);
        }

        // The x position is the flight's index in mFlights. The label counts the values already on
        // the axis, blank ones included: after one blank slot, the next flight is labelled "02".
        xAxis.getValues().add(new AxisValue(mFlights.indexOf(flight)).setLabel(flight.getInitialWatchFlightNumber() < 0 ? " " : String.format(mFlightFormat, String.format("%02d", xAxis.getValues().size() + 1))));
    }

    @Override
    public void onFlightAdded(ChronoFlight flight, int position) {
        // Position 1 marks the first flight of a new transfer, so earlier flights are dropped.
        if (position == 1)
            mFlights.clear();
        mFlights.add(flight);
        // When hidden, the chart is rebuilt at the next onResume instead.
        if (isVisible())
            generateChart();
    }

    @Override
    public void onAllFlightReceived() {

    }

    @Override
    public void onFlightSaved(ChronoFlight flight) {

        // A saved flight is added without clearing, so it joins the flights already shown.
        mFlights.add(flight);
        if (isVisible())
            generateChart();
    }

    @Override
    public void onFlightDeleted(ChronoFlight flight) {
        // Removes the first flight equal to the given one. If none is equal, the chart is rebuilt
        // unchanged.
        mFlights.remove(flight);
        if (isVisible())
            generateChart();
    }

    @Override
    public void onAllDeleted() {

        mFlights.clear();
        if (isVisible())
            generateChart();
    }

    @Override
    public void onFlightUpdated(ChronoFlight flight) {

    }
}
