/*
 * Main screen that hosts the bottom tab bar and turns taps, push extras and location results into
 * navigation. onCreate applies the theme and layout, builds the ButtonActionHandler that every
 * page change goes through, registers a custom-button config listener and styles toasts.
 * handlePushNotification, reached from onNewIntent or the static dispatchPush, either opens a
 * promo URL or maps a destination extra to a button flow type. The top and more button lists,
 * filled through static setters, let selectCustomButton highlight the matching tab. Back presses
 * and destruction both record the sheet state as open.
 */
package com.dalrotia.mercimdp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;
import com.dalrotia.mercimdp.ViewIds;
import com.dalrotia.mercimdp.dispatch.ButtonActionHandler;

import es.dmoral.toasty.Toasty;

import app.util.DrawableLoader;
import core.app.base.common.config.ConfigStore;
import app.preferences.AppPreferences;
import app.font.util.FontCache;
import timber.log.Timber;
import ui.style.StyleKit;
import app.font.model.FontObject;
import app.font.util.TextViewStyler;
import app.flow.button.CustomButton;
import app.push.PushNotification;
import core.app.base.data.events.location.LocationDisabledEvent;
import core.app.base.data.events.location.LocationEnabledEvent;
import core.app.base.events.AppEventBus;
import app.navigation.Navigator;
import app.navigation.WebViewRequest;
import c.a.a.F.constants.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import jp.co.jal.inbound.R;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends BaseActivity {
    /**
     * Created in onCreate and null before it; every navigation in this class, push routing
     * included, goes through it via getNavigator.
     */
    private ButtonActionHandler navigator;
    /**
     * Created in onCreate and dismissed in onStop; the null check there covers a stop that happens
     * before creation.
     */
    private LoadingDialog presenter;
    /**
     * Fixed at 5 and exposed only through getPageLimit; nothing else in this class reads it.
     */
    private final int pageLimit = 5;
    private final String dealObjectKey = "CUSTOM_DEAL_OBJECT";
    private String localSearchKey = "LOCAL_SEARCH_DATA";
    /**
     * Both lists start empty and are replaced whole by setTopButtons and setMoreButtons. Until
     * then selectCustomButton finds no index, and only the "MORE" text test can mark a tab.
     */
    private List<CustomButton> topButtons = CollectionsKt.emptyList();
    private List<CustomButton> moreButtons = CollectionsKt.emptyList();
    /**
     * Request code matched in onActivityResult; results for any other code go straight to super.
     */
    private final int locationRequestCode = 1000;
    /**
     * Preference key set to true when the user declines to turn device location on.
     */
    private final String locationPopupKey = "LOCATION_POPUP_DISMISSED";
    /**
     * Lazily built map from view id to the looked-up View, used only by getCachedView.
     */
    private HashMap viewCache;

    /**
     * The static accessors and setters below expose private state and methods of a given
     * MainActivity to other classes. Each one only forwards to the receiver or assigns on it, with
     * no checks.
     */
    public static final String getDealObjectKey(MainActivity $receiver) {
        return $receiver.dealObjectKey;
    }

    public static final String getLocalSearchKey(MainActivity $receiver) {
        return $receiver.localSearchKey;
    }

    public static final ButtonActionHandler getNavigator(MainActivity $receiver) {
        return $receiver.navigator;
    }

    public static final int getPageLimit(MainActivity $receiver) {
        return $receiver.pageLimit;
    }

    public static final void openPage(MainActivity $receiver, String page) {
        $receiver.navigateToPage(page);
    }

    public static final void setTopButtons(MainActivity $receiver, List buttons) {
        $receiver.topButtons = buttons;
    }

    /**
     * Returns true only when the push was routed somewhere; see handlePushNotification for which
     * extras count.
     */
    public static final boolean dispatchPush(MainActivity $receiver, String option, Bundle bundle) {
        return $receiver.handlePushNotification(option, bundle);
    }

    public static final void setMoreButtons(MainActivity $receiver, List buttons) {
        $receiver.moreButtons = buttons;
    }

    /**
     * Mask 251 is binary 11111011, with every bit set except bit 2. So only the third argument,
     * the page, is taken as given, and the other eight constructor parameters keep their defaults.
     */
    private final void navigateToPage(String page) {
        getNavigator(this).onButtonClick(new CustomButton(null, 0, page, null, null, null, 0, null, 251, null));
    }

    // Bit 0 of the mask selects the default (no) callback.
    public static void registerCustomButtons$default(MainActivity $receiver, Function1 onCustomButtonCallback, int mask, Object marker) {
        $receiver.registerCustomButtons((mask & 1) != 0 ? null : onCustomButtonCallback);
    }

    /**
     * The callback may be null, which is what the $default variant passes when bit 0 is set. It is
     * handed unchanged to TabsResponseHandler, which is registered under the "customButtons"
     * config key.
     */
    public final void registerCustomButtons(Function1<? super String, Unit> onCustomButtonCallback) {
        ConfigStore.INSTANCE.register("customButtons", new TabsResponseHandler(this, onCustomButtonCallback));
    }

    /**
     * Seeds the static skin preference from the config only when nothing non-empty is stored yet.
     * The first stored value is therefore kept on later launches even if the config changes, and
     * commit writes it synchronously before returning.
     */
    private final void initStaticSkin() {
        CharSequence staticSkin = AppPreferences.Companion.getSharedPreferences().getString("PARAM_STATIC_SKIN", "");
        if (staticSkin == null || staticSkin.length() == 0) {
            SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
            editor.putString("PARAM_STATIC_SKIN", ConfigStore.INSTANCE.getParam("staticSkin"));
            editor.commit();
        }
    }

    /**
     * Uses apply, so the write is queued rather than finished before returning; both onBackPressed
     * and onDestroy call it.
     */
    private final void saveSheetStateOpen() {
        SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
        editor.putString("SHEET_STATE", "open");
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == locationRequestCode) {
            // resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, and only these two are
            // acted on. A cancel also stores the popup-dismissed flag before posting
            // LocationDisabledEvent. Any other result code is ignored, and super is called in
            // every case.
            if (resultCode != -1) {
                if (resultCode == 0) {
                    Timber.d("Device Location turned off", new Object[0]);
                    SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
                    editor.putBoolean(locationPopupKey, true);
                    editor.apply();
                    AppEventBus.getInstance().post(new LocationDisabledEvent());
                }
            } else {
                Timber.d("Device Location turned on", new Object[0]);
                AppEventBus.getInstance().post(new LocationEnabledEvent());
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        Navigator.navigate(Navigator.buildStack(), this);
        saveSheetStateOpen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        navigator = new ButtonActionHandler(this);
        initStaticSkin();
        registerCustomButtons(new DeepLinkHandler(this));
        presenter = new LoadingDialog(this);
        // The toast typeface comes from the "toastMsgText" style font when StyleKit has one;
        // otherwise it stays null, and the default typeface is used below.
        FontObject toastFont = StyleKit.INSTANCE.getFont("toastMsgText");
        Typeface typeface;
        if (toastFont != null) {
            typeface = FontCache.INSTANCE.getFont(this, toastFont.getTypeface());
        } else {
            typeface = null;
        }
        // Toast appearance: text colour, background colour and typeface
        Toasty.Config toastConfig = Toasty.Config.getInstance();
        // Only the first colour in each StyleKit list is used. An empty list, or a colour string
        // that Color.parseColor cannot read, makes onCreate throw.
        toastConfig.setTextColor(Color.parseColor(StyleKit.INSTANCE.getColors("toastMsgText").get(0)));
        toastConfig.setErrorColor(Color.parseColor(StyleKit.INSTANCE.getColors("toastMsgBg").get(0)));
        toastConfig.setToastTypeface(typeface == null ? Typeface.DEFAULT : typeface);
        toastConfig.apply();
    }

    @Override
    protected void onDestroy() {
        // The sheet state is saved after super.onDestroy, so it is recorded on every destruction
        // and not only on Back.
        super.onDestroy();
        saveSheetStateOpen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The push's own extras (such as its booking reference) are read through getIntent().
        setIntent(intent);
        // A null option means openUrlPush opens no extra page before an internal web view.
        handlePushNotification(null, intent != null ? intent.getExtras() : null);
    }

    @Override
    protected void onStop() {
        // Any loading dialog is dismissed when the activity stops; presenter is null only if
        // onCreate has not run.
        super.onStop();
        LoadingDialog presenter = this.presenter;
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * Tries three routes in order and returns at the first that applies. The first is a parcelled
     * PushNotification with identifier "promo" and a non-empty CTA action, the second is promo
     * values stored as plain string extras, and the third is an "intent_key_destination" extra.
     * Returns true for a matched destination or an opened internal URL; a null bundle, an unknown
     * destination, or an external or unrecognised URL type gives false.
     */
    private final boolean handlePushNotification(String option, Bundle bundle) {
        PushNotification pushNotification;
        if (bundle != null) {
            pushNotification = (PushNotification) bundle.getParcelable("PushNotification");
        } else {
            pushNotification = null;
        }
        // areEqual gives false for a missing parcel or a null identifier, so a true isPromo also
        // means pushNotification is non-null in the next check.
        boolean isPromo = Intrinsics.areEqual(pushNotification != null ? (Object) pushNotification.getNotificationIdentifier() : (Object) null, (Object) "promo");
        boolean handled = true;
        if (isPromo && pushNotification.getCtaAction().length() > 0) {
            return this.openUrlPush(pushNotification.getCtaType(), pushNotification.getCtaAction(), pushNotification.getPageTitle(), option);
        }
        // Reached when there is no promo parcel or its CTA action is empty; the same promo data is
        // then read from flat string keys.
        if (Intrinsics.areEqual(bundle != null ? (Object) bundle.getString("notification-identifier") : (Object) null, (Object) "promo")) {
            String ctaAction = bundle.getString("cta-action");
            if (!(ctaAction == null || ctaAction.length() == 0)) {
                String ctaTypeValue = bundle.getString("cta-type");
                // Missing values become "", and an absent CTA type then fails both URL type tests
                // in openUrlPush, which returns false. A missing page title falls back to the
                // localized "tx_merciapps_company" text.
                String ctaType = ctaTypeValue == null ? "" : ctaTypeValue;
                String ctaActionValue = bundle.getString("cta-action");
                String action = ctaActionValue == null ? "" : ctaActionValue;
                String pageTitle = bundle.getString("page-title");
                return this.openUrlPush(ctaType, action, pageTitle == null ? ConfigStore.INSTANCE.getLocalized("tx_merciapps_company") : pageTitle, option);
            }
        }

        // Destination names map to flow types: HOME to HOME, SEARCH to BOOKFLIGHT with an empty
        // map and the whole bundle, MYTRIPS to RETRIEVE, and MORE to MORE. For example,
        // destination "SEARCH" sends a BOOKFLIGHT button and returns true, while "PROFILE" or no
        // destination sets handled to false.
        if (bundle != null) {
            Object destination = bundle.get("intent_key_destination");
            if (Intrinsics.areEqual(destination, (Object) "HOME")) {
                getNavigator(this).onButtonClick(
                        new CustomButton(null, 0, "HOME", null, null, null, 0, null, 251, null));
            } else if (Intrinsics.areEqual(destination, (Object) "SEARCH")) {
                getNavigator(this).onButtonClick(
                        new CustomButton(null, 0, "BOOKFLIGHT", null, null, null, 0, null, 251, null), new HashMap<>(), bundle);
            } else if (Intrinsics.areEqual(destination, (Object) "MYTRIPS")) {
                // The booking reference is read from the activity's intent, not from the bundle
                // passed in. A dispatchPush call with another bundle therefore still uses the
                // reference of the current intent.
                if (this.getIntent().hasExtra("intent_key_booking_ref")) {
                    getNavigator(this).onButtonClick(
                            new CustomButton(null, 0, "RETRIEVE", null, null, null, 0, null, 251, null),
                            MapsKt.hashMapOf(new Pair[]{new Pair("intent_key_booking_ref",
                                    this.getIntent().getStringExtra("intent_key_booking_ref"))}));
                } else {
                    getNavigator(this).onButtonClick(
                            new CustomButton(null, 0, "RETRIEVE", null, null, null, 0, null, 251, null));
                }
            } else if (Intrinsics.areEqual(destination, (Object) "MORE")) {
                getNavigator(this).onButtonClick(
                        new CustomButton(null, 0, "MORE", null, null, null, 0, null, 251, null));
            } else {
                handled = false;
            }
            return handled;
        }
        return false;
    }

    /**
     * Parameters are positional: the first is the CTA type, compared with "external-url" and
     * "internal-url"; the second is the CTA action used as the URL; the third is the page title;
     * the fourth is an optional page opened first. The first must be non-null because equals is
     * called on it. For example, ("internal-url", url, title, null) opens only the web view and
     * returns true, while an external URL is opened with the primary colour and returns false.
     */
    private final boolean openUrlPush(String option, String type, String data, String pushUrl) {
        if (!option.equals("external-url")) {
            if (option.equals("internal-url")) {
                WebViewRequest request = new WebViewRequest(new WeakReference(this));
                request.getParams().put("bundle", BundleKt.bundleOf(TuplesKt.to("WV_TITLE", data), TuplesKt.to("WV_REQ_URL", type)));
                // When a page is given, navigation to it is issued before the webView route is
                // opened.
                if (pushUrl != null) {
                    this.navigateToPage(pushUrl);
                }

                Navigator.navigate(Navigator.route("webView"), request);
                return true;
            } else {
                // Any CTA type other than the two URL kinds, including "", ends here.
                Timber.d("Wrong Push Notification Url ", new Object[0]);
                return false;
            }
        } else {
            DrawableLoader.openUrl(this, type, TextViewStyler.parseColor("primaryColor"));
            return false;
        }
    }

    /**
     * A match in topButtons checks that tab on the bottom bar. A match in moreButtons, or a flow
     * type containing "MORE", marks the more tab. Both can happen for one button, and neither
     * happens when no list matches and the text lacks "MORE".
     */
    public final void selectCustomButton(CustomButton customButton) {
        int buttonIndex = this.indexOfButton(customButton, this.topButtons);
        if (buttonIndex != -1) {
            ((BottomNavigationComponent) this.getCachedView(ViewIds.bottomBar)).setChecked(buttonIndex);
        }

        // The contains test is case-sensitive, and a null flow type becomes "null", which never
        // contains "MORE". For example, "MORE_SETTINGS" marks the more tab even when moreButtons
        // is empty.
        if (this.indexOfButton(customButton, this.moreButtons) != -1 || StringsKt.contains((CharSequence) String.valueOf(customButton.getFlowType()), (CharSequence) "MORE", false)) {
            ((BottomNavigationComponent) this.getCachedView(ViewIds.bottomBar)).markMoreTab();
        }

    }

    /**
     * Returns the first index whose flow type equals the button's or starts with its text, else
     * -1; an empty list always gives -1. For example, with ["HOME", "RETRIEVE_TRIP"], a button of
     * type "RETRIEVE" gives 1. An empty flow type is a prefix of every string, so it matches index
     * 0 of any non-empty list.
     */
    private final int indexOfButton(CustomButton button, List<CustomButton> buttons) {
        int index = 0;

        for (int size = buttons.size(); index < size; ++index) {
            CustomButton candidate = buttons.get(index);
            if (Intrinsics.areEqual((Object) candidate.getFlowType(), (Object) button.getFlowType()) || StringsKt.startsWith(String.valueOf(candidate.getFlowType()), String.valueOf(button.getFlowType()), false)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Looks a view up once and keeps it in viewCache keyed by its id. A null result from
     * findViewById is stored as null, so that id is looked up again on the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
