package app.boardingpass;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.checkin.model.BoardingPassData;
import app.navigation.Navigator;

import java.util.ArrayList;

import kotlin.TuplesKt;

public final class BoardingPassLauncher {

    // Opens the boarding pass screen with the given passes as its extras.
    public static final void launchBoardingPass(AppCompatActivity activity, ArrayList<BoardingPassData> boardingPassList) {
        // The key "boardingPassData" must match the key the receiving screen reads. A null list is
        // stored as a null extra.
        Navigator.navigate(Navigator.route("BoardingPassActivity"), activity, null,
                BundleKt.bundleOf(TuplesKt.to("boardingPassData", boardingPassList)));
    }
}
