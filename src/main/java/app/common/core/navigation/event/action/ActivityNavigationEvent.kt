package app.common.core.navigation.event.action

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import org.rekotlin.Action

/**
 * App-wide navigation event: a screen (source) asks for an app-level reaction of the given type
 * (MYTRIPS, HOME, PROFILE_CLICK, SEARCH_PAGE, RESTART, DISPATCH_TO_WATCH, LANGUAGE_CHANGE, ...),
 * with the activity to act from and its data. The last one dispatched is the store's
 * secondary-navigation slice, which NavigationEventHandler reacts to.
 */
data class ActivityNavigationEvent @JvmOverloads constructor(
    val source: String,
    val type: String,
    val activity: WeakReference<AppCompatActivity>? = null,
    val bundle: Bundle? = null
) : Action
