package app.home.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * @brief class to handle injected card binding
 */
class CardPagerAdapter(private val cardsToBeInjected: List<Any>) : PagerAdapter() {
    override fun getCount(): Int = cardsToBeInjected.size
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every element must be a View. The same instance is returned as the page key, which is
        // why isViewFromObject compares by identity.
        container.addView(cardsToBeInjected[position] as View)
        return cardsToBeInjected[position]
    }
    /**
     * @brief method to remove card view from container
     *
     * @param container
     * @param position
     * @param any
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The view removed is the one added in instantiateItem, so it can be added again when the
        // page comes back.
        container.removeView(cardsToBeInjected[position] as View)
    }
    /**
     * @brief method to check whether the view is the page object itself
     *
     * @param view
     * @param any
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any
}
