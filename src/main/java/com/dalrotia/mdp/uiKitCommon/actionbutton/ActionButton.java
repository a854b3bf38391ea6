package com.dalrotia.mdp.uiKitCommon.actionbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The UI kit's action button: a plain button whose text, background, alpha and click listener the
 * screens set.
 */
public class ActionButton extends AppCompatButton {
    public ActionButton(Context context) {
        super(context);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
