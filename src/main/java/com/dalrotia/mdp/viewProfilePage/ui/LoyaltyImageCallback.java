/*
 * Image-loader target for the loyalty card image started by LoadLoyaltyImageTask, which supplies
 * the activity. On success the bitmap becomes the card's background. On failure the error is
 * logged and both the card and the header spacer are hidden, so no empty gap stays above the
 * content.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Space;
import com.app.core.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LoyaltyImageCallback implements Target {
    final LoadLoyaltyImageTask owner;

    LoyaltyImageCallback(LoadLoyaltyImageTask loadLoyaltyImageTask) {
        this.owner = loadLoyaltyImageTask;
    }

    /**
     * No placeholder is shown while the image loads.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        Timber.e("Failed to load Loyalty card" + e);
        ViewProfileActivity.getLoyaltyCard(this.owner.activity).setVisibility(View.GONE);
        Space space = (Space) this.owner.activity.findCachedView(R.id.headerSpace);
        Intrinsics.checkNotNullExpressionValue(space, "headerSpace");
        space.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Building the drawable with the activity's resources lets the bitmap scale to the screen
        // density.
        ViewProfileActivity.getLoyaltyCard(this.owner.activity).setBackground(new BitmapDrawable(ViewProfileActivity.getLocalContext(this.owner.activity).getResources(), bitmap));
    }
}
