/*
 * Builds the selector in code: two field containers, each laid out by field, sit side by side with
 * the switch icon between them. The click listeners read the callback fields when a tap happens,
 * so the callbacks can be set before or after construction. swap exchanges the texts of the two
 * fields. setMultiCityType only shows or hides the switch icon.
 */
package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.jal.inbound.R;
import kotlin.jvm.functions.Function2;

/**
 * The UI kit's origin/destination picker: a departure and an arrival field side by side (each an
 * icon, the airport code and the city under it), with a switch icon between them that swaps the
 * two. Tapping a field calls the screen's departure or arrival callback with this selector and its
 * position (0; multi-city rows pass their own row position from their adapter). In the
 * multi-city type the switch icon is hidden.
 */
public class AirportSelector extends LinearLayout implements AirportSelectorViewModel {
    private final ConstraintLayout departureContainer;
    private final ConstraintLayout arrivalContainer;
    private final ImageView departureAirportIcon;
    private final ImageView arrivalAirportIcon;
    private final TextView departureAirportCode;
    private final TextView departureAirportCity;
    private final TextView arrivalAirportCode;
    private final TextView arrivalAirportCity;
    private final ImageView switchIcon;
    /**
     * Null until set, and then a tap on the field does nothing; a new setter call replaces the
     * previous callback.
     */
    private Function2<? super AirportSelectorViewModel, ? super Integer, ?> onDepartureSelected;
    private Function2<? super AirportSelectorViewModel, ? super Integer, ?> onArrivalSelected;
    /**
     * Changes only the switch icon's visibility; the field listeners behave the same in both
     * modes.
     */
    private boolean multiCityType;

    public AirportSelector(Context context) {
        this(context, null);
    }

    public AirportSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        departureAirportIcon = new ImageView(context);
        departureAirportCode = new TextView(context);
        departureAirportCity = new TextView(context);
        // The containers take fixed resource ids, while field gives the inner views generated ids.
        departureContainer = field(context, R.id.departure_container, departureAirportIcon, departureAirportCode, departureAirportCity);
        arrivalAirportIcon = new ImageView(context);
        arrivalAirportCode = new TextView(context);
        arrivalAirportCity = new TextView(context);
        arrivalContainer = field(context, R.id.arrival_container, arrivalAirportIcon, arrivalAirportCode, arrivalAirportCity);
        switchIcon = new ImageView(context);
        // Both fields have width 0 and weight 1, so they split equally the width left by the
        // switch icon.
        addView(departureContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(arrivalContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        departureContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDepartureSelected != null) {
                    // This listener always passes position 0.
                    onDepartureSelected.invoke(AirportSelector.this, 0);
                }
            }
        });
        arrivalContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrivalSelected != null) {
                    onArrivalSelected.invoke(AirportSelector.this, 0);
                }
            }
        });
        switchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only codes and cities are exchanged; icons and callbacks stay in place.
                // "AAA"/"Alpha" on the departure side and "BBB"/"Beta" on the arrival side become
                // "BBB"/"Beta" and "AAA"/"Alpha".
                swap(departureAirportCode, arrivalAirportCode);
                swap(departureAirportCity, arrivalAirportCity);
            }
        });
    }

    /** A field: the icon at the start, the code beside it and the city below the code. */
    private static ConstraintLayout field(Context context, int id, ImageView icon, TextView code, TextView city) {
        ConstraintLayout container = new ConstraintLayout(context);
        container.setId(id);
        // The ids are set before any constraint is built, because constraints refer to views by
        // id.
        icon.setId(View.generateViewId());
        code.setId(View.generateViewId());
        city.setId(View.generateViewId());
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        iconParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // The icon is constrained to the code's top and bottom, so it centres on the code line
        // rather than on the whole field.
        iconParams.topToTop = code.getId();
        iconParams.bottomToBottom = code.getId();
        container.addView(icon, iconParams);
        ConstraintLayout.LayoutParams codeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        codeParams.startToEnd = icon.getId();
        codeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        container.addView(code, codeParams);
        ConstraintLayout.LayoutParams cityParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The city starts where the code starts, under it, so the two line up beside the icon.
        cityParams.startToStart = code.getId();
        cityParams.topToBottom = code.getId();
        container.addView(city, cityParams);
        return container;
    }

    private static void swap(TextView first, TextView second) {
        // The first text is held before it is overwritten; without this, both views would end up
        // with the second text.
        CharSequence text = first.getText();
        first.setText(second.getText());
        second.setText(text);
    }

    public ConstraintLayout getDepartureContainer() {
        return departureContainer;
    }

    public ConstraintLayout getArrivalContainer() {
        return arrivalContainer;
    }

    public ImageView getDepartureAirportIcon() {
        return departureAirportIcon;
    }

    public ImageView getArrivalAirportIcon() {
        return arrivalAirportIcon;
    }

    public TextView getDepartureAirportCode() {
        return departureAirportCode;
    }

    public TextView getDepartureAirportCity() {
        return departureAirportCity;
    }

    public TextView getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public TextView getArrivalAirportCity() {
        return arrivalAirportCity;
    }

    public ImageView getSwitchIcon() {
        return switchIcon;
    }

    /**
     * The callback receives this selector and a position; null turns departure taps off.
     */
    public void setOnDepartureSelected(Function2<? super AirportSelectorViewModel, ? super Integer, ?> callback) {
        onDepartureSelected = callback;
    }

    public void setOnArrivalSelected(Function2<? super AirportSelectorViewModel, ? super Integer, ?> callback) {
        onArrivalSelected = callback;
    }

    public boolean getMultiCityType() {
        return multiCityType;
    }

    public void setMultiCityType(boolean multiCityType) {
        this.multiCityType = multiCityType;
        // GONE removes the icon from the layout, so the two weighted fields share the whole width.
        switchIcon.setVisibility(multiCityType ? GONE : VISIBLE);
    }
}
