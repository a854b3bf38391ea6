/*
 * Inflates a trip card layout into this LinearLayout, finds its child views through a per-card
 * lookup cache, and exposes them through the getter and setter pairs that the TripCardView
 * contract declares. The constructor runs in a fixed order. It inflates the layout, looks up and
 * stores each child, and swaps the three action buttons for a second set when a config flag reads
 * true. It then binds the arrow icon and finally builds a TripCardBinder with this card and calls
 * update. Every accessor reads or writes one of the public fields, so code that writes a field
 * directly and code that calls the setter change the same reference.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.booking.request.DxUrlBuilder;
import app.util.IconBinder;
import app.util.StringUtilsKt;
import app.mobile.core.tripcard.LayoutIds;
import app.resources.ids.ViewIds;
import app.mobile.core.tripcard.presentation.contract.TripCardView;
import app.tripcard.view.TripCardBinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import java.util.HashMap;

/**
 * Acts as both the Android view and the TripCardView implementation, so callers can reach the
 * inflated children either through the contract accessors or through the public fields.
 */
public class MyTripsCard extends LinearLayout implements TripCardView {
    /**
     * Stays null until the last steps of the constructor, after every view field has been
     * assigned.
     */
    private TripCardBinder presenter = null;

    @Override
    public LinearLayout getTripMainLayout() {
        return tripMainLayout;
    }

    @Override
    public void setTripMainLayout(@NonNull LinearLayout tripMainLayout) {
        this.tripMainLayout = tripMainLayout;
    }

    @Override
    public TextView getTripBookingRefText() {
        return tripBookingRefText;
    }

    @Override
    public void setTripBookingRefText(@NonNull TextView tripBookingRefText) {

        this.tripBookingRefText = tripBookingRefText;
    }

    public FrameLayout getTripCardContainer() {
        return tripCardContainer;
    }

    @Override
    public void setTripCardContainer(@NonNull FrameLayout tripCardContainer) {
        this.tripCardContainer = tripCardContainer;
    }

    public RelativeLayout getTripCardImageLayout() {
        return tripCardImageLayout;
    }

    @Override
    public void setTripCardImageLayout(@NonNull RelativeLayout tripCardImageLayout) {
        this.tripCardImageLayout = tripCardImageLayout;
    }

    @Override
    public ImageView getTripCardImage() {
        return tripCardImage;
    }

    @Override
    public void setTripCardImage(@NonNull ImageView tripCardImage) {
        this.tripCardImage = tripCardImage;
    }

    @Override
    public View getTripOverlay() {
        return tripOverlay;
    }

    @Override
    public void setTripOverlay(@NonNull View tripOverlay) {
        this.tripOverlay = tripOverlay;
    }




    @Override
    public TextView getTripTravelDates() {
        return tripTravelDates;
    }

    @Override
    public void setTripTravelDates(@NonNull TextView tripTravelDates) {
        this.tripTravelDates = tripTravelDates;
    }

    @Override
    public TextView getTripDepartureCity() {
        return tripDepartureCity;
    }

    @Override
    public void setTripDepartureCity(@NonNull TextView tripDepartureCity) {
        this.tripDepartureCity = tripDepartureCity;
    }

    public ImageView getTripArrowImage() {
        return tripArrowImage;
    }

    @Override
    public void setTripArrowImage(@NonNull ImageView tripArrowImage) {
        this.tripArrowImage = tripArrowImage;
    }

    @Override
    public TextView getTripArrivalCity() {
        return tripArrivalCity;
    }

    @Override
    public void setTripArrivalCity(@NonNull TextView tripArrivalCity) {
        this.tripArrivalCity = tripArrivalCity;
    }

    public LinearLayout getTripFlightAnimationHolder() {
        return tripFlightAnimationHolder;
    }

    @Override
    public void setTripFlightAnimationHolder(@NonNull LinearLayout tripFlightAnimationHolder) {
        this.tripFlightAnimationHolder = tripFlightAnimationHolder;
    }

