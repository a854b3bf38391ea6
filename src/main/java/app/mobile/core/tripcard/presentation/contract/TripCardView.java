/*
 * Declares a getter and setter pair for each view of a trip card, so the views can be looked up
 * once and then handed to whatever styles and fills them. The interface holds no logic of its own:
 * an implementation decides where each view comes from and what a setter does when a view is
 * already held. The member types are concrete Android, ConstraintLayout, Lottie and UI-kit
 * classes, so an implementation must supply views of exactly these types.
 */
package app.mobile.core.tripcard.presentation.contract;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/** The views of a "My Trips" card that TripCardBinder styles and fills. */
public interface TripCardView {
    LinearLayout getTripMainLayout();

    void setTripMainLayout(LinearLayout value);

    TextView getTripBookingRefText();

    void setTripBookingRefText(TextView value);

    FrameLayout getTripCardContainer();

    void setTripCardContainer(FrameLayout value);

    RelativeLayout getTripCardImageLayout();

    void setTripCardImageLayout(RelativeLayout value);

    ImageView getTripCardImage();

    void setTripCardImage(ImageView value);

    View getTripOverlay();

    void setTripOverlay(View value);

    TextView getTripTravelDates();

    void setTripTravelDates(TextView value);

    TextView getTripDepartureCity();

    void setTripDepartureCity(TextView value);

    ImageView getTripArrowImage();

    void setTripArrowImage(ImageView value);

    TextView getTripArrivalCity();

    void setTripArrivalCity(TextView value);

    LinearLayout getTripFlightAnimationHolder();

    void setTripFlightAnimationHolder(LinearLayout value);

    LottieAnimationView getTripFlightAnimationView();

    void setTripFlightAnimationView(LottieAnimationView value);

    TextView getTripMsg();

    void setTripMsg(TextView value);

    LinearLayout getTripMessageLayout();

    void setTripMessageLayout(LinearLayout value);

    ImageView getTripMessageIcon();

    void setTripMessageIcon(ImageView value);

    TextView getTripMessageText();

    void setTripMessageText(TextView value);

    /**
     * Two ConstraintLayout button containers and three ActionButtons (overflow, secondary,
     * primary) are separate members. Nothing here ties a button to a container, so that pairing
     * comes from whoever builds the card's layout.
     */
    ConstraintLayout getTripButtonLayout();

    void setTripButtonLayout(ConstraintLayout value);

    ActionButton getTripOverFlowBtn();

    void setTripOverFlowBtn(ActionButton value);

    ActionButton getTripSecondaryBtn();

    void setTripSecondaryBtn(ActionButton value);

    ConstraintLayout getTripButtonLayout2();

    void setTripButtonLayout2(ConstraintLayout value);

    ActionButton getTripPrimaryBtn();

    void setTripPrimaryBtn(ActionButton value);

    /**
     * The city count text and the button divider are ordinary members like the rest; an
     * implementation must still supply both, even on cards that do not show them.
     */
    TextView getCityCountText();

    void setCityCountText(TextView value);

    View getTripButtonDivider();

    void setTripButtonDivider(View value);

}
