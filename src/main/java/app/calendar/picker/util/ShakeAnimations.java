/*
 * Plays the app's shake animation resource on a view for a given duration in milliseconds. Callers
 * reach it through the single static companion instance.
 */
package app.calendar.picker.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.res2.AppResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShakeAnimations {
    public static final ShakeAnimations.Companion companion = new Companion(null);
    public static final class Companion {
        public final void shake(View view, int duration, Context context) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The animation is loaded anew on each call, so each view gets its own instance and
            // setting the duration affects no other view.
            Animation animation = AnimationUtils.loadAnimation(context, AppResources.shake);
            Intrinsics.checkExpressionValueIsNotNull(animation, "animation");
            animation.setDuration(duration);
            view.startAnimation(animation);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
