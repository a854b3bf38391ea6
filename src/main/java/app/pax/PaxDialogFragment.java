/*
 * Shows a dialog pinned to the bottom of the screen with two lists, passengers and passenger info
 * types held as FlightSegment items, plus Cancel and Done buttons. newInstance puts both lists in
 * the arguments and keeps the StringCallback in a field. onViewCreated looks up views through
 * findCachedView, builds both adapters from the arguments, labels and styles the buttons and
 * dividers, and makes this fragment the click listener for both buttons. Cancel just dismisses.
 * Done reads the current lists back from the two adapters and hands them to finishWithResult,
 * which delivers them to the target fragment. The callback hears "pax_dialog" at activity creation
 * and again after view setup.
 */
package app.pax;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ResourceLayouts;
import app.resource.ids.StyleIds;
import app.ui.ids.ViewIds;
import app.res.BackgroundDrawable;
import app.checkin.listener.StringCallback;
import app.search.model.FlightSegment;
import app.search.model.Pax;
import app.resources.cache.ResourceCache;
import ui.style.ViewStyler;
import app.font.util.TextViewStyler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaxDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final Companion Companion;
    /**
     * Set only by setCallbacks, which newInstance calls; it is not kept in the arguments bundle,
     * so it can be null and each use checks for that first.
     */
    private StringCallback fragmentCallbacks;
    public ActionButton cancelButton;
    public ActionButton doneButton;
    public RecyclerView paxInfoTypesView;
    public RecyclerView paxListView;
    /**
     * Both adapters are created from the arguments in the setup methods and read again in onClick
     * when Done is pressed.
     */
    public PaxInfoTypesAdapter paxInfoTypesAdapter;
    public PaxListAdapter paxListAdapter;
    /**
     * Both dividers receive the divider1 colour in styleButtons.
     */
    public View topDivider;
    public View bottomDivider;
    /**
     * Maps a view id to the View found under getView(); created on the first lookup and emptied in
     * onDestroyView so a new view hierarchy is not served old views.
     */
    private HashMap viewCache;

    private void configureWindow() {
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        // Gravity 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a
        // full-width dialog at the bottom sized to its content; the null background removes the
        // default frame.
        window.setGravity(80);
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(null);
    }

    /**
     * Builds the info types adapter from "pax_info_types_key" only when getActivity() is non-null;
     * with no activity the field stays null and the check below throws. The list must be in the
     * bundle, or the not-null check fails.
     */
    private void setupPaxInfoTypes(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            ArrayList paxInfoTypes = bundle.getParcelableArrayList("pax_info_types_key");
            Intrinsics.checkExpressionValueIsNotNull(paxInfoTypes, "getParcelableArrayList(PAX_INFO_TYPES_KEY)");
            paxInfoTypesAdapter = new PaxInfoTypesAdapter(activity, paxInfoTypes);
        }
        RecyclerView recyclerView = paxInfoTypesView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxInfoTypesView");
            throw null;
        }
        PaxInfoTypesAdapter paxInfoTypesAdapter = this.paxInfoTypesAdapter;
        if (paxInfoTypesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxInfoTypesAdapter");
            throw null;
        }
        recyclerView.setAdapter(paxInfoTypesAdapter);
        recyclerView = paxInfoTypesView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxInfoTypesView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Reads the passenger list under "pax_list_key" plus three colour ints; Bundle.getInt gives 0
     * for any colour key the caller did not put.
     */
    private void setupPaxList(Bundle bundle) {
        paxListAdapter = new PaxListAdapter(getContext(), bundle.getParcelableArrayList("pax_list_key"), bundle.getInt("counterTextColor"), bundle.getInt("paxTitleTextColor"), bundle.getInt("paxDescTextColor"));
        RecyclerView recyclerView = paxListView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxListView");
            throw null;
        }
        PaxListAdapter paxListAdapter = this.paxListAdapter;
        if (paxListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxListAdapter");
            throw null;
        }
        recyclerView.setAdapter(paxListAdapter);
        recyclerView = paxListView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paxListView");
            throw null;
        }
        // Without a layout manager the RecyclerView shows no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // intentionally does nothing
    private void setupPlaceholder() {
    }

    public void onStart() {
        super.onStart();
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
            // First of two notifications tagged "pax_dialog"; the second comes at the end of
            // onViewCreated.
            stringCallback.onCreate("pax_dialog");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(ResourceLayouts.layout_pax_dialog, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.pax_list_View);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "pax_list_View");
        paxListView = recyclerView;
        recyclerView = (RecyclerView) findCachedView(ViewIds.pax_info_types_View);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "pax_info_types_View");
        paxInfoTypesView = recyclerView;
        // Runs after both RecyclerView fields are assigned, since each setup method attaches its
        // adapter to one of them. Without arguments neither adapter exists, and pressing Done
        // later throws on the adapter checks.
        Bundle arguments = getArguments();
        if (arguments != null) {
            setupPaxList(arguments);
            setupPaxInfoTypes(arguments);
        }
        setupPlaceholder();
        ActionButton actionButton = (ActionButton) findCachedView(ViewIds.cancel_button);
        Intrinsics.checkExpressionValueIsNotNull(actionButton, "cancel_button");
        cancelButton = actionButton;
        actionButton = cancelButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        // Button labels come from ResourceCache by key rather than from the layout.
        actionButton.setText(ResourceCache.instance.getString("tx_merciapps_cancel"));
        actionButton = (ActionButton) findCachedView(ViewIds.done_button);
        Intrinsics.checkExpressionValueIsNotNull(actionButton, "done_button");
        doneButton = actionButton;
        actionButton = doneButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        actionButton.setText(ResourceCache.instance.getString("tx_merciapps_done"));
        view = findCachedView(ViewIds.top_divider);
        Intrinsics.checkExpressionValueIsNotNull(view, "top_divider");
        topDivider = view;
        view = findCachedView(ViewIds.bottom_divider);
        Intrinsics.checkExpressionValueIsNotNull(view, "bottom_divider");
        bottomDivider = view;
        // Must follow the four assignments above, because styleButtons checks each field and
        // throws if one is still null.
        styleButtons();
        view = cancelButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        view.setOnClickListener(this);
        view = doneButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        view.setOnClickListener(this);
        StringCallback stringCallback = fragmentCallbacks;
        if (stringCallback != null) {
            stringCallback.onViewCreated("pax_dialog");
        }
    }

    /**
     * Gives Done the primary button background and text style, and Cancel the secondary ones with
     * a border, then paints both dividers with the divider1 colour. It reads only the four view
     * fields, so it can run again once they are set but throws before that.
     */
    public void styleButtons() {
        Button button = doneButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        button.setBackground(new BackgroundDrawable("customBtn1PrimaryBg", 5, null, null, null));
        ActionButton actionButton = doneButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        ViewStyler.apply(actionButton, "customBtn1PrimaryText", getContext());
        button = cancelButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        button.setBackground(new BackgroundDrawable("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg", null, null));
        actionButton = cancelButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        ViewStyler.apply(actionButton, "customBtn1SecondaryText", getContext());
        View view = topDivider;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topDivider");
            throw null;
        }
        view.setBackgroundColor(TextViewStyler.parseColor("divider1"));
        view = bottomDivider;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomDivider");
            throw null;
        }
        view.setBackgroundColor(TextViewStyler.parseColor("divider1"));
    }

    /**
     * Cancel only dismisses and sends no result; Done reads the current lists from the two
     * adapters, not from the arguments, and passes them on. Clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (view.getId() == ViewIds.cancel_button) {
            dismiss();
        } else if (view.getId() == ViewIds.done_button) {
            PaxListAdapter paxListAdapter = this.paxListAdapter;
            ArrayList arrayList = null;
            if (paxListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paxListAdapter");
                throw null;
            }
            ArrayList paxList = paxListAdapter != null ? paxListAdapter.getPaxList() : null;
            PaxInfoTypesAdapter paxInfoTypesAdapter = this.paxInfoTypesAdapter;
            if (paxInfoTypesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paxInfoTypesAdapter");
                throw null;
            }
            finishWithResult(paxList, paxInfoTypesAdapter != null ? paxInfoTypesAdapter.getPaxInfoTypes() : arrayList);
        }
    }

    /**
     * The pax list extra is always put, even when null. The info types extra is added only when
     * non-null. Result code -1 is Activity.RESULT_OK and is sent only when getTargetFragment() is non-null, while
     * dismiss() always runs.
     */
    private void finishWithResult(ArrayList<Pax> arrayList, ArrayList<FlightSegment> arrayList2) {
        Intent intent = new Intent();
        // Uses the same keys as the arguments, so the receiver reads the lists under
        // "pax_list_key" and "pax_info_types_key".
        intent.putExtra("pax_list_key", arrayList);
        if (arrayList2 != null) {
            intent.putExtra("pax_info_types_key", arrayList2);
        }
        androidx.fragment.app.Fragment sbVar = getTargetFragment();
        if (sbVar != null) {
            sbVar.onActivityResult(getTargetRequestCode(), -1, intent);
        }
        dismiss();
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
     * Returns the cached View for an id, or finds it under getView() and caches it, so repeated
     * lookups such as cancel_button skip the tree search. A null search result is stored too, so
     * the next call searches again, and the method returns null whenever getView() is null.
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
        private Companion() {
        }

        // marker-taking constructor used for the static instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both lists and the callback must be non-null or the call throws; the lists go into the
         * arguments under the keys the setup methods read.
         */
        public PaxDialogFragment newInstance(ArrayList<Pax> arrayList, ArrayList<FlightSegment> arrayList2, StringCallback stringCallback) {
            Intrinsics.checkParameterIsNotNull(arrayList, "paxList");
            Intrinsics.checkParameterIsNotNull(arrayList2, "paxInfoTypes");
            Intrinsics.checkParameterIsNotNull(stringCallback, "fragmentCallbacks");
            PaxDialogFragment paxDialogFragment = new PaxDialogFragment();
            // The callback is held in a field rather than in the bundle.
            PaxDialogFragment.setCallbacks(paxDialogFragment, stringCallback);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("pax_list_key", arrayList);
            bundle.putParcelableArrayList("pax_info_types_key", arrayList2);
            paxDialogFragment.setArguments(bundle);
            return paxDialogFragment;
        }
    }

    static {
        // The single Companion instance is how callers reach newInstance.
        Companion = new Companion(null);
    }

    /**
     * Static setter used by newInstance; the callback lives only in this field.
     */
    public static final void setCallbacks(PaxDialogFragment paxDialogFragment, StringCallback stringCallback) {
        paxDialogFragment.fragmentCallbacks = stringCallback;
    }
}
