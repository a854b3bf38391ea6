/*
 * Shows one passenger's passport details on a read-only page: nationality, passport number, issue
 * date, expiry date and country of issue, each as a styled label and value row under a page header
 * with a back button. Companion.newInstance creates the fragment and stores the optional
 * page-shown listener. The passenger itself is read in onCreateView from the arguments bundle
 * under "PROFILE_DATA", which newInstance does not fill, so the creating code must set arguments
 * before the view is built. onViewCreated then fills the rows, falling back to "-" for each
 * missing value, and finally reports "PASSPORT_DETAILS" to the listener.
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
import app.miles.model.PassportInfo;
import app.resources.DrawableIds;
import app.resources.IdResources;
import app.resources.InputValidatorsKt;
import app.resources.LayoutIds;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PassportDetailsFragment extends Fragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Id-to-view cache, created on first lookup and emptied in onDestroyView so views from a
     * destroyed hierarchy are not handed back after the view is recreated.
     */
    private HashMap _$_findViewCache;
    /**
     * Context captured in onCreateView and used by onViewCreated for styling and drawable loading;
     * it keeps its earlier value when getContext returns null.
     */
    private Context context;
    /**
     * Optional callback told which page is shown; set by newInstance through setListener.
     */
    private StringCallback listener;
    /**
     * Passenger read from the arguments in onCreateView; null when there are no arguments or no
     * entry under the key, in which case every value row falls back to "-".
     */
    private PassengerObject profileData;

    public static final class Companion {
        private Companion() {
        }

        // Uses a null listener when bit 0 of the mask is set.
        public static PassportDetailsFragment newInstance$default(Companion companion, StringCallback listener, int mask, Object marker) {
            return companion.newInstance((mask & 1) != 0 ? null : listener);
        }

        /**
         * Public constructor taking the Kotlin marker, used to build the static Companion
         * instance; it just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Does not set arguments, so profile data must be supplied separately before the view is
         * created.
         */
        public final PassportDetailsFragment newInstance(StringCallback listener) {
            PassportDetailsFragment fragment = new PassportDetailsFragment();
            PassportDetailsFragment.setListener(fragment, listener);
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
        // Reading the passenger here, before onViewCreated runs, lets every row below use the same
        // parsed object.
        this.profileData = args != null ? (PassengerObject) args.getParcelable("PROFILE_DATA") : null;
        return inflater.inflate(LayoutIds.layout_mdp_fragment_passport_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(IdResources.mainLayout);
        ViewStyler.applyColor(constraintLayout, "pageBg");
        TextView pageHeaderText = ((PageHeader) _$_findCachedViewById(IdResources.pageHeader)).getPageHeaderText();
        pageHeaderText.setText(ResourceCache.INSTANCE.getString("tx_merciapps_passport_details"));
        // Header text is styled with its own view's context rather than the cached field.
        ViewStyler.applyStyle(pageHeaderText, "headerText", pageHeaderText.getContext());
        ImageView pageHeaderIcon = ((PageHeader) _$_findCachedViewById(IdResources.pageHeader)).getPageHeaderIcon();
        Context context2 = this.context;
        pageHeaderIcon.setImageDrawable(DrawableLoader.load(context2, DrawableIds.img_page_back));
        // Tapping the back icon calls onBackPressed on the host activity when getActivity returns
        // one.
        pageHeaderIcon.setOnClickListener(new PassportBackClickListener(this));
        TextView nationalityLabel = (TextView) _$_findCachedViewById(IdResources.nationalityLabel);
        nationalityLabel.setText(ResourceCache.INSTANCE.getString("tx_merci_text_Nationality"));
        Context context3 = this.context;
        ViewStyler.applyStyle(nationalityLabel, "inputTextTitle", context3);
        TextView nationalityValue = (TextView) _$_findCachedViewById(IdResources.nationalityValue);
        PassengerObject passengerObject = this.profileData;
        // Each row walks passenger, then passport info, then the field, stopping at the first null
        // so a missing level gives "-" instead of failing.
        PassportInfo paxPassportObject = passengerObject != null ? passengerObject.getPaxPassportObject() : null;
        String nationality = paxPassportObject != null ? paxPassportObject.getNationality() : null;
        nationalityValue.setText(nationality != null ? nationality : "-");
        Context context4 = this.context;
        ViewStyler.applyStyle(nationalityValue, "inputText", context4);
        TextView passportNumberLabel = (TextView) _$_findCachedViewById(IdResources.passportNumberLabel);
        passportNumberLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_number"));
        Context context5 = this.context;
        ViewStyler.applyStyle(passportNumberLabel, "inputTextTitle", context5);
        TextView passportNumberValue = (TextView) _$_findCachedViewById(IdResources.passportNumberValue);
        PassengerObject passengerObject2 = this.profileData;
        PassportInfo paxPassportObject2 = passengerObject2 != null ? passengerObject2.getPaxPassportObject() : null;
        String passportNumber = paxPassportObject2 != null ? paxPassportObject2.getPassportNumber() : null;
        passportNumberValue.setText(passportNumber != null ? passportNumber : "-");
        Context context6 = this.context;
        ViewStyler.applyStyle(passportNumberValue, "inputText", context6);
        TextView issueDateLabel = (TextView) _$_findCachedViewById(IdResources.issueDateLabel);
        issueDateLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_issue_date"));
        Context context7 = this.context;
        ViewStyler.applyStyle(issueDateLabel, "inputTextTitle", context7);
        TextView issueDateValue = (TextView) _$_findCachedViewById(IdResources.issueDateValue);
        PassengerObject passengerObject3 = this.profileData;
        PassportInfo paxPassportObject3 = passengerObject3 != null ? passengerObject3.getPaxPassportObject() : null;
        String issueDate = paxPassportObject3 != null ? paxPassportObject3.getIssueDate() : null;
        // Unlike the text rows, the date fallback "-" is still passed through formatDate, so what
        // shows for a missing date depends on that helper.
        if (issueDate == null) {
            issueDate = "-";
        }
        issueDateValue.setText(InputValidatorsKt.formatDate(issueDate));
        Context context8 = this.context;
        ViewStyler.applyStyle(issueDateValue, "inputText", context8);
        TextView expiryDateLabel = (TextView) _$_findCachedViewById(IdResources.expiryDateLabel);
        expiryDateLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_expiry_date"));
        Context context9 = this.context;
        ViewStyler.applyStyle(expiryDateLabel, "inputTextTitle", context9);
        TextView expiryDateValue = (TextView) _$_findCachedViewById(IdResources.expiryDateValue);
        PassengerObject passengerObject4 = this.profileData;
        PassportInfo paxPassportObject4 = passengerObject4 != null ? passengerObject4.getPaxPassportObject() : null;
        String expiryDate = paxPassportObject4 != null ? paxPassportObject4.getExpiryDate() : null;
        if (expiryDate == null) {
            expiryDate = "-";
        }
        expiryDateValue.setText(InputValidatorsKt.formatDate(expiryDate));
        Context context10 = this.context;
        ViewStyler.applyStyle(expiryDateValue, "inputText", context10);
        TextView countryOfIssueLabel = (TextView) _$_findCachedViewById(IdResources.countryOfIssueLabel);
        countryOfIssueLabel.setText(ResourceCache.INSTANCE.getString("tx_merciapps_country_issue"));
        Context context11 = this.context;
        ViewStyler.applyStyle(countryOfIssueLabel, "inputTextTitle", context11);
        TextView countryOfIssueValue = (TextView) _$_findCachedViewById(IdResources.countryOfIssueValue);
        PassengerObject passengerObject5 = this.profileData;
        PassportInfo paxPassportObject5 = passengerObject5 != null ? passengerObject5.getPaxPassportObject() : null;
        String countryOfIssue = paxPassportObject5 != null ? paxPassportObject5.getCountryOfIssue() : null;
        countryOfIssueValue.setText(countryOfIssue != null ? countryOfIssue : "-");
        Context context12 = this.context;
        ViewStyler.applyStyle(countryOfIssueValue, "inputText", context12);
        // The listener is told only after all five rows are filled, and is skipped when none was
        // given.
        StringCallback listener2 = this.listener;
        if (listener2 != null) {
            listener2.onPageShown("PASSPORT_DETAILS");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // Does nothing when no lookup has ever been made, since the map is created lazily.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Finds a view in the fragment's root view once and caches it by id.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null is treated like a miss, so an id absent from the layout is searched again
        // on each call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView returns or after the view is destroyed, getView is null and
            // nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static so Companion.newInstance can set the private field on the fragment it just built.
     */
    public static final void setListener(PassportDetailsFragment $this, StringCallback listener2) {
        $this.listener = listener2;
    }
}
