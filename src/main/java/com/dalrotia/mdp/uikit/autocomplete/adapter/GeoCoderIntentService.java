/*
 * Reverse-geocodes a location in the background. Companion.enqueueDecode packs a Location into an
 * intent with the decode action and enqueues it as job 1000. onHandleWork then looks up the
 * country code and publishes it on a shared PublishSubject. Callers subscribe through
 * Companion.getCountryCodes before enqueueing, because a PublishSubject delivers only to observers
 * already subscribed when a value is emitted.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import io.reactivex.subjects.PublishSubject;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GeoCoderIntentService extends JobIntentService {
	public static final String getDecodeActionName() {
		return decodeActionName;
	}
	
	public static final PublishSubject getCountryCodeSubject() {
		return countryCodeSubject;
	}
	
	public static final int getRequestCode() {
		return requestCode;
	}
	
	public static final String getLocationExtraKey() {
		return locationExtraKey;
	}
	
	@Override
	protected void onHandleWork(Intent intent) {
		String action = intent.getAction();
		// Intents with any other action are ignored and emit nothing.
		if(Intrinsics.areEqual((Object) decodeActionName, (Object) action))
		{
			Timber.d("Trying to get country code from location", new Object[0]);
			Location location = (Location)intent.getParcelableExtra(locationExtraKey);
            Geocoder geocoder = new Geocoder(getApplicationContext());
			String countryCode;
			try
			{
				// At most one address is requested; a null location makes getLatitude throw, and
				// the catch below turns that into an empty code.
				List list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // A null or empty result gives an empty string; an address without a country code
                // gives null, which becomes empty below.
                countryCode = (String)(list == null || list.size() <= 0 ? "" : ((Address)list.get(0)).getCountryCode());
			}
			catch(Exception exception)
			{
                Timber.e(exception.toString());
                countryCode = null;
            }
			String countryCodeStr = countryCode;
			if(countryCode == null) {
				countryCodeStr = "";
			}
			// onNext runs on the service's worker thread, so subscribers receive the code there
			// unless they switch threads.
			countryCodeSubject.onNext(countryCodeStr);
		}
	}
	
	public static final class Companion
    {
		private Companion()
        {

        }

		public final PublishSubject<String> getCountryCodes()
		{
			return GeoCoderIntentService.getCountryCodeSubject();
		}
		
		public final void enqueueDecode(Context context, Location location)
		{
			Intent intent = new Intent(context, GeoCoderIntentService.class);
			intent.setAction(GeoCoderIntentService.getDecodeActionName());
			intent.putExtra(GeoCoderIntentService.getLocationExtraKey(), location);
			JobIntentService.enqueueWork(context, GeoCoderIntentService.class, GeoCoderIntentService.getRequestCode(), intent);
		}
	}
	
	static {
		locationExtraKey = "LOCATION_TO_DECODE";
		decodeActionName = "ACTION_DECODE_COUNTRY_CODE";
		requestCode = 1000;
		Companion = new Companion();
		locationExtraKey = "LOCATION_TO_DECODE";
		decodeActionName = "ACTION_DECODE_COUNTRY_CODE";
		requestCode = 1000;
		PublishSubject<String> obj = PublishSubject.create();
        countryCodeSubject = obj;
	}
	
	public static final Companion Companion;
	private static String locationExtraKey; 
    private static String decodeActionName; 
    private static int requestCode; 
    private static PublishSubject<String> countryCodeSubject; 
}
