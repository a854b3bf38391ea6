/*
 * Stores lists of DestinationItem or AirportItem in the default shared preferences. Each object
 * becomes JSON through Gson, and the JSON strings are joined with a fixed separator into one
 * preference value. Loading splits that value and parses each piece back into the class passed in.
 * A list must be read with the same key it was saved under and a class matching its items.
 */
package com.dalrotia.mdp.uikit.autocomplete.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.destination.DestinationItem;

import com.google.gson.Gson;

import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SearchHistoryStore keeps saved search history (recent searches, nearby airports) in the shared preferences.
 */
public class SearchHistoryStore {
	private String keyPrefix = "";

	private SharedPreferences preferences;

	public SearchHistoryStore(Context context) {

		this.preferences = PreferenceManager.getDefaultSharedPreferences((context));
	}

	/**
	 * className must produce DestinationItem instances, or the cast throws; a missing key reads as
	 * an empty string.
	 */
	public ArrayList<DestinationItem> loadItems(String key, Class<?> className) {
		Gson gson = new Gson();
		ArrayList<String> stringList = getStringList(key);
		ArrayList<DestinationItem> destinationItems = new ArrayList<DestinationItem>();
		for (String item : stringList) {
			DestinationItem destination = (DestinationItem) gson.fromJson(item, className);
			destinationItems.add(destination);
		}
		return destinationItems;
	}

	public ArrayList<String> getStringList(String key) {
		String stringExtra = this.preferences.getString(key, "");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(TextUtils.split(stringExtra, "\u201a\u2017\u201a")));
		return list;
	}

	public void remove2(String key) {
		this.preferences.edit().remove(key).apply();
	}

	/**
	 * Works like loadItems, but classNameName must produce AirportItem instances.
	 */
	public ArrayList<AirportItem> loadNearbyAirports(String key, Class<?> classNameName) {
		Gson gson = new Gson();
		ArrayList<String> airports = getStringList(key);
		ArrayList<AirportItem> airportItems = new ArrayList<AirportItem>();
		for (String item : airports) {
			AirportItem airportitem = (AirportItem) gson.fromJson(item, classNameName);
			airportItems.add(airportitem);
		}
		return airportItems;
	}

	/**
	 * A null key throws before anything is written; apply updates the in-memory preferences at
	 * once and writes to disk in the background.
	 */
	public void putStringList(String key, ArrayList<String> list) {
		requireKey(key);
		String[] myarray = list.toArray(new String[list.size()]);
		String value = TextUtils.join("\u201a\u2017\u201a", myarray);
		this.preferences.edit().putString(key, value).apply();
	}

	/**
	 * Replaces the whole list previously stored under key rather than appending to it.
	 */
	public void saveNearbyAirports(String key, List<AirportItem> airports) {
		requireKey(key);
		Gson gson = new Gson();
		ArrayList<String> stringList = new ArrayList<String>();
		for (AirportItem airport : airports) {
			stringList.add(gson.toJson(airport));
		}
		putStringList(key, stringList);
	}

	/**
	 * Replaces the whole list previously stored under key rather than appending to it.
	 */
	public void saveItems(String key, List<DestinationItem> items) {
		requireKey(key);
		Gson gson = new Gson();
		ArrayList<String> stringList = new ArrayList<String>();
		for (DestinationItem item : items) {
			stringList.add(gson.toJson(item));
		}
		putStringList(key, stringList);
	}

	/*
	 * Throws a NullPointerException when no storage key is given.
	 */
	public void requireKey(String key) {
		// Each writer calls this first, so a null key fails here instead of reaching the
		// preferences editor.
		if (key == null) {
			throw new NullPointerException();
		}
	}
}
