package app.search.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.Fragment;

import app.ui.ids.ResourceLayouts;
import app.ui.ids.ViewIds;

import app.checkin.listener.StringCallback;
import app.calendar.dialog.CalendarDialogFragment;
import c.a.a.F.constants.LoadingDialog;

import app.client.main.search.recent.RecentSearchDialog;
import app.client.main.search.page.presenter.SearchPresenter;
import app.client.main.search.page.contract.SearchView;
import app.client.main.search.page.state.SearchStateHandler;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardObserver;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.searchpage.multicity.MultiCityViewModel;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorViewModel;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

import f.g.b.g_2;
import f.g.b.k_2;

import java.util.HashMap;

/**
 * Search page screen that binds its layout views to fields and hands them to a SearchPresenter
 * through the SearchView getters and setters. Views are bound in onViewCreated(View, Bundle), so view getters
 * work only after that call has run.
 */
public final class SearchPageFragment extends Fragment implements StringCallback, SearchView {
    /**
     * Built with a null marker argument, which the Factory constructor ignores.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Keyed by view id. Filled by _$_findCachedViewById and emptied by clearViewCache.
     */
    private HashMap _$_findViewCache;
    private KeyboardObserver utilities;
    public SearchStateHandler searchStateHandler;
    private SearchPresenter presenter;
    public PageHeader pageHeader;
    public TabView tabView;
    public TextView passengerTitle;
    public LinearLayout cabinHolder;
    public TextView cabinTitle;
    public AirportSelectorViewModel airportSelector;
    public DateSelector dateSelector;
    public FieldSelector passengerSelector;
    public FieldSelector cabinSelector;
    public ToggleView flexibleDateSwitch;
    public ActionButton searchButton;
    public TextInput corporateCodeInput;
    public TextInput promoCodeInput;
    public RecentSearchDialog recentSearchDialog;
    public RelativeLayout mainContainer;
    public NestedScrollView scrollView;
    public LinearLayout scrollViewContainer;
    public LinearLayout selectorContainer;
    public LinearLayout passengerHolder;
    public FrameLayout flexDateContainer;
    public ToggleInfoView payWithMilesSwitch;
    public TextView milesTitle;
    public MultiCityViewModel multiCityView;
    /**
     * Kept from the inflation step. A later view creation reuses the old value if getContext() returns
     * null that time.
     */
    private Context safeContext;
    private LoadingDialog pageNavigator;
    private StringCallback fragmentCallbacks;
    private CalendarDialogFragment searchCoordinator;
    private Fragment hostFragment;

    @Override
    public TextInput getPromoCodeInput() {
        // Each non-null view getter returns its field once set. Otherwise it calls k_2.b with the
        // field name and then throws a NullPointerException through throw null, so it never
        // returns null.
        TextInput textInput = this.promoCodeInput;
        if (textInput != null) {
            return textInput;
        }
        k_2.b("promoCodeInput");
        throw null;
    }

    @Override
    public TextView getCabinTitle() {
        TextView textView = this.cabinTitle;
        if (textView != null) {
            return textView;
        }
        k_2.b("cabinTitle");
        throw null;
    }

    @Override
    public MultiCityViewModel getMultiCityView() {
        MultiCityViewModel multiCityViewModel = this.multiCityView;
        if (multiCityViewModel != null) {
            return multiCityViewModel;
        }
        k_2.b("multiCityView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told after super. It is null if onViewCreated(View, Bundle) never created it, and
        // then the call is skipped.
        super.onDestroyView();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.a();
        }
        // Cleared after the presenter call, so later lookups go back to getView() instead of returning
        // views cached from an earlier layout.
        clearViewCache();
    }

    @Override
    public KeyboardObserver getUtilities() {
        return this.utilities;
    }

    @Override
    public FieldSelector getCabinSelector() {
        FieldSelector fieldSelector = this.cabinSelector;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        k_2.b("cabinSelector");
        throw null;
    }

