/*
 * Advances a card pager, a card list, or both by one item each time it runs, wrapping back to the
 * first item after the last. A null pager, card list or list view skips that part. With 3 cards
 * and page 2 showing, the pager goes to page 0.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.view.WrapContentViewPager

internal class CardAutoScroller(
    private val cards: List<*>?,
    private val viewPager: WrapContentViewPager?,
    private val recyclerView: RecyclerView?
) : Runnable {
    override fun run() {
        if (cards != null && viewPager != null) {
            if (viewPager.currentItem < cards.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                viewPager.currentItem = 0
            }
        }

        if (recyclerView != null) {
            // These casts throw if the list has no adapter or uses a different layout manager
            // type.
            val adapter = recyclerView.adapter as RecyclerView.Adapter<*>
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var position = layoutManager.findFirstVisibleItemPosition()
            // On the last item, -1 plus one scrolls back to position 0. For example, itemCount 4
            // with item 3 first visible gives 0.
            if (position == adapter.itemCount - 1) position = -1
            recyclerView.smoothScrollToPosition(position + 1)
        }

    }
}
