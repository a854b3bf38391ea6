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
        LoyaltyImageCallback callback = new LoyaltyImageCallback(this);
        // The image loader keeps only a weak reference to its target; the card view holds it.
        ViewProfileActivity.getLoyaltyCard(this.activity).setTag(callback);
        Picasso.get().load(this.imageUrl).into(callback);
    }
}
