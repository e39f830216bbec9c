/*
 * createYAxis picks a label step from STEPS and labels each step as a duration. adaptViewPort
 * sizes a column chart's viewport from its stacked column heights and caps the visible width at
 * VISIBLE_COLUMNS columns.
 */
package com.fenriro.b55.utils;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Axis and viewport for the duration charts, whose values are seconds.
 */
public class ChartCommon {
    private static final long[] STEPS = {30, 60, 300, 600, 900, 1800, 3600, 7200, 10800, 21600, 43200, 86400};
    private static final int MAX_LABELS = 6;
    private static final int VISIBLE_COLUMNS = 6;

    /**
     * A Y axis from 0 past maxSeconds, labelled as durations (H:MM or MM, with :SS when seconds
     * are shown).
     */
    public static Axis createYAxis(float maxSeconds, boolean hasHours, boolean hasSeconds, Typeface typeface) {
        long step = STEPS[STEPS.length - 1];
        for (long candidate : STEPS) {
            // The first, smallest step giving at most six intervals wins. For maxSeconds 1000:
            // 1000/30 ≈ 33 and 1000/60 ≈ 16.7 fail, 1000/300 ≈ 3.3 passes, so the step is 300.
            // Above 518400 seconds, the last step, 86400, is kept.
            if (maxSeconds / candidate <= MAX_LABELS) {
                step = candidate;
                break;
            }
        }
        List<AxisValue> values = new ArrayList<>();
        int labelChars = 0;
        // Running until seconds reaches maxSeconds + step puts the top label at or above the
        // maximum. For 1000 with step 300, the labels are 0, 300, 600, 900 and 1200, shown as "00"
        // to "20" without hours or seconds. A maximum of 0 gives a single label, 0.
        for (long seconds = 0; seconds < maxSeconds + step; seconds += step) {
            String label = hasHours ? String.format(Locale.US, "%d:%02d", seconds / 3600, (seconds / 60) % 60)
                    : String.format(Locale.US, "%02d", seconds / 60);
            label = hasSeconds ? label + String.format(Locale.US, ":%02d", seconds % 60) : label;
            values.add(new AxisValue(seconds).setLabel(label));
            // The longest label sets the axis' reserved label width.
            labelChars = Math.max(labelChars, label.length());
        }
        Axis axis = new Axis(values);
        axis.setMaxLabelChars(labelChars);
        axis.setHasLines(true);
        axis.setTypeface(typeface);
        axis.setTextColor(Color.WHITE);
        return axis;
    }

    /**
     * Shows the highest bar whole and at most VISIBLE_COLUMNS columns; the rest scrolls.
     */
    public static void adaptViewPort(ColumnChartView chart) {
        List<Column> columns = chart.getColumnChartData().getColumns();
        float top = 0;
        for (Column column : columns) {
            float height = 0;
            for (SubcolumnValue value : column.getValues()) {
                // Sub-column values are summed, so a stacked column counts at its full height.
                height += value.getValue();
            }
            top = Math.max(top, height);
        }
        // Adds 10% headroom above the top, and falls back to 1 when every column is empty or zero.
        top = top > 0 ? top * 1.1f : 1;
        // Columns sit at whole x positions, so -0.5 to n - 0.5 shows each one whole; no columns
        // still gives a width of one.
        chart.setMaximumViewport(new Viewport(-0.5f, top, Math.max(columns.size(), 1) - 0.5f, 0));
        // With 10 columns the full range ends at 9.5, while the current one ends at 5.5, showing
        // six.
        chart.setCurrentViewport(new Viewport(-0.5f, top, Math.min(Math.max(columns.size(), 1), VISIBLE_COLUMNS) - 0.5f, 0));
    }
}
