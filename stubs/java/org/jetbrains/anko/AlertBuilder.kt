// Stand-in for Anko's AlertBuilder (org.jetbrains.anko, not served), with the members the app uses:
// title and message set the dialog's texts, isCancelable whether it can be cancelled,
// positiveButton and negativeButton add a button whose handler gets the dialog, show shows it. As
// in Anko, the properties can only be set. AndroidAlertBuilder builds on android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence

    var message: CharSequence

    var isCancelable: Boolean

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}

internal class AndroidAlertBuilder(val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var title: CharSequence
        get() = noGetter()
        set(value) {
            builder.setTitle(value)
        }

    override var message: CharSequence
        get() = noGetter()
        set(value) {
            builder.setMessage(value)
        }

    override var isCancelable: Boolean
        get() = noGetter()
        set(value) {
            builder.setCancelable(value)
        }

    override fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()

    private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
}
