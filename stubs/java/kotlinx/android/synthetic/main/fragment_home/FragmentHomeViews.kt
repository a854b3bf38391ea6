// Stand-in for the synthetic view properties of Kotlin Android Extensions (a retired compiler
// plugin, not available here) for the fragment_home layout: each property finds its view by id in
// the fragment's view.
@file:JvmName("FragmentHomeViews")

package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import jp.co.jal.inbound.R

val Fragment.homeHeader: PageHeader
    get() = requireView().findViewById<View>(R.id.homeHeader) as PageHeader

val Fragment.parent_view: ScrollView
    get() = requireView().findViewById<View>(R.id.parent_view) as ScrollView

val Fragment.layout_for_injection: LinearLayout
    get() = requireView().findViewById<View>(R.id.layout_for_injection) as LinearLayout

val Fragment.welcome_text1: TextView
    get() = requireView().findViewById<View>(R.id.welcome_text1) as TextView

val Fragment.welcome_text2: TextView
    get() = requireView().findViewById<View>(R.id.welcome_text2) as TextView

val Fragment.airlineLogo: ImageView
    get() = requireView().findViewById<View>(R.id.airlineLogo) as ImageView
