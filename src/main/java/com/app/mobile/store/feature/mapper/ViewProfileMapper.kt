package com.app.mobile.store.feature.mapper

import app.miles.action.CancelAction
import app.miles.action.ClaimsParsedAction
import app.miles.action.RefreshAction
import app.miles.action.ReloadAction
import app.miles.action.ResetAction
import app.miles.action.SubmitRetroClaimAction
import app.miles.model.MilesDataObject
import app.miles.merge.MilesMerger
import app.miles.state.ClaimState
import app.mobile.core.loyalty.presentation.event.ExpiringMilesEvent
import app.view.ids.loyalty.state.actions.MilesActivitiesAction
import org.rekotlin.Action

/**
 * Loyalty slice: loading (isSuccess) while claims are reloaded or submitted; the
 * parsed claims, the expiring-miles text and the miles statement; Reset clears it.
 */
object ViewProfileMapper {
    @JvmStatic
    fun reduce(action: Action, state: ClaimState?): ClaimState? {
        val current = state ?: ClaimState()
        return when (action) {
            is ReloadAction, is SubmitRetroClaimAction ->
                ClaimState(true, current.claims, current.errorMessage, current.claimsData)
            is CancelAction -> ClaimState(false, current.claims, current.errorMessage, current.claimsData)
            is ClaimsParsedAction -> ClaimState(false, ArrayList(action.claims), current.errorMessage, current.claimsData)
            is ExpiringMilesEvent -> ClaimState(current.isSuccess, current.claims, action.message, current.claimsData)
            // Each window of activity (load more) is merged after the months already shown; show
            // less (RefreshAction) trims back to the current month.
            is MilesActivitiesAction -> ClaimState(current.isSuccess, current.claims, current.errorMessage,
                MilesMerger.merge(MilesDataObject(current.claimsData.milesActivitiesPerMonth?.let { LinkedHashMap(it) }), action.activitiesPerMonth))
            is RefreshAction -> ClaimState(current.isSuccess, current.claims, current.errorMessage,
                MilesMerger.trimMiles(MilesDataObject(current.claimsData.milesActivitiesPerMonth?.let { LinkedHashMap(it) })))
            is ResetAction -> ClaimState()
            else -> state
        }
    }
}
