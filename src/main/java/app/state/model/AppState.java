/*
 * Snapshot of the whole application state used as the state type of a ReKotlin store: a required
 * navigation state plus 21 feature slices, each of which may be null. AppStateBuilder makes a new
 * instance for each action and passes the slices to the constructor by position. Nothing in the
 * class reassigns a field after construction. Equality, hashing and the text form each cover all
 * 22 slices in the same order, so a new slice must be added to the fields, constructor, getter,
 * equals, hashCode and toString together for equality to reflect it.
 */
package app.state.model;

import com.app.mobile.store.feature.state.AnalyticsData;
import com.app.mobile.store.feature.state.BoardingPassData;
import app.mobile.core.domain.redux.state.CardItem;
import com.app.mobile.store.feature.state.CheckinData;
import app.model.password.confirm.ConfirmPasswordState;
import com.app.mobile.store.feature.state.CustomButtonData;
import com.app.mobile.store.feature.state.EnrollData;
import com.app.mobile.store.feature.state.FlightStatusData;
import app.session.model.Session;
import com.app.mobile.store.feature.state.NotificationData;
import com.app.core.profile.state.header.ProfileData;
import app.common.core.feature.redux.state.PushNotificationState;
import com.app.mobile.store.feature.state.RecentSearchListData;
import app.shared.core.domain.state.rules.RuleEngineState;
import com.app.mobile.store.feature.state.SearchData;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.reduxstore.redux.states.TimeTableState;
import com.app.mobile.store.feature.state.TripListData;
import app.miles.state.ClaimState;
import app.reduxstore.redux.states.WebViewState;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.rekotlin.StateType;
import org.rekotlinrouter.NavigationState;

/**
 * Implementing the StateType marker lets this class be the state that AppStateBuilder.buildState
 * receives and returns alongside a ReKotlin Action.
 */
public final class AppState implements StateType {

    /*
     *AppState entity variables
    */
    @NotNull
    private NavigationState navigationState;

    /**
     * The feature slices from here on are final and nullable. A null slice is simply the null its
     * mapper returned, and the getters hand that null back unchanged.
     */
    @Nullable
    private final ProfileData headerState;

    @Nullable
    private final CardItem homeState;

    @Nullable
    private final SearchData searchState;

    @Nullable
    private final TimeTableState timeTableState;

    @Nullable
    private final TripListData tripListState;

    @Nullable
    private final WebViewState webViewState;

    @Nullable
    private final CheckinData checkinState;

    @Nullable
    private final BoardingPassData boardingPassState;

    @Nullable
    private final CustomButtonData customButtonState;

    @Nullable
    private final FlightStatusData flightStatusState;

    @Nullable
    private final PushNotificationState pushNotificationState;

    /**
     * The secondary navigation slice holds an ActivityNavigationEvent. Like every other slice it
     * takes part in equality and hashing through that object's own equals and hashCode.
     */
    @Nullable
    private final ActivityNavigationEvent secondaryNavigationState;

    @Nullable
    private final NotificationData notificationState;

    /**
     * The login slice uses the imported app.session.model.Session. The forgot-password slice uses
     * a different class, also named Session, and must therefore be written fully qualified.
     */
    @Nullable
    private final Session loginState;

    @Nullable
    private final AnalyticsData analyticsState;

    /**
     * The view-profile slice is typed as ClaimState. Its getter is getViewProfileState, which is
     * the name AppStateBuilder uses to pass it to ViewProfileMapper.
     */
    @Nullable
    private final ClaimState viewProfileState;

    @Nullable
    private final RecentSearchListData recentSearchListState;

    @Nullable
    private final RuleEngineState ruleEngineState;

    @Nullable
    private final app.shared.store.state.Session forgotPasswordState;

    @Nullable
    private final ConfirmPasswordState confirmPasswordState;

    @Nullable
    private final EnrollData enrollState;


    /**
     * Creates the app state from the navigation state and the state of each feature
     */

