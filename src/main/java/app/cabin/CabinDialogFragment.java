/*
 * Shows a dialog pinned to the bottom of the screen that lists cabins and returns the tapped
 * position to the target fragment. Companion.newInstance stores the cabin list and the preselected
 * index in the arguments, and keeps the StringCallback in a field. onViewCreated reads those
 * arguments to build a CabinListAdapter whose selection function is a CabinSelectionCallback
 * wrapping this fragment. A tap then runs through CabinItemClickListener, that callback and
 * onCabinSelected into finishWithSelection, which sends an Intent to the target fragment and
 * dismisses. Views are fetched through findCachedView, whose map onDestroyView empties.
 */
package app.cabin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ResourceLayouts;
import app.resource.ids.StyleIds;
import app.ui.ids.ViewIds;
import app.checkin.listener.StringCallback;
import app.search.model.CabinObject;
import app.resources.cache.ResourceCache;
import ui.style.ViewStyler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CabinDialogFragment extends DialogFragment {
    public static final Companion Companion;
    /**
     * Set only by setCallbacks, which newInstance calls; it is not kept in the arguments bundle,
     * so it can be null and every use checks for that first.
     */
    private StringCallback fragmentCallbacks;
    public TextView cabinHeader;
    public RecyclerView cabinListView;
    public CabinListAdapter cabinListAdapter;
    /**
     * Maps a view id to the View found under getView(); created on the first lookup and emptied in
     * onDestroyView so a new view hierarchy is not served views from the old one.
     */
    private HashMap viewCache;

    private void configureWindow() {
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        // Gravity 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
        // dialog spans the full width at the bottom with a height that fits its content; the null
        // background removes the default dialog frame.
        window.setGravity(80);
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(null);
    }

    /**
     * The result is sent only when getTargetFragment() returns non-null, but dismiss() runs in both cases.
     */
    private void finishWithSelection(int i) {
        // The receiver reads the chosen row under "selection_key"; tapping the third row, for
        // example, sends 2.
        Intent intent = new Intent();
        intent.putExtra("selection_key", i);
        androidx.fragment.app.Fragment sbVar = getTargetFragment();
        if (sbVar != null) {
            sbVar.onActivityResult(getTargetRequestCode(), -1, intent);
        }
        dismiss();
    }

    public void onStart() {
        super.onStart();
        // Placed after super.onStart, where DialogFragment shows the dialog, so the window layout
        // is applied each time the fragment starts.
        configureWindow();
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (!(window == null || window.getAttributes() == null)) {
                dialog = getDialog();
                Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
                window = dialog.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "dialog.window");
                // windowAnimations takes a style resource; it is set only when the dialog, its
                // window and the window attributes all exist.
                window.getAttributes().windowAnimations = StyleIds.DialogAnimation;
            }
        }
        StringCallback stringCallback = fragmentCallbacks;
        if (stringCallback != null) {
            // First of two notifications tagged "cabin_dialog"; the second follows once the list
            // is wired at the end of onViewCreated.
            stringCallback.onCreate("cabin_dialog");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(ResourceLayouts.layout_cabin_dialog, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // getView() already returns the inflated layout here, so findCachedView can search it; a
        // missing id makes the not-null check below throw.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.cabin_list_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cabin_list_view");
        cabinListView = recyclerView;
        TextView textView = (TextView) findCachedView(ViewIds.cabin_header);
        Intrinsics.checkExpressionValueIsNotNull(textView, "cabin_header");
        cabinHeader = textView;
        TextView header = cabinHeader;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinHeader");
            throw null;
        }
        header.setText(ResourceCache.instance.getString("tx_merciapps_select_class"));
        header = cabinHeader;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinHeader");
            throw null;
        }
        ViewStyler.apply(header, "list3TitleText", getContext());
        header = cabinHeader;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinHeader");
            throw null;
        }
        Drawable background = header.getBackground();
        // Only a GradientDrawable background is recoloured, keeping its shape; ColorParser gives
        // 0, which is transparent, when the key has no colours.
        GradientDrawable gradientDrawable = !(background instanceof GradientDrawable) ? null : (GradientDrawable) background;
        if (gradientDrawable != null) {
            gradientDrawable.setColor(ColorParser.parseColor("list3TitleBg"));
        }
        Bundle arguments = getArguments();
        // Without arguments no adapter is built and cabinListAdapter stays null, so the check
        // before setAdapter throws.
        if (arguments != null) {
            FragmentActivity activity = getActivity();
            ArrayList cabins = arguments.getParcelableArrayList("cabin_list_key");
            Intrinsics.checkExpressionValueIsNotNull(cabins, "getParcelableArrayList(CABIN_LIST_KEY)");
            // Bundle.getInt returns 0 when "selection" is absent, so the first row is marked by
            // default.
            int i = arguments.getInt("selection");
            // The callback routes a tapped position back into this fragment's finishWithSelection.
            CabinSelectionCallback bVar = new CabinSelectionCallback(this);
            cabinListAdapter = new CabinListAdapter(activity, cabins, i, bVar);
        }
        RecyclerView listView = cabinListView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinListView");
            throw null;
        }
        listView.setBackgroundColor(ColorParser.parseColor("list3SelectedBg"));
        listView = cabinListView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinListView");
            throw null;
        }
        if (cabinListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinListAdapter");
            throw null;
        }
        listView.setAdapter(cabinListAdapter);
        listView = cabinListView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinListView");
            throw null;
        }
        // A RecyclerView lays out no rows until it has a layout manager; this one stacks them
        // vertically.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        StringCallback stringCallback = fragmentCallbacks;
        if (stringCallback != null) {
            stringCallback.onViewCreated("cabin_dialog");
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached View for an id, or finds it under getView() and caches it: the first call
     * for cabin_list_view searches the tree, and later calls reuse the map entry. A null search
     * result is stored too, so the next call searches again, and the method returns null whenever
     * getView() is null.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {}

        // marker-taking constructor used for the static instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null list or callback throws at once; the list goes under "cabin_list_key" and the
         * index under "selection", the keys onViewCreated reads back.
         */
        public CabinDialogFragment newInstance(ArrayList<CabinObject> arrayList, int i, StringCallback stringCallback) {
            Intrinsics.checkParameterIsNotNull(arrayList, "cabinList");
            Intrinsics.checkParameterIsNotNull(stringCallback, "fragmentCallbacks");
            CabinDialogFragment cabinDialogFragment = new CabinDialogFragment();
            CabinDialogFragment.setCallbacks(cabinDialogFragment, stringCallback);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("cabin_list_key", arrayList);
            bundle.putInt("selection", i);
            cabinDialogFragment.setArguments(bundle);
            return cabinDialogFragment;
        }
    }

    static {
        Companion = new Companion(null);
    }

    public static final void setCallbacks(CabinDialogFragment cabinDialogFragment, StringCallback stringCallback) {
        cabinDialogFragment.fragmentCallbacks = stringCallback;
    }

    /**
     * Static bridge that lets CabinSelectionCallback reach the private finishWithSelection.
     */
    public static final void onCabinSelected(CabinDialogFragment cabinDialogFragment, int i) {
        cabinDialogFragment.finishWithSelection(i);
    }
}
