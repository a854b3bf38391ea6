package com.dalrotia.mdp.uikit.autocomplete

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.booking.request.PermissionChecker
import app.destination.DestinationItem
import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.resource.ids.LayoutIds
import app.resource.ids.StyleIds
import app.resource.ids.ViewIds
import app.resources.cache.ResourceCache
import app.util.ConnectivityUtils
import app.util.IconBinder
import app.util.formatValues
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.uikit.autocomplete.json.AutocompleteJsonParser
import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem
import com.dalrotia.mdp.uikit.autocomplete.nearestairports.NearestAirportParser
import com.dalrotia.mdp.uikit.autocomplete.url.NearestAirportsUrl
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.alert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import ui.style.StyleKit

/**
 * Airport picker dialog. It lists airports from the bundle JSON and can add nearby airports. The
 * nearby flow is: location fix, then a geocoded country code delivered through onNext(String), then a
 * nearby-airports request, then the results are filtered against listObjects or the route
 * restriction map.
 */
class AirportSearchDialog : DialogFragment(), RequestListener, View.OnClickListener, Observer<String> {
    private var disposable: Disposable?                      = null
    private lateinit var locationCallBack: LocationCallback

    private lateinit var autoCompleteView: AutoCompleteView
    private lateinit var currentLocationImageView: ImageView

    private lateinit var listObjects: ArrayList<DestinationItem>

    private lateinit var activityForSafePassing: AppCompatActivity
    private lateinit var safeContext: Context
    private var permissions: Array<String>? = null

    private lateinit var fusedLocationProviderApi: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var location: Location

    private var permissionDialog: AlertDialog? = null

    private var nearbyActive = false
    private var locatingInProgress = false

    private var selectedCountryCode = ""
    private val requestCode = 1

    // Default time interval for location update request.
    private val updateInterval = 400000L

    // Nearby airports will be loaded within this max distance
    private var maxDistance = 100000L

    companion object {
        @JvmStatic
        var useMaxDistance = false

        @JvmStatic
        var routeRestricted = false

        /**
         * Helper method to return a fully prepared [AirportSearchDialog].
         */
        fun newInstance(
            json: String,
            favJson: String?,
            key: String,
            dialogTitle: String,
            hint: String,
            emptyTitle: String,
            emptyText: String,
            recent: Boolean,
            favorite: Boolean,
            maxDistanceEnabled: Boolean,
            routeRestriction: Boolean,
            saleDepartureAirportList: ArrayList<DestinationItem>? = null
        ): AirportSearchDialog {
            // Set before the instance exists because onCreateView(inflater, ...) reads it later to decide
            // whether the locate button and maxDistance config are used.
            useMaxDistance = maxDistanceEnabled
            val dialog = AirportSearchDialog()
            dialog.arguments = androidx.core.os.bundleOf(
                "JSON" to json,
                "FAV_JSON" to favJson,
                "KEY" to key,
                "TITLE" to dialogTitle,
                "HINT" to hint,
                "EMPTY_TITLE" to emptyTitle,
                "EMPTY_TEXT" to emptyText,
                "RECENT" to recent,
                "FAVORITE" to favorite)
            if (json.isEmpty() && saleDepartureAirportList != null) {
                // parseArguments only creates listObjects when it is not yet initialised, so this
                // prefilled list survives into parsing and the bundle JSON is appended to it.
                dialog.listObjects = AutoCompleteView.copyList(saleDepartureAirportList)
            } else {
                Timber.e("JSON cannot be empty if saleDepartureAirportList")
            }
            // Must be set before parseArguments runs, since both the bundle parsing and
            // parseFavorites branch on it.
            routeRestricted = routeRestriction
            return dialog
        }

        // What the dialog's Java listeners read and call.
        @JvmStatic fun getAutoCompleteView(dialog: AirportSearchDialog) = dialog.autoCompleteView
        @JvmStatic fun getPermissionDialog(dialog: AirportSearchDialog) = dialog.permissionDialog
        @JvmStatic fun getPermissions(dialog: AirportSearchDialog) = dialog.permissions
        @JvmStatic fun setPermissions(dialog: AirportSearchDialog, permissions: Array<String>?) {
            dialog.permissions = permissions
        }
        @JvmStatic fun getRouteRestrictionAllAirportMap(dialog: AirportSearchDialog) = dialog.routeRestrictionAllAirportMap
        @JvmStatic fun onLocationResultStatic(dialog: AirportSearchDialog, result: LocationResult) = dialog.onLocationResult(result)
        @JvmStatic fun getActivityForSafePassing(dialog: AirportSearchDialog) = dialog.activityForSafePassing
        @JvmStatic fun getDisplacement(dialog: AirportSearchDialog) = dialog.displacement
        @JvmStatic fun getFusedLocationProviderApi(dialog: AirportSearchDialog) = dialog.fusedLocationProviderApi
        @JvmStatic fun getLocationRequest(dialog: AirportSearchDialog) = dialog.locationRequest
        @JvmStatic fun getLocationCallBack(dialog: AirportSearchDialog) = dialog.locationCallBack
    }

