/*
 * Reducer for a password change: the request sets isMatched and clears isExpired, success sets
 * isExpired, and finished loading clears isMatched.
 */
package com.app.mobile.store.feature.mapper

import app.model.action.account.StartPasswordChange
import app.model.password.confirm.ConfirmPasswordState
import app.state.events.LoadingFinishedEvent
import app.state.events.PasswordChangeSucceededEvent
import org.rekotlin.Action

/**
 * Confirm-password slice: loading (isMatched) from the change request to LoadingFinishedEvent;
 * changed (isExpired) once PasswordChangeSucceededEvent arrives.
 */
object ConfirmPasswordMapper {
    @JvmStatic
    fun reduce(action: Action, state: ConfirmPasswordState?): ConfirmPasswordState? {
        // Success and finished loading copy a default ConfirmPasswordState when the slice is null,
        // so they never return null; other actions pass the slice through.
        return when (action) {
            is StartPasswordChange -> ConfirmPasswordState(isMatched = true, isExpired = false)
            is PasswordChangeSucceededEvent -> (state ?: ConfirmPasswordState()).copy(isExpired = true)
            is LoadingFinishedEvent -> (state ?: ConfirmPasswordState()).copy(isMatched = false)
            else -> state
        }
    }
}
