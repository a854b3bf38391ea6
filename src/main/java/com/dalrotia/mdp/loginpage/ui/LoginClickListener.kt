package com.dalrotia.mdp.loginpage.ui

import android.view.View

/**
 * The login button: reads both fields, checks them with the fragment's validation (which shows
 * each field's error) and, when both pass, signs in through the fragment's login service.
 */
internal class LoginClickListener(private val loginFragment: LoginFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val email = loginFragment.emailTextInput.textInputEditText.text.toString().trim()
        val password = loginFragment.passwordTextInput.textInputEditText.text.toString().trim()
        if (loginFragment.validateCredentials(email, password)) {
            loginFragment.loginService.login(email, password)
        }
    }
}
