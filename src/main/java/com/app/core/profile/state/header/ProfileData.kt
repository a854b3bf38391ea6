package com.app.core.profile.state.header

/**
 * Header slice of the web view: the page id (type), whether the page came from cache, its title
 * and the left (subtitle) and right (source) header icons, from the page's posted message.
 */
data class ProfileData(
    val type: String? = null,
    val cached: Boolean = false,
    val title: String? = null,
    val subtitle: String = "",
    val source: String = ""
)
