package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Collections;

import app.home.view.HomeFragment;
import app.preferences.AppPreferences;
import app.resource.ids.cards.CustomCardView;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.search.page.SearchPageFragment;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationHelper;
import com.dalrotia.mdp.loginpage.ui.LoginFragment;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.android.gms.location.LocationResult;
import com.rd.PageIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The HOME tab, the page the main screen shows at the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final TestRule server = AppStart.server();

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) AppStart.shown(main);
    }

    private static HomePagePresenter page(HomeFragment fragment) throws Exception {
        java.lang.reflect.Field presenter = HomeFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        return (HomePagePresenter) presenter.get(fragment);
    }

    /** Logo, profile icon (enableLogin) that opens the login page when signed out, welcome title and message. */
    @Test
    public void headerAndWelcome() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        HomeFragment fragment = home(main);
        String welcome = ResourceCache.instance.getLocalizedString("tx_merciapps_welcome_text_1");
        AppStart.await(() -> welcome.equals(fragment.getSubtitleText().getText().toString()));
        PageHeader header = fragment.getPageHeader();
        assertEquals(View.VISIBLE, header.getPageHeaderLogo().getVisibility());
        assertEquals(View.VISIBLE, header.getPageHeaderIcon().getVisibility());
        assertEquals(welcome, fragment.getSubtitleText().getText().toString());
        assertEquals(ResourceCache.instance.getString("tx_merciapps_welcome_text_2"), fragment.getMessageText().getText().toString());

        header.getPageHeaderIcon().performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof LoginFragment);
        assertTrue(AppStart.shown(main) instanceof LoginFragment);
    }

    /** With location allowed, the fix's country (from the geocoder service) picks the picture, loaded from the stub server. */
    @Test
    public void backgroundByCountry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppStart.toMainScreen();
        HomeFragment fragment = home(main);
        // The fused provider's fix and the geocoder's answer for it (no location engine here).
        Location location = new Location("gps");
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        LocationHelper.getLocationCallback().onLocationResult(LocationResult.create(Collections.singletonList(location)));
        GeoCoderIntentService.getResultSubject().onNext("FR");

        assertBackground(fragment, 0xFF2E5A1C); // FR in the stub's backgrounds.tsv
        assertEquals("http://localhost:8765/home/background/FR.png", page(fragment).getCurrentBackgroundUrl());
    }

    /** Refusing location in the page's dialog stores the choice and loads the session country's picture. */
    @Test
    public void locationRefusedIsStored() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        HomeFragment fragment = home(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.await(() -> AppPreferences.Companion.getPreferences().getBoolean("LOCATION_PERMISSION_DENIED", false));

        assertFalse(AppPreferences.Companion.getPreferences().getBoolean("ALLOW_ACCESS_LOCATION", true));
        assertTrue(AppPreferences.Companion.getPreferences().getBoolean("LOCATION_PERMISSION_DENIED", false));
        assertBackground(fragment, 0xFFFF9933); // the session country, the site IN, in the stub's backgrounds.tsv
    }

    /** The page background shows the stub's picture of the given colour. */
    private static void assertBackground(HomeFragment fragment, int colour) throws InterruptedException {
        AppStart.awaitPicture(() -> backgroundPixel(fragment) == colour);
        assertEquals(colour, backgroundPixel(fragment));
    }

    private static int backgroundPixel(HomeFragment fragment) {
        android.graphics.drawable.Drawable background = fragment.getScrollView().getBackground();
        return background instanceof BitmapDrawable ? ((BitmapDrawable) background).getBitmap().getPixel(0, 0) : 0;
    }

    /** Three static cards from the labels in a pager with a page indicator, scrolling round; "Book now" opens the search page. */
    @Test
    public void staticCardCarousel() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        LinearLayout container = home(main).getContainerLayout();
        AppStart.await(() -> container.getChildAt(0) instanceof ViewPager);
        ViewPager pager = (ViewPager) container.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        PageIndicatorView indicator = (PageIndicatorView) ((LinearLayout) container.getChildAt(1)).getChildAt(0);
        assertEquals(3, indicator.getCount());
        CustomCardView first = (CustomCardView) pager.getChildAt(0);
        assertEquals(ResourceCache.instance.getLocalizedString("tx_merciapps_card_title_1"), first.getTitle().getText().toString());
        assertEquals("Book now", first.getActionButton().getText().toString());
        // Auto-scroll (enableStaticCardScroll): after the last card the carousel goes back to the first.
        pager.setCurrentItem(2);
        page(home(main)).getCardsInjector().run();
        assertEquals(0, pager.getCurrentItem());
        // A site with scrolling off needs no interval: the cards still go in.
        String appData = new String(main.getAssets().open("www/custom/json/GB_appdata.json").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        ResourceCache.instance.loadAppData(appData.replace("\"enableStaticCardScroll\": \"true\"", "\"enableStaticCardScroll\": \"false\"")
                .replace("\"staticCardAutoScrollRefreshInterval\": \"5\"", "\"staticCardAutoScrollRefreshInterval\": \"\""), null);
        page(home(main)).injectCards(Collections.nCopies(3, first), (app.home.view.WrapContentViewPager) pager);

        first.getActionButton().performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof SearchPageFragment);
        assertTrue(AppStart.shown(main) instanceof SearchPageFragment);
    }
}
