package com.dalrotia.mdp.uikit.autocomplete

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import app.util.DrawableLoader
import app.util.IconBinder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import ui.style.StyleKit
import ui.style.ViewStyler
import app.search.util.AppConfigHolder.AwardConverterFlag
import app.destination.DestinationItem as ListObject
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.R
import com.dalrotia.mdp.uikit.autocomplete.adapter.AirportListAdapter
import com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteAdapter
import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteListener
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteStyle
import com.dalrotia.mdp.uikit.autocomplete.storage.SearchHistoryStore
import com.dalrotia.mdp.uikit.searchbox.SearchBox
import logging.core.Logger
import org.json.JSONObject

/**
 * AutocompleteView is a launcher class for the autocomplete module, providing everything
 * needed for the View to function. Holds references to all the view elements, as well as
 * various other button elements used in the module.
 */

class AutoCompleteView : RelativeLayout, AutoCompleteAdapter.EmptyStateListener {
    private lateinit var typedArray: TypedArray
    private lateinit var mKey: String
    var listAdapter: AutoCompleteAdapter? = null
    private var resultsList: RecyclerView? = null
    private var nearbyAirportsList: RecyclerView? = null

    var spinner: ProgressBar? = null

    //contains all the objects to show on the screen (adding sections to savedListObjects,
    // selected objects/favourites)
    private var displayObjects = ArrayList<ListObject>()
    internal var objectsWithInjectedHeadersSaved = ArrayList<ListObject>()
        @JvmName("getObjectsWithInjectedHeadersSaved\$uikit_release") get

    //all the list objects passed with setData(), only has query matching objects
    private var listObjectsCopy = ArrayList<ListObject>()

    //list objects saved for this specific instance
    private val savedListObjects = ArrayList<ListObject>()

    private lateinit var dialogTitle: TextView
    private lateinit var emptyView: EmptyView
    private lateinit var mainLayout: View
    private lateinit var header: LinearLayout
    private lateinit var backButton: ImageView
    private lateinit var searchIcon: ImageView
    internal lateinit var clearSearch: ImageView
    var searchBoxEditText: EditText? = null
    private lateinit var searchBox: SearchBox
    private lateinit var headerRelativeLayout: RelativeLayout

    private lateinit var nearbyAirports: RelativeLayout
    lateinit var currentLocationImageView: ImageView
    private lateinit var nearbyAirportsHeader: TextView

    var isNearbyAirportsView: Boolean = false
        internal set
    var isNearbyLoading: Boolean = false
        internal set
    var selectedValue: String? = null
        private set

    var airportCodeList: MutableSet<String> = LinkedHashSet()

    lateinit var nearestAirportsListAdapter: AirportListAdapter
    private lateinit var onItemClick: AutocompleteListener

    //list type enum: 1 - String, 2 - OBJ, 3 - OBJ2
    private var listType = 1

    private lateinit var tinyDB: SearchHistoryStore
    internal lateinit var itemClickListener: ItemClickListener

    private var currentLocationEnabled: Boolean = false

    private var typeface: Typeface? = null

