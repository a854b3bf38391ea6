/*
 * Shared helpers for the boarding pass tests. They build passenger JSON and PNG QR images, store
 * passes through the same saver the web page's bridge uses, read and write raw DataStore keys,
 * fetch the next started activity, and close the app's database after a test. Each helper that
 * stores or reads hands a holder or callback to the app's code, then blocks on AppStart.await
 * until it is filled.
 */
package app.boardingpass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.cache.DatabaseRegistry;
import app.run.AppStart;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.webview.BoardingPassSaver;
import core.app.base.common.storage.DataStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Pass JSON as the check-in page sends it, stored as the page's bridge call stores it. */
public final class BoardingPassTestSupport {
    /**
     * There are only static helpers, so the class is never instantiated.
     */
    private BoardingPassTestSupport() {
    }

    /** Closes the database the app opened, so the next test's start opens its own. */
    public static void finish() {
        AppDatabase database = DatabaseRegistry.get(AppDatabase.class);
        // DatabaseRegistry returns null when no database was registered, and then there is nothing
        // to close.
        if (database != null) {
            database.close();
        }
    }

    /** What WebViewManager.saveBoardingPass does with the page's sendMBPData JSON. */
    public static void store(JSONObject mbp) throws InterruptedException {
        // The saver fills saveTime.element once it has saved, so the wait below ends only after
        // the save.
        Ref.ObjectRef<Object> saveTime = new Ref.ObjectRef<>();
        DataStore.withDatabase("DB_SSCI_BOARDINGPASS", new BoardingPassSaver(saveTime, mbp.toString()));
        AppStart.await(() -> saveTime.element != null);
    }

    /** The next activity the app asked to start. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity removes that intent from the queue, so the next call returns the
        // following one.
        AppStart.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A PNG of the given size, Base64 as the page sends the QR image. */
    public static String qrImage(int width, int height) throws Exception {
        // A black RGB image; the loop whitens pixel (x, x % height) for every even x, so 120 by
        // 120 gives 60 white pixels on the diagonal.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x += 2) {
            image.setRGB(x, x % height, 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        // Encoded without line breaks, which is the string form the card decodes.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** One passenger of a pass as the check-in page sends it. */
    public static JSONObject passenger(String paxId, String first, String last, String flight, String date, String qr) throws Exception {
        // Only PaxID, the names, Flight, the date and the QR vary; the tests compare against the
        // fixed rest, such as Tokyo to London, 1430 at +0900, gate 62, seat 24A and vouchers
        // VCHR,WCHR.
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
        // A null qr leaves the key out instead of storing a null value.
        if (qr != null) {
            pax.put("Boardingpass", qr);
        }
        return pax;
    }

    public static String read(String key) throws InterruptedException {
        // The value is wrapped in a one-element array, so a stored null still marks the read as
        // finished.
        AtomicReference<Object[]> result = new AtomicReference<>();
        DataStore.INSTANCE.read(key, value -> { result.set(new Object[]{value}); return Unit.INSTANCE; });
        AppStart.await(() -> result.get() != null);
        return (String) result.get()[0];
    }

    public static void save(String key, String value) throws InterruptedException {
        AtomicReference<Long> rowId = new AtomicReference<>();
        // The callback's row id only marks completion; a non-null id ends the wait.
        DataStore.INSTANCE.save(key, value, id -> { rowId.set(id); return Unit.INSTANCE; });
        AppStart.await(() -> rowId.get() != null);
    }
}