    public LottieAnimationView getTripFlightAnimationView() {
        return tripFlightAnimationView;
    }

    @Override
    public void setTripFlightAnimationView(@NonNull LottieAnimationView tripFlightAnimationView) {
        this.tripFlightAnimationView = tripFlightAnimationView;
    }

    @Override
    public TextView getTripMsg() {
        return tripMsg;
    }

    @Override
    public void setTripMsg(@NonNull TextView tripMsg) {
        this.tripMsg = tripMsg;
    }

    @Override
    public LinearLayout getTripMessageLayout() {
        return tripMessageLayout;
    }

    @Override
    public void setTripMessageLayout(@NonNull LinearLayout tripMessageLayout) {
        this.tripMessageLayout = tripMessageLayout;
    }

    public ImageView getTripMessageIcon() {
        return tripMessageIcon;
    }

    @Override
    public void setTripMessageIcon(@NonNull ImageView tripMessageIcon) {
        this.tripMessageIcon = tripMessageIcon;
    }

    @Override
    public TextView getTripMessageText() {
        return tripMessageText;
    }

    @Override
    public void setTripMessageText(@NonNull TextView tripMessageText) {
        this.tripMessageText = tripMessageText;
    }

    @Override
    public ConstraintLayout getTripButtonLayout() {
        return tripButtonLayout;
    }

    @Override
    public void setTripButtonLayout(@NonNull ConstraintLayout tripButtonLayout) {
        this.tripButtonLayout = tripButtonLayout;
    }

    @Override
    public ActionButton getTripOverFlowBtn() {
        return tripOverFlowBtn;
    }

    @Override
    public void setTripOverFlowBtn(@NonNull ActionButton tripOverFlowBtn) {
        this.tripOverFlowBtn = tripOverFlowBtn;
    }

    @Override
    public ActionButton getTripSecondaryBtn() {
        return tripSecondaryBtn;
    }

    @Override
    public void setTripSecondaryBtn(@NonNull ActionButton tripSecondaryBtn) {
        this.tripSecondaryBtn = tripSecondaryBtn;
    }

    @Override
    public ConstraintLayout getTripButtonLayout2() {
        return tripButtonLayout2;
    }

    @Override
    public void setTripButtonLayout2(@NonNull ConstraintLayout tripButtonLayout2) {
        this.tripButtonLayout2 = tripButtonLayout2;
    }

    @Override
    public ActionButton getTripPrimaryBtn() {
        return tripPrimaryBtn;
    }

    @Override
    public void setTripPrimaryBtn(@NonNull ActionButton tripPrimaryBtn) {
        this.tripPrimaryBtn = tripPrimaryBtn;
    }

    @Override
    public TextView getCityCountText() {
        return cityCountText;
    }

    @Override
    public void setCityCountText(@NonNull TextView cityCountText) {
        this.cityCountText = cityCountText;
    }

    @Override
    public View getTripButtonDivider() {
        return tripButtonDivider;
    }

    @Override
    public void setTripButtonDivider(@NonNull View tripButtonDivider) {
        this.tripButtonDivider = tripButtonDivider;
    }

    /**
     * Each field holds a child of the inflated layout and is null until the constructor's matching
     * setter runs. The setters only assign, so a later call simply replaces the reference the card
     * hands out.
     */
    public LinearLayout tripMainLayout;

    public TextView tripBookingRefText;


    public FrameLayout tripCardContainer;

    public RelativeLayout tripCardImageLayout;

    public ImageView tripCardImage;

    public View tripOverlay;

    public TextView tripTravelDates;

    public TextView tripDepartureCity;

    public ImageView tripArrowImage;

    public TextView tripArrivalCity;

    public LinearLayout tripFlightAnimationHolder;
    public LottieAnimationView tripFlightAnimationView;


    public TextView tripMsg;
    public LinearLayout tripMessageLayout;
    public ImageView tripMessageIcon;
    public TextView tripMessageText;

