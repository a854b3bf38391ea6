package app.calendar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util.Navigator

internal class CalendarDialogClickListener(private val owner: SettingsFragment) : View.OnClickListener {
    /**
     * Opens the default destinations whichever view was clicked.
     */
    override fun onClick(view: View) {
        Navigator.openDestinations(Navigator.getDefaultDestinations(), owner.activity as AppCompatActivity)
    }
}
