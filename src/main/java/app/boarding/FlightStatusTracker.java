/*
 * Sends one flight-status POST per trip segment and, as each response arrives, finds the segment
 * cards whose flight number matches it and updates them through TripCardBinder.applyFlightStatus.
 * startTracking must run first, because it stores the segment-to-card map in a static field that
 * onSuccess reads. Since that field is static, a later startTracking call from any instance
 * replaces the map that all pending responses are matched against.
 */
package app.boarding;

import android.content.Context;

import app.res.ids.card.SegmentCard;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import trip.model.TripObject;
import trip.model.TripSegment;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the flight status of every segment of a trip and updates the matching segment card
 * whenever a response arrives.
 */
public final class FlightStatusTracker implements RequestListener {
    /**
     * Shared by all instances; it starts as an empty map, so a response handled before
     * startTracking finds no cards.
     */
    private static HashMap<TripSegment, SegmentCard> segmentCards;

    public final void startTracking(
            Context context,
            HashMap<TripSegment, SegmentCard> segmentCardMap,
            TripObject trip) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(segmentCardMap, "segmentCardMap");
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        // The caller's map is stored by reference, not copied, so later changes to it are seen by
        // onSuccess.
        segmentCards = segmentCardMap;
        Iterable segments = trip.getSegments();

        for (Object element : segments) {
            TripSegment segs = (TripSegment) element;
            // TripCardBinder builds the URL and form parameters for this segment's status refresh.
            Pair<String, Map<String, String>> urlWithParams = TripCardBinder.INSTANCE.buildTripRefreshRequest(context, segs);
            String url = urlWithParams.component1();
            Map params = urlWithParams.component2();
            Logger.log(url);
            // Every request carries the same tag and this tracker as its listener, so responses
            // are told apart only by the flight number inside them, not by which segment sent
            // them.
            ApiRequest.RequestSender.send(
                    MapsKt.hashMapOf(
                            new Pair(ApiRequest.RequestKey.TYPE, "FORM"),
                            new Pair(ApiRequest.RequestKey.METHOD, "POST"),
                            new Pair(ApiRequest.RequestKey.URL, url),
                            new Pair(ApiRequest.RequestKey.POST_PARAM, params),
                            new Pair(ApiRequest.RequestKey.REQ_TAG, "FLIGHT_STATUS_REQ")),
                    this);

        }

    }

    @Override
    public void onSuccess(
            String reqTag,
            String data,
            Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");

        // An empty body is dropped without any log entry.
        if (data.length() > 0) {

            try {
                JSONObject resp = CoreUtilsKt.toJsonObject(data, null, 1, null).getJSONObject("data");

                if (segmentCards.isEmpty() != true) {
                    // The flight number of the answered request is read from
                    // data.servicing.fifores.requestParam.params.fn; any missing level throws
                    // JSONException, which is logged below.
                    JSONObject requestParams = resp.getJSONObject("servicing").getJSONObject("fifores").getJSONObject("requestParam");
                    Iterable<TripSegment> segments = segmentCards.keySet();
                    Intrinsics.checkExpressionValueIsNotNull(segments, "segmentDhpCardMap.keys");
                    Iterator<TripSegment> iterator = segments.iterator();

                    while (iterator.hasNext()) {
                        TripSegment segment = iterator.next();
                        // Airline code and flight number are joined with no separator, so "XY" and
                        // "123" give "XY123", and this must equal fn exactly.
                        String flightNumber = segment.getAirlineCode() + segment.getFlightNumber();
                        Intrinsics.checkExpressionValueIsNotNull(flightNumber, "StringBuilder().append(s\u2026.flightNumber).toString()");
                        if (Intrinsics.areEqual(flightNumber, requestParams.getJSONObject("params").getString("fn"))) {
                            SegmentCard dhpCard = segmentCards.get(segment);
                            Intrinsics.checkExpressionValueIsNotNull(segment, "segment");
                            Intrinsics.checkExpressionValueIsNotNull(requestParams, "requestParams");
                            // The loop does not stop at the first match, so every segment with
                            // that flight number gets the same status.
                            TripCardBinder.INSTANCE.applyFlightStatus(dhpCard, segment, requestParams);
                        }
                    }
                } else {
                    // With no cards registered nothing can match, so the tag is logged with "Empty
                    // Data" even though the body was not empty.
                    Logger.error(reqTag + ": Empty Data");
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onError(
            String reqTag,
            String error,
            Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        Logger.error(reqTag + "-" + error);
    }

    public static final FlightStatusTracker.Companion Companion = new FlightStatusTracker.Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        segmentCards = new HashMap<>();
    }
}
