package com.app.mobile.store.feature.mapper

import app.events.LoginErrorEvent
import app.events.ProfileLoadedEvent
import app.events.ProfileLoadingEvent
import app.session.model.Session
import org.rekotlin.Action

/**
 * Login slice: active while the profile loads; a login error ends it with its message.
 */
object LoginMapper {
    @JvmStatic
    fun reduce(action: Action, state: Session?): Session? {
        return when (action) {
            is ProfileLoadingEvent -> Session(isActive = true)
            is ProfileLoadedEvent -> Session(isActive = false, message = state?.message)
            is LoginErrorEvent -> Session(isActive = false, message = action.message)
            else -> state
        }
    }
}
