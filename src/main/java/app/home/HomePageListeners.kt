package app.home

import android.Manifest
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.cache.bridge.SessionState
import app.flight.deal.CustomCardObject
import app.home.view.HomeFragment
import app.home.view.WrapContentViewPager
import app.preferences.AppPreferences
import app.resource.ids.cards.CustomCardView
import app.resources.cache.ResourceCache
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.lang.ref.WeakReference
import java.util.TimerTask
import org.jetbrains.anko.AlertBuilder

/*
 * The home page presenter's callbacks and listeners (app.home.HomePagePresenter names them; each
 * hands the event back to the presenter).
 */

/** Location permission dialog: "allow" asks the system for fine location (request code 5), "deny" stores the refusal and loads the country background. */
internal class LocationDialogListener(
    private val presenter: HomePagePresenter,
    private val backgroundUrl: String
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(dialog: AlertBuilder<out DialogInterface>) {
        dialog.isCancelable = false
        dialog.positiveButton(ResourceCache.instance.getString("tx_merciapps_allow")) {
            if (presenter.fragment.isAdded) {
                presenter.fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 5)
            }
        }
        dialog.negativeButton(ResourceCache.instance.getString("tx_merciapps_deny")) {
            AppPreferences.getPreferences().edit()
                .putBoolean("ALLOW_ACCESS_LOCATION", false)
                .putBoolean("LOCATION_PERMISSION_DENIED", true)
                .apply()
            presenter.loadBackgroundUrl(backgroundUrl)
        }
    }
}

/** The header's profile icon: raises the profile event. */
internal class HeaderIconClickListener(private val presenter: HomePagePresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.homePageView.getPageState().openProfile(presenter.activity)
    }
}

/** Result of the connectivity check: offline keeps the bundled background, online goes on to the location choice. */
internal class ConnectivityCallback(private val presenter: HomePagePresenter) : (Boolean) -> Unit {
    override fun invoke(notConnected: Boolean) {
        if (notConnected) {
            presenter.setDefaultBackground()
        } else {
            presenter.applyLocationChoice(false)
        }
    }
}

/** Signed out: the general welcome message. */
internal class LoggedOutCallback(private val presenter: HomePagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.setWelcomeText()
    }
}

/** Signed in: the header icon opens the profile. */
internal class ProfileOpener(private val presenter: HomePagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.homePageView.getPageHeader().getPageHeaderIcon().setOnClickListener(HeaderIconClickListener(presenter))
    }
}

/** Cards from the home state go to the carousel. */
internal class CardsCallback(private val presenter: HomePagePresenter) : (String, Any) -> Unit {
    override fun invoke(type: String, cards: Any) {
        presenter.onCardsChanged(type, cards)
    }
}

/** No cards: the carousel container is emptied. */
internal class NoCardsCallback(private val presenter: HomePagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.homePageView.getContainerLayout().removeAllViews()
    }
}

/** The welcome title from the home state. */
internal class TitleCallback(private val presenter: HomePagePresenter) : (String?) -> Unit {
    override fun invoke(title: String?) {
        title?.let { presenter.setWelcomeMessage(it) }
    }
}

/** Loads the background picture with Picasso; a cached load reads only Picasso's caches. */
internal class ImageLoadTask(
    private val presenter: HomePagePresenter,
    private val url: String,
    private val cached: Boolean,
    private val forceRefresh: Boolean
) : Runnable {
    override fun run() {
        val request = Picasso.get().load(url)
        if (cached) request.networkPolicy(NetworkPolicy.OFFLINE)
        if (forceRefresh) request.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
        presenter.configurePicasso(request)
    }
}

/** Picasso target: the loaded picture becomes the page background, is kept for the session and its time stored. */
internal class PicassoListener(private val presenter: HomePagePresenter) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
        presenter.homePageView.getScrollView().background = BitmapDrawable(presenter.context.resources, bitmap)
        SessionState.setCachedBitmap(WeakReference(bitmap))
        AppPreferences.getPreferences().edit().putLong("DHP_LAST_BG_REFRESH", System.currentTimeMillis()).apply()
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        if (errorDrawable != null) presenter.homePageView.getScrollView().background = errorDrawable
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        if (placeHolderDrawable != null) presenter.homePageView.getScrollView().background = placeHolderDrawable
    }
}

/** Follows the carousel's page. */
internal class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    var currentPage = 0
        private set

    override fun onPageSelected(position: Int) {
        currentPage = position
    }
}

/** Starts the carousel on the page the listener last saw. */
internal class AutoScrollStarter(
    private val pageChangeListener: PageChangeListener,
    private val viewPager: WrapContentViewPager
) : Runnable {
    override fun run() {
        viewPager.currentItem = pageChangeListener.currentPage
    }
}

/** A card's button runs the card's action through the fragment's card handler. */
internal class CardActionClickListener(
    private val record: CustomCardObject,
    private val presenter: HomePagePresenter,
    private val cardViews: List<CustomCardView>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (presenter.fragment as HomeFragment).cardActionButtonListener(record)
    }
}

/** Timer tick (on the timer's thread): posts the card step to the page's handler and schedules the next tick. */
internal class AutoScrollTask(private val presenter: HomePagePresenter, private val handler: Handler) : TimerTask() {
    override fun run() {
        presenter.getCardsInjector()?.let { handler.post(it) }
        handler.post { if (presenter.fragment.isAdded) presenter.scheduleAutoScroll(handler) }
    }
}
