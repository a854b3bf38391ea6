package com.dalrotia.mdp.searchpage.multicity

import app.search.model.MultiCityData

/** The corners a card config names ("TL,TR,..."); null (all corners) when none is set. */
fun toCornerType(cornerType: String?): String? = if (cornerType.isNullOrBlank()) null else cornerType

/** True when [newList] is [oldList] with one more leg at the end. */
fun isAppended(oldList: List<MultiCityData>, newList: List<MultiCityData>): Boolean =
        newList.size == oldList.size + 1 && newList.subList(0, oldList.size) == oldList

/** True when [newList] has one leg fewer than [oldList]. */
fun isRemoved(oldList: List<MultiCityData>, newList: List<MultiCityData>): Boolean =
        newList.size == oldList.size - 1