    @Override
    public void onResume() {
        // Like onDestroyView, onStart and onStop, this forwards to one presenter method after super and does nothing
        // more when there is no presenter.
        super.onResume();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.b();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.c();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.d();
        }
    }

    @Override
    public FieldSelector getPassengerSelector() {
        FieldSelector fieldSelector = this.passengerSelector;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        k_2.b("passengerSelector");
        throw null;
    }

    @Override
    public FrameLayout getFlexDateContainer() {
        FrameLayout frameLayout = this.flexDateContainer;
        if (frameLayout != null) {
            return frameLayout;
        }
        k_2.b("flexDateContainer");
        throw null;
    }

    @Override
    public TextView getMilesTitle() {
        TextView textView = this.milesTitle;
        if (textView != null) {
            return textView;
        }
        k_2.b("milesTitle");
        throw null;
    }

    @Override
    public LinearLayout getCabinHolder() {
        LinearLayout linearLayout = this.cabinHolder;
        if (linearLayout != null) {
            return linearLayout;
        }
        k_2.b("cabinHolder");
        throw null;
    }

    @Override
    public TextView getPassengerTitle() {
        TextView textView = this.passengerTitle;
        if (textView != null) {
            return textView;
        }
        k_2.b("passengerTitle");
        throw null;
    }

    @Override
    public void setSelectorContainer(LinearLayout linearLayout) {
        // Setters for views check their argument with k_2.b. The setters for callbacks,
        // coordinator, utilities and navigator do no check and accept null.
        k_2.b(linearLayout, "<set-?>");
        this.selectorContainer = linearLayout;
    }

    @Override
    public void setAirportSelector(AirportSelectorViewModel airportSelectorViewModel) {
        k_2.b(airportSelectorViewModel, "<set-?>");
        this.airportSelector = airportSelectorViewModel;
    }

    @Override
    public void setCabinHolder(LinearLayout linearLayout) {
        k_2.b(linearLayout, "<set-?>");
        this.cabinHolder = linearLayout;
    }

    @Override
    public void setCabinTitle(TextView textView) {
        k_2.b(textView, "<set-?>");
        this.cabinTitle = textView;
    }

    @Override
    public void setCabinSelector(FieldSelector fieldSelector) {
        k_2.b(fieldSelector, "<set-?>");
        this.cabinSelector = fieldSelector;
    }

    @Override
    public void setCorporateCodeInput(TextInput textInput) {
        k_2.b(textInput, "<set-?>");
        this.corporateCodeInput = textInput;
    }

    @Override
    public void setPromoCodeInput(TextInput textInput) {
        k_2.b(textInput, "<set-?>");
        this.promoCodeInput = textInput;
    }

    @Override
    public void setDateSelector(DateSelector dateSelector) {
        k_2.b(dateSelector, "<set-?>");
        this.dateSelector = dateSelector;
    }

    @Override
    public void setMultiCityView(MultiCityViewModel multiCityViewModel) {
        k_2.b(multiCityViewModel, "<set-?>");
        this.multiCityView = multiCityViewModel;
    }

    @Override
    public void setPassengerSelector(FieldSelector fieldSelector) {
        k_2.b(fieldSelector, "<set-?>");
        this.passengerSelector = fieldSelector;
    }

    @Override
    public void setPayWithMilesSwitch(ToggleInfoView toggleInfoView) {
        k_2.b(toggleInfoView, "<set-?>");
        this.payWithMilesSwitch = toggleInfoView;
    }

    @Override
    public StringCallback getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    @Override
    public LoadingDialog getPageNavigator() {
        return this.pageNavigator;
    }

    @Override
    public PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        k_2.b("pageHeader");
        throw null;
    }

    @Override
    public TabView getTabView() {
        TabView tabView = this.tabView;
        if (tabView != null) {
            return tabView;
        }
        k_2.b("tabView");
        throw null;
    }

    @Override
    public SearchStateHandler getSearchStateHandler() {
        SearchStateHandler searchStateHandler = this.searchStateHandler;
        if (searchStateHandler != null) {
            return searchStateHandler;
        }
        k_2.b("searchStateHandler");
        throw null;
    }

    @Override
    public CalendarDialogFragment getSearchCoordinator() {
        return this.searchCoordinator;
    }

    @Override
    public TextInput getCorporateCodeInput() {
        TextInput textInput = this.corporateCodeInput;
        if (textInput != null) {
            return textInput;
        }
        k_2.b("corporateCodeInput");
        throw null;
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            return nestedScrollView;
        }
        k_2.b("scrollView");
        throw null;
    }

    @Override
    public ToggleInfoView getPayWithMilesSwitch() {
        ToggleInfoView toggleInfoView = this.payWithMilesSwitch;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        k_2.b("payWithMilesSwitch");
        throw null;
    }

    @Override
    public RecentSearchDialog getRecentSearchDialog() {
        RecentSearchDialog recentSearchDialog = this.recentSearchDialog;
        if (recentSearchDialog != null) {
            return recentSearchDialog;
        }
        k_2.b("recentSearchDialog");
        throw null;
    }

    @Override
    public ActionButton getSearchButton() {
        ActionButton actionButton = this.searchButton;
        if (actionButton != null) {
            return actionButton;
        }
        k_2.b("searchButton");
        throw null;
    }

    @Override
    public ToggleView getFlexibleDateSwitch() {
        ToggleView toggleView = this.flexibleDateSwitch;
        if (toggleView != null) {
            return toggleView;
        }
        k_2.b("flexibleDateSwitch");
        throw null;
    }

    @Override
    public AirportSelectorViewModel getAirportSelector() {
        AirportSelectorViewModel airportSelectorViewModel = this.airportSelector;
        if (airportSelectorViewModel != null) {
            return airportSelectorViewModel;
        }
        k_2.b("airportSelector");
        throw null;
    }

    @Override
    public DateSelector getDateSelector() {
        DateSelector dateSelector = this.dateSelector;
        if (dateSelector != null) {
            return dateSelector;
        }
        k_2.b("dateSelector");
        throw null;
    }

    /**
     * Set by Factory.create. A fragment built another way keeps null here, and onActivityCreated(Bundle) then
     * skips its callback.
     */
    public void setFragmentCallbacks(StringCallback stringCallback) {
        this.fragmentCallbacks = stringCallback;
    }

    @Override
    public void setSearchCoordinator(CalendarDialogFragment calendarDialogFragment) {
        this.searchCoordinator = calendarDialogFragment;
    }

    @Override
    public void setUtilities(KeyboardObserver keyboardObserver) {
        this.utilities = keyboardObserver;
    }

    @Override
    public void setFlexDateContainer(FrameLayout frameLayout) {
        k_2.b(frameLayout, "<set-?>");
        this.flexDateContainer = frameLayout;
    }

    @Override
    public void setFlexibleDateSwitch(ToggleView toggleView) {
        k_2.b(toggleView, "<set-?>");
        this.flexibleDateSwitch = toggleView;
    }

    @Override
    public void setMilesTitle(TextView textView) {
        k_2.b(textView, "<set-?>");
        this.milesTitle = textView;
    }

    @Override
    public void setPassengerTitle(TextView textView) {
        k_2.b(textView, "<set-?>");
        this.passengerTitle = textView;
    }

    @Override
    public void setSearchStateHandler(SearchStateHandler searchStateHandler) {
        k_2.b(searchStateHandler, "<set-?>");
        this.searchStateHandler = searchStateHandler;
    }

    @Override
    public void setTabView(TabView tabView) {
        k_2.b(tabView, "<set-?>");
        this.tabView = tabView;
    }

    @Override
    public void setScrollView(NestedScrollView nestedScrollView) {
        k_2.b(nestedScrollView, "<set-?>");
        this.scrollView = nestedScrollView;
    }

    @Override
    public void setScrollViewContainer(LinearLayout linearLayout) {
        k_2.b(linearLayout, "<set-?>");
        this.scrollViewContainer = linearLayout;
    }

    @Override
    public void setSearchButton(ActionButton actionButton) {
        k_2.b(actionButton, "<set-?>");
        this.searchButton = actionButton;
    }

    @Override
    public void setRecentSearchDialog(RecentSearchDialog dialog) {
        k_2.b(dialog, "<set-?>");
        this.recentSearchDialog = dialog;
    }

    @Override
    public void setPageHeader(PageHeader header) {
        k_2.b(header, "<set-?>");
        this.pageHeader = header;
    }

    @Override
    public void setPassengerHolder(LinearLayout linearLayout) {
        k_2.b(linearLayout, "<set-?>");
        this.passengerHolder = linearLayout;
    }

    @Override
    public void setMainContainer(RelativeLayout relativeLayout) {
        k_2.b(relativeLayout, "<set-?>");
        this.mainContainer = relativeLayout;
    }

    @Override
    public void setPageNavigator(LoadingDialog loadingDialog) {
        this.pageNavigator = loadingDialog;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Null callbacks skip the call. Otherwise the host is told to hide the tag
        // "search_page_fragment", the same text every time.
        StringCallback callbacks = getFragmentCallbacks();
        if (callbacks != null) {
            callbacks.onHideTag("search_page_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.b(layoutInflater, "inflater");
        Context context = getContext();
        // The context is stored only when getContext() returns one. onViewCreated(View, Bundle) later needs
        // safeContext to build the presenter.
        if (context != null) {
            k_2.a(context, "it");
            this.safeContext = context;
        }
        // With attachToRoot false, the inflated layout itself is returned and is not added to
        // viewGroup here.
        return layoutInflater.inflate(ResourceLayouts.layout_search_page, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.b(view, "view");
        super.onViewCreated(view, bundle);
        // Assigned here and read nowhere in this class.
        this.hostFragment = this;
        // Each lookup casts the view found under its id. A layout with another view type under
        // that id throws ClassCastException, and a missing id gives null to k_2.a.
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.main_container);
        k_2.a(relativeLayout, "main_container");
        setMainContainer(relativeLayout);
        PageHeader header = (PageHeader) _$_findCachedViewById(ViewIds.page_header);
        k_2.a(header, "page_header");
        setPageHeader(header);
        TabView tabs = (TabView) _$_findCachedViewById(ViewIds.tab_view);
        k_2.a(tabs, "tab_view");
        setTabView(tabs);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.passenger_title);
        k_2.a(textView, "passenger_title");
        setPassengerTitle(textView);
        TextView cabinTitleView = (TextView) _$_findCachedViewById(ViewIds.cabin_title);
        k_2.a(cabinTitleView, "cabin_title");
        setCabinTitle(cabinTitleView);
        // An AirportSelector is stored through setAirportSelector, which takes an
        // AirportSelectorViewModel, so that type must accept it.
        AirportSelector airportSelectorView = (AirportSelector) _$_findCachedViewById(ViewIds.airport_selector);
        k_2.a(airportSelectorView, "airport_selector");
        setAirportSelector(airportSelectorView);
        DateSelector dateSelectorView = (DateSelector) _$_findCachedViewById(ViewIds.date_selector);
        k_2.a(dateSelectorView, "date_selector");
        setDateSelector(dateSelectorView);
        FieldSelector fieldSelector = (FieldSelector) _$_findCachedViewById(ViewIds.passenger_selector);
        k_2.a(fieldSelector, "passenger_selector");
        setPassengerSelector(fieldSelector);
        FieldSelector cabinSelectorView = (FieldSelector) _$_findCachedViewById(ViewIds.cabin_selector);
        k_2.a(cabinSelectorView, "cabin_selector");
        setCabinSelector(cabinSelectorView);
        ToggleView toggleView = (ToggleView) _$_findCachedViewById(ViewIds.flex_switch);
        k_2.a(toggleView, "flex_switch");
        setFlexibleDateSwitch(toggleView);
        ActionButton actionButton = (ActionButton) _$_findCachedViewById(ViewIds.search_button);
        k_2.a(actionButton, "search_button");
        setSearchButton(actionButton);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.cabin_holder);
        k_2.a(linearLayout, "cabin_holder");
        setCabinHolder(linearLayout);
        TextInput textInput = (TextInput) _$_findCachedViewById(ViewIds.corporate_code_input);
        k_2.a(textInput, "corporate_code_input");
        setCorporateCodeInput(textInput);
        TextInput promoCodeView = (TextInput) _$_findCachedViewById(ViewIds.promo_code_input);
        k_2.a(promoCodeView, "promo_code_input");
        setPromoCodeInput(promoCodeView);
        NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(ViewIds.scroll_view);
        k_2.a(nestedScrollView, "scroll_view");
        setScrollView(nestedScrollView);
        LinearLayout scrollViewContainerLayout = (LinearLayout) _$_findCachedViewById(ViewIds.scroll_view_container);
        k_2.a(scrollViewContainerLayout, "scroll_view_container");
        setScrollViewContainer(scrollViewContainerLayout);
        LinearLayout selectorContainerLayout = (LinearLayout) _$_findCachedViewById(ViewIds.selector_container);
        k_2.a(selectorContainerLayout, "selector_container");
        setSelectorContainer(selectorContainerLayout);
        LinearLayout passengerHolderLayout = (LinearLayout) _$_findCachedViewById(ViewIds.passenger_holder);
        k_2.a(passengerHolderLayout, "passenger_holder");
        setPassengerHolder(passengerHolderLayout);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.flex_date_container);
        k_2.a(frameLayout, "flex_date_container");
        setFlexDateContainer(frameLayout);
        ToggleInfoView toggleInfoView = (ToggleInfoView) _$_findCachedViewById(ViewIds.pay_with_miles_switch);
        k_2.a(toggleInfoView, "pay_with_miles_switch");
        setPayWithMilesSwitch(toggleInfoView);
        // A MultiCityView is stored as a MultiCityViewModel, in the same way as the airport
        // selector.
        MultiCityView multiCity = (MultiCityView) _$_findCachedViewById(ViewIds.multi_city_view);
        k_2.a(multiCity, "multi_city_view");
        setMultiCityView(multiCity);
        TextView milesTitleView = (TextView) _$_findCachedViewById(ViewIds.miles_title);
        k_2.a(milesTitleView, "miles_title");
        setMilesTitle(milesTitleView);
        // All views are set before the presenter exists. This fragment is passed to the presenter
        // twice, as the SearchView and as the StringCallback, so getters it calls return bound
        // views instead of throwing.
        Context context = this.safeContext;
        if (context != null) {
            SearchPageFragment searchPageFragment = this;
            // A new presenter replaces any earlier one each time the view is created.
            this.presenter = new SearchPresenter(context, searchPageFragment, searchPageFragment);
            SearchPresenter searchPresenter = this.presenter;
            if (searchPresenter != null) {
                // The presenter receives getArguments() right after construction, inside the same branch.
                searchPresenter.a(getArguments());
                return;
            }
            return;
        }
        // Reached only when no context was stored at inflation. The views stay bound, but no
        // presenter is made and throw null raises a NullPointerException.
        k_2.b("safeContext");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The intent is checked with k_2.b under the name "data" before anything else runs.
        k_2.b(intent, "data");
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            // The presenter takes the result code first and the request code second, the reverse
            // of this method's parameters. It is called before super.
            searchPresenter.a(resultCode, requestCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onHideTag(String tag) {
        // Only checks the tag with k_2.b. Hiding a tag has no other effect in this fragment.
        k_2.b(tag, "tag");
    }

    @Override
    public void onShowTag(String tag) {
        // Only checks the tag with k_2.b. Showing a tag has no other effect here.
        k_2.b(tag, "tag");
    }

    /**
     * The way to build this fragment with its callbacks already set.
     */
    public static final class Factory {
        private Factory() {
        }

        public final SearchPageFragment create(StringCallback stringCallback) {
            // The callbacks are checked with k_2.b before the fragment is built, then stored
            // through setFragmentCallbacks.
            k_2.b(stringCallback, "fragmentCallbacks");
            SearchPageFragment searchPageFragment = new SearchPageFragment();
            searchPageFragment.setFragmentCallbacks(stringCallback);
            return searchPageFragment;
        }

        /**
         * The marker argument is unused and the call only delegates to the private constructor.
         */
        public Factory(g_2 marker) {
            this();
        }
    }

    /**
     * Safe before the first lookup, when the map is still null. The map object is kept and only
     * its entries are removed.
     */
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Finds a view in the fragment's root view, caching lookups by id.
    public View _$_findCachedViewById(int id) {
        // The map is created on first use, so clearViewCache may find it null.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id that found no view is looked up again each
        // time.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // When getView() returns null, null is returned and nothing is cached, so a later call can
        // still find the view.
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
