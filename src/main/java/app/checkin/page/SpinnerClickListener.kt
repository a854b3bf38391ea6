/*
 * Click listener that builds a navigation back stack and navigates with the fragment's activity,
 * which must be an attached AppCompatActivity when clicked.
 */
package app.checkin.page

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

class SpinnerClickListener(private val fragment: CheckinFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
       val backstack = Navigator.buildStack()
        val ctx = fragment.activity as AppCompatActivity
        Navigator.navigate(backstack, ctx)
    }
}
