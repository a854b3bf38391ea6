package app.search.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The flight-search form: trip type, airports, dates, passengers, cabin, flexible dates and the
 * multi-city legs. Saved and restored with Gson (current search and recent searches) and handed
 * between screens in a Bundle. isAward marks a search paid with miles. id and timestamp identify
 * a recent search and when it was made. chatbotSearch marks a search the chatbot filled in.
 * promoCode and corporateCode are the form's optional codes, sent with the availability request.
 */
data class SearchData(
    var initialized: Boolean = false,
    var tripTypes: ItemList = ItemList(),
    var airportData: AirportData = AirportData(),
    var calendarData: CalendarData = CalendarData(),
    var paxData: PaxData = PaxData(),
    var cabinData: CabinData = CabinData(),
    var flexibleDateData: FlexibleDateData = FlexibleDateData(),
    var multiCityList: ArrayList<MultiCityData> = ArrayList(),
    var oneWay: Boolean = false,
    var invalid: Boolean = false,
    var isAward: Boolean = false,
    var chatbotSearch: Boolean = false,
    var id: String = "",
    var timestamp: Long = System.currentTimeMillis(),
    var promoCode: String = "",
    var corporateCode: String = ""
) : Parcelable {

    /**
     * True when both describe the same search: same trip type, airports, dates, passengers, cabin
     * and, for multi-city, the same legs. id and timestamp are not compared.
     */
    fun isSameAs(other: SearchData): Boolean {
        return tripTypes.selected.code == other.tripTypes.selected.code &&
                airportData == other.airportData &&
                calendarData == other.calendarData &&
                paxData.countPassengers() == other.paxData.countPassengers() &&
                paxData.paxList == other.paxData.paxList &&
                cabinData.selection == other.cabinData.selection &&
                isAward == other.isAward &&
                (tripTypes.selected.code != "M" || multiCityList == other.multiCityList)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (initialized) 1 else 0)
        // Trip types as a count, then code, title, additional text and flag of each, then the
        // index of the selected one.
        parcel.writeInt(tripTypes.items.size)
        for (option in tripTypes.items) {
            parcel.writeString(option.code)
            parcel.writeString(option.title)
            parcel.writeString(option.additionalText)
            parcel.writeInt(if (option.isSelected) 1 else 0)
        }
        parcel.writeString(tripTypes.selected.code)
        parcel.writeString(tripTypes.selected.title)
        parcel.writeString(tripTypes.selected.additionalText)
        parcel.writeInt(if (tripTypes.selected.isSelected) 1 else 0)
        airportData.writeToParcel(parcel, flags)
        calendarData.writeToParcel(parcel, flags)
        paxData.writeToParcel(parcel, flags)
        cabinData.writeToParcel(parcel, flags)
        flexibleDateData.writeToParcel(parcel, flags)
        parcel.writeInt(multiCityList.size)
        for (leg in multiCityList) {
            leg.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (oneWay) 1 else 0)
        parcel.writeInt(if (invalid) 1 else 0)
        parcel.writeInt(if (isAward) 1 else 0)
        parcel.writeInt(if (chatbotSearch) 1 else 0)
        parcel.writeString(id)
        parcel.writeLong(timestamp)
        parcel.writeString(promoCode)
        parcel.writeString(corporateCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            val initialized = parcel.readInt() != 0
            val options = ArrayList<TripTypeOption>()
            for (i in 0 until parcel.readInt()) {
                options.add(readOption(parcel))
            }
            val tripTypes = ItemList(options, readOption(parcel))
            val airportData = AirportData.CREATOR.createFromParcel(parcel) as AirportData
            val calendarData = CalendarData.CREATOR.createFromParcel(parcel)
            val paxData = PaxData.CREATOR.createFromParcel(parcel) as PaxData
            val cabinData = CabinData.CREATOR.createFromParcel(parcel) as CabinData
            val flexibleDateData = FlexibleDateData.CREATOR.createFromParcel(parcel) as FlexibleDateData
            val legs = ArrayList<MultiCityData>()
            for (i in 0 until parcel.readInt()) {
                legs.add(MultiCityData.CREATOR.createFromParcel(parcel) as MultiCityData)
            }
            return SearchData(initialized, tripTypes, airportData, calendarData, paxData, cabinData, flexibleDateData, legs,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString() ?: "",
                    parcel.readLong(), parcel.readString() ?: "", parcel.readString() ?: "")
        }

        private fun readOption(parcel: Parcel): TripTypeOption =
                TripTypeOption(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SearchData?> = arrayOfNulls(size)
    }
}
