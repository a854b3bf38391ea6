/*
 * Shows an alert dialog with a title, a message and up to two action buttons, driven by a Bundle
 * of strings. Factory.newInstance packs the texts into the arguments and stores two optional
 * callbacks on the new fragment. Once the view exists, onViewCreated looks up the four views
 * through findCachedView, fills in the texts, hides any button whose text is null or empty,
 * applies fixed styles and then runs viewCreatedCallback; onActivityCreated runs createCallback,
 * and onStart stretches the dialog window. The lookup cache belongs to one view root and is
 * emptied in onDestroyView.
 */
package app.res.alert;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.resources.cache.ResourceCache;
import ui.style.ViewStyler;
import app.res.IdResources;
import app.client.core.res.LayoutResources;
import app.res.BackgroundDrawable;

import androidx.fragment.app.DialogFragment;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AlertDialogFragment extends DialogFragment {

    /**
     * May be null. When set, it runs at the end of onViewCreated(View, Bundle), after the texts and styles are
     * applied, so it can override them.
     */
    private Function1<? super AlertDialogFragment, Unit> viewCreatedCallback;
    /**
     * May be null. When set, it runs in onActivityCreated(Bundle), after the superclass call.
     */
    private Function1<? super AlertDialogFragment, Unit> createCallback;
    /**
     * These four public fields are null until onViewCreated assigns them; code elsewhere can read
     * or replace them directly, and a direct read skips the null checks that the getters make.
     */
    public TextView titleView;
    public TextView messageView;
    public ActionButton primaryButton;
    public ActionButton secondaryButton;

    /**
     * Created lazily by findCachedView and emptied in onDestroyView. This drops the references to views of
     * the old root.
     */
    private HashMap viewCache;

    /**
     * The single shared Factory, built through the marker constructor with a null argument.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Factory.newInstance calls this before the fragment is shown; a callback set after
     * onViewCreated has already run only takes effect the next time the view is created.
     */
    public static final void setViewCreatedCallback(AlertDialogFragment fragment, Function1 callback) {
        fragment.viewCreatedCallback = callback;
    }

    public static final void setCreateCallback(AlertDialogFragment fragment, Function1 callback) {
        fragment.createCallback = callback;
    }

    /**
     * Runs on every start, so the window width and background are set again after the fragment is
     * stopped and restarted.
     */
    @Override
    public void onStart() {
        super.onStart();
        configureDialogWindow();
    }

    /**
     * Throws until onViewCreated(View, Bundle) has assigned the view. The other three getters follow the same
     * rule.
     */
    public final TextView getMessageView() {
        // Copies the field before the check and returns that copy, so the value returned is the
        // one that was checked.
        TextView view = this.messageView;
        if (this.messageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertMessage");
        }

        return view;
    }

    public final TextView getTitleView() {
        TextView view = this.titleView;
        if (this.titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertTitle");
        }

        return view;
    }

    public final ActionButton getPrimaryButton() {
        ActionButton button = this.primaryButton;
        if (this.primaryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryButton");
        }

        return button;
    }

    public final ActionButton getSecondaryButton() {
        ActionButton button = this.secondaryButton;
        if (this.secondaryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");
        }

        return button;
    }

    /**
     * Needs all four views to be assigned, so it must run after the lookups in onViewCreated(View, Bundle). It
     * also replaces both button backgrounds.
     */
    public final void applyCustomStyles() {
        TextView textView = this.titleView;
        if (this.titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertTitle");
        }

        // Each style name is passed with the current context to ViewStyler.applyStyle; the title
        // and message get text styles only, with no background.
        ViewStyler.applyStyle(textView, "customTitle1Text", this.getContext());
        textView = this.messageView;
        if (this.messageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertMessage");
        }

        ViewStyler.applyStyle(textView, "customMessage1Text", this.getContext());
        ActionButton button = this.primaryButton;
        if (this.primaryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryButton");
        }

        // Each call builds a new BackgroundDrawable, so calling this method again replaces the
        // earlier background object. The primary button gets one key and 5; the secondary button
        // gets a border key, 4 and a background key, and every other argument is null.
        button.setBackground(new BackgroundDrawable("customBtn1PrimaryBg", 5, (String) null, (String) null, (String) null));
        // Reads the field directly instead of the checked local; both hold the same button here
        // because the local was just copied from the field.
        ViewStyler.applyStyle(this.primaryButton, "customBtn1PrimaryText", this.getContext());
        button = this.secondaryButton;
        if (this.secondaryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");
        }

        button.setBackground(new BackgroundDrawable("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg",
                (String) null, (String) null));
        ViewStyler.applyStyle(this.secondaryButton, "customBtn1SecondaryText", this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false, so the inflated root is returned unattached and the fragment
        // framework adds it to the container.
        return inflater.inflate(LayoutResources.layout_mdp_alert_dialog, containers, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call comes first, so the callback runs only after the superclass has done
        // its own activity-created work.
        super.onActivityCreated(savedInstanceState);
        Function1<? super AlertDialogFragment, Unit> callback = this.createCallback;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the new root at this point, so findCachedView can resolve the
        // ids. checkExpressionValueIsNotNull throws if the layout has no view with the id, and the
        // cast throws if the view is not a TextView.
        TextView foundView = (TextView) this.findCachedView(IdResources.alert_title);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "alert_title");
        this.titleView = foundView;
        foundView = (TextView) this.findCachedView(IdResources.alert_message);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "alert_message");
        this.messageView = foundView;
        // Each button is cast to TextView and then to ActionButton, so the view must be an
        // ActionButton; the cast compiles only because ActionButton is a kind of TextView.
        foundView = (TextView) this.findCachedView(IdResources.primary_button);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "primary_button");
        this.primaryButton = (ActionButton) foundView;
        foundView = (TextView) this.findCachedView(IdResources.secondary_button);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "secondary_button");
        this.secondaryButton = (ActionButton) foundView;
        // With no arguments, the texts and button visibility keep whatever the layout defines, but
        // the styles and the callback still run.
        Bundle args = this.getArguments();
        if (args != null) {
            TextView textView = this.titleView;
            if (this.titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertTitle");
            }

            // A missing key gives null from getString, and setText with null shows an empty title;
            // the message line below works the same way.
            textView.setText((CharSequence) args.getString("title"));
            textView = this.messageView;
            if (this.messageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertMessage");
            }

            textView.setText((CharSequence) args.getString("message"));
            ActionButton button = this.primaryButton;
            if (this.primaryButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("primaryButton");
            }

            // Buttons differ from the title and message, because null or empty text hides them.
            // For example, newInstance("T", "M", "OK", "", null, null, true) leaves only the
            // primary button visible.
            this.setTextOrHide((TextView) button, args.getString("primaryButtonText"));
            button = this.secondaryButton;
            if (this.secondaryButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");
            }

            this.setTextOrHide((TextView) button, args.getString("secondaryButtonText"));
        }

        // Styles come after the texts and before the callback, so the callback sees styled views
        // and its own changes are the last ones applied.
        this.applyCustomStyles();
        Function1<? super AlertDialogFragment, Unit> callback = this.viewCreatedCallback;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    /**
     * Sets VISIBLE explicitly so that a view hidden by an earlier call shows again; hiding a view
     * leaves its old text in place.
     */
    private final void setTextOrHide(TextView view, String string) {
        if (string != null && string.length() != 0) {
            view.setText((CharSequence) string);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn the view down, so the cached views of the old root
        // are released and the next lookup uses the next root.
        this.clearViewCache();
    }

    public void clearViewCache() {
        // The map is emptied rather than dropped, so it stays allocated for the next view.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    private final void configureDialogWindow() {
        // getDialog() must return a dialog; checkExpressionValueIsNotNull throws on null.
        Dialog dialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the window spans
            // the full width and is only as tall as its content.
            window.setLayout(-1, -2);
            // With a null window background, only the inflated layout draws the dialog's surface.
            window.setBackgroundDrawable(null);
        }

    }

    // Looks up a view of the fragment's root once and caches it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed ints. A stored null counts as a miss, so an id that was not found before
        // is looked up again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // There is no root before onCreateView returns or after the view is destroyed; in that
            // case null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds no state and only builds fragments, through the shared instance in
     * AlertDialogFragment.factory.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The four strings must be non-null or checkParameterIsNotNull throws, while either
         * callback may be null; the callbacks are stored on the fragment itself, not in the
         * Bundle.
         */
        public final AlertDialogFragment newInstance(String title, String message, String positiveButtonText,
                                                     String negativeButtonText,
                                                     Function1<? super AlertDialogFragment, Unit> viewCreatedCallback,
                                                     Function1<? super AlertDialogFragment, Unit> createCallback, boolean cancelable) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(positiveButtonText, "positiveButtonText");
            Intrinsics.checkParameterIsNotNull(negativeButtonText, "negativeButtonText");
            AlertDialogFragment fragment = new AlertDialogFragment();
            AlertDialogFragment.setViewCreatedCallback(fragment, viewCreatedCallback);
            AlertDialogFragment.setCreateCallback(fragment, createCallback);
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("primaryButtonText", positiveButtonText);
            args.putString("secondaryButtonText", negativeButtonText);
            fragment.setArguments(args);
            // With false, back presses and touches outside the dialog do not dismiss it.
            fragment.setCancelable(cancelable);
            return fragment;
        }

        // Each set bit of mask replaces the matching argument with its default.
        public static AlertDialogFragment newInstanceWithDefaults(Factory factory, String title, String message,
                                                                  String positiveButtonText, String negativeButtonText, Function1 viewCreatedCallback,
                                                                  Function1 createCallback, boolean cancelable, int mask, Object marker) {
            // Bit 1 swaps in a default title, 4 a default positive text and 8 a default negative
            // text; 16 and 32 set the callbacks to null, and 64 forces cancelable to true. Bit 2
            // has no branch, so the message always passes through as given. For example, mask 12
            // keeps the given title and message and takes both button texts from ResourceCache.
            return factory.newInstance((mask & 1) != 0 ? ResourceCache.instance.get("tx_merci_text_booking_apis_information") : title, message, (mask & 4) != 0 ? ResourceCache.instance.get("tx_merci_awd_ok") : positiveButtonText, (mask & 8) != 0 ? ResourceCache.instance.get("tx_merciapps_cancel") : negativeButtonText, (mask & 16) != 0 ? null : viewCreatedCallback, (mask & 32) != 0 ? null : createCallback, (mask & 64) != 0 ? true : cancelable);
        }

        /**
         * Ignores its argument and delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
