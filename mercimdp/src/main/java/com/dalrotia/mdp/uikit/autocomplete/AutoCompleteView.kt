/*
 * A full-screen search picker. After initialize inflates the layout and binds the views, setData
 * turns a list of ListObject entries into a sectioned list of recents, favorites and all items,
 * and AutoCompleteAdapter shows it. Typing filters that adapter, and also NearestAirportsAdapter
 * while the nearby-airport panel is shown. A pick from either list goes through selectItem, which
 * updates the recents stored in ListStorage under the view's key and reports a string shaped by
 * the search mode that setData inferred. initialize has to come before setData and
 * setNearbyAirports, because it binds the lateinit views and creates the click listener they hand
 * to their adapters.
 */
package com.dalrotia.mdp.uikit.autocomplete

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.rotateIfRtl
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteAdapter
import com.dalrotia.mdp.uikit.autocomplete.adapter.NearestAirportsAdapter
import com.dalrotia.mdp.uikit.autocomplete.model.AutoCompleteModel
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirportClickListener
import com.dalrotia.mdp.uikit.autocomplete.storage.ListStorage
import com.dalrotia.mdp.uikit.searchbox.SearchBox

import app.base.common.R
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import shared.app.modules.common.style.applyThemeBackground
import shared.app.modules.common.style.applyThemeHintTextColour
import shared.app.modules.common.style.applyThemeTextColour
import shared.app.core.store.state.search.SearchGlobalLists

import logging.core.Logger

import org.json.JSONObject

import java.util.Locale

