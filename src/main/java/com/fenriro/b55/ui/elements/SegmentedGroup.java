/*
 * A RadioGroup with only the (Context, AttributeSet) constructor used by layout inflation, adding
 * no behaviour.
 */
package com.fenriro.b55.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of mutually exclusive options.
 */
public class SegmentedGroup extends RadioGroup {
    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
