/*
 * Image helpers for the recent-search card. createImageRequest builds the map that is sent to the
 * image service. loadRecentCardImage resolves an image for the arrival airport and shows either a
 * bundled drawable or a URL fetched by Picasso.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context

import app.util.getDrawable
import app.search.model.SearchData
import trip.model.TripObject
import app.mobile.base.dhp.DrawableIds
import app.trip.images.TripImageResolver

import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso

import java.util.Locale

/**
 * Holds at most one entry, under key 0.
 */
fun SearchData.createImageRequest(): HashMap<Int, String> {

    val urlMap = hashMapOf<Int, String>()

    if (airportData.arrCode.isNotEmpty())
        urlMap[0] = airportData.arrCode

    return urlMap
}

fun loadRecentCardImage(
    imageView: SelectableRoundedImageView,
    searchData: SearchData,
    context: Context,
) {
    val tripObject = TripObject()
    tripObject.arrAirportIATA = searchData.airportData.arrCode
    val tripImageUri = TripImageResolver.resolveTripDrawable(
        context = context,
        tripData = tripObject,
        isAirportCode = true,
    )

    // An empty result or "drawableDoesNotExist" leaves the image view unchanged.
    if (tripImageUri.isNotEmpty()) {
        if (tripImageUri == "drawableExists") {

            val matchingDrawable =
                tripObject.arrAirportIATA?.lowercase(Locale.ENGLISH)?.getDrawable(context)

            matchingDrawable?.let { drawable ->
                imageView.setImageDrawable(drawable)
            }
        } else if (tripImageUri != "drawableDoesNotExist") {
            Picasso.get().load(tripImageUri).apply {
                placeholder(DrawableIds.img_recent_default)
                error(DrawableIds.img_recent_default)

                // fit() scales the image to the view's bounds and delays the request until the
                // view has been measured.
                fit()
                into(imageView, RecentCardCallback())
            }
        }
    }
}
