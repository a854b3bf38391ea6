/*
 * Hosts the forgot-password screen: it loads the login layout and places a new
 * ForgotPasswordFragment into that layout's login container.
 */
package com.dalrotia.mdp.forgotpassword.ui;

import android.os.Bundle;

import app.shared.core.AppIds;
import app.shared.core.AppLayouts;
import com.dalrotia.mercimdp.activities.BaseActivity;
import androidx.fragment.app.FragmentTransaction;

public final class ForgotPasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppLayouts.activity_login);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        int containerId = AppIds.loginContainer;
        ForgotPasswordFragment fragment = ForgotPasswordFragment.Companion.newInstance(null);
        // replace runs on every onCreate, recreation included, so any fragment the manager
        // restored into the container is swapped for a fresh one built with a null argument.
        transaction.replace(containerId, fragment);

        transaction.commit();
    }
}
