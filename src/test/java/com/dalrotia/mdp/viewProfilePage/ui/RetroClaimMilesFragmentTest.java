/*
 * Robolectric tests of the missing-miles claim form, opened from the profile's claim tile, checked
 * against the claims that ProfileEndpoints keeps for each member number. The date presenter holds
 * the form's field definitions as JSONObjects, each with an id and its created view under "VIEW".
 * field finds a view by id, and type and pickAirport fill text and airport fields through it. The
 * tests compare the member's claim count before and after submit, so a claim counts only once the
 * stub server has recorded it.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import static app.run.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import app.account.AccountTestSupport;
import app.shared.core.profile.R;
import app.run.AppStart;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog;
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView;
import stubserver.ProfileEndpoints;

/**
 * The claim of missing miles from the profile's tile: the form from retroClaimMilesField.json, its
 * mandatory-field check, and a claim the stub server records against the member (Mia Tanaka).
 */
@RunWith(RobolectricTestRunner.class)
public class RetroClaimMilesFragmentTest {
    private RetroClaimMilesFragment claim;

    @Before
    public void openClaim() throws Exception {
        claim = (RetroClaimMilesFragment) AccountTestSupport.openProfileTile(R.id.claimMissingMilesTile, "RetroClaimMilesFragment");
        // The form builds its views asynchronously; waiting for all twelve children of the content
        // layout lets field lookups find their views.
        await(() -> claim.getContentLayout().getChildCount() == 12);
    }

    @Rule
    public final TestRule server = AppStart.server();

    private View field(String id) throws Exception {
        for (JSONObject field : claim.getDatePresenter().getFields()) {
            // Returns the view of the first definition with a matching id.
            if (field.getString("id").equals(id)) return (View) field.get("VIEW");
        }
        // An unknown id fails the test with that id as the message.
        throw new AssertionError(id);
    }

    private void type(String id, String text) throws Exception {
        ((TextInput) field(id)).getTextInputEditText().setText(text);
    }

    /** Taps an airport field and picks the one airport the typed text leaves in the picker. */
    private void pickAirport(String id, String query) throws Exception {
        field(id).performClick();
        // Idling the main looper runs the pending dialog transaction, so the picker can be found
        // by its id + "_SELECTION" tag.
        shadowOf(Looper.getMainLooper()).idle();
        AirportSearchDialog picker = (AirportSearchDialog) claim.getFragmentManager().findFragmentByTag(id + "_SELECTION");
        AutoCompleteView list = AirportSearchDialog.getAutoCompleteView(picker);
        list.getSearchBoxEditText().setText(query);
        // Lets the typed query filter the list before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        // Measuring and laying out at 1000 by 1000 binds the rows, so position 0, the only airport
        // left, has a holder to click.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 1000);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the selection's follow-up work so the field shows the airport before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mistake the form checks for: a mandatory field left empty stops the claim with the message. */
    @Test
    public void emptyMandatoryFieldsStopTheClaim() throws Exception {
        // The trailing " *" marks the origin as mandatory.
        assertEquals("Departure city *", ((AutoCompleteLayout) field("ORIGIN")).getAutoCompleteLabel().getText().toString());
        // The count is taken before submit, so an unchanged count shows that no claim was
        // recorded.
        int before = ProfileEndpoints.claims("100200300").size();
        type("FLIGHT_NUMBER", "112");
        claim.getSubmitButton().performClick();
        // The mandatory check and its toast run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AccountTestSupport.label("tx_merciapps_mandatory_empty"), AccountTestSupport.latestToast());
        assertEquals(before, ProfileEndpoints.claims("100200300").size());
    }

    @Test
    public void filledClaimIsRecordedForTheMember() throws Exception {
        // The queries "lon" and "par" leave London and Paris, as the recorded claim asserts.
        pickAirport("ORIGIN", "lon");
        pickAirport("DESTINATION", "par");
        field("FLIGHT_DATE").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The flight date is set to seven days before today.
        day.add(Calendar.DATE, -7);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The expected text adds 1 to Calendar's zero-based month and pads nothing: month index 0
        // and day 5 give year/1/5.
        String flown = day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
        // Confirming with the positive button writes the date into the field.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type("FLIGHT_NUMBER", "112");
        type("TICKET_NUMBER", "1234567890123");
        type("PNR", "ABC123");
        type("MEMBER_ID", "100200300");
        type("NAME", "Mia");
        type("LAST_NAME", "Tanaka");
        int before = ProfileEndpoints.claims("100200300").size();
        claim.getSubmitButton().performClick();

        // The claim is recorded asynchronously; the new entry sits at index before, as read on the
        // next line.
        await(() -> ProfileEndpoints.claims("100200300").size() == before + 1);
        Map<String, String> recorded = ProfileEndpoints.claims("100200300").get(before);
        assertEquals("London", recorded.get("origin"));
        assertEquals("Paris", recorded.get("destination"));
        assertEquals(flown, recorded.get("flightDate"));
        // The toast opens with "Claim " and the reference the server recorded, so the test waits
        // for that exact start.
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && AccountTestSupport.latestToast().startsWith("Claim " + recorded.get("reference")));
        assertTrue(AccountTestSupport.latestToast().contains("Mia Tanaka: flight 112 on " + flown));
    }
}