    private lateinit var routeRestrictionAllAirportMap: MutableMap<String, DestinationItem>

    override fun onPause() {
        super.onPause()
        setLocationUpdatingResult(false)
    }

    override fun onComplete() {
    }

    /**
     * Return the list of nearby airports, which match the passed list
     * or match the route restricted list.
     */
    private fun getNearbyAirports() = mutableListOf<AirportItem>().apply {
        /**
         * Populate nearby airports list from all received airports using the route restriction
         * list if route restriction flag is ON, else using normal list.
         */
        if(routeRestricted) {
            // Route restricted mode keeps a cached nearby airport only if its code is a key of the
            // restriction map.
            autoCompleteView.cachedNearbyAirportsList.forEach {
                    if (routeRestrictionAllAirportMap.containsKey(it.code)) add(it)
            }
        }else{
            // The break stops at the first matching code, so each nearby airport is added at most
            // once even if listObjects holds duplicates.
            autoCompleteView.cachedNearbyAirportsList.toList().forEach { nearByDes ->
                for (mainList in listObjects) {
                    if(mainList.codeName == nearByDes.code){
                        this.add(nearByDes)
                        break
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun onLocationPermissionGranted() {
        autoCompleteView.showNearbyLoading()
        requestLocationUpdates()
    }

    /**
     * Reset view if any error occurs
     */
    private fun resetView() {
        autoCompleteView.showLocateMeIcon()
        autoCompleteView.hideNearbyLoading()
        autoCompleteView.hideNearbyAirports()
        autoCompleteView.clearNearbyCache()
    }

    /**
     * Reports with request code 1 and RESULT_OK. The flag is true only while a permission prompt
     * is pending and false otherwise.
     */
    private fun setLocationUpdatingResult(locationUpdating: Boolean){
        val returnIntent = Intent()
        returnIntent.putExtra("locationUpdating",locationUpdating)
        this.targetFragment!!.onActivityResult(requestCode, Activity.RESULT_OK, returnIntent)
    }
    /**
     * Reports that location is no longer updating, releases the subscription and
     * removes the location callback.
     */
    override fun onStop() {
        super.onStop()
        setLocationUpdatingResult(false)
        disposable?.dispose()
        // locationCallBack is assigned only in requestLocationUpdates, so without this check a
        // dialog that never located would throw UninitializedPropertyAccessException.
        if (::locationCallBack.isInitialized) fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
    }


    /**
     * Applies the dialog animation and the status bar colour.
     */
    @SuppressLint("InlinedApi")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.dialog?.run {
            window?.run {
                attributes?.windowAnimations = StyleIds.DialogAnimation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // Requires a "primaryColor" style value in a format Color.parseColor accepts;
                    // a missing value throws on the !! and a malformed one throws
                    // IllegalArgumentException.
                    statusBarColor = Color.parseColor(StyleKit.getValue("primaryColor")!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(0, StyleIds.DialogTheme)
        this.context?.let {
            safeContext = it
        }
        // getActivity() must return an AppCompatActivity or the cast throws ClassCastException.
        activityForSafePassing = this.activity as AppCompatActivity
        fusedLocationProviderApi = LocationServices.getFusedLocationProviderClient(activityForSafePassing)
        // locationRequest must exist before requestLocationUpdates adds it to the settings check.
        createLocationRequest()
    }

    /**
     * Updates country code after receiving it from geocoder service
     */
    override fun onNext(countryCode: String) {
        this.selectedCountryCode = countryCode
        onCountryCodeReceived(countryCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.airport_dialog, container)

        autoCompleteView = view.findViewById(ViewIds.airport_list) as AutoCompleteView
        autoCompleteView.setAllAirportsHeader(ResourceCache.getString("tx_merci_all_airports"))
        autoCompleteView.setFavoritesHeader(ResourceCache.getString("tx_merci_favourites"))
        autoCompleteView.setRecentHeader(ResourceCache.getString("tx_merciapps_recent"))
        autoCompleteView.setNearbyAirportsHeader(ResourceCache.getString("tx_merciapps_nearby_airports_cap"))
        // Needs autoCompleteView and safeContext already set, because setup and setData are called
        // inside.
        parseArguments(this.arguments)

        //Nearby airports based on location and country code

        if (useMaxDistance){
            autoCompleteView.enableCurrentLocation()
            // An empty or non-numeric config value gives null, which keeps the default maxDistance
            // of 100000.
            ResourceCache.getConfig("maxDistanceToAirport").toLongOrNull()?.let {
                maxDistance = it
            }
        }


        autoCompleteView.setItemClickListener(AirportSelectionListener(this))

        currentLocationImageView =  autoCompleteView.currentLocationImageView
        currentLocationImageView.setOnClickListener(this)

        return view
    }

    /**
     * Parses the received bundle for airport list data and sets up the view with it.
     */
    private fun parseArguments(args : Bundle?) {
        if (!::listObjects.isInitialized) {
            listObjects = ArrayList()
        }
        // Rebuilt on every parse so entries from an earlier bundle are not kept.
        routeRestrictionAllAirportMap = HashMap()
        /**
         * Create a local list as subset of received list and update the final main list
         * only if Favorite exists and not empty.
         */
        val fromList = ArrayList<DestinationItem>()

        if (args != null) {

            try {
                // With no JSON, the restriction map is built from listObjects after favourites are
                // parsed. If route restricted favourites replaced the list, the map holds only
                // those favourites.
                if(args.getString("JSON").isNullOrEmpty()){
                    if(!TextUtils.isEmpty(args.getString("FAV_JSON")))
                        parseFavorites(args, fromList)
                    for(item in listObjects){
                        // A null codeName throws NullPointerException, which the JSONException
                        // catch below does not handle.
                        routeRestrictionAllAirportMap[item.codeName!!] = item
                    }
                }else{
                    // The map is filled from this JSON before parseFavorites runs. The JSON
                    // airports are appended after the favourites, so favourites come first in
                    // listObjects.
                    val parsedJson = JSONObject(args.getString("JSON"))
                    if(routeRestricted) {
                        routeRestrictionAllAirportMap = AutocompleteJsonParser.parseToMap(parsedJson, false)
                    }
                    if(!TextUtils.isEmpty(args.getString("FAV_JSON")))
                        parseFavorites(args, fromList)
                    AutocompleteJsonParser.appendToList(listObjects, parsedJson, false)
                }
            }catch (e : JSONException){
                // After a parse failure, setup still runs and whatever was appended before the
                // exception is still shown.
                Timber.e("JSON Exception in parsing list json passed to dialog")
            }

            val key     = args.getString("KEY") ?: ""
            val title   = args.getString("TITLE") ?: ""
            val hint    = args.getString("HINT")
            val empTitle= args.getString("EMPTY_TITLE") ?: ""
            val empText = args.getString("EMPTY_TEXT") ?: ""
            autoCompleteView.setup(
                safeContext,
                key,
                title,
                hint,
                empTitle,
                empText,
                args.getBoolean("RECENT"),
                args.getBoolean("FAVORITE"))

            // An empty list leaves the view without data rather than calling setData with nothing.
            if(listObjects.isNotEmpty()) {
                val tempArray = AutoCompleteView.copyList(listObjects)
                autoCompleteView.setData(tempArray)
            }
        }
    }

    /**
     * Separates the json for favourite airports and received destination list
     * and uses the utility methods to parse them and add to the list.
     * @param data : Bundle received
     * @param fromList : empty list to receive from list objects
     */
    private fun parseFavorites(data: Bundle, fromList: ArrayList<DestinationItem>){

        // FAV_JSON must be an object with an "array" key. Otherwise getJSONArray throws a
        // JSONException that is caught in parseArguments.
        val jsonObject = JSONObject(data.getString("FAV_JSON"))
        val jsonArray = jsonObject.getJSONArray("array")

        // Favourites are applied only when the FAVORITE flag is set and the array has at least one
        // entry.
        if(data.getBoolean("FAVORITE") && jsonArray.length() != 0) {
            if(routeRestricted){
                val routeRestrictionFavoritesMap = AutocompleteJsonParser.parseToMap(jsonObject, true)

                routeRestrictionFavoritesMap.keys.asSequence().filter(KnownKeyPredicate(this)::isKnownKey).forEach {
                    // The key comes from the map's own key set, so the lookup finds an entry.
                    fromList.add(routeRestrictionFavoritesMap[it]!!)
                }
                // Replaces listObjects, dropping any list prefilled by newInstance.
                listObjects = fromList
            }else {
                AutocompleteJsonParser.appendToList(listObjects, jsonObject, true)
            }
        }
    }

    /**
     * Handles the results of the location request.
     * <p>
     * Uses the last known location's coordinates to start geocoding.
     */
    private fun onLocationResult(locationResult: LocationResult) {

        //Request permission for fetching location
        if (!PermissionChecker.INSTANCE.hasLocationPermission(safeContext))
        {
            this.requestPermissions(permissions!!, 1)
            // Marks location as still updating while the permission prompt is outstanding.
            setLocationUpdatingResult(true)
            return
        }

        Timber.d("Location permission granted for app")
        location = locationResult.lastLocation

        Timber.d("Location available "+location)

        startGeocoding(location)
    }

    /**
     * Calls geocoding method to start reverse geocoding on location
     */
    private fun startGeocoding(location: Location){
        // Lets showNearbyAirports tell a location-driven result apart from the cached display in
        // onClick, which passes false.
        locatingInProgress = true
        disposable?.dispose()
        GeoCoderIntentService.enqueueDecode(safeContext, location)
        // The subscription handle arrives through onSubscribe(disposable) and is released in onStop().
        GeoCoderIntentService.getResultSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }

    override fun onSubscribe(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun onError(e: Throwable) {
    }
    /**
     * Creates proper request to get nearby airports using location and country code
     * @param location : location for geography coordinates
     * @param cCode : country code for restricting search area
     */
    private fun requestNearbyAirports(context: Context, location: Location, cCode: String, maxDistance : Long?, listener: RequestListener) {
        val url = NearestAirportsUrl.instance.buildUrl(context, location, cCode, maxDistance)

        val map = mapOf(
            ApiRequest.RequestKey.TYPE to "FORM",
            ApiRequest.RequestKey.METHOD to "GET",
            ApiRequest.RequestKey.URL to url,
            ApiRequest.RequestKey.REQ_TAG to "NEARBY_AIRPORT"
        )

        ApiRequest.send(map, listener)

    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {

        Timber.d(reqTag)

        // The result is applied only when isAdded is true. The location callback is removed in either
        // case.
        if (this.isAdded) onNearbyAirportsReceived(data)

        //remove callbacks
        fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {

        Timber.e("Error received : reqTag->$reqTag error->$error")

        if(this.isAdded) {
            autoCompleteView.showLocateMeIcon()
            this.view?.let {
                IconBinder.showMessage(
                    it,
                    ResourceCache.getString("tx_merciapps_nearby_location_failure"))
            }
        }
        //remove callbacks
        fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
    }

    /**
     * Requests nearby airports for the received country code
     */
    private fun onCountryCodeReceived(cCode: String) {
        // An empty code means geocoding failed, so the loading state is cleared instead of sending
        // a request.
        if(cCode.isEmpty()) {
            Timber.e("Unable to get country code")
            this.view?.let {
                IconBinder.showMessage(
                    it,
                    ResourceCache.getString("tx_merciapps_nearby_location_failure"))
            }
            resetView()
        }
        else {
            Timber.e("Country code obtained : " + cCode)
            // location is assigned in onLocationResult before geocoding starts, so it is
            // initialised once a code arrives.
            requestNearbyAirports(safeContext, location, cCode, maxDistance, this)
        }
    }

    /**
     * Updates autocompleteview with received nearby airports list
     * @param nearbyResponseData : response of the nearby airports request
     */
    private fun onNearbyAirportsReceived(nearbyResponseData: String) {
        try {
            val nearbyJSONObj = JSONObject(nearbyResponseData)
            // An empty result has already shown its message and reset the view inside
            // parseNearbyAirports, so this only returns.
            val nearbyAirports = parseNearbyAirports(nearbyJSONObj).ifEmpty { return }

            val sortedNearbyList = nearbyAirports.sortedWith(DistanceComparator())
            autoCompleteView.run {
                setNearbyAirports(sortedNearbyList)
                showNearbyAirports(locatingInProgress)
                nearbyActive = true
            }
        }catch (e : JSONException){
            this.view?.let {
                IconBinder.showMessage(
                    it,
                    ResourceCache.getString("tx_merciapps_no_airports_nearby"))
            }
            resetView()
            Timber.d(e.toString())
        }
    }

    private fun parseNearbyAirports(nearbyJSONObj: JSONObject): List<AirportItem> {
        val nearbyDataMap: MutableMap<String, AirportItem> = NearestAirportParser.instance.parseNearestAirports(nearbyJSONObj, ResourceCache.getConfig("distanceUnits"))

        val tempAirports : MutableList<AirportItem> = if(routeRestricted){
            mutableListOf<AirportItem>().apply {
                for ( key : String in routeRestrictionAllAirportMap.keys){
                    // Order follows the HashMap keys and is not fixed. This is harmless because
                    // the caller sorts with DistanceComparator.
                    if(nearbyDataMap.containsKey(key)) this.add(nearbyDataMap[key] ?: continue)
                }
            }
        }else{
            mutableListOf<AirportItem>().apply {

                nearbyDataMap.forEach { nearDes ->
                    for (mainList in listObjects) {
                        if(mainList.codeName == nearDes.value.code){
                            this.add(nearDes.value)
                            break
                        }
                    }
                }

            }
        }

        // Shows the message and resets the view here, so callers only need to stop on an empty
        // list.
        if(tempAirports.size == 0) {
            Timber.d("No Nearby Airports")
            resetView()

            this.view?.let {
                IconBinder.showMessage(
                    it,
                    ResourceCache.getString("tx_merciapps_no_airports_nearby"))
            }
        }

        return tempAirports
    }

    override fun onClick(v: View?) {
        Timber.d("Location button clicked")

        // The first tap shows cached matches immediately and still goes on to refresh from
        // location. A tap while nearby is active hides the list instead.
        if(!nearbyActive) {
            val nearbyAirports = getNearbyAirports()
            if (nearbyAirports.isNotEmpty()){
                autoCompleteView.setNearbyAirports(nearbyAirports)
                autoCompleteView.showNearbyAirports(false)
                nearbyActive = true
            }

            // When offline, any cached list shown above stays visible and no location is
            // requested.
            if(!ConnectivityUtils.isOnline(this)) {
                this.view?.let {
                    IconBinder.showAction(
                        it,
                        safeContext,
                        ResourceCache.getString("tx_merciapps_no_internet"),
                        ResourceCache.getString("tx_merciapps_settings"))
                }
                return
            }

            if (!PermissionChecker.INSTANCE.hasLocationPermission(safeContext)){
                // Reported as updating before the prompt so the flag covers the whole wait.
                setLocationUpdatingResult(true)
                showPermissionDialog()
            } else {
                Timber.d("Permission already granted")
                onLocationPermissionGranted()
            }
        }
        else{
            nearbyActive = false
            autoCompleteView.showLocateMeIcon()
            autoCompleteView.hideNearbyAirports()
        }
    }

    private fun showPermissionDialog() {
        permissionDialog = safeContext.alert(
            ResourceCache.getString("tx_merciapps_location_permission_description"),
            ResourceCache.getString("tx_merciapps_allow_location").formatValues(listOf(ResourceCache.getString("tx_merciapps_company"))),
            PermissionDialogBuilder(this)
        ).show()
    }

    /**
     * Receives result from user after requesting permissions. Upon acceptance
     * requests location update.
     * @param requestCode : unique id for calling intent
     * @param permissions : array of permissions accepted
     * @param grantResults : array of accepted permissions
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked. An empty array, as when the request is interrupted,
        // counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.d("Permission granted")
            onLocationPermissionGranted()
            // Cleared after either outcome because the prompt is no longer pending.
            setLocationUpdatingResult(false)

        } else {
            // The fine location permission name is passed regardless of which permissions were
            // requested.
            onPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
            Timber.d("Permission denied")
            setLocationUpdatingResult(false)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Sets up the location callback and checks the location settings for the location request.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {

        Timber.d("Connected")

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(activityForSafePassing)
        // Assigned before the settings check so onStop() can remove it even if the check never
        // succeeds.
        if (::locationCallBack.isInitialized) fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
        locationCallBack = LocationUpdateCallback(this)

        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(SettingsSuccessListener<Any>(this))
        task.addOnFailureListener(SettingsFailureListener(this))
    }

    /**
     * Sets up the location request. Set interval for location updates and priority.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(updateInterval)
    }

    private val displacement : Int = 1000

    /**
     * Called when user denies permission for app to access location
     * @param permission : permission name to check whether a rationale should be shown
     */
    private fun onPermissionDenied(permission: String){
        //showing error messages
        Timber.d("Permission Denied")
        // The settings action message appears only when shouldShowRequestPermissionRationale(permission) is false.
        if(!shouldShowRequestPermissionRationale(permission)) {
            this.view?.let {
                IconBinder.showMessageAction(
                    it,
                    safeContext,
                    ResourceCache.getString("tx_merciapps_location_disabled"),
                    ResourceCache.getString("tx_merciapps_settings"))
            }
            Timber.e("Location Disabled")
        }
    }

}
