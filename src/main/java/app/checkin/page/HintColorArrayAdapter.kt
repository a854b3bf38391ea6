/*
 * String adapter that draws both the closed spinner view and each dropdown row in the hintText
 * color, leaving inflation and text binding to the ArrayAdapter base.
 */
package app.checkin.page

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.checkin.R

class HintColorArrayAdapter(context: Context, resource: Int, objects: ArrayList<String>)
    : ArrayAdapter<String>(context, resource, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the root of the given layout resource to be a TextView; any other view
        // type throws ClassCastException.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.hintText))
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.hintText))
        return view
    }

}
