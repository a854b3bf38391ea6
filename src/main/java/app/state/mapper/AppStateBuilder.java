/*
 * Produces the next application state for an action by giving each slice of the previous state to
 * its feature mapper's reduce and collecting the 22 results, in constructor order, into a new
 * AppState. With no previous state every mapper receives null as its slice. The navigation result
 * has to be non-null, because AppState throws on a null navigation state.
 */
package app.state.mapper;

import app.state.model.AppState;
import com.app.mobile.store.feature.mapper.AnalyticsMapper;
import com.app.mobile.store.feature.mapper.BoardingPassMapper;
import com.app.mobile.store.feature.mapper.CheckinMapper;
import com.app.mobile.store.feature.mapper.ConfirmPasswordMapper;
import com.app.mobile.store.feature.mapper.CustomButtonMapper;
import com.app.mobile.store.feature.mapper.EnrollMapper;
import com.app.mobile.store.feature.mapper.FlightStatusMapper;
import com.app.mobile.store.feature.mapper.ForgotPasswordMapper;
import com.app.mobile.store.feature.mapper.HeaderMapper;
import com.app.mobile.store.feature.mapper.HomeMapper;
import com.app.mobile.store.feature.mapper.LoginMapper;
import com.app.mobile.store.feature.mapper.NavigationMapper;
import com.app.mobile.store.feature.mapper.NotificationMapper;
import com.app.mobile.store.feature.mapper.PushNotificationMapper;
import com.app.mobile.store.feature.mapper.RuleEngineMapper;
import com.app.mobile.store.feature.mapper.SearchMapper;
import com.app.mobile.store.feature.mapper.SecondaryNavigationMapper;
import com.app.mobile.store.feature.mapper.TimeTableMapper;
import com.app.mobile.store.feature.mapper.TripListMapper;
import com.app.mobile.store.feature.mapper.ViewProfileMapper;
import com.app.mobile.store.feature.mapper.WebViewMapper;

import kotlin.jvm.internal.Intrinsics;
import org.rekotlin.Action;

public final class AppStateBuilder {
    /**
     * Arguments are positional, so each mapper's result must sit where AppState's constructor
     * expects that slice. Java evaluates them left to right, so every mapper runs once per action,
     * navigation first and enroll last. A misplaced result fails to compile unless the two slice
     * types happen to match.
     */
    public static final AppState buildState(Action action, AppState state) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // SearchMapper is called twice with the same action: once with the search slice and once
        // with the recent search list slice, whose result fills the recentSearchListState
        // position. The rule engine and forgot-password results likewise fill positions whose
        // constructor parameters are named ruleEngineData and forgotPasswordState.
        return new AppState(NavigationMapper.reduce(action, state != null ? state.getNavigationState() : null), HeaderMapper.reduce(action, state != null ? state.getHeaderState() : null), HomeMapper.reduce(action, state != null ? state.getHomeState() : null), SearchMapper.reduce(action, state != null ? state.getSearchState() : null), TimeTableMapper.reduce(action, state != null ? state.getTimeTableState() : null), TripListMapper.reduce(action, state != null ? state.getTripListState() : null), WebViewMapper.reduce(action, state != null ? state.getWebViewState() : null), CheckinMapper.reduce(action, state != null ? state.getCheckinState() : null), BoardingPassMapper.reduce(action, state != null ? state.getBoardingPassState() : null), CustomButtonMapper.reduce(action, state != null ? state.getCustomButtonState() : null), FlightStatusMapper.reduce(action, state != null ? state.getFlightStatusState() : null), PushNotificationMapper.reduce(action, state != null ? state.getPushNotificationState() : null), SecondaryNavigationMapper.reduce(action, state != null ? state.getSecondaryNavigationState() : null), NotificationMapper.reduce(action, state != null ? state.getNotificationState() : null), LoginMapper.reduce(action, state != null ? state.getLoginState() : null), AnalyticsMapper.reduce(action, state != null ? state.getAnalyticsState() : null), ViewProfileMapper.reduce(action, state != null ? state.getViewProfileState() : null), SearchMapper.reduce(action, state != null ? state.getRecentSearchListState() : null), RuleEngineMapper.reduce(action, state != null ? state.getRuleEngineState() : null), ForgotPasswordMapper.reduce(action, state != null ? state.getForgotPasswordState() : null), ConfirmPasswordMapper.reduce(action, state != null ? state.getConfirmPasswordState() : null), EnrollMapper.reduce(action, state != null ? state.getEnrollState() : null));
    }
}
