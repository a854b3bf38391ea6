/*
 * Runs one queued batch of add animations. Each ViewHolder in the list goes to
 * MultiCityAnimator.animateAddImpl in list order, then the batch is emptied and taken off the
 * animator's pending additions.
 */
package com.dalrotia.mdp.searchpage.multicity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

final class AddAnimationsRunnable implements Runnable {
   final MultiCityAnimator adapter;
   final ArrayList holders;

   AddAnimationsRunnable(MultiCityAnimator adapter, ArrayList holders) {
      this.adapter = adapter;
      this.holders = holders;
   }

   @Override
   public final void run() {
      Iterable holderIterable = (Iterable)this.holders;
      Iterator iterator = holderIterable.iterator();

      while(iterator.hasNext()) {
         RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)iterator.next();
         MultiCityAnimator animator = this.adapter;
         MultiCityAnimator.animateAddImpl(animator, holder);
      }

      // The list is cleared only after the loop, so every holder is started first.
      this.holders.clear();
      MultiCityAnimator.getPendingAdditions(this.adapter).remove(this.holders);
   }
}
