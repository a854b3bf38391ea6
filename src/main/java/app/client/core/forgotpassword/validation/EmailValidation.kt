package app.client.core.forgotpassword.validation

import app.forgotpassword.validation.EmailValidationKt
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput

/** The extension forms of app.forgotpassword.validation's checks, as the Kotlin presenter calls them. */
fun String.isEmailEmpty(): Boolean = EmailValidationKt.isEmailEmpty(this)

fun String.isValidEmail(regex: String): Boolean = EmailValidationKt.isValidEmail(this, regex)

fun TextInput.showEmailError(error: String) = EmailValidationKt.showEmailError(this, error)
