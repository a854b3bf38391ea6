/*
 * Shows a dialog anchored to the bottom of the screen that lists the items from its arguments,
 * then reports the picked index to the target fragment and dismisses. Companion.newInstance stores
 * the list, the starting selection and the listener. onViewCreated reads the arguments and builds
 * an ActionSheetAdapter, whose ItemSelectionHandler routes a pick through onItemChosen into
 * dismissWithSelection. onStart and onActivityCreated set up the window, and the listener is told
 * under the tag item_dialog when the dialog and its view are created.
 */
package com.dalrotia.mdp.enroll.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.style.ViewStyler;
import app.font.util.TextViewStyler;
import app.resources.cache.ResourceCache;
import app.enrolment.model.CabinItem;
import app.checkin.listener.StringCallback;
import app.shared.core.enroll.EnrollIds;
import app.shared.core.enroll.EnrollLayouts;
import app.resource.ids.StyleIds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom-anchored list dialog. The list and the starting selection travel in the arguments Bundle
 * under "item_list_key" and "selection", so Companion.newInstance and onViewCreated(View, Bundle) must keep
 * using the same keys.
 */
public final class ActionSheetFragment extends DialogFragment {
    /**
     * Built in onViewCreated only when arguments are present; without them the RecyclerView gets
     * whatever this field already holds, which is null on a fresh instance.
     */
    public ActionSheetAdapter titleListAdapter;
    /**
     * Lazily created map from view id to found view. It is cleared in onDestroyView() so views from a
     * destroyed layout are not handed out later.
     */
    private HashMap viewCache;
    /**
     * Set by setListener and not stored in the arguments, so a fragment recreated by the framework
     * from its arguments has no listener and both creation callbacks are skipped.
     */
    private StringCallback listener;

    /**
     * Filled in onViewCreated from findCachedView; the casts there assume the layout ids name a
     * RecyclerView and a TextView.
     */
    public RecyclerView titleListView;
    public TextView titleHeader;
    public static final Companion Companion = new Companion(null);

    /**
     * Replaces any earlier listener; null is allowed and turns off both creation callbacks.
     */
    public static final void setListener(ActionSheetFragment fragment, StringCallback listener) {
        fragment.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the fragment is shown as a dialog: here getDialog() and getWindow() are used
        // without null checks.
        Dialog dialog = this.getDialog();
        Window window = dialog.getWindow();
        // show at the bottom of the screen
        window.setGravity(80);
        // width and height
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A null background drops the window's own backdrop, so the header and list backgrounds
        // set in onViewCreated(View, Bundle) are what shows.
        window.setBackgroundDrawable((Drawable) null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        // Each level is checked for null, so a fragment with no dialog, window or params skips the
        // animation style but still notifies the listener.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();

                if (attributes != null) {
                    dialog = this.getDialog();

                    window = dialog.getWindow();

                    WindowManager.LayoutParams params = window.getAttributes();
                    int animation = StyleIds.DialogAnimation;
                    // windowAnimations on the window's layout params picks the enter and exit
                    // animation style for the dialog.
                    params.windowAnimations = animation;

                }
            }
        }
        StringCallback callback = this.listener;
        if (callback != null) {
            callback.onDialogCreated("item_dialog");
        }
    }

    /**
     * Static entry point for ItemSelectionHandler, because dismissWithSelection is private and
     * cannot be called from another class.
     */
    public static final void onItemChosen(ActionSheetFragment fragment, int selection) {
        fragment.dismissWithSelection(selection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment puts the returned view into its dialog
        // itself.
        View view = inflater.inflate(EnrollLayouts.layout_action_sheet, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findCachedView needs getView(), which is set by now because onCreateView has already
        // returned the root.
        View found = this.findCachedView(EnrollIds.action_list_view);

        this.titleListView = (RecyclerView) found;
        found = this.findCachedView(EnrollIds.action_sheet_header);

        this.titleHeader = (TextView) found;
        TextView header = this.titleHeader;
        String key = "tx_merciapps_select_title";

        // The title text is fetched from ResourceCache by key, while its text style and background
        // colour come from named style keys.
        header.setText(ResourceCache.instance.getString(key));
        String styleKey = "list3TitleText";
        header = this.titleHeader;

        ViewStyler.applyStyle(header, styleKey, getContext());
        header = this.titleHeader;
        String style = "list3TitleBg";
        Drawable background = header.getBackground();
        // The header background is recoloured only when it is a GradientDrawable; any other
        // drawable, or none, is left unchanged.
        GradientDrawable drawable = (GradientDrawable) (!(background instanceof GradientDrawable) ? null : background);
        if (drawable != null) {
            int color = TextViewStyler.parseColor(style);
            drawable.setColor(color);
        }

        // The keys match Companion.newInstance: the list under item_list_key and the starting
        // index under selection, which Bundle.getInt reads as 0 when it is absent.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            FragmentActivity host = this.getActivity();
            key = "item_list_key";
            String selectionKey = "selection";
            ArrayList list = arguments.getParcelableArrayList(key);
            int selection = arguments.getInt(selectionKey);
            // The handler keeps a reference to this fragment, so a chosen row can reach
            // dismissWithSelection.
            ItemSelectionHandler handler = new ItemSelectionHandler(this);
            this.titleListAdapter = new ActionSheetAdapter(host, list, selection, handler);
        }

        RecyclerView listView = this.titleListView;

        String colorKey = "list3SelectedBg";
        listView.setBackgroundColor(TextViewStyler.parseColor(colorKey));

        listView = this.titleListView;

        ActionSheetAdapter listAdapter = this.titleListAdapter;

        listView.setAdapter(listAdapter);
        listView = this.titleListView;

        Context context = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // RecyclerView lays out nothing without a layout manager; LinearLayoutManager built from a
        // Context stacks the rows vertically.
        listView.setLayoutManager(layoutManager);
        StringCallback callback = this.listener;
        if (callback != null) {
            callback.onDialogViewCreated("item_dialog");
        }
    }

    /**
     * The chosen index goes out under "selection_key" only when a target exists. dismiss() runs either
     * way.
     */
    private final void dismissWithSelection(int selection) {
        Intent intent = new Intent();
        intent.putExtra("selection_key", selection);
        androidx.fragment.app.Fragment target = this.getTargetFragment();
        if (target != null) {
            int requestCode = this.getTargetRequestCode();
            // The target receives the request code it was registered with, so it can tell this
            // sheet's result apart from its other results.
            target.onActivityResult(requestCode, -1, intent);
        }
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. On a miss it calls findViewById and stores the
     * result even when that is null; because a stored null reads as a miss, a missing id is looked
     * up again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    public static final class Companion {
        /**
         * Example: newInstance(items, 2, cb) puts items under item_list_key and 2 under selection,
         * so onViewCreated passes 2 to the adapter as the starting selection and cb receives both
         * creation callbacks.
         */
        public final ActionSheetFragment newInstance(ArrayList<CabinItem> cabinList, int selection, StringCallback listener) {
            ActionSheetFragment fragment = new ActionSheetFragment();
            setListener(fragment, listener);

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("item_list_key", cabinList);
            bundle.putInt("selection", selection);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Public constructor whose marker is ignored; the static Companion field is created
         * through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
