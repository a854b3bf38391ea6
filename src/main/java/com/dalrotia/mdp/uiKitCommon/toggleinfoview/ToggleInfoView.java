/*
 * Builds a horizontal, vertically centred row in code: a text, an info icon and a switch, in that
 * order. Screens set the text, image and switch state through the getters; the row sets none of
 * them.
 */
package com.dalrotia.mdp.uiKitCommon.toggleinfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** The UI kit's toggle row: a text, an info icon and a switch, side by side. */
public class ToggleInfoView extends LinearLayout {
    private final TextView toggleText;
    private final ImageView infoImage;
    private final SwitchCompat toggleSwitch;

    public ToggleInfoView(Context context) {
        this(context, null);
    }

    public ToggleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        toggleText = new TextView(context);
        infoImage = new ImageView(context);
        toggleSwitch = new SwitchCompat(context);
        // A width of 0 with weight 1 lets the text take all the width left by the icon and switch,
        // keeping those two at the row's end at their own size.
        addView(toggleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(infoImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(toggleSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getToggleText() {
        return toggleText;
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public SwitchCompat getToggleSwitch() {
        return toggleSwitch;
    }
}
