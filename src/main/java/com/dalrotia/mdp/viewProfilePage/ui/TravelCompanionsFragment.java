/*
 * Shows the travel companions page as a fragment that inflates the personal-information layout,
 * fills no views of its own, and reports "TRAVEL_COMPANIONS" to an optional listener once its view
 * is created. Companion.newInstance builds it and stores the listener through setListener, and
 * onDestroyView empties the view cache if one exists.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.checkin.listener.StringCallback;
import app.resources.LayoutIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TravelCompanionsFragment extends Fragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    private Context context;
    /**
     * Optional; when null, onViewCreated reports nothing.
     */
    private StringCallback listener;

    public static final class Companion {
        private Companion() {
        }

        // Uses a null listener when bit 0 of the mask is set.
        public static TravelCompanionsFragment newInstance$default(Companion companion, StringCallback listener, int mask, Object marker) {
            return companion.newInstance((mask & 1) != 0 ? null : listener);
        }

        /**
         * Lets the static Companion field be created through the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The fragment gets no arguments; only the listener is set.
         */
        public final TravelCompanionsFragment newInstance(StringCallback listener) {
            TravelCompanionsFragment fragment = new TravelCompanionsFragment();
            TravelCompanionsFragment.setListener(fragment, listener);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context currentContext = getContext();
        if (currentContext != null) {
            this.context = currentContext;
        }
        // Inflates the personal-information layout; no profile data is read from arguments here.
        return inflater.inflate(LayoutIds.layout_mdp_fragment_personal_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StringCallback listener2 = this.listener;
        if (listener2 != null) {
            // Reported after super.onViewCreated, once the view hierarchy exists.
            listener2.onPageShown("TRAVEL_COMPANIONS");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // Returns without work while no cache map has been allocated.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Static so Companion.newInstance can set the private listener field.
     */
    public static final void setListener(TravelCompanionsFragment $this, StringCallback listener2) {
        $this.listener = listener2;
    }
}
