/*
 * Listens to the add animation of one ViewHolder's view. On start it reports the add to
 * MultiCityAnimator. On end it restores the view, reports the finish, drops the holder from the
 * running add animations and calls dispatchFinishedWhenDone.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class AlphaAnimatorListener extends AnimatorListenerAdapter {
   final MultiCityAnimator adapter;
   final RecyclerView.ViewHolder holder;
   final ViewPropertyAnimator viewAnimator;
   final View view;

   AlphaAnimatorListener(MultiCityAnimator adapter, RecyclerView.ViewHolder holder, ViewPropertyAnimator viewAnimator, View view) {
      this.adapter = adapter;
      this.holder = holder;
      this.viewAnimator = viewAnimator;
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // A ViewPropertyAnimator keeps its listener for later animations of the same view, so the
      // listener is detached before anything else.
      this.viewAnimator.setListener(null);
      this.view.setAlpha(1.0F);
      this.view.setTranslationX(0.0F);
      this.adapter.dispatchAddFinished(this.holder);
      // The holder is removed before dispatchFinishedWhenDone, so that call sees the add set
      // without it.
      this.adapter.getAddAnimations().remove(this.holder);
      this.adapter.dispatchFinishedWhenDone();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.adapter.dispatchAddStarting(this.holder);
   }
}
