package app.client.core.widget.loading

import c.a.a.F.constants.LoadingDialog

/** Shows the loading dialog with the message (the Kotlin form its callers use). */
fun LoadingDialog.showLoadingDialog(message: String) {
    show(message)
}
