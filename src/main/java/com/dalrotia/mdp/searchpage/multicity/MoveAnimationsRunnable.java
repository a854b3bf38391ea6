/*
 * Runs one queued batch of move animations. Each MultiCityAnimator.MoveInfo is unpacked into its
 * holder and its from and to coordinates for animateMoveImpl, then the list is cleared and removed
 * from the pending moves.
 */
package com.dalrotia.mdp.searchpage.multicity;

import java.util.ArrayList;
import java.util.Iterator;

final class MoveAnimationsRunnable implements Runnable {
   final MultiCityAnimator adapter;
   final ArrayList moves;

   MoveAnimationsRunnable(MultiCityAnimator adapter, ArrayList moves) {
      this.adapter = adapter;
      this.moves = moves;
   }

   @Override
   public final void run() {
      Iterator iterator = ((Iterable)this.moves).iterator();

      while(iterator.hasNext()) {
         MultiCityAnimator.MoveInfo move = (MultiCityAnimator.MoveInfo)iterator.next();
         MultiCityAnimator.animateMoveImpl(this.adapter, move.holder(), move.fromX(), move.fromY(), move.toX(), move.toY());
      }

      this.moves.clear();
      MultiCityAnimator.getPendingMoves(this.adapter).remove(this.moves);
   }
}
