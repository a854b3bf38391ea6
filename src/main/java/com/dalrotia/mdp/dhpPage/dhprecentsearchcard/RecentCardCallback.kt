package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import com.squareup.picasso.Callback
import logging.core.Logger

/** Picasso's answer for a recent-search card picture: a failure keeps the default picture. */
class RecentCardCallback : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception) {
        Logger.error(e)
    }
}