class AutoCompleteView(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs),
    AutoCompleteAdapter.EmptyStateListener {
    /**
     * Callbacks to the host: onBackClick comes from the back button, and onItemSelected receives
     * the string built in selectItem.
     */
    interface ItemClickListener {
        fun onBackClick()

        fun onItemSelected(item: String)
    }

    /**
     * The init block below reads this. It is declared above that block because Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AutoCompleteView, 0, 0)

    companion object {
        private val TAG: String = AutoCompleteView::class.java.simpleName

        /** Builds a copy of each item but returns the source instances. */
        fun copyAll(list: List<ListObject>): ArrayList<ListObject> {
            // Gives resetResults and setData a separate list object, so adding, removing or
            // reordering rows in the result leaves the passed list untouched; the items themselves
            // are shared.
            val clone = ArrayList<ListObject>()
            for (source in list) {
                val copy = ListObject()
                copy.primaryName = source.primaryName
                copy.codeName = source.codeName
                copy.secondaryName = source.secondaryName
                copy.position = source.position
                copy.isRecent = source.isRecent
                copy.destinationsList = source.destinationsList
                copy.isValidForToday = source.isValidForToday
                clone.add(source)
            }
            return clone
        }

        // Copies only the names, code, position and recent flag. destinationsList, isValidForToday
        // and the favorite and header flags are not carried over, so stored recents lack them.
        private fun copyItem(source: ListObject): ListObject {
            val copy = ListObject()
            copy.primaryName = source.primaryName
            copy.codeName = source.codeName
            copy.secondaryName = source.secondaryName
            copy.position = source.position
            copy.isRecent = source.isRecent
            return copy
        }
    }

    private lateinit var customModel: AutoCompleteModel
    private lateinit var mainLayout: View
    private lateinit var headerRelativeLayout: RelativeLayout
    private lateinit var header: LinearLayout
    private lateinit var backButton: ImageView
    private lateinit var clearSearch: ImageView
    lateinit var currentLocationImageView: ImageView

    private lateinit var dialogTitle: TextView
    private lateinit var emptyView: EmptyView

    /**
     * Newest first. Selecting a code that is not yet present trims the list so that it holds five
     * entries after the insert.
     */
    private var recentItems: ArrayList<ListObject> = ArrayList()
    private lateinit var tinyDB: ListStorage
    private lateinit var searchBox: SearchBox
    private var resultsRecyclerView: RecyclerView? = null
    private var nearestAirportsRecyclerView: RecyclerView? = null
    var listAdapter: AutoCompleteAdapter? = null

    private lateinit var searchIcon: ImageView

    private lateinit var itemClickListener: ItemClickListener
    private lateinit var mKey: String
    private lateinit var nearbyAirports: RelativeLayout
    private lateinit var nearbyAirportsHeader: TextView
    var spinner: ProgressBar? = null

    lateinit var nearestAirportsListAdapter: NearestAirportsAdapter
    internal var nearbyAirportsView = false
    internal var nearbyLoading = false

    var searchBoxEditText: EditText? = null
    private var selectedItem: String? = null
    /**
     * Holds 1, 2 or 3, as set in setData; it decides the format of selectedItem.
     */
    private var searchMode = 1
    private var currentLocationEnabled = false
    private lateinit var onItemClick: NearbyAirportClickListener

    /**
     * Codes taken from stored recents, mirrored to the "airportCodeList" preference by
     * loadAirportsFromJson.
     */
    var airportCodeList = mutableSetOf<String>()

    /**
     * A copy of the last list given to setData; addFavoritesSection removes the leading favorites
     * from it.
     */
    private var allObjects = ArrayList<ListObject>()
    /**
     * The adapter built in setData receives this same instance, so setData clears and refills it
     * instead of replacing it.
     */
    private val displayList: ArrayList<ListObject> = ArrayList()
    /**
     * A snapshot of displayList including its header rows. resetResults rebuilds the adapter from
     * it, and onListItemClick indexes into it when it gets a null item.
     */
    internal var objectsWithInjectedHeadersSaved = ArrayList<ListObject>()

    /**
     * Styled attributes from the layout fill customModel. Header, title and empty-state strings
     * are set later by initialize and the setters.
     */
    init {
        customModel = AutoCompleteModel()
        customModel.tagTextColor = typedArray.getColor(R.styleable.AutoCompleteView_tagTextColor, 16777216)
        customModel.tagTextHighlightColor = typedArray.getColor(R.styleable.AutoCompleteView_tagTextHighlightColor, 16777216)
        customModel.tagTextColorChecked = typedArray.getColor(R.styleable.AutoCompleteView_tagTextColorChecked, 16777216)
        customModel.nearbyAirportHeaderColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportHeaderColor, 16777216)
        customModel.nearbyAirportTextColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportTextColor, 16777216)
        customModel.nearbyAirportDescTextColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportDescTextColor, 16777216)
        customModel.nearbyAirportDistTextColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportDistTextColor, 16777216)
        customModel.headerTypefaceStyle = typedArray.getInt(R.styleable.AutoCompleteView_headerTypefaceStyle, 16777216)
        customModel.textTypefaceStyle = typedArray.getInt(R.styleable.AutoCompleteView_textTypefaceStyle, 16777216)
        customModel.nearbyAirportHasDivider = typedArray.getBoolean(R.styleable.AutoCompleteView_nearbyAirportHasDivider, false)
        customModel.backIcon = typedArray.getDrawable(R.styleable.AutoCompleteView_backIcon)
        customModel.toolbarClearIcon = typedArray.getDrawable(R.styleable.AutoCompleteView_toolbarClearIcon)
        customModel.searchHintIcon = typedArray.getDrawable(R.styleable.AutoCompleteView_searchHintIcon)
        customModel.toolbarColor = typedArray.getColor(R.styleable.AutoCompleteView_toolbarColor, 16777216)
        customModel.textTypeface = typedArray.getResourceId(R.styleable.AutoCompleteView_textTypeface, 16777216)
        customModel.noSearchTextColor = typedArray.getColor(R.styleable.AutoCompleteView_noSearchTextColor, 16777216)
        customModel.noSearchTextHighlightColor = typedArray.getColor(R.styleable.AutoCompleteView_noSearchTextHighlightColor, 16777216)
        customModel.nearbyAirportTextHighlightColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportTextHighlightColor, 16777216)
        customModel.nearbyAirportHighlightColor = typedArray.getColor(R.styleable.AutoCompleteView_nearbyAirportHighlightColor, 16777216)
    }

    /**
     * bindViews must have run first, since this touches lateinit views and unwraps spinner and
     * searchBoxEditText with !!.
     */
    private fun applyColors() {
        applyThemeBackground(mainLayout, "pageBg")
        applyThemeBackground(header, "headerSearchBg")
        applyThemeBackground(headerRelativeLayout, "headerBg")
        applyThemeTextColour(searchBoxEditText!!, ThemeColors.getColor("headerSearchInActiveText"))
        applyThemeHintTextColour(searchBoxEditText!!, "headerSearchActiveText", context)
        backButton.setColorFilter(customModel.backIconColor)
        searchIcon.setColorFilter(customModel.searchIconColor)
        clearSearch.setColorFilter(customModel.clearIconColor)
        clearSearch.setColorFilter(customModel.clearIconColor)
        applyThemeHintTextColour(nearbyAirportsHeader, "list2TitleText", context)
        applyThemeHintTextColour(dialogTitle, "headerText", context)
        val nnSpinner = spinner!!
        nnSpinner.indeterminateDrawable.setColorFilter(customModel.spinnerColor, PorterDuff.Mode.SRC_IN)
    }

    private fun applyCurrentLocationId() {
        currentLocationImageView.id = customModel.currentLocationViewId
    }

    private fun applyCustomDrawables() {
        if (customModel.backIcon != null) {
            backButton.setImageDrawable(customModel.backIcon)
        }
        if (customModel.clearIcon != null) {
            clearSearch.setImageDrawable(customModel.clearIcon)
        }
        if (customModel.searchIconDrawable != null) {
            searchIcon.setImageDrawable(customModel.searchIconDrawable)
        }
    }

    /**
     * Each call installs a new layout manager, animator and adapter; setData and resetResults both
     * use it to swap in a freshly built adapter. onItemClick must already be assigned, which
     * initialize does.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: AutoCompleteAdapter,
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        adapter.setItemClickListener(onItemClick)
    }

    private fun showCurrentLocationIcon() {
        currentLocationImageView.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.currentLocationActiveIcon))
        currentLocationImageView.visibility = View.VISIBLE
    }

    private fun loadAirportsFromJson(
        mKey: String,
        responseObject: JSONObject,
    ) {
        // Recents that selectItem saved under this key.
        val searchSuggestion = tinyDB.getObjectList(mKey, ListObject::class.java)
        // Copy the stored set: the instance returned by SharedPreferences must not be modified.
        airportCodeList = LinkedHashSet(
            PreferencesHolder.getPreferences().getStringSet("airportCodeList", LinkedHashSet()) ?: LinkedHashSet(),
        )
        // Codes from the stored recents are merged into the set, then written back so the lookups
        // in the loop below see them.
        for ((index, _) in searchSuggestion.withIndex()) {
            val code = searchSuggestion[index].codeName!!
            airportCodeList.add(code)
        }

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the getStringSet calls in the loop already return the merged set.
        val editor = PreferencesHolder.getPreferences().edit()
        editor.putStringSet("airportCodeList", airportCodeList)
        editor.apply()

        // Expects an "array" of objects that each have "name" and "code"; getJSONArray and
        // getString throw JSONException when a key is missing.
        val data = responseObject.getJSONArray("array")

        for (index in 0 until data.length()) {
            val listObject = ListObject()
            val obj = data.getJSONObject(index)
            listObject.primaryName = obj.getString("name")
            listObject.codeName = obj.getString("code")
            val airportCodeListTemp = PreferencesHolder.getPreferences().getStringSet("airportCodeList", setOf()) ?: setOf()
            // Each matching entry is prepended, so recentItems ends up in reverse JSON order.
            // Entries A, B and C that all match become C, B, A.
            if (airportCodeListTemp.contains(obj.getString("code"))) {
                val newObject = copyItem(listObject)
                recentItems.add(0, newObject)
                newObject.isRecent = true
            }
        }
    }

    /**
     * searchBoxEditText, clearSearch and currentLocationImageView come from the SearchBox, so
     * search_box has to be found before them.
     */
    private fun bindViews() {
        mainLayout = findViewById(R.id.main_layout)
        headerRelativeLayout = findViewById(R.id.header_relative_layout)
        searchBox = findViewById(R.id.search_box)
        searchBoxEditText = searchBox.searchText
        clearSearch = searchBox.clearSearch
        clearSearch.visibility = View.GONE
        resultsRecyclerView = findViewById(R.id.results_list)
        nearestAirportsRecyclerView = findViewById(R.id.nearby_airports_list)
        backButton = findViewById(R.id.back_btn)
        searchIcon = findViewById(R.id.search_icon)
        header = findViewById(R.id.header)
        emptyView = findViewById(R.id.empty_view)
        dialogTitle = findViewById(R.id.dialog_title)
        currentLocationImageView = searchBox.currentLocation
        nearbyAirports = findViewById(R.id.nearby_airports)
        nearbyAirportsHeader = findViewById(R.id.nearby_airports_header)
        spinner = findViewById(R.id.spinner)
        applyThemeHintTextColour(emptyView.emptyHeadingText, "emptyStateHeading1", context)
        applyThemeHintTextColour(emptyView.emptyContentText, "emptyStateContent1", context)
    }

    /**
     * Only logs. Missing headers do not stop setup, and setData then builds header rows whose
     * names are null or empty.
     */
    private fun validateHeaders() {
        if (customModel.recentsEnabled) {
            if (customModel.recentHeader.isNullOrEmpty()) {
                Logger.log("$TAG: You need to set a recent header string if recents is enabled")
            }
            if (customModel.allAirportsHeader.isNullOrEmpty()) {
                Logger.log("$TAG: You need to set a all airports string if recents is enabled")
            }
        }

        if (customModel.favoritesEnabled) {
            if (customModel.favoritesHeader.isNullOrEmpty()) {
                Logger.log("$TAG: You need to set a favorites header string if recents is enabled")
            }
            if (customModel.allAirportsHeader.isNullOrEmpty()) {
                Logger.log("$TAG: You need to set a all airports string if favorites is enabled")
            }
        }
    }

    /**
     * The setup entry point. The header setters must run before this call for validateHeaders to
     * pass, and before setData for the header rows to carry text.
     */
    fun initialize(
        context: Context,
        key: String,
        title: String,
        hint: String?,
        emptyTitle: String,
        emptyText: String,
        enableRecents: Boolean,
        enableFavorites: Boolean,
    ) {
        customModel.recentsEnabled = enableRecents
        customModel.favoritesEnabled = enableFavorites
        customModel.title = title
        customModel.emptyTitle = emptyTitle
        customModel.emptyText = emptyText
        validateHeaders()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating attaches the children to this view; bindViews below depends on them being
        // present.
        inflater.inflate(R.layout.auto_complete_view, this, true)

        tinyDB =
            ListStorage(context)
        bindViews()

        applyCurrentLocationId()

        // Also the key under which selectItem stores recents.
        mKey = key

        applyColors()
        searchBoxEditText!!.hint = hint

        applyCustomDrawables()
        if (customModel.searchTypeface != null) {
            searchBoxEditText!!.typeface = customModel.searchTypeface
        }

        // Zero keeps the layout's text size; any other value is applied in sp.
        if (customModel.searchTextSize != 0) {
            searchBoxEditText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, customModel.searchTextSize.toFloat())
        }

        if (customModel.titleTypeface != null) {
            customModel.titleTypeface
        } else {
            Typeface.DEFAULT
        }
        dialogTitle.text = customModel.title

        tinyDB =
            ListStorage(context)

        // With recents off, recentItems stays empty, so setData skips the recent section.
        if (enableRecents) {
            loadAirportsFromJson(key, SearchGlobalLists.getGlobalLists().toJsonObject())
        }

        // Both adapters share this listener. setData and setNearbyAirports pass it on, so they
        // must run after initialize.
        onItemClick = object : NearbyAirportClickListener {
            override fun onAirportClick(nearbyAirport: NearbyAirport) {
                val listObject = ListObject()
                listObject.primaryName = nearbyAirport.name
                listObject.codeName = nearbyAirport.code

                selectItem(listObject)
            }

            override fun onListItemClick(
                item: ListObject?,
                pos: Int,
            ) {
                // A null item means the adapter passed only a position. That position is read from
                // the saved list, where header rows are counted too.
                if (item == null) {
                    selectItem(objectsWithInjectedHeadersSaved[pos])
                } else {
                    selectItem(item)
                }
            }
        }

        searchBoxEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                query: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Reads the whole field rather than the query argument, lowercased with the
                // default locale before filtering.
                val text = searchBoxEditText!!.text.toString().lowercase(Locale.getDefault())

                // The nearby list is filtered at the same time while its panel is shown.
                // nearestAirportsListAdapter is lateinit, so setNearbyAirports must have run
                // before showNearbyAirports sets the flag.
                if (isNearbyAirportsShown()) {
                    nearestAirportsListAdapter.filterAirports(text)
                }

                if (text.isNotEmpty()) {
                    // The clear button stays hidden while a nearby lookup is loading.
                    if (!isNearbyLoading()) {
                        clearSearch.visibility = View.VISIBLE
                    }
                    currentLocationImageView.visibility = View.GONE
                    listAdapter?.let { it.filter.filter(text) }
                } else {
                    // Empty text restores the unfiltered list instead of filtering with an empty
                    // string.
                    resetResults()
                }

                // resetResults creates an adapter with no listener, so the listener is attached
                // again after every change to whichever adapter is current.
                listAdapter?.setEmptyStateListener(this@AutoCompleteView)
            }
        })

        // Clearing the text also fires onTextChanged, which calls resetResults; the explicit call
        // then runs it a second time.
        clearSearch.setOnClickListener {
            searchBoxEditText!!.text.clear()
            resetResults()
        }

        backButton.setOnClickListener {
            itemClickListener.onBackClick()
        }

        // Focuses the field and asks for the soft keyboard; SHOW_IMPLICIT lets the system decline.
        searchIcon.setOnClickListener {
            searchBoxEditText!!.requestFocus()
            val imm = this@AutoCompleteView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchBoxEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun isNearbyAirportsShown(): Boolean = nearbyAirportsView

    fun isNearbyLoading(): Boolean = nearbyLoading

    fun getSelectedItem(): String? = selectedItem

    fun setAllAirportsHeader(allAirportsHeader: String) {
        customModel.allAirportsHeader = allAirportsHeader
    }

    fun setFavoritesHeader(favoritesHeader: String) {
        customModel.favoritesHeader = favoritesHeader
    }

    fun setRecentHeader(recentHeader: String) {
        customModel.recentHeader = recentHeader
    }

    fun setNearbyAirportsHeader(nearbyAirportsHeader: String) {
        customModel.nearbyAirportsHeader = nearbyAirportsHeader
    }

    /**
     * Rebuilds the sections from scratch. Header rows are ListObjects with isHeader set, and their
     * text is read from customModel now, so setters called later do not change them.
     */
    fun setData(listObjects: ArrayList<ListObject>) {
        allObjects = ArrayList(listObjects)
        val recentsHeader = ListObject()
        recentsHeader.primaryName = customModel.recentHeader
        recentsHeader.isHeader = true
        val favoriteHeader = ListObject()
        favoriteHeader.primaryName = customModel.favoritesHeader
        favoriteHeader.isHeader = true
        val sectionHeader = ListObject()
        sectionHeader.primaryName = customModel.allAirportsHeader
        sectionHeader.isHeader = true

        displayList.clear()

        // With recents, the list is the recent header and its matches (when any match), then the
        // favorites section or the all header, then the rest. Without recents and favorites, no
        // header rows are added at all.
        if (recentItems.isNotEmpty()) {
            buildDisplayList(recentsHeader, favoriteHeader, sectionHeader)
        } else {
            if (customModel.favoritesEnabled) {
                addFavoritesSection(allObjects, favoriteHeader, sectionHeader)
            } else {
                for (obj in allObjects) {
                    displayList.add(obj)
                }
            }
        }
        // Samples the second entry when there is one, otherwise the first; an empty list has none.
        val verifyCodeAndName = when {
            listObjects.size > 1 -> listObjects[1]
            else -> listObjects.getOrNull(0)
        }

        // 1: name only, 2: code and name, 3: code, name and secondary name; an empty list keeps
        // the current mode.
        searchMode = when {
            verifyCodeAndName == null -> searchMode
            verifyCodeAndName.codeName != null && verifyCodeAndName.secondaryName != null -> 3
            verifyCodeAndName.codeName != null -> 2
            else -> 1
        }

        // Saved before the adapter is built, so resetResults and onListItemClick see the full
        // unfiltered list with headers.
        objectsWithInjectedHeadersSaved = copyAll(displayList)
        listAdapter = AutoCompleteAdapter(context, displayList, searchMode, customModel)
        listAdapter!!.setEmptyStateListener(this)
        setupRecyclerView(resultsRecyclerView!!, listAdapter!!)

        val isRTL = ContextColorResolver.isRtl(context)
        // A null result from isRtl leaves the layout direction unchanged.
        isRTL?.let {
            if (it) {
                headerRelativeLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
                resultsRecyclerView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }

        backButton.rotateIfRtl(context)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Replaces the nearby adapter on each call and caches the list under "NEARBY_AIRPORTS", the
     * key that cachedNearbyAirportsList reads and clearCachedNearbyAirports removes.
     */
    fun setNearbyAirports(nearestAirportObjects: MutableList<NearbyAirport>) {
        nearestAirportsListAdapter = NearestAirportsAdapter(context, nearestAirportObjects, customModel, onItemClick)
        nearestAirportsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = nearestAirportsListAdapter
        }
        nearbyAirportsHeader.text = LocalizedStrings.getString("tx_merciapps_nearby_airports_cap")

        tinyDB.putNearbyAirports("NEARBY_AIRPORTS", nearestAirportObjects)
    }

    private fun selectItem(listObject: ListObject) {
        if (customModel.recentsEnabled) {
            // any stops at the first match, and counter counts the elements it visited, so when
            // found it holds that match's index.
            var counter = -1
            val found = recentItems.any {
                counter += 1
                it.codeName == listObject.codeName
            }
            // Example: with recents A, B, C, D, E, picking a new F gives F, A, B, C, D; picking C
            // gives C, A, B, D, E.
            if (!found) {
                // A new code with 5 or more recents already stored drops the last, oldest ones
                // until 4 are left before inserting.
                while (recentItems.size >= 5) {
                    recentItems.removeAt(recentItems.size - 1)
                }
            } else {
                recentItems.removeAt(counter)
            }

            // The stored entry is a copy with only the fields that copyItem keeps.
            val newObject: ListObject = copyItem(listObject)
            newObject.isRecent = true
            recentItems.add(0, newObject)

            tinyDB.putObjectList(mKey, recentItems)
        }

        // Example: code "XYZ", name "Name" and secondary "Sub" give "Name" in mode 1, "XYZ#Name"
        // in mode 2 and "XYZ#Name#Sub" in mode 3. String concatenation writes a null part as
        // "null".
        when (searchMode) {
            1 -> selectedItem = listObject.primaryName
            2 -> selectedItem = listObject.codeName + "#" + listObject.primaryName
            3 ->
                selectedItem =
                    listObject.codeName + "#" + listObject.primaryName + "#" +
                        listObject.secondaryName
        }

        // itemClickListener is lateinit, so setItemClickListener must be called before any
        // selection.
        itemClickListener.onItemSelected(selectedItem!!)
    }

    private fun buildDisplayList(
        recentsHeader: ListObject,
        favoriteHeader: ListObject,
        sectionHeader: ListObject,
    ) {
        // The recent section appears only when some stored recent shares its code with a
        // non-favorite item in the current data.
        val recentMatches = findRecentMatches()

        if (recentMatches.size > 0) {
            displayList.add(recentsHeader)
            for (obj in recentMatches) {
                displayList.add(obj)
            }
        }

        if (customModel.favoritesEnabled) {
            addFavoritesSection(allObjects, favoriteHeader, sectionHeader)
        } else {
            displayList.add(sectionHeader)
            for (obj in allObjects) {
                displayList.add(obj)
            }
        }
    }

    /**
     * Moves only the leading run of favorites under the header, because the loop stops at the
     * first non-favorite. F1, F2, N1, F3 gives header, F1, F2, section header, N1, F3. The moved
     * favorites are also removed from objects, which is allObjects when setData calls this.
     */
    private fun addFavoritesSection(
        objects: ArrayList<ListObject>,
        header: ListObject,
        sectionHeader: ListObject,
    ) {
        // The loop runs over a copy because objects is changed inside it; removing from the list
        // being iterated would throw ConcurrentModificationException.
        val objectsCopy = objects.toList()
        displayList.add(header)
        for (object1 in objectsCopy) {
            if (!object1.isFavorite) {
                break
            }
            displayList.add(object1)
            objects.remove(object1)
        }
        displayList.add(sectionHeader)
        for (object1 in objects) {
            displayList.add(object1)
        }
    }

    /**
     * Hides the clear button and the empty view and shows a fresh adapter over the saved
     * unfiltered list.
     */
    private fun resetResults() {
        clearSearch.visibility = View.GONE

        // The location icon comes back only if current location was enabled and no nearby lookup
        // is loading.
        if (currentLocationEnabled && !nearbyLoading) {
            currentLocationImageView.visibility = View.VISIBLE
        }

        emptyView.visibility = View.GONE
        val copyObjects = copyAll(objectsWithInjectedHeadersSaved)
        listAdapter = AutoCompleteAdapter(context, copyObjects, searchMode, customModel)
        setupRecyclerView(resultsRecyclerView!!, listAdapter!!)
    }

    /**
     * For each recent, in recentItems order, adds the recent object once per non-favorite item
     * with the same code. A code listed twice in allObjects gives two rows, and recents with no
     * match are left out.
     */
    private fun findRecentMatches(): ArrayList<ListObject> {
        val objectsCopy = allObjects.toList()
        val matches: ArrayList<ListObject> = ArrayList()
        for (recentObject in recentItems) {
            val codeMatches = arrayListOf<ListObject>()
            for (baseObject in objectsCopy) {
                if (recentObject.codeName == baseObject.codeName && !baseObject.isFavorite) {
                    codeMatches.add(baseObject)
                }
            }
            for (codeMatch in codeMatches) {
                matches.add(recentObject)
            }
        }

        return matches
    }

    /**
     * Ends a nearby lookup: hides the spinner, clears the loading flag and shows the idle location
     * icon.
     */
    fun resetLoadingState() {
        spinner?.visibility = View.GONE
        nearbyLoading = false
        currentLocationImageView.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.currentLocationIdleIcon))
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Sets the flag that the text watcher checks. With initHeaderTitle it also switches to the
     * active location icon and hides the spinner.
     */
    fun showNearbyAirports(initHeaderTitle: Boolean) {
        if (initHeaderTitle) {
            showCurrentLocationIcon()
            hideSpinner()
        }
        resultsRecyclerView?.visibility = View.GONE
        nearbyAirports.visibility = View.VISIBLE
        nearbyAirportsView = true
    }

    /**
     * The adapter calls this through EmptyStateListener. The texts and icon are filled from
     * customModel each time the empty view is shown.
     */
    override fun showEmptyView(emptySet: Boolean) {
        if (emptySet) {
            emptyView.visibility = View.VISIBLE
            emptyView.emptyHeadingText.text = customModel.emptyTitle
            emptyView.emptyContentText.text = customModel.emptyText
            updateEmptyIcon(customModel.title)
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Chooses the icon by comparing the title with localized strings, so only a title equal to one
     * of them in the current language gets a specific icon; any other title gets the generic one.
     */
    private fun updateEmptyIcon(title: String?) {
        when (title) {
            LocalizedStrings.getString("tx_merciapps_lbl_select_language") -> {
                emptyView.emptyIcon.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.languageIcon))
            }
            LocalizedStrings.getString("tx_merciapps_hint_country") -> {
                emptyView.emptyIcon.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.countryIcon))
            }
            LocalizedStrings.getString("tx_merciapps_recent") -> {
                emptyView.emptyIcon.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.recentIcon))
            }
            else -> {
                emptyView.emptyIcon.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.emptyIcon))
            }
        }
    }

    fun clearCachedNearbyAirports() {
        tinyDB.remove("NEARBY_AIRPORTS")
    }

    /**
     * Read from ListStorage on every access rather than kept in memory.
     */
    val cachedNearbyAirportsList: List<NearbyAirport>
        get() = tinyDB.getNearbyAirports("NEARBY_AIRPORTS", NearbyAirport::class.java)

    /**
     * Sets the flag that resetResults checks before showing the location icon again.
     */
    fun enableCurrentLocation() {
        currentLocationEnabled = true
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * The counterpart of showNearbyAirports: it shows the results list, hides the nearby panel and
     * clears the flag that the text watcher reads.
     */
    fun showSearchResults() {
        currentLocationImageView.setImageDrawable(ContextColorResolver.getDrawableCompat(context, R.drawable.currentLocationIdleIcon))
        resultsRecyclerView?.visibility = View.VISIBLE
        nearbyAirports.visibility = View.GONE
        if (emptyView.visibility == View.VISIBLE) {
            emptyView.visibility = View.GONE
        }
        nearbyAirportsView = false
    }

    /**
     * Like resetLoadingState, except that it leaves the location icon's image unchanged.
     */
    fun hideSpinner() {
        spinner?.visibility = View.GONE
        nearbyLoading = false
        currentLocationImageView.visibility = View.VISIBLE
    }
}
