package com.dalrotia.mercimdp.watch.sync;

import android.content.Context;

import app.checkin.model.BoardingPassData;
import app.trips2.TripListStore;
import app.watch.WatchDataLayer;
import core.app.base.common.storage.DataStore;
import trip.model.TripObject;
import trip.model.TripSegment;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends the app's data to the paired watch: each value as a message on basePath + its type's
 * path; trips with the boarding passes stored for their segments.
 */
public final class SyncHelper {
    public static final SyncHelper INSTANCE = new SyncHelper();

    private SyncHelper() {
    }

    /** Entry for WatchDataSender: one value of the given type (TYPE_TRIP, TYPE_LABELS, ...). */
    public static void sync(Context context, String type, String value) {
        new SyncByTypeRunnable(type, value, context, "/mercimdp").invoke();
    }

    static void postToServer(SyncHelper helper, Context context, String basePath, String path, String value) {
        Task<Integer> task = WatchDataLayer.sendMessage(context, basePath + path, value.getBytes(StandardCharsets.UTF_8));
        new Thread(() -> new LogTaskResultRunnable(task).invoke()).start();
    }

    /** Each trip of the list, with the stored boarding passes attached, as JSON to send. */
    static void fetchTrip(SyncHelper helper, String tripList, Function1<String, Unit> send) {
        for (TripObject trip : TripListStore.INSTANCE.parseTrips(tripList)) {
            DataStore.read("DB_SSCI_BOARDINGPASS", new SaveTripsLambda(trip, new SerializeTripLambda(send)));
        }
    }

    /** The passes whose flight is the segment's (airline code and number). */
    static ArrayList<BoardingPassData> attachBoardingPasses(SyncHelper helper, ArrayList<BoardingPassData> passes, TripSegment segment) {
        ArrayList<BoardingPassData> ofSegment = new ArrayList<>();
        for (BoardingPassData pass : passes) {
            if ((segment.getAirlineCode() + segment.getFlightNumber().trim()).equalsIgnoreCase(pass.getFlight())) {
                ofSegment.add(pass);
            }
        }
        return ofSegment;
    }
}
