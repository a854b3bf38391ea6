package com.dalrotia.mdp.webview.a

/** An error answer of the access-token exchange, as Gson reads it: the message to log. */
data class ErrorResponse(
    val errorMessage: String? = null
)
