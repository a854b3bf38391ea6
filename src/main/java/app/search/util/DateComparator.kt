package app.search.util

import app.search.model.MultiCityData

/** Orders multi-city legs by their date (the yyyyMMdd parameter string sorts as the date does). */
class DateComparator : Comparator<MultiCityData> {
    override fun compare(first: MultiCityData, second: MultiCityData): Int =
        first.dateParamString.compareTo(second.dateParamString)
}
