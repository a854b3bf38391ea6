package app.home.page

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.home.HomePagePresenter
import app.search.views.SearchPageView

/**
 * The general home page: header, welcome, country background and the static card carousel, all
 * driven by HomePagePresenter.
 */
open class HomePage(
    context: Context,
    fragment: Fragment,
    activity: AppCompatActivity,
    homePageInterface: SearchPageView
) : HomePagePresenter(context, fragment, activity, homePageInterface) {

    override fun onDestroyView() {
        // The page stops following the home state with its view; the carousel's timer stops
        // rescheduling once the fragment is gone.
        pauseCarousel()
    }
}
