package app.boardingpass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.cache.CacheManager;
import app.core.cache.DatabaseRegistry;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import core.app.base.common.storage.DataStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import i.c.h_2;
import kotlin.Unit;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the app's start sets up for the boarding-pass screens, and pass JSON as the check-in page sends it. */
public final class BoardingPassTestSupport {
    private BoardingPassTestSupport() {
    }

    public static Context start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        AppPreferences.Companion.initialize(context);
        CacheManager.INSTANCE.initialize(context);
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        AtomicReference<Boolean> cleared = new AtomicReference<>();
        DataStore.clear("DB_SSCI_BOARDINGPASS", () -> { cleared.set(true); return Unit.INSTANCE; });
        idleUntil(() -> cleared.get() != null);
        return context;
    }

    /** Closes the database start() opened, so later tests open their own. */
    public static void finish() {
        AppDatabase database = DatabaseRegistry.get(AppDatabase.class);
        if (database != null) {
            database.close();
        }
    }

    /** A PNG of the given size, Base64 as the page sends the QR image. */
    public static String qrImage(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x += 2) {
            image.setRGB(x, x % height, 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** One passenger of a pass as the check-in page sends it. */
    public static JSONObject passenger(String paxId, String first, String last, String flight, String date, String qr) throws Exception {
        JSONObject pax = new JSONObject();
        pax.put("PaxID", paxId);
        pax.put("FirstName", first);
        pax.put("LastName", last);
        pax.put("Flight", flight);
        pax.put("Source", "NRT");
        pax.put("SourceCity", "Tokyo");
        pax.put("SourceAirport", "Narita");
        pax.put("Destination", "LHR");
        pax.put("DestinationCity", "London");
        pax.put("DestinationAirport", "Heathrow");
        pax.put("DestinationCountryCode", "GB");
        pax.put("DepartureDate", date);
        pax.put("DepartureTime", "1430");
        pax.put("TimeZone", "+0900");
        pax.put("BoardingDateTime", "2099-06-05T13:50:00");
        pax.put("PNR", "ABC123");
        pax.put("Gate", "62");
        pax.put("Seat", "24A");
        pax.put("SourceTerminal", "2");
        pax.put("CabinComments", "Economy");
        pax.put("FrequentFlyerTierName", "GOLD");
        pax.put("Voucher", "VCHR,WCHR");
        if (qr != null) {
            pax.put("Boardingpass", qr);
        }
        return pax;
    }

    public static String read(String key) {
        AtomicReference<Object[]> result = new AtomicReference<>();
        DataStore.INSTANCE.read(key, value -> { result.set(new Object[]{value}); return Unit.INSTANCE; });
        idleUntil(() -> result.get() != null);
        return (String) result.get()[0];
    }

    public static void save(String key, String value) {
        AtomicReference<Long> rowId = new AtomicReference<>();
        DataStore.INSTANCE.save(key, value, id -> { rowId.set(id); return Unit.INSTANCE; });
        idleUntil(() -> rowId.get() != null);
    }

    /** Runs the main looper until the condition holds (callbacks come back there from background threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("did not happen in time", condition.getAsBoolean());
    }
}