    public AppState(@NotNull NavigationState navigationState,
                    @Nullable ProfileData headerState,
                    @Nullable CardItem homeState,
                    @Nullable SearchData searchState,
                    @Nullable TimeTableState timeTableState,
                    @Nullable TripListData tripListState,
                    @Nullable WebViewState webViewState,
                    @Nullable CheckinData checkinState,
                    @Nullable BoardingPassData boardingPassState,
                    @Nullable CustomButtonData customButtonState,
                    @Nullable FlightStatusData flightStatusState,
                    @Nullable PushNotificationState pushNotificationState,
                    @Nullable ActivityNavigationEvent secondaryNavigationState,
                    @Nullable NotificationData notificationState,
                    @Nullable Session loginState,
                    @Nullable AnalyticsData analyticsState,
                    @Nullable ClaimState viewProfileState,
                    @Nullable RecentSearchListData recentSearchListState,
                    @Nullable RuleEngineState ruleEngineData,
                    @Nullable app.shared.store.state.Session forgotPasswordState,
                    @Nullable ConfirmPasswordState confirmPasswordState,
                    @Nullable EnrollData enrollState) {
        // Only the navigation state is checked at run time. A null throws before any field is
        // assigned, while every feature argument is stored as given, null included.
        Intrinsics.checkParameterIsNotNull(navigationState, "navigationState");
        this.navigationState = navigationState;
        this.headerState = headerState;
        this.homeState = homeState;
        this.searchState = searchState;
        this.timeTableState = timeTableState;
        this.tripListState = tripListState;
        this.webViewState = webViewState;
        this.checkinState = checkinState;
        this.boardingPassState = boardingPassState;
        this.customButtonState = customButtonState;
        this.flightStatusState = flightStatusState;
        this.pushNotificationState = pushNotificationState;
        this.secondaryNavigationState = secondaryNavigationState;
        this.notificationState = notificationState;
        this.loginState = loginState;
        this.analyticsState = analyticsState;
        this.viewProfileState = viewProfileState;
        this.recentSearchListState = recentSearchListState;
        // The rule engine parameter is named ruleEngineData but is stored in ruleEngineState and
        // read back by getRuleEngineState.
        this.ruleEngineState = ruleEngineData;
        this.forgotPasswordState = forgotPasswordState;
        this.confirmPasswordState = confirmPasswordState;
        this.enrollState = enrollState;
    }

    /**
     * Getters return the stored references directly, so callers see the very objects the mappers
     * produced. They are listed alphabetically, not in constructor order.
     */
    @Nullable
    public final AnalyticsData getAnalyticsState() {
        return analyticsState;
    }

    @Nullable
    public final BoardingPassData getBoardingPassState() {
        return boardingPassState;
    }

    @Nullable
    public final CheckinData getCheckinState() {
        return checkinState;
    }

    @Nullable
    public final ConfirmPasswordState getConfirmPasswordState() {
        return confirmPasswordState;
    }

    @Nullable
    public final CustomButtonData getCustomButtonState() {
        return customButtonState;
    }

    @Nullable
    public final EnrollData getEnrollState() {
        return enrollState;
    }

    @Nullable
    public final FlightStatusData getFlightStatusState() {
        return flightStatusState;
    }

    @Nullable
    public final app.shared.store.state.Session getForgotPasswordState() {
        return forgotPasswordState;
    }

    @Nullable
    public final ProfileData getHeaderState() {
        return headerState;
    }

    @Nullable
    public final CardItem getHomeState() {
        return homeState;
    }

    @Nullable
    public final Session getLoginState() {
        return loginState;
    }

    /**
     * This is the only non-null getter. equals, hashCode and toString read navigation through it,
     * but read every other slice from its field directly.
     */
    @NotNull
    public NavigationState getNavigationState() {
        return navigationState;
    }

    @Nullable
    public final NotificationData getNotificationState() {
        return notificationState;
    }

    @Nullable
    public final PushNotificationState getPushNotificationState() {
        return pushNotificationState;
    }

    @Nullable
    public final RecentSearchListData getRecentSearchListState() {
        return recentSearchListState;
    }

    @Nullable
    public final RuleEngineState getRuleEngineState() {
        return ruleEngineState;
    }

    @Nullable
    public final SearchData getSearchState() {
        return searchState;
    }

    @Nullable
    public final ActivityNavigationEvent getSecondaryNavigationState() {
        return secondaryNavigationState;
    }

    @Nullable
    public final TimeTableState getTimeTableState() {
        return timeTableState;
    }

    @Nullable
    public final TripListData getTripListState() {
        return tripListState;
    }

    @Nullable
    public final ClaimState getViewProfileState() {
        return viewProfileState;
    }

