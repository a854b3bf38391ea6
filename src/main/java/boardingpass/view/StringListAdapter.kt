package boardingpass.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.style.ViewStyler

/**
 * Horizontal chip list of the pass's info side (SSR/SK elements, vouchers): one styled text per
 * code.
 */
internal class StringListAdapter(
    private val context: Context,
    private val items: ArrayList<String>
) : RecyclerView.Adapter<StringListAdapter.ChipHolder>() {

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = TextView(context)
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        chip.setPadding(padding, padding / 2, padding, padding / 2)
        ViewStyler.applyStyleWithContext(chip, "bpInfoContent1", context)
        return ChipHolder(chip)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.text.text = items[position]
    }
}
