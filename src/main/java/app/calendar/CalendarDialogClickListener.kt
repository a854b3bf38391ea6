package app.calendar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

internal class CalendarDialogClickListener(private val owner: SettingsFragment) : View.OnClickListener {
    /**
     * Goes back one screen on the route whichever view was clicked.
     */
    override fun onClick(view: View) {
        Navigator.navigate(Navigator.buildStack(), owner.activity as AppCompatActivity)
    }
}
