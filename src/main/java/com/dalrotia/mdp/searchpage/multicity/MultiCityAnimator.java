/*
 * Runs RecyclerView item animations for the multi-city legs in two stages. The animateX calls only
 * prepare the views and queue the holders. runPendingAnimations then starts removal fades right
 * away and hands moves, changes and additions to their runnables as copied batches, calling each
 * run() at once. Ten lists track queued work, batches and live animations, and isRunning is true
 * while any of them is non-empty, so animations are reported finished only when all are empty.
 * endAnimation and endAnimations jump holders to their resting state and report them finished.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the multi-city legs: a new leg slides in from the side while fading in, a
 * removed leg fades out, legs that move (re-sorted by date) slide to their new place, and a
 * changed leg is redrawn in place. Work is batched until runPendingAnimations: removals first,
 * then moves and changes, then additions (AddAnimationsRunnable, MoveAnimationsRunnable,
 * ChangeAnimationsRunnable).
 */
public class MultiCityAnimator extends SimpleItemAnimator {

    /** Where a moved holder starts and ends. */
    static final class MoveInfo {
        /**
         * Stored after animateMove has adjusted fromX and fromY for the view's current
         * translation.
         */
        private final RecyclerView.ViewHolder holder;
        private final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        RecyclerView.ViewHolder holder() { return holder; }
        int fromX() { return fromX; }
        int fromY() { return fromY; }
        int toX() { return toX; }
        int toY() { return toY; }
    }

    /** A changed leg: the old and new holders (the same one when redrawn in place). */
    static final class ChangeInfo {
        final RecyclerView.ViewHolder oldHolder;
        final RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /**
     * Holders queued by animateRemove, emptied by runPendingAnimations or endAnimation.
     */
    private final ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>();
    private final ArrayList<MoveInfo> moves = new ArrayList<>();
    private final ArrayList<ChangeInfo> changes = new ArrayList<>();
    /**
     * Batches handed to the runnables; isRunning counts them as work until they are taken out.
     */
    private final ArrayList<ArrayList<RecyclerView.ViewHolder>> pendingAdditions = new ArrayList<>();
    private final ArrayList<ArrayList<MoveInfo>> pendingMoves = new ArrayList<>();
    private final ArrayList<ArrayList<ChangeInfo>> pendingChanges = new ArrayList<>();
    /**
     * Holders with a running ViewPropertyAnimator; endAnimations cancels them.
     */
    private final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    /**
     * Static accessor taking the animator, giving package code the lists of queued addition
     * batches.
     */
    static ArrayList<ArrayList<RecyclerView.ViewHolder>> getPendingAdditions(MultiCityAnimator animator) {
        return animator.pendingAdditions;
    }

    static ArrayList<ArrayList<MoveInfo>> getPendingMoves(MultiCityAnimator animator) {
        return animator.pendingMoves;
    }

    static ArrayList<ArrayList<ChangeInfo>> getPendingChanges(MultiCityAnimator animator) {
        return animator.pendingChanges;
    }

    List<RecyclerView.ViewHolder> getAddAnimations() {
        return addAnimations;
    }

    List<RecyclerView.ViewHolder> getMoveAnimations() {
        return moveAnimations;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Cancelling first stops any earlier animation on this view so it cannot finish onto the
        // new one.
        holder.itemView.animate().cancel();
        removals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // The new leg starts invisible and one view width to the right; for example, a width of
        // 1080px places it at translationX 1080. animateAddImpl then animates it back to alpha 1
        // and translation 0.
        holder.itemView.setAlpha(0f);
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        additions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation starts the move from where the view is drawn, so an
        // interrupted move continues without a jump.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        view.animate().cancel();
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Nothing moves, so the holder is reported finished at once. Returning false tells
        // RecyclerView that no runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Layout has already put the view at its new place, and the negative delta draws it back
        // at the old one. Example: from y 100 to y 300 gives deltaY 200 and translationY -200,
        // which animateMoveImpl animates to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        moves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The position arguments are ignored, because a changed leg is not animated and is only
        // reported finished when its batch runs.
        changes.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Removals start first and straight away; the other kinds go through the queued batches
        // that follow.
        for (RecyclerView.ViewHolder holder : removals) {
            animateRemoveImpl(holder);
        }
        removals.clear();
        if (!moves.isEmpty()) {
            // A copy goes to the runnable so that clearing moves does not empty the batch, and new
            // animateMove calls fill a fresh list.
            ArrayList<MoveInfo> batch = new ArrayList<>(moves);
            pendingMoves.add(batch);
            moves.clear();
            new MoveAnimationsRunnable(this, batch).run();
        }
        if (!changes.isEmpty()) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(changes);
            pendingChanges.add(batch);
            changes.clear();
            new ChangeAnimationsRunnable(this, batch).run();
        }
        if (!additions.isEmpty()) {
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(additions);
            pendingAdditions.add(batch);
            additions.clear();
            new AddAnimationsRunnable(this, batch).run();
        }
    }

