/*
 * Inflates the search page layout and binds its views to fields, then builds a SearchPresenter
 * that reaches those views through this fragment's SearchView getters. onCreateView must store a
 * context before onViewCreated runs, because onViewCreated binds every view through the SearchView
 * setters and only then builds the presenter with that context. The presenter then receives the
 * fragment arguments. Lifecycle and result calls go to the presenter only once it exists, and
 * onDestroyView empties the id-to-view cache so the next layout is looked up afresh.
 * Factory.create attaches the callbacks that onActivityCreated uses to send a hide tag.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Search page screen that binds its layout views to fields and hands them to a SearchPresenter
 * through the SearchView getters and setters. Views are bound in onViewCreated(View, Bundle), so view getters
 * work only after that call has run.
 */
public final class SearchPageFragment extends Fragment implements StringCallback, SearchView {
    /**
     * Shared factory instance. The marker constructor ignores its argument, so passing null here
     * is enough.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Maps an Integer view id to the View found for it. It is created on the first lookup in
     * _$_findCachedViewById and emptied, but kept, by clearViewCache.
     */
    private HashMap _$_findViewCache;
    /**
     * Nullable and unchecked. setUtilities stores any value, null included, and getUtilities
     * returns it unchanged.
     */
    private KeyboardObserver utilities;
    /**
     * onViewCreated never assigns this field, so getSearchStateHandler throws until
     * setSearchStateHandler has been called.
     */
    public SearchStateHandler searchStateHandler;
    /**
     * Stays null until onViewCreated builds it from a non-null safeContext. Every lifecycle
     * forward checks it first, so calls made before then, or after a failed build, do nothing.
     */
    private SearchPresenter presenter;
    public PageHeader pageHeader;
    public TabView tabView;
    public TextView passengerTitle;
    public LinearLayout cabinHolder;
    public TextView cabinTitle;
    /**
     * Declared with the view-model type, but onViewCreated stores the AirportSelector view found
     * under airport_selector here.
     */
    public AirportSelectorViewModel airportSelector;
    public DateSelector dateSelector;
    public FieldSelector passengerSelector;
    public FieldSelector cabinSelector;
    public ToggleView flexibleDateSwitch;
    public ActionButton searchButton;
    public TextInput corporateCodeInput;
    public TextInput promoCodeInput;
    /**
     * Not bound in onViewCreated. Only setRecentSearchDialog fills it, so getRecentSearchDialog
     * throws before that call.
     */
    public RecentSearchDialog recentSearchDialog;
    public RelativeLayout mainContainer;
    public NestedScrollView scrollView;
    /**
     * This field and selectorContainer, passengerHolder and mainContainer have setters in this
     * fragment but no getters. After binding, they are read only through the public fields.
     */
    public LinearLayout scrollViewContainer;
    public LinearLayout selectorContainer;
    public LinearLayout passengerHolder;
    public FrameLayout flexDateContainer;
    public ToggleInfoView payWithMilesSwitch;
    public TextView milesTitle;
    /**
     * Holds the MultiCityView found under multi_city_view, stored through the view-model type.
     */
    public MultiCityViewModel multiCityView;
    /**
     * Kept from the inflation step. A later view creation reuses the old value if getContext() returns
     * null that time.
     */
    private Context safeContext;
    private LoadingDialog pageNavigator;
    /**
     * Null unless Factory.create or setFragmentCallbacks has set it. onActivityCreated reads it
     * through getFragmentCallbacks and skips the call when it is null.
     */
    private StringCallback fragmentCallbacks;
    private CalendarDialogFragment searchCoordinator;
    /**
     * Set to this fragment at the start of onViewCreated.
     */
    private Fragment hostFragment;

    @Override
    public TextInput getPromoCodeInput() {
        // Each non-null view getter returns its field once set. Otherwise it calls Intrinsics.throwUninitializedPropertyAccessException with the
        // field name and then throws a NullPointerException through throw null, so it never
        // returns null.
        TextInput textInput = this.promoCodeInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("promoCodeInput");
        throw null;
    }

    @Override
    public TextView getCabinTitle() {
        TextView textView = this.cabinTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinTitle");
        throw null;
    }

