/*
 * Runs an hourly background job that reads the stored trip list, picks its first trip, asks the
 * server for fresh data on it, then stores and publishes the reply. doWork registers a
 * TripIdCallback with the data store and blocks the worker thread on doneLatch. The callbacks in
 * this package then drive the work, and each finishing path writes the outcome into result[0]
 * before counting the latch down. The static accessors let those package classes reach this
 * worker's private state. The refresh key must be set before the request is sent, because
 * onSuccess reads it to store the reply.
 */
package com.dalrotia.mercimdp.services.periodic;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.booking.request.TripRefreshRequest;
import app.cache.bridge.SessionState;
import core.app.base.common.storage.DataStore;
import app.encryption.KeyFetchManager;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.core.api.RequestQueue;
import app.trips2.TripListStore;

import logging.core.Logger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class FirstTripPeriodicRefreshWorker extends Worker implements RequestListener {

    /**
     * A one-slot array lets the callbacks replace the outcome through getResults; it holds retry
     * until a finishing path writes success or failure.
     */
    private final Result[] result = {Result.retry()};

    // Latch which unlocks when the work has an outcome
    private CountDownLatch doneLatch = new CountDownLatch(1);

    // Booking reference of the trip being updated
    private String refreshKey;

    // Stored trip list, as read from the data store
    private String tripId;

    public FirstTripPeriodicRefreshWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** Keeps the first stored trip refreshed in the background, hourly; a running schedule is kept. */
    public static void schedule(Context context) {
        // KEEP leaves a job already enqueued under this unique name untouched, so calling this
        // again does not restart the hourly period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("FIRST_TRIP_PERIODIC_REFRESH", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(FirstTripPeriodicRefreshWorker.class, 1, TimeUnit.HOURS).build());
    }

    /**
     * Static accessors such as this one give TripIdCallback, ParseResultCallback and
     * RefreshRetryCallback, which hold only a worker reference, access to its private members.
     */
    public static CountDownLatch getDoneLatch(FirstTripPeriodicRefreshWorker worker) {
        return worker.doneLatch;
    }

    public static Result[] getResults(FirstTripPeriodicRefreshWorker worker) {
        return worker.result;
    }

    public static String getTripId(FirstTripPeriodicRefreshWorker worker) {
        return worker.tripId;
    }

    public static void finishAlreadyRefreshing(FirstTripPeriodicRefreshWorker worker) {
        worker.setAlreadyRefreshingResult();
    }

    public static void finishWithoutTrips(FirstTripPeriodicRefreshWorker worker) {
        worker.setNoTripsResult();
    }

    public static void clearTripCacheFor(FirstTripPeriodicRefreshWorker worker) {
        worker.clearTripCache();
    }

    private void setAlreadyRefreshingResult() {
        // This trip is already refreshing, do not try to connect to the network again
        Logger.log("The first trip is already refreshing, no need to fire periodic update");
        // Failure, not retry, ends this run without a backoff rerun.
        result[0] = Result.failure();
        doneLatch.countDown();
    }

    private void setNoTripsResult() {
        // There are no trips in the DB, so no need to retrieve any info
        Logger.log("No trips to retrieve data for");
        result[0] = Result.failure();
        doneLatch.countDown();
    }

    private void clearTripCache() {
        TripListStore.INSTANCE.clearTrips(true, TripsSaveCallback.INSTANCE);
    }

    @Override
    public Result doWork() {
        Logger.log("Resuming Periodic Work With id " + getId());
        // Cancels any request still queued under the same tag that sendRefreshRequest uses, so
        // only the request this run sends stays queued under it.
        RequestQueue.cancelRequest("TRIP_REFRESH_REQ");

        // Load Current Trips
        DataStore.INSTANCE.register("DB_TRIPLIST", new TripIdCallback(this));

        Result workResult;
        try {
            // Waits with no time limit. countDown comes from setNoTripsResult,
            // setAlreadyRefreshingResult, onError or ParseResultCallback, each after writing
            // result[0], so the read below sees the outcome chosen there.
            doneLatch.await();
            Logger.log("Count Down Latch Network completed");
            workResult = result[0];
        } catch (InterruptedException e) {
            Logger.log(e);
            // An interrupted wait returns failure, whatever outcome was already written.
            workResult = Result.failure();
        }
        return workResult;
    }

    /**
     * RefreshRetryCallback calls this once the key check ends, while TripIdCallback calls
     * refreshTrip below.
     */
    public static void startRefresh(FirstTripPeriodicRefreshWorker worker, Context context, String tripIdentifier, String tripToken) {
        worker.sendRefreshRequest(context, tripIdentifier, tripToken);
    }

    public static void refreshTrip(FirstTripPeriodicRefreshWorker worker, Context context, String tripIdentifier, String tripToken) {
        worker.refreshTrip(context, tripIdentifier, tripToken);
    }

    public static void setRefreshKey(FirstTripPeriodicRefreshWorker worker, String refreshKey) {
        worker.refreshKey = refreshKey;
    }

    public static void setTripId(FirstTripPeriodicRefreshWorker worker, String tripId) {
        worker.tripId = tripId;
    }

    /**
     * tripIdentifier and tripToken are the booking reference and last name that TripIdCallback
     * takes from the first trip.
     */
    private void sendRefreshRequest(Context context, String tripIdentifier, String tripToken) {
        Map<String, Object> requestParams = TripRefreshRequest.buildTripRefreshRequest(
                context,
                tripIdentifier,
                tripToken,
                ApiRequest.Companion.getAppVersionName()
        );

        // A missing REQ_URL is only logged here, with Unit as the printed value. The second lookup
        // below then throws NullPointerException through throwNpe, so no request is sent.
        Object reqUrl = requestParams.get("REQ_URL");
        if (reqUrl == null) {
            Logger.log("REQ_URL not found for refresh trip call");
            reqUrl = Unit.INSTANCE;
        }
        Logger.log(reqUrl.toString());

        // Five entries describe a form POST to the built URL with the built parameters, tagged
        // TRIP_REFRESH_REQ so that a later run's doWork can cancel it.
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>(ApiRequest.RequestKey.TYPE, "FORM");
        pairs[1] = new Pair<>(ApiRequest.RequestKey.METHOD, "POST");
        Object url = requestParams.get("REQ_URL");
        if (url == null) {
            Intrinsics.throwNpe();
        }
        pairs[2] = new Pair<>(ApiRequest.RequestKey.URL, url);
        Object postParams = requestParams.get("REQ_PARAMS");
        if (postParams == null) {
            Intrinsics.throwNpe();
        }
        pairs[3] = new Pair<>(ApiRequest.RequestKey.POST_PARAM, postParams);
        pairs[4] = new Pair<>(ApiRequest.RequestKey.REQ_TAG, "TRIP_REFRESH_REQ");
        // This worker is the listener, so the reply lands in onError or onSuccess.
        ApiRequest.Companion.send(MapsKt.hashMapOf(pairs), this);
    }

    private void refreshTrip(Context context, String tripIdentifier, String tripToken) {
        // In case a trip is not refreshing, but contains data already, clear it, the refresher will load
        // them again into the DB
        clearTripCache();

        // Refresh trip
        if (Intrinsics.areEqual(context.getPackageName(), SessionState.getPackageName())) {
            // When the app runs under the package that SessionState reports, KeyFetchManager's key
            // check comes first and its callback sends the request. The literal fallback name is
            // used only if getPackageName returns null. Under any other package the request is
            // sent directly.
            String packageName = context.getPackageName();
            KeyFetchManager.INSTANCE.checkKey(packageName == null ? "com.dalrotia.mdp" : packageName,
                    new RefreshRetryCallback(this, context, tripIdentifier, tripToken));
        } else {
            sendRefreshRequest(context, tripIdentifier, tripToken);
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        // Delete any pending Trip Data
        clearTripCache();

        // Any error reply ends the work as failure, whatever its tag.
        this.result[0] = Result.failure();
        this.doneLatch.countDown();
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        // Parse data
        String key = refreshKey;
        // The reply is stored under the booking reference that TripIdCallback set.
        // ParseResultCallback then writes the outcome and releases doneLatch.
        if (key != null) {
            TripListStore.INSTANCE.storeTrip(key, data, new ParseResultCallback(this, data));
        }
    }
}
