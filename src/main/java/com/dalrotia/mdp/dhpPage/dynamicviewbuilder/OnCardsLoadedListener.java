/*
 * Receiver for the list of view data cards once a loader has finished adding to it.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.flow.viewdata.ViewData;

import java.util.List;

public interface OnCardsLoadedListener {
   void onCardsLoaded(List<ViewData> cards);
}
