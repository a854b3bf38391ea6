package app.search.model

/**
 * The trip-type options of a search form and the one currently chosen. Unless given, the choice
 * starts at the first option flagged isSelected, or else at the first option.
 */
data class ItemList(
    var items: List<TripTypeOption> = ArrayList(),
    var selected: TripTypeOption = items.firstOrNull { it.isSelected } ?: items.firstOrNull() ?: TripTypeOption()
)
