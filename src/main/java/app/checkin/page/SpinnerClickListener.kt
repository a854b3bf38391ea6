package app.checkin.page

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.createBackStack
import app.navigation.navigateTo

class SpinnerClickListener(private val fragment: CheckinFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
       val backstack = createBackStack()
        // Requires the fragment to be attached to an AppCompatActivity, or this cast fails.
        val ctx = fragment.activity as AppCompatActivity
        navigateTo(backstack, ctx)
    }
}