    public ConstraintLayout tripButtonLayout;
    public ActionButton tripOverFlowBtn;
    public ActionButton tripSecondaryBtn;

    public ConstraintLayout tripButtonLayout2;
    public ActionButton tripPrimaryBtn;
    public TextView cityCountText;
    public View tripButtonDivider;




    /**
     * Takes an AttributeSet, which lets the card be declared in XML. The attributes go to the
     * LinearLayout constructor before any child lookup happens.
     */
    public MyTripsCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching to this card as root puts the inflated children inside this view's hierarchy,
        // which is what lets the findViewById calls below find them.
        layoutInflater.inflate(LayoutIds.mytrips_tripcard, this, true);

        // Each cast must match the view type in the inflated layout, or a ClassCastException ends
        // construction. An id missing from the layout gives null, which the setter stores as is.
        LinearLayout tripMainLayoutView = (LinearLayout) findCachedViewById(ViewIds.tripMainLayoutView);
        setTripMainLayout(tripMainLayoutView);

        TextView tripBookingRefTextView = (TextView) findCachedViewById(ViewIds.tripBookingRefTextView);
        setTripBookingRefText(tripBookingRefTextView);

        FrameLayout tripCardContainerView = (FrameLayout) findCachedViewById(ViewIds.tripCardContainerView);
        setTripCardContainer(tripCardContainerView);

        RelativeLayout tripCardImageLayoutView = (RelativeLayout) findCachedViewById(ViewIds.tripCardImageLayoutView);
        setTripCardImageLayout(tripCardImageLayoutView);

        ImageView tripCardImageView = (ImageView) findCachedViewById(ViewIds.tripCardImageView);
        setTripCardImage(tripCardImageView);

        // The overlay and the divider are kept as plain View, so no cast is needed for them.
        View tripOverlayView = findCachedViewById(ViewIds.tripOverlayView);
        setTripOverlay(tripOverlayView);

        // The trip_msg view is looked up here, before the travel dates, but it is stored in its
        // own field with no link to the message layout fields.
        TextView tripMsgTextView = (TextView) findCachedViewById(ViewIds.trip_msg);
        setTripMsg(tripMsgTextView);

        TextView tripTravelDatesTextView = (TextView) findCachedViewById(ViewIds.tripTravelDatesView);
        setTripTravelDates(tripTravelDatesTextView);

        TextView tripDepartureCityTextView = (TextView) findCachedViewById(ViewIds.tripDepartureCityView);
        setTripDepartureCity(tripDepartureCityTextView);

        // The view with the flight image id is the one stored as the arrow image. The icon binding
        // further down runs against this same view.
        ImageView tripImageView = (ImageView) findCachedViewById(ViewIds.tripFlightImageView);
        setTripArrowImage(tripImageView);

        TextView tripArrivalCityTextView = (TextView) findCachedViewById(ViewIds.tripArrivalCityView);
        setTripArrivalCity(tripArrivalCityTextView);

        // The Lottie holder and the animation view are found by separate ids, so the holder can be
        // hidden or shown apart from the animation inside it.
        LinearLayout tripFLightAnimationHolderView = (LinearLayout) findCachedViewById(ViewIds.lottieLayer);
        setTripFlightAnimationHolder(tripFLightAnimationHolderView);

        LottieAnimationView tripFLightAnimationViews = (LottieAnimationView) findCachedViewById(ViewIds.tripFlightAnimation);
        setTripFlightAnimationView(tripFLightAnimationViews);

        LinearLayout tripMessageLayoutView = (LinearLayout) findCachedViewById(ViewIds.tripMessageView);
        setTripMessageLayout(tripMessageLayoutView);

        ImageView tripMessageIconView = (ImageView) findCachedViewById(ViewIds.tripMessageIconView);
        setTripMessageIcon(tripMessageIconView);

