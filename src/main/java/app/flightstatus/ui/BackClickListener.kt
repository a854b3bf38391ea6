package app.flightstatus.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

/**
 * This class handles the back click events on the flight status.
 */
internal class BackClickListener(private val fragment: FlightStatusFragment) : View.OnClickListener {
    /**
     * Navigates with a fresh stack. Throws if the fragment is detached or its host is not an
     * AppCompatActivity.
     */
    override fun onClick(v: View) {
        Navigator.navigate(Navigator.buildStack(), fragment.activity as AppCompatActivity)
    }
}