    /**
     * Returns the MultiCityView bound from multi_city_view once onViewCreated has run.
     */
    @Override
    public MultiCityViewModel getMultiCityView() {
        MultiCityViewModel multiCityViewModel = this.multiCityView;
        if (multiCityViewModel != null) {
            return multiCityViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("multiCityView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told after super. It is null if onViewCreated(View, Bundle) never created it, and
        // then the call is skipped.
        super.onDestroyView();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.onDestroyView();
        }
        // Cleared after the presenter call, so later lookups go back to getView() instead of returning
        // views cached from an earlier layout.
        clearViewCache();
    }

    /**
     * Unlike the view getters, this returns the field as it is and may return null.
     */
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
        Intrinsics.throwUninitializedPropertyAccessException("cabinSelector");
        throw null;
    }

    @Override
    public void onResume() {
        // Like onDestroyView, onStart and onStop, this forwards to one presenter method after super and does nothing
        // more when there is no presenter.
        super.onResume();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            // Runs on every resume, not only the first, so the recent-search icon is refreshed
            // each time the page comes back.
            searchPresenter.updateRecentSearchIcon();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.onStop();
        }
    }

    @Override
    public FieldSelector getPassengerSelector() {
        FieldSelector fieldSelector = this.passengerSelector;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passengerSelector");
        throw null;
    }

    @Override
    public FrameLayout getFlexDateContainer() {
        FrameLayout frameLayout = this.flexDateContainer;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flexDateContainer");
        throw null;
    }

    @Override
    public TextView getMilesTitle() {
        TextView textView = this.milesTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesTitle");
        throw null;
    }

    @Override
    public LinearLayout getCabinHolder() {
        LinearLayout linearLayout = this.cabinHolder;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinHolder");
        throw null;
    }

    @Override
    public TextView getPassengerTitle() {
        TextView textView = this.passengerTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passengerTitle");
        throw null;
    }

    @Override
    public void setSelectorContainer(LinearLayout linearLayout) {
        // Setters for views check their argument with Intrinsics.checkParameterIsNotNull. The setters for callbacks,
        // coordinator, utilities and navigator do no check and accept null.
        Intrinsics.checkParameterIsNotNull(linearLayout, "<set-?>");
        this.selectorContainer = linearLayout;
    }

    @Override
    public void setAirportSelector(AirportSelectorViewModel airportSelectorViewModel) {
        Intrinsics.checkParameterIsNotNull(airportSelectorViewModel, "<set-?>");
        this.airportSelector = airportSelectorViewModel;
    }

    @Override
    public void setCabinHolder(LinearLayout linearLayout) {
        Intrinsics.checkParameterIsNotNull(linearLayout, "<set-?>");
        this.cabinHolder = linearLayout;
    }

    @Override
    public void setCabinTitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.cabinTitle = textView;
    }

    @Override
    public void setCabinSelector(FieldSelector fieldSelector) {
        Intrinsics.checkParameterIsNotNull(fieldSelector, "<set-?>");
        this.cabinSelector = fieldSelector;
    }

    @Override
    public void setCorporateCodeInput(TextInput textInput) {
        Intrinsics.checkParameterIsNotNull(textInput, "<set-?>");
        this.corporateCodeInput = textInput;
    }

    @Override
    public void setPromoCodeInput(TextInput textInput) {
        Intrinsics.checkParameterIsNotNull(textInput, "<set-?>");
        this.promoCodeInput = textInput;
    }

    @Override
    public void setDateSelector(DateSelector dateSelector) {
        Intrinsics.checkParameterIsNotNull(dateSelector, "<set-?>");
        this.dateSelector = dateSelector;
    }

    @Override
    public void setMultiCityView(MultiCityViewModel multiCityViewModel) {
        Intrinsics.checkParameterIsNotNull(multiCityViewModel, "<set-?>");
        this.multiCityView = multiCityViewModel;
    }

    @Override
    public void setPassengerSelector(FieldSelector fieldSelector) {
        Intrinsics.checkParameterIsNotNull(fieldSelector, "<set-?>");
        this.passengerSelector = fieldSelector;
    }

    @Override
    public void setPayWithMilesSwitch(ToggleInfoView toggleInfoView) {
        Intrinsics.checkParameterIsNotNull(toggleInfoView, "<set-?>");
        this.payWithMilesSwitch = toggleInfoView;
    }

    /**
     * May return null for a fragment not built by Factory.create. Callers such as
     * onActivityCreated must check it.
     */
    @Override
    public StringCallback getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    /**
     * Returns whatever setPageNavigator stored, null included, with no uninitialized check.
     */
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
        Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        throw null;
    }

    @Override
    public TabView getTabView() {
        TabView tabView = this.tabView;
        if (tabView != null) {
            return tabView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabView");
        throw null;
    }

    @Override
    public SearchStateHandler getSearchStateHandler() {
        SearchStateHandler searchStateHandler = this.searchStateHandler;
        if (searchStateHandler != null) {
            return searchStateHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchStateHandler");
        throw null;
    }

    /**
     * Nullable like getPageNavigator. It holds only what setSearchCoordinator last stored.
     */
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
        Intrinsics.throwUninitializedPropertyAccessException("corporateCodeInput");
        throw null;
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            return nestedScrollView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        throw null;
    }

    @Override
    public ToggleInfoView getPayWithMilesSwitch() {
        ToggleInfoView toggleInfoView = this.payWithMilesSwitch;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("payWithMilesSwitch");
        throw null;
    }

    /**
     * Throws until setRecentSearchDialog has run, because view binding does not cover this dialog.
     */
    @Override
    public RecentSearchDialog getRecentSearchDialog() {
        RecentSearchDialog recentSearchDialog = this.recentSearchDialog;
        if (recentSearchDialog != null) {
            return recentSearchDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentSearchDialog");
        throw null;
    }

    @Override
    public ActionButton getSearchButton() {
        ActionButton actionButton = this.searchButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchButton");
        throw null;
    }

    @Override
    public ToggleView getFlexibleDateSwitch() {
        ToggleView toggleView = this.flexibleDateSwitch;
        if (toggleView != null) {
            return toggleView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flexibleDateSwitch");
        throw null;
    }

    /**
     * Returns the AirportSelector view that onViewCreated stores under airport_selector.
     */
    @Override
    public AirportSelectorViewModel getAirportSelector() {
        AirportSelectorViewModel airportSelectorViewModel = this.airportSelector;
        if (airportSelectorViewModel != null) {
            return airportSelectorViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("airportSelector");
        throw null;
    }

    @Override
    public DateSelector getDateSelector() {
        DateSelector dateSelector = this.dateSelector;
        if (dateSelector != null) {
            return dateSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dateSelector");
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
        Intrinsics.checkParameterIsNotNull(frameLayout, "<set-?>");
        this.flexDateContainer = frameLayout;
    }

    @Override
    public void setFlexibleDateSwitch(ToggleView toggleView) {
        Intrinsics.checkParameterIsNotNull(toggleView, "<set-?>");
        this.flexibleDateSwitch = toggleView;
    }

    @Override
    public void setMilesTitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.milesTitle = textView;
    }

    @Override
    public void setPassengerTitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.passengerTitle = textView;
    }

    @Override
    public void setSearchStateHandler(SearchStateHandler searchStateHandler) {
        Intrinsics.checkParameterIsNotNull(searchStateHandler, "<set-?>");
        this.searchStateHandler = searchStateHandler;
    }

    @Override
    public void setTabView(TabView tabView) {
        Intrinsics.checkParameterIsNotNull(tabView, "<set-?>");
        this.tabView = tabView;
    }

    @Override
    public void setScrollView(NestedScrollView nestedScrollView) {
        Intrinsics.checkParameterIsNotNull(nestedScrollView, "<set-?>");
        this.scrollView = nestedScrollView;
    }

    @Override
    public void setScrollViewContainer(LinearLayout linearLayout) {
        Intrinsics.checkParameterIsNotNull(linearLayout, "<set-?>");
        this.scrollViewContainer = linearLayout;
    }

    @Override
    public void setSearchButton(ActionButton actionButton) {
        Intrinsics.checkParameterIsNotNull(actionButton, "<set-?>");
        this.searchButton = actionButton;
    }

    @Override
    public void setRecentSearchDialog(RecentSearchDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "<set-?>");
        this.recentSearchDialog = dialog;
    }

    @Override
    public void setPageHeader(PageHeader header) {
        Intrinsics.checkParameterIsNotNull(header, "<set-?>");
        this.pageHeader = header;
    }

    @Override
    public void setPassengerHolder(LinearLayout linearLayout) {
        Intrinsics.checkParameterIsNotNull(linearLayout, "<set-?>");
        this.passengerHolder = linearLayout;
    }

    @Override
    public void setMainContainer(RelativeLayout relativeLayout) {
        Intrinsics.checkParameterIsNotNull(relativeLayout, "<set-?>");
        this.mainContainer = relativeLayout;
    }

    @Override
    public void setPageNavigator(LoadingDialog loadingDialog) {
        this.pageNavigator = loadingDialog;
    }

    /**
     * Runs after the host activity exists. It sends the fixed tag "search_page_fragment" to the
     * stored callbacks' onHideTag each time this lifecycle step runs.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        StringCallback callbacks = getFragmentCallbacks();
        if (callbacks != null) {
            callbacks.onHideTag("search_page_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // getContext() can be null if the fragment is not attached. In that case the earlier
        // safeContext, if any, is kept.
        Context context = getContext();
        // The context is stored only when getContext() returns one. onViewCreated(View, Bundle) later needs
        // safeContext to build the presenter.
        if (context != null) {
            Intrinsics.areEqual(context, "it");
            this.safeContext = context;
        }
        // attachToRoot is false, so the returned view is not added to viewGroup here. The fragment
        // manager attaches it and passes it to onViewCreated.
        return layoutInflater.inflate(ResourceLayouts.layout_search_page, viewGroup, false);
    }

    /**
     * Binding runs before the presenter is built, so every view getter already returns a view when
     * SearchPresenter is constructed and when loadArguments runs.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // super runs first. The lookups below go through getView(), which already returns the
        // inflated root at this point.
        super.onViewCreated(view, bundle);
        this.hostFragment = this;
        // Each lookup casts the view found under its id. A layout with another view type under
        // that id throws ClassCastException, and a missing id gives null to Intrinsics.areEqual.
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.main_container);
        Intrinsics.areEqual(relativeLayout, "main_container");
        // Each setter rejects null. If an id is missing from the layout, binding stops at that
        // view and every later field stays unset, so its getter throws.
        setMainContainer(relativeLayout);
        PageHeader header = (PageHeader) _$_findCachedViewById(ViewIds.page_header);
        Intrinsics.areEqual(header, "page_header");
        setPageHeader(header);
        TabView tabs = (TabView) _$_findCachedViewById(ViewIds.tab_view);
        Intrinsics.areEqual(tabs, "tab_view");
        setTabView(tabs);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.passenger_title);
        Intrinsics.areEqual(textView, "passenger_title");
        setPassengerTitle(textView);
        TextView cabinTitleView = (TextView) _$_findCachedViewById(ViewIds.cabin_title);
        Intrinsics.areEqual(cabinTitleView, "cabin_title");
        setCabinTitle(cabinTitleView);
        // The AirportSelector view is passed to a setter that takes AirportSelectorViewModel. The
        // same happens with MultiCityView further down.
        AirportSelector airportSelectorView = (AirportSelector) _$_findCachedViewById(ViewIds.airport_selector);
        Intrinsics.areEqual(airportSelectorView, "airport_selector");
        setAirportSelector(airportSelectorView);
        DateSelector dateSelectorView = (DateSelector) _$_findCachedViewById(ViewIds.date_selector);
        Intrinsics.areEqual(dateSelectorView, "date_selector");
        setDateSelector(dateSelectorView);
        FieldSelector fieldSelector = (FieldSelector) _$_findCachedViewById(ViewIds.passenger_selector);
        Intrinsics.areEqual(fieldSelector, "passenger_selector");
        setPassengerSelector(fieldSelector);
        FieldSelector cabinSelectorView = (FieldSelector) _$_findCachedViewById(ViewIds.cabin_selector);
        Intrinsics.areEqual(cabinSelectorView, "cabin_selector");
        setCabinSelector(cabinSelectorView);
        ToggleView toggleView = (ToggleView) _$_findCachedViewById(ViewIds.flex_switch);
        Intrinsics.areEqual(toggleView, "flex_switch");
        setFlexibleDateSwitch(toggleView);
        ActionButton actionButton = (ActionButton) _$_findCachedViewById(ViewIds.search_button);
        Intrinsics.areEqual(actionButton, "search_button");
        setSearchButton(actionButton);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.cabin_holder);
        Intrinsics.areEqual(linearLayout, "cabin_holder");
        setCabinHolder(linearLayout);
        TextInput textInput = (TextInput) _$_findCachedViewById(ViewIds.corporate_code_input);
        Intrinsics.areEqual(textInput, "corporate_code_input");
        setCorporateCodeInput(textInput);
        TextInput promoCodeView = (TextInput) _$_findCachedViewById(ViewIds.promo_code_input);
        Intrinsics.areEqual(promoCodeView, "promo_code_input");
        setPromoCodeInput(promoCodeView);
        NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(ViewIds.scroll_view);
        Intrinsics.areEqual(nestedScrollView, "scroll_view");
        setScrollView(nestedScrollView);
        LinearLayout scrollViewContainerLayout = (LinearLayout) _$_findCachedViewById(ViewIds.scroll_view_container);
        Intrinsics.areEqual(scrollViewContainerLayout, "scroll_view_container");
        setScrollViewContainer(scrollViewContainerLayout);
        LinearLayout selectorContainerLayout = (LinearLayout) _$_findCachedViewById(ViewIds.selector_container);
        Intrinsics.areEqual(selectorContainerLayout, "selector_container");
        setSelectorContainer(selectorContainerLayout);
        LinearLayout passengerHolderLayout = (LinearLayout) _$_findCachedViewById(ViewIds.passenger_holder);
        Intrinsics.areEqual(passengerHolderLayout, "passenger_holder");
        setPassengerHolder(passengerHolderLayout);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.flex_date_container);
        Intrinsics.areEqual(frameLayout, "flex_date_container");
        setFlexDateContainer(frameLayout);
        ToggleInfoView toggleInfoView = (ToggleInfoView) _$_findCachedViewById(ViewIds.pay_with_miles_switch);
        Intrinsics.areEqual(toggleInfoView, "pay_with_miles_switch");
        setPayWithMilesSwitch(toggleInfoView);
        MultiCityView multiCity = (MultiCityView) _$_findCachedViewById(ViewIds.multi_city_view);
        Intrinsics.areEqual(multiCity, "multi_city_view");
        setMultiCityView(multiCity);
        TextView milesTitleView = (TextView) _$_findCachedViewById(ViewIds.miles_title);
        Intrinsics.areEqual(milesTitleView, "miles_title");
        setMilesTitle(milesTitleView);
        // The context saved by onCreateView. It may also be one kept from an earlier view
        // creation.
        Context context = this.safeContext;
        if (context != null) {
            SearchPageFragment searchPageFragment = this;
            // This fragment is passed as both the second and third constructor arguments, since it
            // implements both SearchView and StringCallback.
            this.presenter = new SearchPresenter(context, searchPageFragment, searchPageFragment);
            SearchPresenter searchPresenter = this.presenter;
            if (searchPresenter != null) {
                // The presenter receives getArguments() right after construction, inside the same branch.
                searchPresenter.loadArguments(getArguments());
                return;
            }
            return;
        }
        // Reached only when onCreateView never stored a context. The views are already bound, but
        // no presenter exists, so every lifecycle forward stays a no-op after this throw.
        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The intent is checked with Intrinsics.checkParameterIsNotNull under the name "data" before anything else runs.
        Intrinsics.checkParameterIsNotNull(intent, "data");
        // The presenter gets the result before super.onActivityResult. When no presenter exists,
        // only super runs.
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.onActivityResult(resultCode, requestCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onHideTag(String tag) {
        // Only checks the tag with Intrinsics.checkParameterIsNotNull. Hiding a tag has no other effect in this fragment.
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    @Override
    public void onShowTag(String tag) {
        // Only checks the tag with Intrinsics.checkParameterIsNotNull. Showing a tag has no other effect here.
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    /**
     * Builds new fragment instances. The no-argument constructor is private, and the public one
     * takes an unused marker, so FACTORY is the intended way in.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Each call returns a new fragment. Nothing is cached or reused between calls.
         */
        public final SearchPageFragment create(StringCallback stringCallback) {
            // The callbacks are checked with Intrinsics.checkParameterIsNotNull before the fragment is built, then stored
            // through setFragmentCallbacks.
            Intrinsics.checkParameterIsNotNull(stringCallback, "fragmentCallbacks");
            SearchPageFragment searchPageFragment = new SearchPageFragment();
            searchPageFragment.setFragmentCallbacks(stringCallback);
            return searchPageFragment;
        }

        /**
         * The marker argument is ignored and may be null, as in the FACTORY field.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Does nothing if no lookup has created the map yet. Otherwise it removes every entry but
     * keeps the map for the next layout.
     */
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Finds a view in the fragment's root view, caching lookups by id.
    public View _$_findCachedViewById(int id) {
        // The cache is created lazily, so fragments that never look up views allocate no map.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A non-null cached view is returned without touching getView(). For example, the second
        // lookup of main_container in one view lifetime skips findViewById.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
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
        // A null result from findViewById is cached too. Because get then returns null for that
        // id, the next call searches the root again rather than treating null as a hit.
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
