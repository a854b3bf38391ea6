/*
 * Runs a loyalty miles statement screen: it fills the summary labels and values from the view's
 * form model, styles the views, requests miles activities for a date range and shows them in a
 * list grouped by month. initialize registers this object's callbacks on the view's presenter,
 * then populates and styles the screen. The calendar field is state shared with the load-more and
 * show-less listeners, which step the requested range back or reset it to now. loadMiles sends
 * each request through milesRemote with a MilesResponseHandler, and a month map delivered through
 * the map handler is drawn by renderMiles.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.claim.presenter.ClaimPresenter;
import app.claim.view.ClaimSubmitHandler;
import app.claim.view.ClaimView;
import app.claim.view.ValidationCallbacks;
import app.loyalty.service.ActivityRedemptionService;
import app.loyalty.service.ExpiringPointsService;
import app.miles.adapter.MilesMonthAdapter;
import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MonthObject;
import app.miles.model.PassengerObject;
import c.a.a.F.constants.LoadingDialog;
import app.resources.cache.ResourceCache;
import app.resources.DrawableIds;
import app.util.DrawableLoader;
import app.util.StringUtilsKt;
import app.res.BackgroundDrawable;
import ui.style.ViewStyler;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import logging.core.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class MilesStatementPresenter {
    private final AppCompatActivity activity;
    /**
     * Marks where the next range is taken from. populateMilesData leaves it on day 1 of the
     * current month, LoadMoreClickListener moves it back one month per click, and
     * RefreshClickListener replaces it with the current time.
     */
    private Calendar calendar;
    private final Context context;
    private final Fragment fragment;
    /**
     * Sends the miles request in loadMiles.
     */
    private ClaimSubmitHandler milesRemote;
    private ValidationCallbacks milesLocal;
    /**
     * Supplies every widget, the form model read for the summary values, the statement presenter
     * that receives callbacks, and the data source used for the loading dialog.
     */
    private final ClaimView view;

    /**
     * Each argument must be non-null or the check throws. The calendar starts at the current time,
     * which populateMilesData uses as the end of the first range.
     */
    public MilesStatementPresenter(Context context, Fragment fragment, AppCompatActivity activity, ClaimView milesStatementInterface) {
        Intrinsics.checkParameterIsNotNull(context, "safeContext");
        Intrinsics.checkParameterIsNotNull(fragment, "safeFragment");
        Intrinsics.checkParameterIsNotNull(activity, "safeActivity");
        Intrinsics.checkParameterIsNotNull(milesStatementInterface, "milesStatementInterface");
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.view = milesStatementInterface;
        this.calendar = Calendar.getInstance();
        this.milesRemote = new ActivityRedemptionService(context);
        this.milesLocal = new ExpiringPointsService(context);
    }

    /**
     * onStart and onStop only forward the lifecycle to the view's statement presenter.
     */
    public final void onStart() {
        this.view.getPresenter().startFiltered();
    }

    public final void onStop() {
        this.view.getPresenter().stop();
    }

    /**
     * Callbacks are bound before populateMilesData, so they are already registered on the view's
     * presenter when the first request is sent.
     */
    public final void initialize() {
        bindActions();
        populateMilesData();
        styleMilesViews();
    }

    /**
     * Wires five hooks of the view's presenter to this object: error text goes to the
     * expiring-miles box, month maps to renderMiles, success to showing the loading dialog,
     * failure to hiding it, and the boolean loading callback to the show-less button's visibility.
     */
    public void bindActions() {
        ClaimPresenter presenter = this.view.getPresenter();
        presenter.setErrorHandler(new ExpiringMilesTextFunction(this));
        presenter.setMapHandler(new MilesUiUpdateFunction(this));
        presenter.setSuccessCallback(new LoadingDialogShowFunction(this));
        presenter.setFailureCallback(new LoadingDialogHideFunction(this));
        presenter.setLoadingCallback(new ShowLessButtonFunction(this));
    }

    public void showLoadingDialog() {
        // Shows the data source's loading dialog with the localized loading label; the remaining
        // parameter keeps its default.
        LoadingDialog.show$default(this.view.getDataSource(), ResourceCache.instance.getLabel("tx_merciapps_loading"), null, 2, null);
    }

    public void hideLoadingDialog() {
        this.view.getDataSource().hide();
    }

    private final void showExpiringMilesText(String str) {
        // An empty string hides the whole box. Any other string only replaces the message text and
        // leaves the box's visibility as it is.
        if (str.length() == 0) {
            this.view.getExpiringMilesBox().setVisibility(View.GONE);
            return;
        }
        this.view.getExpiringMilesBox().getExpiringMilesMessage().setText(str);
    }

    private final void applyShowLessVisibility(boolean z) {
        // true gives View.VISIBLE (0) and false gives View.GONE (8), so a hidden button takes no
        // layout space.
        this.view.getSecondaryButton().setVisibility(z ? 0 : 8);
    }

    private final void setUpRedeemButton() {
        Button redeemButton = this.view.getExpiringMilesBox().getRedeemButton();
        redeemButton.setText(ResourceCache.instance.getLabel("tx_merci_loyalty_sidebar_redeem"));
        // Clicks on the redeem button are handled by a MilesSearchClickListener bound to this
        // presenter.
        redeemButton.setOnClickListener(new MilesSearchClickListener(this));
    }

    private final void setUpShowLessButton() {
        Button secondaryButton = this.view.getSecondaryButton();
        secondaryButton.setBackground(new BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg", null, null));
        ViewStyler.applyTextStyle(secondaryButton, "btnSecondaryText", secondaryButton.getContext());
        secondaryButton.setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_show_less"));
        // Show less resets the calendar to now and refreshes the view's presenter, so load-more
        // counts back from the current month again.
        secondaryButton.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Sets the header, the summary labels and values, the progress bar and the buttons. Each value
     * falls back to "-" when the form model or that field is null.
     */
    private final void populateMilesData() {
        String str;
        ClaimView claimView = this.view;
        claimView.getPageHeader().getPageHeaderText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_miles_activities"));
        ImageView pageHeaderIcon = claimView.getPageHeader().getPageHeaderIcon();
        pageHeaderIcon.setImageDrawable(DrawableLoader.loadDrawable(this.context, DrawableIds.img_page_back));
        pageHeaderIcon.setOnClickListener(new BackClickListener(this));
        claimView.getSubtitleText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_miles_balance"));
        TextView hintText = claimView.getHintText();
        PassengerObject formModel = claimView.getFormModel();
        if (formModel == null || (str = formModel.getFreqMiles()) == null) {
            str = "-";
        }
        hintText.setText(str);
        claimView.getTitleText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_award_miles"));
        TextView dateText = claimView.getDateText();
        PassengerObject formModel2 = claimView.getFormModel();
        // str ends up holding the field when it is non-null, so the ternary yields null and the
        // next lines take str. For example, freqMiles "1200" shows 1200, while a null model shows
        // -.
        String freqMiles = formModel2 == null || (str = formModel2.getFreqMiles()) == null ? "-" : null;
        if (freqMiles == null) {
            freqMiles = str;
        }
        dateText.setText(freqMiles);
        claimView.getStatusText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_tier_miles"));
        TextView amountText = claimView.getAmountText();
        PassengerObject formModel3 = claimView.getFormModel();
        String tierMiles = formModel3 == null || (str = formModel3.getTierMiles()) == null ? "-" : null;
        if (tierMiles == null) {
            tierMiles = str;
        }
        amountText.setText(tierMiles);
        claimView.getErrorText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_tier_sector"));
        TextView noteText = claimView.getNoteText();
        PassengerObject formModel4 = claimView.getFormModel();
        String tierSector = formModel4 == null || (str = formModel4.getTierSector()) == null ? "-" : null;
        if (tierSector == null) {
            tierSector = str;
        }
        noteText.setText(tierSector);
        claimView.getTotalText().setText(ResourceCache.instance.getLabel("tx_merci_loyalty_activities_tier"));
        TextView footerText = claimView.getFooterText();
        PassengerObject formModel5 = claimView.getFormModel();
        String freqLevelName = formModel5 == null || (str = formModel5.getFreqLevelName()) == null ? "-" : null;
        if (freqLevelName == null) {
            freqLevelName = str;
        }
        footerText.setText(freqLevelName);
        TextView infoText = claimView.getInfoText();
        PassengerObject formModel6 = claimView.getFormModel();
        String freqLevelName2 = formModel6 == null || (str = formModel6.getFreqLevelName()) == null ? "-" : null;
        if (freqLevelName2 == null) {
            freqLevelName2 = str;
        }
        infoText.setText(freqLevelName2);
        TextView captionText = claimView.getCaptionText();
        PassengerObject formModel7 = claimView.getFormModel();
        String nextTier = formModel7 == null || (str = formModel7.getNextTier()) == null ? "-" : null;
        if (nextTier == null) {
            nextTier = str;
        }
        captionText.setText(nextTier);
        // Runs after the texts are set. It reads the form model itself, not the strings shown on
        // screen.
        updateProgressBar();
        claimView.getLabelText().setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_user_miles_activities"));
        setUpRedeemButton();
        PassengerObject formModel8 = claimView.getFormModel();
        // Without a form model or a freqNumber, no request is sent and the load-more button gets
        // no listener.
        if (formModel8 != null) {
            String freqNumber = formModel8.getFreqNumber();
            if (freqNumber != null) {
                // Initial range: first day of the current month up to today.
                Calendar calendar2 = this.calendar;
                Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar");
                Date endDate = calendar2.getTime();
                // The calendar is left on day 1 after this. LoadMoreClickListener sets day 1 again
                // and subtracts one day, which lands on the last day of the previous month for its
                // next range.
                this.calendar.set(Calendar.DAY_OF_MONTH, 1);
                Calendar calendar3 = this.calendar;
                Intrinsics.checkExpressionValueIsNotNull(calendar3, "calendar");
                Date startDate = calendar3.getTime();
                Intrinsics.checkExpressionValueIsNotNull(startDate, "startDate");
                Intrinsics.checkExpressionValueIsNotNull(endDate, "endDate");
                loadMiles(freqNumber, startDate, endDate);
                setUpLoadMoreButton(freqNumber);
            }
        }
        // The show-less button is set up even when no request was made.
        setUpShowLessButton();
    }

    private final void styleMilesViews() {
        ClaimView claimView = this.view;
        ViewStyler.applyBackground(claimView.getRootLayout(), "pageBg");
        ViewStyler.applyTextStyle(claimView.getPageHeader().getPageHeaderText(), "headerText", this.context);
        ViewGroup footerLayout = claimView.getFooterLayout();
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("milesCardBorder", 1, "milesCardBg", "milesCardShadow", null);
        // Card border: corner radius 10 and stroke width 2, on top of the drawable's colour keys.
        backgroundDrawable.setCornerRadius(10.0f);
        backgroundDrawable.setStrokeWidth(2.0f);
        footerLayout.setBackground(backgroundDrawable);
        // The cardCornerType parameter is filtered against "TL,TR" before it is handed to the
        // summary header's drawable.
        claimView.getSummaryLayout().setBackground(new BackgroundDrawable("milesCardHeaderBg", 2, null, null, CoreUtilsKt.filterCornerTypes(ResourceCache.instance.getParameter("cardCornerType"), "TL,TR")));
        ViewStyler.applyTextStyle(claimView.getSubtitleText(), "milesHeading2", this.context);
        ViewStyler.applyTextStyle(claimView.getHintText(), "milesContent2", this.context);
        ViewStyler.applyTextStyle(claimView.getTitleText(), "milesHeading3", this.context);
        ViewStyler.applyTextStyle(claimView.getDateText(), "milesContent3", this.context);
        ViewStyler.applyTextStyle(claimView.getStatusText(), "milesHeading3", this.context);
        ViewStyler.applyTextStyle(claimView.getAmountText(), "milesContent3", this.context);
        ViewStyler.applyTextStyle(claimView.getErrorText(), "milesHeading3", this.context);
        ViewStyler.applyTextStyle(claimView.getNoteText(), "milesContent3", this.context);
        ViewStyler.applyTextStyle(claimView.getTotalText(), "milesHeading3", this.context);
        ViewStyler.applyTextStyle(claimView.getFooterText(), "milesContent4", this.context);
        ViewStyler.applyTextStyle(claimView.getInfoText(), "milesContent5", this.context);
        ViewStyler.applyTextStyle(claimView.getCaptionText(), "milesContent5", this.context);
        claimView.getLabelText().setBackground(new BackgroundDrawable("headerBg", 2, null, null, ""));
        ViewStyler.applyTextStyle(claimView.getLabelText(), "headerText", this.context);
    }

    /**
     * Progress is tierMiles over nextTierReqPoints. For example, tierMiles "2500" and
     * nextTierReqPoints "5000" give max 5000 and progress 2500. A missing model or field leaves
     * progress at 0 and max at 100.
     */
    private final void updateProgressBar() {
        int i;
        String tierMiles;
        ClaimView claimView = this.view;
        PassengerObject formModel = claimView.getFormModel();
        int i2 = 100;
        if (formModel == null || (tierMiles = formModel.getTierMiles()) == null) {
            i = 0;
        } else {
            i = StringUtilsKt.toIntOrZero(tierMiles);
        }
        PassengerObject formModel2 = claimView.getFormModel();
        if (formModel2 != null) {
            String nextTierReqPoints = formModel2.getNextTierReqPoints();
            if (nextTierReqPoints != null) {
                try {
                    i2 = Integer.parseInt(nextTierReqPoints);
                } catch (Exception e) {
                    Logger.error(e.toString());
                    i2 = 100;
                }
            }
        }
        // The maximum is set first because ProgressBar clamps progress to the current maximum.
        // With the order swapped, progress 2500 against an old maximum of 100 would be cut to 100.
        claimView.getProgressBar().setMax(i2);
        claimView.getProgressBar().setProgress(i);
    }

    /**
     * These static accessors give the package's listener and function classes access to private
     * state and methods.
     */
    public static final ClaimView getStatementView(MilesStatementPresenter presenter) {
        return presenter.view;
    }

    public static final Fragment getFragment(MilesStatementPresenter presenter) {
        return presenter.fragment;
    }

    public static final AppCompatActivity getActivity(MilesStatementPresenter presenter) {
        return presenter.activity;
    }

    public static final Calendar getCalendar(MilesStatementPresenter presenter) {
        return presenter.calendar;
    }

    public static final void setCalendar(MilesStatementPresenter presenter, Calendar calendar2) {
        presenter.calendar = calendar2;
    }

    public static final void showExpiringMiles(MilesStatementPresenter presenter, String str) {
        presenter.showExpiringMilesText(str);
    }

    public static final void updateMilesUi(MilesStatementPresenter presenter, LinkedHashMap map) {
        presenter.renderMiles(map);
    }

    public static final void setShowLessVisible(MilesStatementPresenter presenter, boolean z) {
        presenter.applyShowLessVisibility(z);
    }

    /**
     * Each click hands flyerId to a LoadMoreClickListener, which requests the range one month
     * before the calendar's current position.
     */
    private final void setUpLoadMoreButton(String flyerId) {
        Button primaryButton = this.view.getPrimaryButton();
        primaryButton.setBackground(new BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg", null, null));
        ViewStyler.applyTextStyle(primaryButton, "btnSecondaryText", primaryButton.getContext());
        primaryButton.setText(ResourceCache.instance.getLabel("tx_merciapps_loyalty_load_more"));
        primaryButton.setOnClickListener(new LoadMoreClickListener(this, flyerId));
    }

    public void loadMiles(String flyerId, Date startDate, Date endDate) {
        Intrinsics.checkParameterIsNotNull(flyerId, "flyerId");
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        // Dates become yyyyMMdd plus "0000", twelve characters in all. Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String str = simpleDateFormat.format(startDate) + "0000";
        String str2 = simpleDateFormat.format(endDate) + "0000";
        // The view's presenter is reloaded before the request goes out. MilesResponseHandler calls
        // cancel on it when the response arrives.
        this.view.getPresenter().reload();
        // The handler gets the formatted strings, not the Date objects, and passes them to the
        // activity parser.
        this.milesRemote.submitClaim(flyerId, str, str2, new MilesResponseHandler(this, str, str2));
    }

    private final void renderMiles(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> map) {
        ClaimView claimView = this.view;
        RecyclerView recyclerView = claimView.getRecyclerView();
        // Each call installs a new layout manager and adapter, so the list shows only the given
        // map and replaces whatever was shown before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(new MilesMonthAdapter(map, this.context));
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(claimView.getRecyclerView(), false);
    }
}
