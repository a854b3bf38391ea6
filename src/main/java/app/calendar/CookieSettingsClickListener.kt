package app.calendar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

/** The Settings page's cookie row: opens the cookie page on top of the current route (SettingFragment). */
internal object CookieSettingsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigator.navigate(Navigator.route("CookiePreferenceActivity"), view.context as AppCompatActivity)
    }
}
