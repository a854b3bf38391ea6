/*
 * Handles a click on the header's back icon by building a back stack from Navigator and navigating
 * with the fragment's activity, which is cast to AppCompatActivity.
 */
package app.boardingpass.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

internal class BackClickListener(private val fragment: BoardingPassFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val backStack = Navigator.buildStack()
        val appCompatActivity = fragment.activity as AppCompatActivity
        Navigator.navigate(backStack, appCompatActivity)
    }
}
