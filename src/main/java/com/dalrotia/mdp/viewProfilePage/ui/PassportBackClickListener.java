package com.dalrotia.mdp.viewProfilePage.ui;

import android.view.View;

/**
 * Calls onBackPressed on the object returned by getActivity(), and skips the call when that object is null.
 */
final class PassportBackClickListener implements View.OnClickListener {
    final PassportDetailsFragment $receiver;

    PassportBackClickListener(PassportDetailsFragment $receiver) {
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View it) {
        androidx.fragment.app.FragmentActivity fragmentActivity = this.$receiver.getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.onBackPressed();
        }
    }
}
