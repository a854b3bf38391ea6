package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file. AppInitializer calls [initialize] at start-up; the
 * accessors below all hand out the same preferences under the names the callers use.
 */
class AppPreferences private constructor() {

    companion object {
        private const val FILE_SUFFIX = ".APP_PREFERENCES"

        @Volatile
        private var store: SharedPreferences? = null

        /** The companion itself, for callers that reach the accessors through a field. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        /**
         * Opens "<package>.APP_PREFERENCES" of the application; within one application the platform
         * hands every call the same instance.
         */
        @JvmStatic
        fun initialize(context: Context) {
            val appContext = context.applicationContext ?: context
            store = appContext.getSharedPreferences(appContext.packageName + FILE_SUFFIX, Context.MODE_PRIVATE)
        }

        val sharedPreferences: SharedPreferences
            get() = store ?: throw IllegalStateException("AppPreferences.initialize(context) has not been called")

        val preferences: SharedPreferences
            @JvmName("preferencesValue") get() = sharedPreferences

        val prefs: SharedPreferences
            get() = sharedPreferences

        fun sharedPreferences(): SharedPreferences = sharedPreferences

        fun preferences(): SharedPreferences = sharedPreferences

        fun getPreferences(): SharedPreferences = sharedPreferences

        fun prefs(): SharedPreferences = sharedPreferences

        fun getInstance(): SharedPreferences = sharedPreferences

        fun get(): SharedPreferences = sharedPreferences
    }
}
