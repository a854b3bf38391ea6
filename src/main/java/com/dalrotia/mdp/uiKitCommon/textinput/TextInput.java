package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The UI kit's labelled text field (a ConstraintLayout, as the forms that place it expect): a
 * label above the edit text, an underline below it and an error line under that, shown by setError
 * and removed by clearError.
 */
public class TextInput extends ConstraintLayout {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");

    private final TextView textInputLabel;
    private final TextInputEditText textInputEditText;
    private final View underline;
    private final TextView errorText;
    /** The underline as the screen styled it, kept while the error colour is shown. */
    private Drawable underlineBeforeError;

    public TextInput(Context context) {
        this(context, null);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        textInputLabel = new TextView(context);
        textInputEditText = new TextInputEditText(context);
        textInputEditText.setBackground(null);
        underline = new View(context);
        underline.setBackgroundColor(Color.GRAY);
        errorText = new TextView(context);
        errorText.setTextColor(ERROR_COLOR);
        errorText.setVisibility(GONE);
        int lineHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        View above = null;
        for (View child : new View[]{textInputLabel, textInputEditText, underline, errorText}) {
            child.setId(View.generateViewId());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, child == underline ? lineHeight : LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            if (above == null) {
                params.topToTop = LayoutParams.PARENT_ID;
            } else {
                params.topToBottom = above.getId();
            }
            addView(child, params);
            above = child;
        }
    }

    public TextView getTextInputLabel() {
        return textInputLabel;
    }

    public TextInputEditText getTextInputEditText() {
        return textInputEditText;
    }

    public View getUnderline() {
        return underline;
    }

    /** Shows the message under the field and marks the underline; null or empty clears it. */
    public void setError(String message) {
        if (message == null || message.isEmpty()) {
            clearError();
            return;
        }
        errorText.setText(message);
        if (errorText.getVisibility() != VISIBLE) {
            underlineBeforeError = underline.getBackground();
        }
        errorText.setVisibility(VISIBLE);
        underline.setBackground(new ColorDrawable(ERROR_COLOR));
    }

    /** The message shown under the field, or null when none is shown. */
    public String getError() {
        return errorText.getVisibility() == VISIBLE ? errorText.getText().toString() : null;
    }

    /** Removes the message and gives the underline its colour from before the error back. */
    public void clearError() {
        errorText.setText("");
        hideError();
    }

    /** Hides the error line and gives the underline its colour from before the error back. */
    public void hideError() {
        if (errorText.getVisibility() == VISIBLE && underlineBeforeError != null) {
            underline.setBackground(underlineBeforeError);
        }
        underlineBeforeError = null;
        errorText.setVisibility(GONE);
    }

    /** Hides the typed characters, as for a password. */
    public void enablePasswordMode() {
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        textInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** Sets the field up for a password, as its callers use it: the typed characters are hidden. */
    public void setup() {
        enablePasswordMode();
    }
}
