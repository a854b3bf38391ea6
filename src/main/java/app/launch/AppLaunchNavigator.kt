package app.launch

import androidx.appcompat.app.AppCompatActivity
import app.cache.bridge.SessionState
import app.cache.resource.DynamicResourceLoader
import app.preferences.AppPreferences
import app.session.ActivityRestarter
import java.lang.ref.WeakReference

/**
 * The app-launch navigation. changeLanguage (Settings page): loads the language's bundled app
 * data; when it loaded, the session and the LANGUAGE preference take the language and the
 * activity restarts in it. The callback gets whether the language changed.
 */
object AppLaunchNavigator {
    @JvmStatic
    fun changeLanguage(languageCode: String, activity: WeakReference<AppCompatActivity>, callback: (Boolean) -> Unit) {
        val current = activity.get() ?: return
        DynamicResourceLoader.loadAppData(current, languageCode) { changed ->
            if (changed) {
                SessionState.setLanguage(languageCode)
                AppPreferences.getPreferences().edit().putString("LANGUAGE", languageCode).commit()
                activity.get()?.let { ActivityRestarter.INSTANCE.restartActivity(it) }
            }
            callback(changed)
        }
    }

    @JvmStatic
    fun changeLanguage(languageCode: String, activity: AppCompatActivity) = changeLanguage(languageCode, WeakReference(activity)) {}
}
