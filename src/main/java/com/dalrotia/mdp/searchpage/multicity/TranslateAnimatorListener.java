/*
 * Listens to one ViewHolder's move animation. Start and end are reported to MultiCityAnimator, and
 * on end the holder leaves the running move animations before dispatchFinishedWhenDone. On cancel
 * only the translation is reset, and only on the axes whose delta is nonzero.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslateAnimatorListener extends AnimatorListenerAdapter {
   final MultiCityAnimator adapter;
   final RecyclerView.ViewHolder holder;
   final int deltaX;
   final View view;
   final int deltaY;
   final ViewPropertyAnimator viewAnimator;

   TranslateAnimatorListener(MultiCityAnimator adapter, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator viewAnimator) {
      this.adapter = adapter;
      this.holder = holder;
      this.deltaX = deltaX;
      this.view = view;
      this.deltaY = deltaY;
      this.viewAnimator = viewAnimator;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // For example, deltaX 0 and deltaY 40 reset only translationY and leave any translationX the
      // view already had.
      if(this.deltaX != 0) {
         this.view.setTranslationX(0.0F);
      }

      if(this.deltaY != 0) {
         this.view.setTranslationY(0.0F);
      }

   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // The listener is detached first because the ViewPropertyAnimator keeps it for later
      // animations of the same view.
      this.viewAnimator.setListener(null);
      this.adapter.dispatchMoveFinished(this.holder);
      this.adapter.getMoveAnimations().remove(this.holder);
      this.adapter.dispatchFinishedWhenDone();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.adapter.dispatchMoveStarting(this.holder);
   }
}
