/*
 * Shows one passenger's saved preferences on a read-only page: seat, meal, marital status, e-mail
 * consent and e-statement consent, each as a styled label and value row below a page header with a
 * back button. Companion.newInstance builds the fragment and stores an optional page-shown
 * listener. The passenger comes from the arguments bundle under "PROFILE_DATA", which the caller
 * must set itself because newInstance leaves arguments empty. onCreateView captures the context
 * and passenger, onViewCreated fills and styles the rows, shows "-" for any missing value and then
 * reports "PREFERENCES" to the listener, and onDestroyView empties the id-keyed view cache.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.resources.cache.ResourceCache;
import ui.style.ViewStyler;
import app.util.DrawableLoader;
import app.checkin.listener.StringCallback;
import app.miles.model.PassengerObject;
import app.miles.model.PreferenceObject;
import app.resources.DrawableIds;
import app.resources.IdResources;
import app.resources.LayoutIds;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreferencesFragment extends Fragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Maps view ids to looked-up views; allocated on first lookup and cleared in onDestroyView so
     * a recreated view never gets old views back.
     */
    private HashMap _$_findViewCache;
    /**
     * Set in onCreateView only when getContext is non-null, then passed to ViewStyler and
     * DrawableLoader in onViewCreated.
     */
    private Context context;
    /**
     * Receives the page name "PREFERENCES" once the rows are filled; may be null.
     */
    private StringCallback listener;
    /**
     * Passenger from the "PROFILE_DATA" argument, or null when the arguments or the entry are
     * absent.
     */
    private PassengerObject profileData;

    public static final class Companion {
        private Companion() {
        }

        // Uses a null listener when bit 0 of the mask is set.
        public static PreferencesFragment newInstance$default(Companion companion, StringCallback listener, int mask, Object marker) {
            return companion.newInstance((mask & 1) != 0 ? null : listener);
        }

        /**
         * Delegates to the private constructor so the static Companion field can be built with
         * Kotlin's default-constructor marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Leaves arguments unset, so PROFILE_DATA has to be added by the caller or every value row
         * shows "-".
         */
        public final PreferencesFragment newInstance(StringCallback listener) {
            PreferencesFragment fragment = new PreferencesFragment();
            PreferencesFragment.setListener(fragment, listener);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context currentContext = getContext();
        if (currentContext != null) {
            this.context = currentContext;
        }
        Bundle args = getArguments();
        // Reads the passenger before the layout is inflated so onViewCreated can use it without
        // touching arguments again.
        this.profileData = args != null ? (PassengerObject) args.getParcelable("PROFILE_DATA") : null;
        return inflater.inflate(LayoutIds.layout_mdp_fragment_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(IdResources.preferencesMainLayout);
        // Page background gets the "pageBg" color, and below it labels use the "inputTextTitle"
        // style and values "inputText" throughout.
        ViewStyler.applyColor(constraintLayout, "pageBg");
        TextView pageHeaderText = ((PageHeader) _$_findCachedViewById(IdResources.preferencesPageHeader)).getPageHeaderText();
        // The header text comes from ResourceCache and, unlike the passport page, is styled with
        // the cached context field.
        pageHeaderText.setText(ResourceCache.INSTANCE.getString("tx_merci_loyalty_passport_title"));
        Context context2 = this.context;
        ViewStyler.applyStyle(pageHeaderText, "headerText", context2);
        ImageView pageHeaderIcon = ((PageHeader) _$_findCachedViewById(IdResources.preferencesPageHeader)).getPageHeaderIcon();
        Context context3 = this.context;
        pageHeaderIcon.setImageDrawable(DrawableLoader.load(context3, DrawableIds.img_page_back));
        // Back taps go to the host activity's onBackPressed and do nothing when getActivity
        // returns null.
        pageHeaderIcon.setOnClickListener(new PreferencesBackClickListener(this));
        TextView seatLabel = (TextView) _$_findCachedViewById(IdResources.seatLabel);
        seatLabel.setText(ResourceCache.INSTANCE.getString("tx_merci_loyalty_claim_seat"));
        Context context4 = this.context;
        ViewStyler.applyStyle(seatLabel, "inputTextTitle", context4);
        TextView seatValue = (TextView) _$_findCachedViewById(IdResources.seatValue);
        PassengerObject passengerObject = this.profileData;
        // Each value walks passenger to preference object to field and uses "-" when any step is
        // null, so a passenger without a preference object shows five dashes.
        PreferenceObject paxPreferenceObject = passengerObject != null ? passengerObject.getPaxPreferenceObject() : null;
        String seat = paxPreferenceObject != null ? paxPreferenceObject.getSeat() : null;
        seatValue.setText(seat != null ? seat : "-");
        Context context5 = this.context;
        ViewStyler.applyStyle(seatValue, "inputText", context5);
        TextView mealLabel = (TextView) _$_findCachedViewById(IdResources.mealLabel);
        mealLabel.setText(ResourceCache.INSTANCE.getString("tx_merci_loyalty_preferences_meal"));
        Context context6 = this.context;
        ViewStyler.applyStyle(mealLabel, "inputTextTitle", context6);
        TextView mealValue = (TextView) _$_findCachedViewById(IdResources.mealValue);
        PassengerObject passengerObject2 = this.profileData;
        PreferenceObject paxPreferenceObject2 = passengerObject2 != null ? passengerObject2.getPaxPreferenceObject() : null;
        String meal = paxPreferenceObject2 != null ? paxPreferenceObject2.getMeal() : null;
        mealValue.setText(meal != null ? meal : "-");
        Context context7 = this.context;
        ViewStyler.applyStyle(mealValue, "inputText", context7);
        TextView maritalStatusLabel = (TextView) _$_findCachedViewById(IdResources.maritalStatusLabel);
        maritalStatusLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_loyalty_marital_status"));
        Context context8 = this.context;
        ViewStyler.applyStyle(maritalStatusLabel, "inputTextTitle", context8);
        TextView maritalStatusValue = (TextView) _$_findCachedViewById(IdResources.maritalStatusValue);
        PassengerObject passengerObject3 = this.profileData;
        PreferenceObject paxPreferenceObject3 = passengerObject3 != null ? passengerObject3.getPaxPreferenceObject() : null;
        String maritalStatus = paxPreferenceObject3 != null ? paxPreferenceObject3.getMaritalStatus() : null;
        maritalStatusValue.setText(maritalStatus != null ? maritalStatus : "-");
        Context context9 = this.context;
        ViewStyler.applyStyle(maritalStatusValue, "inputText", context9);
        TextView consentEmailLabel = (TextView) _$_findCachedViewById(IdResources.consentEmailLabel);
        consentEmailLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_loyalty_consent_email"));
        Context context10 = this.context;
        ViewStyler.applyStyle(consentEmailLabel, "inputTextTitle", context10);
        TextView consentEmailValue = (TextView) _$_findCachedViewById(IdResources.consentEmailValue);
        PassengerObject passengerObject4 = this.profileData;
        PreferenceObject paxPreferenceObject4 = passengerObject4 != null ? passengerObject4.getPaxPreferenceObject() : null;
        String consentEmail = paxPreferenceObject4 != null ? paxPreferenceObject4.getConsentEmail() : null;
        consentEmailValue.setText(consentEmail != null ? consentEmail : "-");
        Context context11 = this.context;
        ViewStyler.applyStyle(consentEmailValue, "inputText", context11);
        TextView consentEStatementLabel = (TextView) _$_findCachedViewById(IdResources.consentEStatementLabel);
        consentEStatementLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_loyalty_consent_estatement"));
        Context context12 = this.context;
        ViewStyler.applyStyle(consentEStatementLabel, "inputTextTitle", context12);
        TextView consentEStatementValue = (TextView) _$_findCachedViewById(IdResources.consentEStatementValue);
        PassengerObject passengerObject5 = this.profileData;
        PreferenceObject paxPreferenceObject5 = passengerObject5 != null ? passengerObject5.getPaxPreferenceObject() : null;
        String consentEStatement = paxPreferenceObject5 != null ? paxPreferenceObject5.getConsentEStatement() : null;
        consentEStatementValue.setText(consentEStatement != null ? consentEStatement : "-");
        Context context13 = this.context;
        ViewStyler.applyStyle(consentEStatementValue, "inputText", context13);
        // Notified last, after all five rows are set, so the listener sees a fully filled page.
        StringCallback listener2 = this.listener;
        if (listener2 != null) {
            listener2.onPageShown("PREFERENCES");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // Does nothing while the map has not been created yet.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Finds a view in the fragment's root view once and caches it by id.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing or null entry triggers a fresh findViewById; a null result is stored but still
        // looked up again next time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // No view exists before onCreateView returns or after onDestroyView, so null is
            // returned without caching.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static setter used by Companion.newInstance to place the listener on the new fragment.
     */
    public static final void setListener(PreferencesFragment $this, StringCallback listener2) {
        $this.listener = listener2;
    }
}
