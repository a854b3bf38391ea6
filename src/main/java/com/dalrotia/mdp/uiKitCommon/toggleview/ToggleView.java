package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The UI kit's labelled on/off switch (the search form's flexible-dates switch). */
public class ToggleView extends SwitchCompat {
    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
