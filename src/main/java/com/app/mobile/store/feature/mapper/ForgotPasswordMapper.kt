package com.app.mobile.store.feature.mapper

import app.shared.store.action.ClearSessionAction
import app.shared.store.action.RequestPasswordResetAction
import app.shared.store.action.ResetLinkSentAction
import app.shared.store.action.SetRememberEmailAction
import app.shared.store.state.Session
import app.state.events.LoadingFinishedEvent
import org.rekotlin.Action

/**
 * Forgot-password slice: loading (isSuccessful) from the reset request to LoadingFinishedEvent;
 * submitted once the link is sent (ResetLinkSentAction); ClearSessionAction starts over, keeping the remember-e-mail choice.
 */
object ForgotPasswordMapper {
    @JvmStatic
    fun reduce(action: Action, state: Session?): Session? {
        return when (action) {
            is RequestPasswordResetAction -> (state ?: Session()).copy(isSuccessful = true, isSubmitted = false)
            is LoadingFinishedEvent -> state?.copy(isSuccessful = false)
            is ResetLinkSentAction -> (state ?: Session()).copy(isSubmitted = true)
            is SetRememberEmailAction -> (state ?: Session()).copy(rememberEmail = action.remember)
            is ClearSessionAction -> Session(rememberEmail = state?.rememberEmail ?: false)
            else -> state
        }
    }
}
