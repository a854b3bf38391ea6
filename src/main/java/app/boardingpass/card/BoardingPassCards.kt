/*
 * Parses a JSON array of boarding passes into FlightID objects, maps list positions to upper-cased
 * arrival codes, and loads a card image. The image comes either from a bundled drawable or through
 * Picasso, depending on the string that TripImageResolver returns.
 */
package app.boardingpass.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.boardingpass.DrawableRes
import app.checkin.model.BoardingPassData
import app.checkin.model.FlightID
import app.trip.images.TripImageResolver
import app.util.getDrawable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.squareup.picasso.Picasso
import org.json.JSONArray
import java.util.HashMap
import java.util.Locale

/**
 * Each array element is turned back into a JSON string and read by Gson, so an empty array gives
 * an empty list and input that is not a JSON array throws JSONException.
 */
fun parseBoardingPasses(boardingPassList: String): ArrayList<FlightID> {
    val obj = JSONArray(boardingPassList)
    val boardingPasses = arrayListOf<FlightID>()

    for (i in 0..(obj.length() - 1)) {
        val jsonStr = obj.getJSONObject(i).toString()
        val flightID = CoreUtilsKt.getGson().fromJson(jsonStr, FlightID::class.java)
        boardingPasses.add(flightID)
    }
    return boardingPasses
}

fun List<FlightID>.getImageRequests(): HashMap<Int, String> {
    val cardCodes = HashMap<Int, String>()
    // Entries with a null arrival code are skipped, so keys can have gaps: [A, null, C] gives keys
    // 0 and 2. Upper-casing uses the default locale.
    this.forEachIndexed { index, flightID ->
        cardCodes[index] = flightID.arrivalLocationIATA?.toUpperCase() ?: return@forEachIndexed
    }
    return cardCodes
}

/**
 * Only the first pass is used. The resolver's result is either a marker string or a URL, and an
 * empty result leaves the view unchanged.
 */
fun loadCardImage(bpCard: ImageView, current: ArrayList<BoardingPassData>, context: Context) {
    if (current.isNotEmpty()) {
        val imageCode = current[0].destination
        val currentUrl = TripImageResolver.resolveCurrentDrawable(context, current)
        if (!TextUtils.isEmpty(currentUrl)) {
            when (currentUrl) {
                "drawableExists" -> {
                    val drawable: Drawable? =

                        imageCode?.let { (it).toLowerCase(Locale.ROOT).getDrawable(context) }
                    if (drawable != null) {
                        bpCard.setImageDrawable(drawable)
                    }
                }
                "drawableDoesNotExist" -> {}
                else -> {
                    // The placeholder and the error image are both the default trip image.
                    val picasso = Picasso.get().load(currentUrl)
                    picasso.placeholder(DrawableRes.img_trip_default)
                    picasso.error(DrawableRes.img_trip_default)
                    picasso.fetch()
                    picasso.into(bpCard)
                }
            }
        }
    }


}
