package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.checkin.model.BoardingPassData
import boardingpass.view.BoardingPassView
import app.resource.ids.R

/**
 * Shows the boarding passes handed in under "boardingPassData" (one BoardingPassView card per
 * passenger, swiped sideways). Without passes there is nothing to show and the screen closes.
 */
class BoardingPassActivity : AppCompatActivity() {

    lateinit var viewPager: ViewPager
    var boardingPasses: ArrayList<BoardingPassData> = arrayListOf()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        boardingPasses = intent.getParcelableArrayListExtra<BoardingPassData>("boardingPassData") ?: arrayListOf()
        if (boardingPasses.isEmpty()) {
            finish()
            return
        }
        viewPager = ViewPager(this)
        viewPager.id = R.id.view_pager
        viewPager.adapter = PassPagerAdapter(boardingPasses)
        setContentView(viewPager)
    }

    /** The card shown for the pass at position, once the pager has built it. */
    fun cardAt(position: Int): BoardingPassView? =
        viewPager.findViewWithTag<BoardingPassView>(position)

    private class PassPagerAdapter(private val passes: List<BoardingPassData>) : PagerAdapter() {
        override fun getCount() = passes.size

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val card = BoardingPassView(container.context, passes[position])
            card.tag = position
            container.addView(card)
            return card
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
