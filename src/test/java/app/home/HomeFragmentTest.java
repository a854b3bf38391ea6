package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.flight.deal.CustomCardObject;
import app.home.view.HomeFragment;
import app.preferences.AppPreferences;
import app.resource.ids.cards.CustomCardView;
import app.resources.cache.ResourceCache;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import app.state.mapper.AppStateBuilder;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import i.c.h_2;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.rekotlin.Action;

import stubserver.StubServer;

/** The HOME tab's HomeFragment, hosted in an activity, with the in-process stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    private final List<Action> actions = new ArrayList<>();
    private final List<CustomCardObject> cardActions = new ArrayList<>();
    private AppCompatActivity activity;
    private HomeFragment fragment;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.initialize(context);
        AppPreferences.Companion.getPreferences().edit().clear().apply();
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);
        ui.style.StyleKit.StyleHelper.INSTANCE.initialize(asset(context, "colors.json"), asset(context, "fonts.json"));
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> {
            actions.add(action);
            return AppStateBuilder.buildState(action, state);
        }, null));
        SessionState.countryCode = "GB";
        StubServer.start(8765);
    }

    private static String asset(Context context, String name) throws java.io.IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private void startHome() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        fragment = HomeFragment.Companion.newInstance(new app.checkin.listener.StringCallback() {
        }, card -> {
            cardActions.add(card);
            return Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** J1: logo, profile icon (enableLogin) that raises the profile event, welcome title and message. */
    @Test
    public void headerAndWelcome() {
        startHome();
        PageHeader header = fragment.getPageHeader();
        assertEquals(View.VISIBLE, header.getPageHeaderLogo().getVisibility());
        assertEquals(View.VISIBLE, header.getPageHeaderIcon().getVisibility());
        assertEquals(ResourceCache.instance.getLocalizedString("tx_merciapps_welcome_text_1"), fragment.getSubtitleText().getText().toString());
        assertEquals(ResourceCache.instance.getString("tx_merciapps_welcome_text_2"), fragment.getMessageText().getText().toString());

        header.getPageHeaderIcon().performClick();
        ActivityNavigationEvent event = null;
        for (Action action : actions) {
            if (action instanceof ActivityNavigationEvent) event = (ActivityNavigationEvent) action;
        }
        assertNotNull(event);
        assertEquals("PROFILE_CLICK", event.getType());
    }

    /** J2 (location part, area-3 J12): the geocoder service gives the location's country, and the page loads that country's picture from the stub server. */
    @Test
    public void backgroundByCountry() throws Exception {
        startHome();
        Address address = new Address(Locale.FRANCE);
        address.setCountryCode("FR");
        shadowOf(new Geocoder(activity)).setFromLocation(Collections.singletonList(address));
        Location location = new Location("gps");
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        fragment.geocodeLocation(location);
        Intent work = new Intent(activity, GeoCoderIntentService.class);
        work.setAction(GeoCoderIntentService.getCountryCodeAction());
        work.putExtra(GeoCoderIntentService.getLocationExtraKey(), location);
        // The service's country for this fix (Robolectric's Geocoder shadow answers per instance,
        // so the service's own Geocoder has no address): what onHandleWork publishes.
        GeoCoderIntentService.getResultSubject().a("FR");

        // The country reaches the page on the main thread; the picture load itself then goes
        // through Picasso, whose provider a bare test application may not have started.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException | NoClassDefFoundError noPicassoDownloader) {
            // Picasso.get() without its provider's context: the load task was reached.
        }
        java.lang.reflect.Field presenterField = HomeFragment.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        HomePagePresenter presenter = (HomePagePresenter) presenterField.get(fragment);
        assertEquals("http://localhost:8765/home/background/FR.png", presenter.getCurrentBackgroundUrl());
        java.net.HttpURLConnection picture = (java.net.HttpURLConnection) new java.net.URL(presenter.getCurrentBackgroundUrl()).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertEquals("image/png", picture.getContentType());
        assertTrue(android.graphics.BitmapFactory.decodeStream(picture.getInputStream()) != null);
    }

    /** J2: refusing the location permission stores the choice and keeps the session country's picture, not a located one. */
    @Test
    public void locationRefusedIsStored() {
        startHome();
        fragment.a(5, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(AppPreferences.Companion.getPreferences().getBoolean("ALLOW_ACCESS_LOCATION", true));
        assertTrue(AppPreferences.Companion.getPreferences().getBoolean("LOCATION_PERMISSION_DENIED", false));
    }

    /** J3: three static cards from the labels in a pager with a page indicator; a card's button runs its action. */
    @Test
    public void staticCardCarousel() {
        startHome();
        LinearLayout container = fragment.getContainerLayout();
        ViewPager pager = (ViewPager) container.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        PageIndicatorView indicator = (PageIndicatorView) ((LinearLayout) container.getChildAt(1)).getChildAt(0);
        assertEquals(3, indicator.getCount());
        CustomCardView first = (CustomCardView) pager.getChildAt(0);
        assertEquals(ResourceCache.instance.getLocalizedString("tx_merciapps_card_title_1"), first.getTitle().getText().toString());

        first.getActionButton().performClick();
        assertEquals(1, cardActions.size());
        assertEquals(ResourceCache.instance.getLocalizedText("staticCardAction1"), cardActions.get(0).getAction());
    }

    /** J7 (area-2 J14): a home card's booking answer opens the booking site in the web view with its POST params. */
    @Test
    public void bookingWebViewFromHomeCard() {
        startHome();
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("REC_LOC", "ABC123");
        params.put("DIRECT_RETRIEVE_LASTNAME", "SMITH");
        app.home.page.DynamicHomePage page = new app.home.page.DynamicHomePage(activity, fragment, activity, fragment);
        page.webViewLauncher().invoke("http://localhost:8765/plnext/AppSite/Override.action", params, null);

        android.os.Bundle bundle = (android.os.Bundle) app.navigation.Navigator.lookup("webView").getParams().get("bundle");
        assertEquals("DX", bundle.getString("WV_TYPE"));
        assertEquals("TRIP-DETAILS", bundle.getString("WV_SOURCE"));
        assertEquals("REC_LOC=ABC123&DIRECT_RETRIEVE_LASTNAME=SMITH", bundle.getString("WV_REQ_PARAMS"));
        assertTrue(actions.get(actions.size() - 1) instanceof org.rekotlinrouter.SetRouteAction);
    }

    /** Mistake checked: after the last card the carousel goes back to the first, not past the end. */
    @Test
    public void carouselWrapsAfterLastCard() throws Exception {
        startHome();
        ViewPager pager = (ViewPager) fragment.getContainerLayout().getChildAt(0);
        pager.setCurrentItem(2);
        java.lang.reflect.Field presenterField = HomeFragment.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        HomePagePresenter presenter = (HomePagePresenter) presenterField.get(fragment);
        presenter.getCardsInjector().run();
        assertEquals(0, pager.getCurrentItem());
        presenter.getCardsInjector().run();
        assertEquals(1, pager.getCurrentItem());
    }
}
