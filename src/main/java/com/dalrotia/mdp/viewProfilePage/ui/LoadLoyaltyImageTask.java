package com.dalrotia.mdp.viewProfilePage.ui;

import com.squareup.picasso.Picasso;

final class LoadLoyaltyImageTask implements Runnable {
    final ViewProfileActivity activity;
    final String imageUrl;

    LoadLoyaltyImageTask(ViewProfileActivity viewProfileActivity, String str) {
        this.activity = viewProfileActivity;
        this.imageUrl = str;
    }

    @Override
    public final void run() {
        // The image at imageUrl loads asynchronously, and the card changes later through
        // LoyaltyImageCallback.
        Picasso.get().load(this.imageUrl).into(new LoyaltyImageCallback(this));
    }
}
