package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The UI kit's labelled text field: a label above the edit text, an underline below it and an
 * error line under that, shown by setError and removed by clearError.
 */
public class TextInput extends LinearLayout {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");

    private final TextView textInputLabel;
    private final TextInputEditText textInputEditText;
    private final View underline;
    private final TextView errorText;
    private int underlineColor = Color.GRAY;

    public TextInput(Context context) {
        this(context, null);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textInputLabel = new TextView(context);
        textInputEditText = new TextInputEditText(context);
        textInputEditText.setBackground(null);
        underline = new View(context);
        underline.setBackgroundColor(underlineColor);
        errorText = new TextView(context);
        errorText.setTextColor(ERROR_COLOR);
        errorText.setVisibility(GONE);
        addView(textInputLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textInputEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int lineHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
        errorText.setVisibility(VISIBLE);
        underline.setBackgroundColor(ERROR_COLOR);
    }

    /** The message shown under the field, or null when none is shown. */
    public String getError() {
        return errorText.getVisibility() == VISIBLE ? errorText.getText().toString() : null;
    }

    /** Removes the message and gives the underline its normal colour back. */
    public void clearError() {
        errorText.setText("");
        hideError();
    }

    /** Hides the error line and gives the underline its normal colour back. */
    public void hideError() {
        errorText.setVisibility(GONE);
        underline.setBackgroundColor(underlineColor);
    }

    /** Hides the typed characters, as for a password. */
    public void enablePasswordMode() {
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        textInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
