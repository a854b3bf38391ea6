// Stand-in for Anko's alert (org.jetbrains.anko, not served): a builder for the context with the
// message and, when given, the title, handed to init to add its buttons; the caller shows it.
@file:JvmName("AndroidDialogsKt")

package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<AlertDialog> {
    return AndroidAlertBuilder(this).apply {
        if (title != null) {
            this.title = title
        }
        this.message = message
        if (init != null) init()
    }
}