        TextView tripMessageTextView = (TextView) findCachedViewById(ViewIds.tripMessageTextView);
        setTripMessageText(tripMessageTextView);

        // This first button set is always looked up and assigned, so the fields are never left
        // unset when the alternate layout flag is off.
        ConstraintLayout tripButtonLayoutView = (ConstraintLayout) findCachedViewById(ViewIds.tripButtonLayoutView);
        setTripButtonLayout(tripButtonLayoutView);

        ActionButton tripOverFlowBtnView = (ActionButton) findCachedViewById(ViewIds.tripOverflow);
        setTripOverFlowBtn(tripOverFlowBtnView);

        ActionButton tripSecondaryBtnView = (ActionButton) findCachedViewById(ViewIds.tripSecondaryBtnView);
        setTripSecondaryBtn(tripSecondaryBtnView);

        ConstraintLayout tripButtonLayoutView2 = (ConstraintLayout) findCachedViewById(ViewIds.tripButtonLayoutView2);
        setTripButtonLayout2(tripButtonLayoutView2);

        ActionButton tripPrimaryBtnView = (ActionButton) findCachedViewById(ViewIds.tripPrimaryBtnView);
        setTripPrimaryBtn(tripPrimaryBtnView);

        TextView cityCountTextView = (TextView)findCachedViewById(ViewIds.cityCountView);
        setCityCountText(cityCountTextView);

        View dividerView = findCachedViewById(ViewIds.divider);
        setTripButtonDivider(dividerView);

        // The alternate card layout uses its own set of action buttons
        if (StringUtilsKt.toBoolean(
                DxUrlBuilder.INSTANCE.readConfigValue(this.getContext() ,
                "MC_TRIPCARD_LAYOUT2"))) {

            // When the flag is on, these lookups overwrite the overflow, secondary and primary
            // button fields set above. The first set's views stay in the hierarchy and in the
            // cache, but the card no longer hands them out. Both button layout fields and the
            // divider keep their first-set values.
            ActionButton tripOverFlowBtnView2 = (ActionButton) findCachedViewById(ViewIds.tripOverflow2);
            setTripOverFlowBtn(tripOverFlowBtnView2);

            ActionButton tripSecondaryBtnView2 = (ActionButton) findCachedViewById(ViewIds.tripSecondaryBtnView2);
            setTripSecondaryBtn(tripSecondaryBtnView2);

            ActionButton tripPrimaryBtnView2 = (ActionButton) findCachedViewById(ViewIds.tripPrimaryBtnView2);
            setTripPrimaryBtn(tripPrimaryBtnView2);

        }

        // Runs after the optional button swap and reads through the getter, so it binds whichever
        // view was stored as the arrow image.
        IconBinder.bind(this.getTripArrowImage(), context);

        // The binder is built only after every setter has run, so any accessor it calls on this
        // card returns the views found above. This card goes in as two of its arguments.
        presenter = new TripCardBinder(context, this, this);
        // Called once at construction, so the card's content is filled in as soon as it exists,
        // before any outside caller gets a chance to touch it.
        presenter.update();
    }

    /**
     * A raw map from boxed int view id to the View found for it. It belongs to this card alone and
     * is created on first use.
     */
    private HashMap viewCache;

    // Finds a child view by id, remembering each lookup
    public View findCachedViewById(int id){
        // The map is created here rather than at declaration, since the constructor's first lookup
        // is what first needs it.
        if(this.viewCache == null){
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key. A null result means either the id has not been
        // looked up yet or an earlier lookup found nothing.
        View view = (View)this.viewCache.get(id);
        // An id that is absent from the layout stores null, so each later call for that id
        // searches again. For example, two calls for a missing id both run findViewById and both
        // store null.
        if(view == null){
            view = this.findViewById(id);
            this.viewCache.put(id,view);
        }
        // A cached reference is returned even if that view was later removed from this card's
        // hierarchy, because nothing in this class clears or updates the map.
        return view;
    }
}
