/*
 * Bottom-anchored dialog fragment for a rating prompt, built through Companion.create with a
 * StringCallback and shown under the tag "rating_dialog" by showIfEligible. onCreateView captures
 * the context and inflates the layout. onViewCreated then builds and starts a RatingPresenter and
 * reports the view to the callback, and onActivityCreated sets the window animation and reports
 * creation. onStart sizes and places the window, and clicks go to the presenter. Views looked up
 * by id are cached in a map that is emptied when the view is destroyed.
 */
package c.a.a.F.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.resource.ids.LayoutIds;
import app.resource.ids.StyleIds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.preferences.AppPreferences;
import app.checkin.config.flags.FeatureFlags;

import app.checkin.listener.StringCallback;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class RatingDialogFragment extends DialogFragment implements View.OnClickListener, RatingView {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazily created by findCachedView and cleared, but not released, in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Held only in this field, not in the fragment's arguments, so an instance made through the
     * no-argument constructor has no callback and both notifications are skipped.
     */
    private StringCallback callbacks;
    /**
     * Null until onViewCreated runs; onClick checks it before use.
     */
    private RatingPresenter presenter;
    private Context ratingContext;
    /**
     * The view fields below start out null; their getters throw an uninitialized-property
     * exception rather than return null.
     */
    public Button laterButton;
    public ActionButton negativeButton;
    public ActionButton positiveButton;
    public TextView ratingSubtitle;
    /**
     * Read by showIfEligible; nothing in this class writes the preference.
     */
    private final String ratingPreferenceKey;
    public TextView ratingTitle;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Sets the callback before the fragment is shown, so onViewCreated and onActivityCreated
         * can reach it.
         */
        public final RatingDialogFragment create(StringCallback stringCallback) {
            Intrinsics.checkParameterIsNotNull(stringCallback, "fragmentCallbacks");
            RatingDialogFragment fragment = new RatingDialogFragment();
            fragment.setCallbacks(stringCallback);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** Companion.create as Kotlin callers name it. */
    public static RatingDialogFragment create(StringCallback stringCallback) {
        return Companion.create(stringCallback);
    }

    public RatingDialogFragment() {
        this.ratingPreferenceKey = "APPLICATION_ALREADY_RATED";
    }

    /**
     * Does nothing when the dialog, its window or its attributes are missing. It writes
     * windowAnimations into the window's existing attributes object.
     */
    private final void applyDialogAnimation() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null && window.getAttributes() != null) {
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    Window window2 = dialog2.getWindow();
                    if (window2 != null) {
                        WindowManager.LayoutParams attributes = window2.getAttributes();
                        if (attributes != null) {
                            attributes.windowAnimations = StyleIds.DialogAnimation;
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws if getDialog() returns null, so this must run only while the dialog exists. A window is
     * optional, and each step is skipped without one.
     */
    private final void configureDialogWindow() {
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull((Object) dialog, "dialog");
        Window window = dialog.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM, which anchors the window to the bottom of the screen.
            window.setGravity(80);
        }
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as the
            // content.
            window.setLayout(-1, -2);
        }
        if (window != null) {
            // Clears the window's background drawable, so only the inflated layout draws behind
            // the content.
            window.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), so the window settings are applied after the base class has done
        // its work.
        configureDialogWindow();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // If getContext() returns null here, ratingContext stays unset and onViewCreated(View, Bundle) later throws.
        Context activity = getContext();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) activity, "it");
            this.ratingContext = activity;
        }
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(LayoutIds.layout_rating_dialog, viewGroup, false);
    }

    public Button getLaterButton() {
        Button button = this.laterButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("laterButton");
        throw null;
    }

    public ActionButton getNegativeButton() {
        ActionButton actionButton = this.negativeButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
        throw null;
    }

    public ActionButton getPositiveButton() {
        ActionButton actionButton = this.positiveButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
        throw null;
    }

    public TextView getRatingSubtitle() {
        TextView textView = this.ratingSubtitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ratingSubtitle");
        throw null;
    }

    public TextView getRatingTitle() {
        TextView textView = this.ratingTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ratingTitle");
        throw null;
    }

    public StringCallback getCallbacks() {
        return this.callbacks;
    }

    @Override
    public void onClick(View view) {
        RatingPresenter ratingPresenter;
        Intrinsics.checkParameterIsNotNull(view, "v");
        // Clicks before onViewCreated(View, Bundle) has built the presenter are ignored.
        if ((ratingPresenter = this.presenter) != null) {
            ratingPresenter.handleClick(view);
        }
    }

    public void setCallbacks(StringCallback stringCallback) {
        this.callbacks = stringCallback;
    }

    public void setLaterButton(Button button) {
        Intrinsics.checkParameterIsNotNull(button, "<set-?>");
        this.laterButton = button;
    }

    public void setNegativeButton(ActionButton actionButton) {
        Intrinsics.checkParameterIsNotNull(actionButton, "<set-?>");
        this.negativeButton = actionButton;
    }

    public void setPositiveButton(ActionButton actionButton) {
        Intrinsics.checkParameterIsNotNull(actionButton, "<set-?>");
        this.positiveButton = actionButton;
    }

    public void setRatingSubtitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.ratingSubtitle = textView;
    }

    public void setRatingTitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.ratingTitle = textView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Context context = this.ratingContext;
        if (context != null) {
            WeakReference weakContext = new WeakReference(context);
            WeakReference weakDialog = new WeakReference(this);
            this.presenter = new RatingPresenter(weakContext, weakDialog);
            RatingPresenter ratingPresenter = this.presenter;
            if (ratingPresenter != null) {
                ratingPresenter.start();
            }
            StringCallback callbacks = getCallbacks();
            if (callbacks != null) {
                // Uses the same tag as show() and onFragmentCreated, so the callback receives
                // "rating_dialog" for each event.
                callbacks.onFragmentViewCreated("rating_dialog");
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ratingContext");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set after super.onActivityCreated(), when the dialog window can be reached.
        applyDialogAnimation();
        StringCallback callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onFragmentCreated("rating_dialog");
        }
    }

    public final void showIfEligible(FragmentManager fragmentManager) {
        // Defaults to false when the key was never written, so a first run counts as not yet
        // rated.
        boolean alreadyRated = AppPreferences.Companion.getPreferences().getBoolean(this.ratingPreferenceKey, false);
        // Both conditions must hold. With the feature enabled but the preference true, the dialog
        // is not shown.
        if (FeatureFlags.INSTANCE.isRatingEnabled() && !alreadyRated) {
            show(fragmentManager, "rating_dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being returned after a
        // new view is created.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Example: the first call with an id runs findViewById and stores the result, and a second
     * call returns the stored view without searching. A null result is stored too, but get returns
     * null for it, so the next call searches again. With no view at all, it returns null and
     * stores nothing.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View ub = getView();
            if (ub == null) {
                return null;
            }
            view = ub.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
