/*
 * Runs one queued batch of change animations. Each MultiCityAnimator.ChangeInfo goes in list order
 * to animateChangeImpl, then the list is cleared and removed from the animator's pending changes.
 */
package com.dalrotia.mdp.searchpage.multicity;

import java.util.ArrayList;
import java.util.Iterator;

final class ChangeAnimationsRunnable implements Runnable {
   final MultiCityAnimator adapter;
   final ArrayList changes;

   ChangeAnimationsRunnable(MultiCityAnimator adapter, ArrayList changes) {
      this.adapter = adapter;
      this.changes = changes;
   }

   @Override
   public final void run() {
      Iterator iterator = ((Iterable)this.changes).iterator();

      while(iterator.hasNext()) {
         MultiCityAnimator.ChangeInfo change = (MultiCityAnimator.ChangeInfo)iterator.next();
         MultiCityAnimator animator = this.adapter;
         MultiCityAnimator.animateChangeImpl(animator, change);
      }

      // The list is cleared only after the loop, so no change is skipped.
      this.changes.clear();
      MultiCityAnimator.getPendingChanges(this.adapter).remove(this.changes);
   }
}
