/*
 * Drives the app from its main screen to one pass card. open stores one passenger's pass through
 * the support class, taps the first row of the Upcoming list, builds BoardingPassActivity from the
 * intent that tap started, and returns its first card. The first test checks each shown field, the
 * QR bitmap's size, the voucher chips and the info flip. The second stores no QR image and checks
 * that the other fields still show.
 */
package app.boardingpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boardingpass.fragment.UpcomingTripsFragment;
import app.run.AppStart;
import boardingpass.view.BoardingPassView;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassActivity;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3, from the app's start: a pass tapped in the BOARDINGPASS page's list opens BoardingPassActivity,
 * which shows it as a BoardingPassView: the fields, the QR code decoded from its Base64 image, the
 * vouchers as VoucherFilter keeps them; the info icon turns the card to its info side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardingPassCardTest {

    /**
     * JUnit wraps every test in this rule, so the server is up before AppStart reaches the main
     * screen.
     */
    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() {
        // Runs after each test, pass or fail, so a failing test still releases the database.
        BoardingPassTestSupport.finish();
    }

    private static BoardingPassView open(String qr) throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // One flight keyed XX123NRTLHR with one passenger; qr is passed straight through, so null
        // stores a pass with no Boardingpass field.
        BoardingPassTestSupport.store(new JSONObject().put("XX123NRTLHR", new JSONObject().put("1-XX123",
                BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", qr))));
        TabViewPager pager = AppStart.button(main, "BOARDINGPASS").requireView().findViewById(ViewIds.boardingPassViewPager);
        RecyclerView list = ((UpcomingTripsFragment) pager.getFragments().get(0)).passList;
        // Rows appear only once the page has read the stored pass; without this wait, position 0
        // may have no holder yet and the click below would fail.
        AppStart.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Under Robolectric the tap only records the start request, so the activity is built here
        // from that recorded intent and gets the same extras.
        BoardingPassActivity activity = Robolectric.buildActivity(BoardingPassActivity.class,
                BoardingPassTestSupport.nextStarted()).setup().get();
        BoardingPassView card = activity.cardAt(0);
        assertNotNull(card);
        return card;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsThePassAndItsQrCode() throws Exception {
        BoardingPassView card = open(BoardingPassTestSupport.qrImage(120, 120));

        // JOHN DOE is shown last name first, in title case.
        assertEquals("Doe John", text(card, ViewIds.paxName));
        assertEquals("Tokyo", text(card, ViewIds.srcCity));
        assertEquals("London", text(card, ViewIds.destCity));
        // 05JUN2099 from DepartureDate is shown as 05 Jun, 2099; deptTime comes from DepartureTime
        // 1430, and arrTime matches the clock part of BoardingDateTime.
        assertEquals("05 Jun, 2099", text(card, ViewIds.dateValue));
        assertEquals("14:30", text(card, ViewIds.deptTime));
        assertEquals("13:50", text(card, ViewIds.arrTime));
        assertEquals("XX123", text(card, ViewIds.flightNum));
        assertEquals("2", text(card, ViewIds.terminalNum));
        assertEquals("62", text(card, ViewIds.gateNum));
        assertEquals("24A", text(card, ViewIds.seatNum));
        // CabinComments Economy and FrequentFlyerTierName GOLD are joined by a bar, and the double
        // space is part of the expected text.
        assertEquals("Economy |  GOLD", text(card, ViewIds.cabinValue));
        assertEquals("ABC123", text(card, ViewIds.pnrNum));

        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(ViewIds.qrCode)).getDrawable()).getBitmap();
        // The decoded bitmap keeps the 120 by 120 size of the PNG that qrImage built.
        assertEquals(120, qr.getWidth());
        assertEquals(120, qr.getHeight());

        // "VCHR,WCHR" with WCHR restricted: the voucher becomes a snack and a drink.
        RecyclerView vouchers = card.findViewById(ViewIds.voucherView);
        assertEquals(2, vouchers.getAdapter().getItemCount());
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> chips = (RecyclerView.Adapter<RecyclerView.ViewHolder>) vouchers.getAdapter();
        // A new holder bound at position 1 reads the second chip without laying out the voucher
        // list.
        RecyclerView.ViewHolder chip = chips.createViewHolder(vouchers, 0);
        chips.bindViewHolder(chip, 1);
        assertEquals("DRNK", ((android.widget.TextView) chip.itemView).getText().toString());

        // The info side starts hidden, and one click on the info icon makes it visible.
        View infoSide = card.findViewById(ViewIds.linearLayout);
        assertEquals(View.GONE, infoSide.getVisibility());
        card.findViewById(ViewIds.infoIcon).performClick();
        assertEquals(View.VISIBLE, infoSide.getVisibility());
    }

    @Test
    public void passWithoutQrImageLeavesTheQrEmptyAndShowsTheRest() throws Exception {
        // null leaves the Boardingpass key out of the pass entirely.
        BoardingPassView card = open(null);

        // The decode gives no bitmap, so the QR view holds none.
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(ViewIds.qrCode)).getDrawable();
        // An absent drawable and a drawable with no bitmap both count as no QR.
        assertNull(qr == null ? null : qr.getBitmap());
        assertEquals("Doe John", text(card, ViewIds.paxName));
        assertEquals("62", text(card, ViewIds.gateNum));
    }
}
