/*
 * Reads version.properties through CountryLookup and lists its entries in an alert when the row is
 * clicked.
 */
package app.calendar

import android.app.AlertDialog
import android.view.View
import app.countries.CountryLookup

/** Debug builds' "Show Dependencies": lists the build's version.properties entries in a dialog. */
internal class DependenciesClickListener(private val owner: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val properties = CountryLookup.loadProperties(owner.safeContext, "version.properties")
        // Keys are sorted, one "key = value" line each; a file with no entries gives an empty
        // message.
        val text = properties.stringPropertyNames().sorted().joinToString("\n") { it + " = " + properties.getProperty(it) }
        AlertDialog.Builder(owner.safeContext).setTitle("Dependencies").setMessage(text).setPositiveButton("OK", null).show()
    }
}
