package app.view.ids.loyalty.state.actions

import org.rekotlin.Action
import app.miles.model.MonthObject
import app.miles.model.DateObject
import app.miles.model.MilesActivityObject

/**
 * The miles statement was loaded, grouped by month then by date.
 */
data class MilesActivitiesAction(val activitiesPerMonth: LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>) : Action