    private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        removeAnimations.add(holder);
        // On end, alpha is reset to 1 because the holder may be reused for another leg. The
        // listener is cleared because the view keeps its ViewPropertyAnimator, and later
        // animations must not call this one.
        animation.setDuration(getRemoveDuration()).alpha(0f).setListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animator) {
                animation.setListener(null);
                view.setAlpha(1f);
                dispatchRemoveFinished(holder);
                // The holder is taken out before the check so isRunning can become false after the
                // last removal.
                removeAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    static void animateAddImpl(MultiCityAnimator animator, RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        animator.addAnimations.add(holder);
        animation.alpha(1f).translationX(0f).setDuration(animator.getAddDuration())
                .setListener(new AlphaAnimatorListener(animator, holder, animation, view)).start();
    }

    static void animateMoveImpl(MultiCityAnimator animator, RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        ViewPropertyAnimator animation = view.animate();
        animator.moveAnimations.add(holder);
        animation.translationX(0f).translationY(0f).setDuration(animator.getMoveDuration())
                .setListener(new TranslateAnimatorListener(animator, holder, deltaX, view, deltaY, animation)).start();
    }

    /** A changed leg is rebound in place: both holders are reported finished at once. */
    static void animateChangeImpl(MultiCityAnimator animator, ChangeInfo change) {
        if (change.oldHolder != null) {
            animator.dispatchChangeFinished(change.oldHolder, true);
        }
        // When the old and new holders are the same object, it is reported only once, as the old
        // item.
        if (change.newHolder != null && change.newHolder != change.oldHolder) {
            animator.dispatchChangeFinished(change.newHolder, false);
        }
        animator.dispatchFinishedWhenDone();
    }

    void dispatchFinishedWhenDone() {
        // Reports the whole set finished only when all ten lists are empty.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // The view jumps to its resting state: fully visible and untranslated.
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1f);
        holder.itemView.setTranslationX(0f);
        holder.itemView.setTranslationY(0f);
        if (removals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (additions.remove(holder)) {
            dispatchAddFinished(holder);
        }
        // These loops go backwards so that removing by index does not skip the next entry.
        for (int i = moves.size() - 1; i >= 0; i--) {
            if (moves.get(i).holder() == holder) {
                moves.remove(i);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo change = changes.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                changes.remove(i);
                animateChangeImpl(this, change);
            }
        }
        dispatchFinishedWhenDone();
    }

    private static void cancelRunning(List<RecyclerView.ViewHolder> running) {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        running.clear();
    }

    @Override
    public void endAnimations() {
        // Copies are iterated because endAnimation removes holders from removals and additions
        // while the loop runs.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(additions)) {
            endAnimation(holder);
        }
        // Moves are reset here directly rather than through endAnimation, then cleared in one step
        // after the loop.
        for (MoveInfo move : new ArrayList<>(moves)) {
            move.holder().itemView.setTranslationX(0f);
            move.holder().itemView.setTranslationY(0f);
            dispatchMoveFinished(move.holder());
        }
        moves.clear();
        for (ChangeInfo change : new ArrayList<>(changes)) {
            animateChangeImpl(this, change);
        }
        changes.clear();
        // cancelRunning iterates over a copy, because a cancel can call the end listener, which
        // may change the same list.
        cancelRunning(removeAnimations);
        cancelRunning(moveAnimations);
        cancelRunning(addAnimations);
        // Reported unconditionally here, since every queue has been emptied or cancelled above.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // True while anything is queued, batched or animating. This is why
        // dispatchFinishedWhenDone waits for every list to be empty.
        return !removals.isEmpty() || !additions.isEmpty() || !moves.isEmpty() || !changes.isEmpty()
                || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty() || !pendingChanges.isEmpty()
                || !addAnimations.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty();
    }
}