    @Nullable
    public final WebViewState getWebViewState() {
        return webViewState;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // The same instance is equal at once, skipping all 22 comparisons.
        if (this != obj) {
            // A null argument or any object that is not an AppState takes the else branch and is
            // unequal.
            if (obj instanceof AppState) {
                AppState appState = (AppState) obj;
                // Intrinsics.areEqual is null-safe: two null slices count as equal, null against
                // non-null is unequal, and otherwise the slice's own equals decides. The chain
                // stops at the first mismatch, checking navigation first and enroll last. If all
                // 22 match, control falls through to return true.
                if (!Intrinsics.areEqual(getNavigationState(), appState.getNavigationState()) || !Intrinsics.areEqual(this.headerState, appState.headerState) || !Intrinsics.areEqual(this.homeState, appState.homeState) || !Intrinsics.areEqual(this.searchState, appState.searchState) || !Intrinsics.areEqual(this.timeTableState, appState.timeTableState) || !Intrinsics.areEqual(this.tripListState, appState.tripListState) || !Intrinsics.areEqual(this.webViewState, appState.webViewState) || !Intrinsics.areEqual(this.checkinState, appState.checkinState) || !Intrinsics.areEqual(this.boardingPassState, appState.boardingPassState) || !Intrinsics.areEqual(this.customButtonState, appState.customButtonState) || !Intrinsics.areEqual(this.flightStatusState, appState.flightStatusState) || !Intrinsics.areEqual(this.pushNotificationState, appState.pushNotificationState) || !Intrinsics.areEqual(this.secondaryNavigationState, appState.secondaryNavigationState) || !Intrinsics.areEqual(this.notificationState, appState.notificationState) || !Intrinsics.areEqual(this.loginState, appState.loginState) || !Intrinsics.areEqual(this.analyticsState, appState.analyticsState) || !Intrinsics.areEqual(this.viewProfileState, appState.viewProfileState) || !Intrinsics.areEqual(this.recentSearchListState, appState.recentSearchListState) || !Intrinsics.areEqual(this.ruleEngineState, appState.ruleEngineState) || !Intrinsics.areEqual(this.forgotPasswordState, appState.forgotPasswordState) || !Intrinsics.areEqual(this.confirmPasswordState, appState.confirmPasswordState) || !Intrinsics.areEqual(this.enrollState, appState.enrollState)) {
                    return false;
                }

            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        int hashCode6;
        int hashCode7;
        int hashCode8;
        int hashCode9;
        int hashCode10;
        int hashCode11;
        int hashCode12;
        int hashCode13;
        int hashCode14;
        int hashCode15;
        int hashCode16;
        int hashCode17;
        int hashCode18;
        int hashCode19;
        int hashCode20;
        int hashCode21;
        int hashCode22;
        // The navigation state cannot be null after construction, so the zero fallback only
        // matches the treatment of the nullable slices below.
        NavigationState navigationValue = getNavigationState();
        if (navigationValue != null) {
            hashCode = navigationValue.hashCode();
        } else {
            hashCode = 0;
        }
        // Each step adds the next slice's hash, or 0 for a null slice, to the running total and
        // multiplies by 31. This is the same scheme FontObject.hashCode uses, and since it reads
        // the same fields that equals compares, equal states hash equally.
        int i = hashCode * 31;
        ProfileData headerValue = this.headerState;
        if (headerValue != null) {
            hashCode2 = headerValue.hashCode();
        } else {
            hashCode2 = 0;
        }
        // For example, if only navigation is set and its hash is n, each later step adds 0, so the
        // total reaches n·31^21 at the last step; int overflow just wraps and is harmless for
        // hashing.
        int i2 = (i + hashCode2) * 31;
        CardItem homeValue = this.homeState;
        if (homeValue != null) {
            hashCode3 = homeValue.hashCode();
        } else {
            hashCode3 = 0;
        }
        int i3 = (i2 + hashCode3) * 31;
        SearchData searchValue = this.searchState;
        if (searchValue != null) {
            hashCode4 = searchValue.hashCode();
        } else {
            hashCode4 = 0;
        }
        int i4 = (i3 + hashCode4) * 31;
        TimeTableState timeTableValue = this.timeTableState;
        if (timeTableValue != null) {
            hashCode5 = timeTableValue.hashCode();
        } else {
            hashCode5 = 0;
        }
        int i5 = (i4 + hashCode5) * 31;
        TripListData tripListValue = this.tripListState;
        if (tripListValue != null) {
            hashCode6 = tripListValue.hashCode();
        } else {
            hashCode6 = 0;
        }
        int i6 = (i5 + hashCode6) * 31;
        WebViewState webViewValue = this.webViewState;
        if (webViewValue != null) {
            hashCode7 = webViewValue.hashCode();
        } else {
            hashCode7 = 0;
        }
        int i7 = (i6 + hashCode7) * 31;
        CheckinData checkinData = this.checkinState;
        if (checkinData != null) {
            hashCode8 = checkinData.hashCode();
        } else {
            hashCode8 = 0;
        }
        int i8 = (i7 + hashCode8) * 31;
        BoardingPassData boardingPassData = this.boardingPassState;
        if (boardingPassData != null) {
            hashCode9 = boardingPassData.hashCode();
        } else {
            hashCode9 = 0;
        }
        int i9 = (i8 + hashCode9) * 31;
        CustomButtonData customButtonData = this.customButtonState;
        if (customButtonData != null) {
            hashCode10 = customButtonData.hashCode();
        } else {
            hashCode10 = 0;
        }
        int i10 = (i9 + hashCode10) * 31;
        FlightStatusData flightStatusData = this.flightStatusState;
        if (flightStatusData != null) {
            hashCode11 = flightStatusData.hashCode();
        } else {
            hashCode11 = 0;
        }
        int i11 = (i10 + hashCode11) * 31;
        PushNotificationState pushNotificationData = this.pushNotificationState;
        if (pushNotificationData != null) {
            hashCode12 = pushNotificationData.hashCode();
        } else {
            hashCode12 = 0;
        }
        int i12 = (i11 + hashCode12) * 31;
        ActivityNavigationEvent secondaryNavigationData = this.secondaryNavigationState;
        if (secondaryNavigationData != null) {
            hashCode13 = secondaryNavigationData.hashCode();
        } else {
            hashCode13 = 0;
        }
        int i13 = (i12 + hashCode13) * 31;
        NotificationData notificationData = this.notificationState;
        if (notificationData != null) {
            hashCode14 = notificationData.hashCode();
        } else {
            hashCode14 = 0;
        }
        int i14 = (i13 + hashCode14) * 31;
        // Each local only holds the field for its null test. The same add-and-multiply step
        // repeats unchanged for every slice, so a new slice needs its own step here in field
        // order.
        Session loginData = this.loginState;
        if (loginData != null) {
            hashCode15 = loginData.hashCode();
        } else {
            hashCode15 = 0;
        }
        int i15 = (i14 + hashCode15) * 31;
        AnalyticsData analyticsData = this.analyticsState;
        if (analyticsData != null) {
            hashCode16 = analyticsData.hashCode();
        } else {
            hashCode16 = 0;
        }
        int i16 = (i15 + hashCode16) * 31;
        ClaimState viewProfileData = this.viewProfileState;
        if (viewProfileData != null) {
            hashCode17 = viewProfileData.hashCode();
        } else {
            hashCode17 = 0;
        }
        int i17 = (i16 + hashCode17) * 31;
        RecentSearchListData recentSearchListData = this.recentSearchListState;
        if (recentSearchListData != null) {
            hashCode18 = recentSearchListData.hashCode();
        } else {
            hashCode18 = 0;
        }
        int i18 = (i17 + hashCode18) * 31;
        RuleEngineState ruleEngineValue = this.ruleEngineState;
        if (ruleEngineValue != null) {
            hashCode19 = ruleEngineValue.hashCode();
        } else {
            hashCode19 = 0;
        }
        int i19 = (i18 + hashCode19) * 31;
        app.shared.store.state.Session forgotPasswordData = this.forgotPasswordState;
        if (forgotPasswordData != null) {
            hashCode20 = forgotPasswordData.hashCode();
        } else {
            hashCode20 = 0;
        }
        int i20 = (i19 + hashCode20) * 31;
        ConfirmPasswordState confirmPasswordData = this.confirmPasswordState;
        if (confirmPasswordData != null) {
            hashCode21 = confirmPasswordData.hashCode();
        } else {
            hashCode21 = 0;
        }
        int i21 = (i20 + hashCode21) * 31;
        EnrollData enrollData = this.enrollState;
        if (enrollData != null) {
            hashCode22 = enrollData.hashCode();
        } else {
            hashCode22 = 0;
        }
        // The enroll hash is added without a final multiply, so it is the lowest-order term. For
        // example, navigation n and enroll e with every other slice null give n·31^21 + e.
        return i21 + hashCode22;
    }


    /**
     * {@inheritDoc}
     **/
    @Override
    @NotNull
    public String toString() {
        // Prints every slice under its field name in declaration order, with null for absent
        // slices through string concatenation. Each nested state appears through its own toString,
        // so the output grows with every slice's contents.
        return "AppState(navigationState=" + getNavigationState() + ", headerState=" + this.headerState + ", homeState=" + this.homeState + ", searchState=" + this.searchState + ", timeTableState=" + this.timeTableState + ", tripListState=" + this.tripListState + ", webViewState=" + this.webViewState + ", checkinState=" + this.checkinState + ", boardingPassState=" + this.boardingPassState + ", customButtonState=" + this.customButtonState + ", flightStatusState=" + this.flightStatusState + ", pushNotificationState=" + this.pushNotificationState + ", secondaryNavigationState=" + this.secondaryNavigationState + ", notificationState=" + this.notificationState + ", loginState=" + this.loginState + ", analyticsState=" + this.analyticsState + ", viewProfileState=" + this.viewProfileState + ", recentSearchListState=" + this.recentSearchListState + ", ruleEngineState=" + this.ruleEngineState + ", forgotPasswordState=" + this.forgotPasswordState + ", confirmPasswordState=" + this.confirmPasswordState + ", enrollState=" + this.enrollState + ")";
    }
}