    /**
     * Each view's own style model, set by the attribute constructor; setup() fills its flags and
     * texts. The Context-only constructor never assigns it.
     */
    private lateinit var customModel: AutocompleteStyle


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AutoCompleteView,
                0, 0)

        customModel = AutocompleteStyle()
        customModel.let {
            // Field names do not match the attributes they hold, and other methods read them by
            // field name. For example, back_button_tint is stored in itemHeight and becomes the
            // back button's color filter, and current_location_id is stored in hintColor and
            // becomes the location icon's view id.
            it.rowHeight = typedArray.getColor(R.styleable.AutoCompleteView_search_box_drop_shadow_color, 16777216)
            it.horizontalPadding = typedArray.getColor(R.styleable.AutoCompleteView_search_box_hint_text_color, 16777216)
            it.verticalPadding = typedArray.getColor(R.styleable.AutoCompleteView_search_box_input_text_color, 16777216)
            it.iconPadding = typedArray.getColor(R.styleable.AutoCompleteView_list_divider_color, 16777216)
            it.dividerHeight = typedArray.getColor(R.styleable.AutoCompleteView_list_visited_items_bg, 16777216)
            it.resultMargin = typedArray.getColor(R.styleable.AutoCompleteView_list_primary_items_bg, 16777216)
            it.headerHeight = typedArray.getColor(R.styleable.AutoCompleteView_list_secondary_items_bg, 16777216)
            it.itemHeight = typedArray.getInt(R.styleable.AutoCompleteView_back_button_tint, 16777216)
            it.hintSize = typedArray.getInt(R.styleable.AutoCompleteView_clear_search_tint, 16777216)
            it.showIcon = typedArray.getBoolean(R.styleable.AutoCompleteView_item_animation, false)
            it.background = typedArray.getDrawable(R.styleable.AutoCompleteView_back_button_img)
            it.icon = typedArray.getDrawable(R.styleable.AutoCompleteView_search_icon)
            it.clearIcon = typedArray.getDrawable(R.styleable.AutoCompleteView_clear_icon)
            it.maxLines = typedArray.getColor(R.styleable.AutoCompleteView_search_icon_tint, 16777216)
            it.hintColor = typedArray.getResourceId(R.styleable.AutoCompleteView_current_location_id, 16777216)
            it.minChars = typedArray.getColor(R.styleable.AutoCompleteView_distance_text_color, 16777216)
            it.cornerRadius = typedArray.getColor(R.styleable.AutoCompleteView_distance_bg_color, 16777216)
            it.textSize = typedArray.getColor(R.styleable.AutoCompleteView_progress_bar_tint, 16777216)
            it.elevation = typedArray.getColor(R.styleable.AutoCompleteView_location_icon_tint, 16777216)
        }
    }

    /**
     * Constructs a new AutoCompleteView with the given context.
     *
     * @param context the context
     */
    constructor(context: Context) : super(context)

    private fun initViews() {
        mainLayout = findViewById<View>(R.id.main_layout)
        headerRelativeLayout = findViewById(R.id.header_relative_layout)
        searchBox = findViewById<SearchBox>(R.id.search_box)
        searchBoxEditText = searchBox.searchText
        clearSearch = searchBox.clearSearch
        clearSearch.visibility = View.GONE
        resultsList = findViewById<RecyclerView>(R.id.test_list)
        nearbyAirportsList = findViewById<RecyclerView>(R.id.nearby_airports_list)
        backButton = findViewById<ImageView>(R.id.back_btn)
        searchIcon = findViewById<ImageView>(R.id.search_icon)
        header = findViewById<LinearLayout>(R.id.header)
        emptyView = findViewById<EmptyView>(R.id.empty_view)
        dialogTitle = findViewById<TextView>(R.id.dialog_title)
        currentLocationImageView = searchBox.currentLocation
        nearbyAirports = findViewById<RelativeLayout>(R.id.nearby_airports)
        nearbyAirportsHeader = findViewById<TextView>(R.id.nearby_airports_header)
        spinner = findViewById<ProgressBar>(R.id.progress_bar)

        ViewStyler.applyTextStyle(emptyView.emptyHeadingText, "emptyStateHeading1", context)
        ViewStyler.applyTextStyle(emptyView.emptyContentText, "emptyStateContent1", context)

    }

    //check if we have all the necessary recents headers
    private fun checkHeaderStrings() {
        // showKeyboard holds recentsEnabled and enabled holds favoritesEnabled (see setup).
        // emptyText is the recent header, titleText the favorites header and errorText the
        // all-airports header. Missing strings only log a warning.
        if (customModel.showKeyboard) {
            if (TextUtils.isEmpty(customModel.emptyText)) {
                Logger.warn(TAG, "You need to set a recent header string if recents is enabled")
            }

            if (TextUtils.isEmpty(customModel.errorText)) {
                Logger.warn(TAG, "You need to set a all airports string if recents is enabled")
            }
        }

        if (customModel.enabled) {
            if (TextUtils.isEmpty(customModel.titleText)) {
                Logger.warn(TAG, "You need to set a favorites header string if recents is enabled")
            }

            if (TextUtils.isEmpty(customModel.errorText)) {
                Logger.warn(TAG, "You need to set a all airports string if favorites is enabled")
            }
        }
    }

    internal fun showDefaultList() {
        clearSearch.visibility = View.GONE
        // The locate-me icon comes back only if current location was enabled and no nearby lookup
        // is still loading.
        if (currentLocationEnabled && !isNearbyLoading) {
            currentLocationImageView.visibility = View.VISIBLE
        }
        emptyView.visibility = View.GONE

        val displayObjectsCopy = copyList(objectsWithInjectedHeadersSaved)

        // A new adapter is built from a copy of the snapshot that setData() saved, not from the
        // live list.
        listAdapter = AutoCompleteAdapter(context, displayObjectsCopy, listType, customModel)
        listAdapter!!.setEmptyStateListener(this)

        setupRecycler(resultsList, listAdapter)
    }

    private fun getMatchingSaved(): ArrayList<ListObject> {
        val immutableCopy = listObjectsCopy.toList()
        val intersection: MutableList<ListObject> = ArrayList()

        // Each saved item is added once for every non-favorite entry in the data with the same
        // codeName. Duplicated codes therefore repeat the recent, and codes present only as
        // favorites are left out. The saved copies are returned, in recents order, rather than the
        // data items.
        for (savedItem in savedListObjects) {
            val toRemove: MutableList<ListObject> = ArrayList()

            for (item in immutableCopy) {
                if (savedItem.codeName == item.codeName && !item.isFavorite) {
                    toRemove.add(item)
                }
            }

            for (removedItem in toRemove) {
                intersection.add(savedItem)
            }
        }

        // The cast always succeeds because intersection is created as an ArrayList.
        return intersection as ArrayList<ListObject>
    }

    private fun applyColors() {
        ViewStyler.applyColor(mainLayout, "pageBg")
        ViewStyler.applyColor(header, "headerSearchBg")
        ViewStyler.applyColor(headerRelativeLayout, "headerBg")
        ViewStyler.applyHintTextColor(searchBoxEditText!!, StyleKit.getColor("headerSearchInActiveText"))
        ViewStyler.applyTextStyle(searchBoxEditText!!, "headerSearchActiveText", context)
        backButton.setColorFilter(customModel.itemHeight)
        searchIcon.setColorFilter(customModel.maxLines)
        clearSearch.setColorFilter(customModel.hintSize)
        clearSearch.setColorFilter(customModel.hintSize)
        ViewStyler.applyTextStyle(nearbyAirportsHeader, "list2TitleText", context)
        ViewStyler.applyTextStyle(dialogTitle, "headerText", context)
        // This requires the layout to contain progress_bar. SRC_IN recolors the spinner's
        // indeterminate drawable with the progress_bar_tint value stored in textSize.
        val mode = spinner!!.getIndeterminateDrawable()
        mode.setColorFilter(customModel.textSize, PorterDuff.Mode.SRC_IN)
    }

    private fun setCurrentLocationId() {
        currentLocationImageView.id = customModel.hintColor
    }

    /**
     * Sets the custom drawables of the component.
     */
    private fun applyCustomDrawables() {
        if (customModel.background != null) {
            backButton.setImageDrawable(customModel.background)
        }
        if (customModel.clearIcon != null) {
            clearSearch.setImageDrawable(customModel.clearIcon)
        }
        if (customModel.icon != null) {
            searchIcon.setImageDrawable(customModel.icon)
        }
    }

    private fun setCurrentLocationIcon() {
        currentLocationImageView.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_locate_me_fill))
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Sets the recent header text.
     *
     * @param recentHeader the recent header text
     */
    fun setRecentHeader(recentHeader: String) {
        customModel.emptyText = recentHeader
    }

    /**
     * Sets the favorite list header.
     *
     * @param favoritesHeader the favorite header string
     */
    fun setFavoritesHeader(favoritesHeader: String) {
        customModel.titleText = favoritesHeader
    }

    /**
     * Sets the "Show all airports" string.
     *
     * @param allAirportsHeader the all airports string
     */
    fun setAllAirportsHeader(allAirportsHeader: String) {
        customModel.errorText = allAirportsHeader
    }

    /**
     * Sets the nearby airports header text.
     *
     * @param nearbyAirportsHeader the nearby airports header text
     */
    fun setNearbyAirportsHeader(nearbyAirportsHeader: String) {
        customModel.helperText = nearbyAirportsHeader
    }

    /**
     * Sets the item click listener.
     *
     * @param itemClickListener the listener notified when an item is selected
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Method that sets all the autocomplete data. Fills the text and list with the necessary data,
     * determines list type (1, 2 or 3) based on the objects passed.
     * Creates a mutable copy of the list object and injects all the necessary headers specified
     * into the list. Handles the default list case where there are no saved recent values.
     *
     * @param listObjects a list of ListObject, all the data to be used in the list/autocomplete
     */
    fun setData(listObjects: ArrayList<ListObject>) {
        // setData() takes a new list here, so removing favorites in fillDisplayList() never
        // changes the list the caller passed in.
        listObjectsCopy = ArrayList(listObjects)

        val listObjectsRecentWithHeader = ListObject()
        listObjectsRecentWithHeader.primaryName = customModel.emptyText
        listObjectsRecentWithHeader.isHeader = true

        val listObjectsFavoritesWithHeader = ListObject()
        listObjectsFavoritesWithHeader.primaryName = customModel.titleText
        listObjectsFavoritesWithHeader.isHeader = true

        val listObjectsAllWithHeader = ListObject()
        listObjectsAllWithHeader.primaryName = customModel.errorText
        listObjectsAllWithHeader.isHeader = true

        displayObjects.clear()
        val item: ListObject?

        //load default list - no saved selections
        if (!savedListObjects.isEmpty()) {

            buildDisplayList(listObjectsRecentWithHeader, listObjectsFavoritesWithHeader, listObjectsAllWithHeader)

        } else {
            if (customModel.enabled) {
                fillDisplayList(listObjectsCopy, listObjectsFavoritesWithHeader, listObjectsAllWithHeader)
            } else {
                // With no saved recents and favorites disabled, the data is shown without any
                // headers.
                for (i in listObjectsCopy.indices) {
                    displayObjects.add(listObjectsCopy[i])
                }
            }
        }

        //determine list type here
        item = if (listObjects.size > 1) listObjects[1] else listObjects.getOrNull(0)
        // For example, an entry with both codeName and secondaryName set gives type 3, one with
        // only codeName gives 2, and one with neither gives 1. saveSelection() formats the
        // selected value according to this type.
        listType = if (item?.codeName != null && item.secondaryName != null) {
            3
        } else if (item?.codeName != null) {
            2
        } else {
            1
        }


        //needed for list adapter
        objectsWithInjectedHeadersSaved = copyList(displayObjects)
        // The adapter receives displayObjects itself. showDefaultList() later rebuilds from the
        // snapshot taken just above.
        listAdapter = AutoCompleteAdapter(context, displayObjects, listType, customModel)
        listAdapter!!.setEmptyStateListener(this)

        setupRecycler(resultsList, listAdapter)
        // The comparison with true also covers a null result. This branch only ever switches to
        // RTL and never resets to LTR.
        if (DrawableLoader.isRtl(context) == true) {
            headerRelativeLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            resultsList?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        IconBinder.bind(backButton, context)
    }

    private fun fillDisplayList(objects: ArrayList<ListObject>,
                                favoritesHeader: ListObject,
                                allAirportsHeader: ListObject) {
        // The loop walks a snapshot because matched items are removed from objects during the
        // iteration. Removing from the live list would throw ConcurrentModificationException.
        val tempList = objects.toList()

        // The favorites header is added even when the data has no leading favorites.
        displayObjects.add(favoritesHeader)

        // favorites are expected at the start of the list
        for (item in tempList) {
            // Only the leading run of favorites goes under the favorites header. The first
            // non-favorite ends the run, so later favorites stay in the all-airports section. The
            // removals mutate the caller's list, which is listObjectsCopy in this class.
            if (!item.isFavorite) {
                break
            }
            displayObjects.add(item)
            objects.remove(item)
        }

        displayObjects.add(allAirportsHeader)

        for (item in objects) {
            displayObjects.add(item)
        }
    }

    private fun buildDisplayList(listObjectsRecentWithHeader: ListObject,
                                 favoritesHeader: ListObject,
                                 allAirportsHeader: ListObject) {

        val matching = getMatchingSaved()

        if (matching.size > 0) {
            // The recent header appears only when at least one saved item matches the current
            // data.
            displayObjects.add(listObjectsRecentWithHeader)
            //add the saved objects that match the current list

            for (selected in matching) {
                displayObjects.add(selected)
            }
        }

        //order the items within the list using customModel
        if (customModel.enabled) {
            fillDisplayList(listObjectsCopy, favoritesHeader, allAirportsHeader)
        } else {
            displayObjects.add(allAirportsHeader)
            for (item in listObjectsCopy) {
                displayObjects.add(item)
            }
        }
    }

    /**
     * Both recycler and adapter must be non-null, and each call installs a fresh layout manager
     * and animator.
     */
    private fun setupRecycler(recycler: RecyclerView?, adapter: AutoCompleteAdapter?) {
        recycler!!.setLayoutManager(LinearLayoutManager(context))
        recycler.setItemAnimator(DefaultItemAnimator())
        recycler.setAdapter(adapter)
        adapter!!.setAutocompleteListener(onItemClick)
    }

    /**
     * Shows the Nearby Airports screen and hides the regular list. When [open] is true, the
     * highlighted location icon is shown and the loading spinner is hidden.
     *
     * @param open highlight the location icon and stop the loading state if true
     */
    fun showNearbyAirports(open: Boolean) {
        // With open false the loading state is left as is, so a spinner that is still running
        // stays visible.
        if (open) {
            setCurrentLocationIcon()
            hideNearbyLoading()
        }

        if (resultsList != null)
            resultsList!!.isVisible = false


        nearbyAirports.visibility = View.VISIBLE
        isNearbyAirportsView = true
    }

    /**
     * Allows for the current location option to be shown.
     */
    fun enableCurrentLocation() {
        currentLocationEnabled = true
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Hide the nearby airports page if it is currently open.
     */
    fun hideNearbyAirports() {
        // Closing the nearby page restores the unfilled locate-me drawable that
        // setCurrentLocationIcon() replaced.
        currentLocationImageView.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_locate_me))

        if (resultsList != null) {
            resultsList!!.isVisible = true
        }
        nearbyAirports.visibility = View.GONE
        if (emptyView.visibility == View.VISIBLE) {
            emptyView.visibility = View.GONE
        }
        isNearbyAirportsView = false
    }

    /**
     * Hide loading spinner and unhide the LocateMe icon. Resets all nearby loading to false.
     */
    fun hideNearbyLoading() {
        if (spinner != null)
            spinner!!.isVisible = false

        isNearbyLoading = false
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Hide LocateMe icon and show loading spinner.
     */
    fun showNearbyLoading() {
        if (spinner != null)
            spinner!!.isVisible = true

        isNearbyLoading = true
        currentLocationImageView.visibility = View.GONE
    }

    /**
     * Clears the cached nearby airports.
     */
    fun clearNearbyCache() {
        tinyDB.remove2(NEARBY_KEY)
    }

    /**
     * Gets the cached nearest airports list.
     *
     * @return nearest airports list
     */
    val cachedNearbyAirportsList: List<AirportItem>
        get() = tinyDB.loadNearbyAirports(NEARBY_KEY, AirportItem::class.java)

    /**
     * Set the nearby airports list for this View.
     *
     * @param nearestAirportObjects the nearest airports list
     */
    fun setNearbyAirports(nearestAirportObjects: List<AirportItem>) {
        nearestAirportsListAdapter = AirportListAdapter(context, nearestAirportObjects, customModel, onItemClick)
        nearbyAirportsList?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = nearestAirportsListAdapter

        }

        nearbyAirportsHeader.setText(ResourceCache.getString("tx_merciapps_nearby_airports_cap"))
        // The list is persisted under NEARBY_KEY, so cachedNearbyAirportsList can return it until
        // clearNearbyCache() is called.
        tinyDB.saveNearbyAirports(NEARBY_KEY, nearestAirportObjects)
    }

    /**
     * Shows the option to set the current location.
     */
    fun showLocateMeIcon() {
        if (spinner != null)
            spinner!!.isVisible = false

        isNearbyLoading = false
        // Unlike hideNearbyLoading(), this also resets the icon to the unfilled drawable.
        currentLocationImageView.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_locate_me))
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Adds the saved recent airport codes for this instance to the stored airport code list, and
     * adds every airport of [airportCodeJsonObject] whose code is stored to the saved list objects.
     *
     * @param key used for differentiating the same saved values between different views
     * @param airportCodeJsonObject object holding the airports under "array"
     */
    private fun loadSavedAirports(key: String, airportCodeJsonObject: JSONObject) {
        val tempRecents = tinyDB.loadItems(key, ListObject::class.java)
        // The code set is stored under one fixed preference name whatever the key, so codes from
        // views with different keys accumulate together. It is written back with apply() and read
        // again below for each airport.
        airportCodeList =
                AppPreferences.preferences().getStringSet("airportCodeList", LinkedHashSet()) ?: LinkedHashSet()

        for (i in tempRecents.indices) {
            // A stored recent with a null codeName has no code to keep.
            tempRecents[i].codeName?.let { airportCodeList.add(it) }
        }

        val editor = AppPreferences.preferences().edit()
        editor.putStringSet("airportCodeList", airportCodeList)
        editor.apply()


        // getJSONArray throws JSONException when "array" is missing.
        val airportCodeJsonArray = airportCodeJsonObject.getJSONArray("array")
        for (i in 0 until airportCodeJsonArray.length()) {
            val listItem = ListObject()
            val item = airportCodeJsonArray.getJSONObject(i)
            listItem.primaryName = (item.getString("name"))
            listItem.codeName = (item.getString("code"))
            if (AppPreferences.preferences().getStringSet("airportCodeList", emptySet<String>()).contains(item.getString("code"))
            ) {
                val addListItem = copyItem(listItem)
                // Each match is inserted at the front, so savedListObjects ends up in reverse
                // array order. isRecent is set after insertion but still applies, because the list
                // holds this same object.
                savedListObjects.add(0, addListItem)
                addListItem.isRecent = true
            }
        }
    }

    /**
     * Saves the user selection to the recent list when recents are enabled, builds the selected
     * value based on the list type and passes it to the item click listener.
     *
     * @param selectedItem the autocomplete view model selected
     */
    internal fun saveSelection(selectedItem: ListObject) {
        if (customModel.showKeyboard) {
            var found = false
            var index = -1
            for (item in savedListObjects) {
                index++
                if (item.codeName == selectedItem.codeName) {
                    found = true
                    break
                }
            }

            if (!found) {
                // Recents are most-recent-first. A new code drops the last entries down to four
                // before it goes in front, and an existing code is moved to the front. For example,
                // [A,B,C,D,E] becomes [F,A,B,C,D] after selecting F, or [C,A,B,D,E] after
                // selecting C.
                while (savedListObjects.size >= 5) {
                    savedListObjects.removeAt(savedListObjects.size - 1)
                }
            } else {
                savedListObjects.removeAt(index)
            }
            val temp = copyItem(selectedItem)
            temp.isRecent = true
            savedListObjects.add(0, temp)
            tinyDB.saveItems(mKey, savedListObjects)
        }

        // Recents are persisted before the listener runs, so the selection is stored even if
        // onItemSelected throws.
        when (listType) {
            1 -> selectedValue = selectedItem.primaryName
            // Kotlin string concatenation turns a null field into the text "null" rather than
            // failing. In type 1 a null primaryName leaves selectedValue null, and the !! below
            // then throws.
            2 -> selectedValue = selectedItem.codeName + "#" + selectedItem.primaryName
            3 -> selectedValue = selectedItem.codeName + "#" + selectedItem.primaryName + "#" + selectedItem.secondaryName
            else -> {
            }
        }

        // itemClickListener is lateinit, so a selection before setItemClickListener() throws.
        itemClickListener.onItemSelected(selectedValue!!)
    }

    /**
     * Interface to hold callback methods for the item listener (click on an item to save/close).
     */
    interface ItemClickListener {

        /**
         * Called when autocomplete view is clicked on,/ closed. Doesnt save any data.
         */
        fun onCancel()

        /**
         * Called when item is clicked on/selected. Saves corresponding selection data.
         *
         * @param value the value of the item selected by the user.
         */
        fun onItemSelected(value: String)
    }

    companion object {
        private val TAG = AutoCompleteView::class.java.simpleName

        // What the view's Java listeners call. A header row is not a choice.
        @JvmStatic fun selectItem(view: AutoCompleteView, item: ListObject) {
            if (!item.isHeader) view.saveSelection(item)
        }
        @JvmStatic fun getItemClickListener(view: AutoCompleteView) = view.itemClickListener
        @JvmStatic fun onClearClicked(view: AutoCompleteView) = view.showDefaultList()
        internal const val NEARBY_KEY = "NEARBY_AIRPORTS"


        fun copyList(listObjects: List<ListObject>): ArrayList<ListObject> {
            val newList = ArrayList<ListObject>()
            var newObject: ListObject
            for (oldObject in listObjects) {
                newObject = ListObject()
                newObject.primaryName = (oldObject.primaryName)
                newObject.codeName = (oldObject.codeName)
                newObject.secondaryName = (oldObject.secondaryName)
                newObject.position = (oldObject.position)
                newObject.isRecent = oldObject.isRecent
                newObject.isFavorite = oldObject.isFavorite
                newObject.destinationsList = (oldObject.destinationsList)
                newObject.isValidForToday = (oldObject.isValidForToday)
                newList.add(newObject)
            }

            return newList
        }

        private fun copyItem(oldObject: ListObject): ListObject {
            val newObject = ListObject()
            newObject.primaryName = oldObject.primaryName
            newObject.codeName = oldObject.codeName
            newObject.secondaryName = oldObject.secondaryName
            newObject.position = oldObject.position
            newObject.isRecent = oldObject.isRecent
            return newObject
        }
    }

    /**
     * Sets up the view: stores the given options on the style model, inflates the layout, applies
     * colors, drawables and fonts, loads the saved airports when recents are enabled and adds the
     * listeners for the search text, clear button, back button and search icon.
     *
     * @param context          the context for this instance
     * @param key              search list key (for saved searched)
     * @param title            the title of the autocomplete dialog
     * @param hint             the hint string of the search text
     * @param emptyTitle       title of selector when search query returns no results
     * @param emptyText        descriptor text under view when search query returns no results
     * @param recentsEnabled   flag for showing previous results
     * @param favoritesEnabled flag for showing favorites above list
     */
    fun setup(context: Context, key: String, title: String, hint: String?, emptyTitle: String, emptyText: String, recentsEnabled: Boolean, favoritesEnabled: Boolean) {

        customModel.let {
            it.showKeyboard = recentsEnabled
            it.enabled = favoritesEnabled
            it.placeholder = title
            it.secondaryText = emptyTitle
            it.caption = emptyText
        }

        // The header checks run here, so setRecentHeader, setFavoritesHeader and
        // setAllAirportsHeader must be called before setup() to take effect without warnings.
        checkHeaderStrings()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout must be inflated before initViews() looks up its children. initViews() in
        // turn must run before the id, colors and drawables are applied.
        inflater.inflate(R.layout.test_autocomplete, this, true)
        tinyDB = SearchHistoryStore(context)
        initViews()

        setCurrentLocationId()

        mKey = key
        applyColors()
        searchBoxEditText!!.hint = hint
        applyCustomDrawables()

        if (customModel.titleTypeface != null) {
            searchBoxEditText!!.typeface = customModel.titleTypeface
        }
        if (customModel.titleSize != 0) {
            searchBoxEditText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, customModel.titleSize.toFloat())
        }
        typeface = if (customModel.inputTypeface != null) {
            customModel.inputTypeface
        } else {
            Typeface.DEFAULT
        }

        dialogTitle.text = customModel.placeholder

        //open up saved file for this instance search box
        tinyDB = SearchHistoryStore(context)
        if (recentsEnabled) {
            loadSavedAirports(key, AwardConverterFlag.getValue().toJsonObject())
        }

        // onItemClick is only assigned here. setData(), showDefaultList() and setNearbyAirports()
        // hand it to adapters, so calling them before setup() throws
        // UninitializedPropertyAccessException.
        onItemClick = NearbyAirportListener(this)
        searchBoxEditText!!.addTextChangedListener(SearchTextWatcher(this))
        clearSearch.setOnClickListener(ClearSearchClickListener(this))
        backButton.setOnClickListener(BackClickListener(this))
        searchIcon.setOnClickListener(SearchIconClickListener(this))
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            emptyView.visibility = VISIBLE
            emptyView.emptyHeadingText.text = customModel.secondaryText
            emptyView.emptyContentText.text = customModel.caption
            // The empty-state icon is chosen from the dialog title (placeholder). secondaryText
            // and caption hold emptyTitle and emptyText from setup().
            setEmptyIcon(customModel.placeholder)
        } else {
            emptyView.visibility = GONE
        }
    }

    private fun setEmptyIcon(text: String?) {
        // The title is compared with localized strings, and any title that matches none of them
        // gets the no-airports icon.
        if (text == ResourceCache.getString("tx_merciapps_lbl_select_language")) {
            emptyView.emptyIcon.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_no_language))
        } else if (text == ResourceCache.getString("tx_merciapps_hint_country")) {
            emptyView.emptyIcon.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_no_country))
        } else if (text == ResourceCache.getString("tx_merciapps_recent")) {
            emptyView.emptyIcon.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_no_recent_searches))
        } else {
            emptyView.emptyIcon.setImageDrawable(DrawableLoader.load(context!!, R.drawable.img_no_airports))
        }
    }

}
