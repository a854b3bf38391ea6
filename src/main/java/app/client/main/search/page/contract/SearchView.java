/*
 * Declares what a search page must expose so its presenter can reach the page's widgets. Each
 * bound view has a getter and a setter: the page binds them, and the presenter reads them to fill
 * the form and attach listeners. The presenter also writes through it. Its constructor stores the
 * state handler and the recent-search dialog, and each calendar it opens is stored through
 * setSearchCoordinator. The presenter casts this view to Fragment to show dialogs, and casts
 * getAirportSelector and getMultiCityView to concrete widget classes, so an implementation must be
 * a fragment holding those widgets.
 */
package app.client.main.search.page.contract;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.calendar.dialog.CalendarDialogFragment;
import app.checkin.listener.StringCallback;
import app.client.main.search.page.state.SearchStateHandler;
import app.client.main.search.recent.RecentSearchDialog;
import c.a.a.F.constants.LoadingDialog;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardObserver;
import com.dalrotia.mdp.searchpage.multicity.MultiCityViewModel;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorViewModel;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

/**
 * The search form as its presenter sees it: the bound views of the page, the state handler and
 * the recent-search dialog the presenter hands it, and the helpers it keeps for the page.
 */
public interface SearchView {
    PageHeader getPageHeader();
    void setPageHeader(PageHeader header);
    TabView getTabView();
    void setTabView(TabView tabView);
    AirportSelectorViewModel getAirportSelector();
    void setAirportSelector(AirportSelectorViewModel airportSelector);
    MultiCityViewModel getMultiCityView();
    void setMultiCityView(MultiCityViewModel multiCityView);
    DateSelector getDateSelector();
    void setDateSelector(DateSelector dateSelector);
    FrameLayout getFlexDateContainer();
    void setFlexDateContainer(FrameLayout container);
    ToggleView getFlexibleDateSwitch();
    void setFlexibleDateSwitch(ToggleView toggleView);
    TextView getPassengerTitle();
    void setPassengerTitle(TextView textView);
    FieldSelector getPassengerSelector();
    void setPassengerSelector(FieldSelector selector);
    LinearLayout getCabinHolder();
    void setCabinHolder(LinearLayout holder);
    TextView getCabinTitle();
    void setCabinTitle(TextView textView);
    FieldSelector getCabinSelector();
    void setCabinSelector(FieldSelector selector);
    TextView getMilesTitle();
    void setMilesTitle(TextView textView);
    ToggleInfoView getPayWithMilesSwitch();
    void setPayWithMilesSwitch(ToggleInfoView toggleInfoView);
    TextInput getCorporateCodeInput();
    void setCorporateCodeInput(TextInput input);
    TextInput getPromoCodeInput();
    void setPromoCodeInput(TextInput input);
    ActionButton getSearchButton();
    void setSearchButton(ActionButton button);
    NestedScrollView getScrollView();
    void setScrollView(NestedScrollView scrollView);
    /**
     * These four containers have setters but no getters, so they can be bound through this
     * interface but never read back through it.
     */
    void setScrollViewContainer(LinearLayout container);
    void setSelectorContainer(LinearLayout container);
    void setPassengerHolder(LinearLayout holder);
    void setMainContainer(RelativeLayout container);
    /**
     * The presenter sets this in its constructor but keeps its own reference, and it reads the
     * form data from that reference rather than through this getter.
     */
    SearchStateHandler getSearchStateHandler();
    void setSearchStateHandler(SearchStateHandler handler);
    RecentSearchDialog getRecentSearchDialog();
    void setRecentSearchDialog(RecentSearchDialog dialog);
    /**
     * The presenter's openCalendar stores every calendar dialog it creates here, just before
     * showing it.
     */
    CalendarDialogFragment getSearchCoordinator();
    void setSearchCoordinator(CalendarDialogFragment dialog);
    KeyboardObserver getUtilities();
    void setUtilities(KeyboardObserver observer);
    LoadingDialog getPageNavigator();
    void setPageNavigator(LoadingDialog loadingDialog);
    /**
     * This one has only a getter, unlike the members above, so an implementation supplies it on
     * its own.
     */
    StringCallback getFragmentCallbacks();
}
