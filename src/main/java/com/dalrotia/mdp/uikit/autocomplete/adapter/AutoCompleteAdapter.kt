/*
 * The list passed in is both what the rows show and what filter rewrites in place, so the caller's
 * own ArrayList holds the filtered items too. allObjects is a copy taken at construction, and
 * every filter rebuilds from it. The caller sets the two listeners after construction. A click
 * reports the item and the row's place in the current list.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.destination.DestinationItem as ListObject
import com.dalrotia.mdp.uikit.R
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteListener
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteStyle
import java.util.Locale

/**
 * The picker's list: section headers ("Recent", "Favourites", "All ...") and items (code and
 * name; for list type 1 the name only). [filter] keeps the items whose name or code contains the
 * query (headers go while a query is typed) and tells the [EmptyStateListener] when none is left;
 * a tapped item goes to the [AutocompleteListener].
 */
class AutoCompleteAdapter(
    private val context: Context,
    private val listObjects: ArrayList<ListObject>,
    private val listType: Int,
    private val customModel: AutocompleteStyle
) : RecyclerView.Adapter<AutoCompleteAdapter.ItemViewHolder>() {

    interface EmptyStateListener {
        fun showEmptyState(show: Boolean)
    }

    /**
     * The copy is made once, so items the caller adds to its list later are dropped at the next
     * filter.
     */
    private val allObjects = ArrayList(listObjects)
    private var emptyStateListener: EmptyStateListener? = null
    private var autocompleteListener: AutocompleteListener? = null

    fun setEmptyStateListener(listener: EmptyStateListener) {
        emptyStateListener = listener
    }

    fun setAutocompleteListener(listener: AutocompleteListener) {
        autocompleteListener = listener
    }

    /**
     * Matching is by substring and ignores case in the default locale. For example, "par" keeps an
     * item coded "CDG" named "Paris" and drops every header. An empty query restores the full
     * list, headers included. A null name or code matches only through the other field.
     */
    fun filter(query: String) {
        listObjects.clear()
        if (query.isEmpty()) {
            listObjects.addAll(allObjects)
        } else {
            val lower = query.lowercase(Locale.getDefault())
            allObjects.filterTo(listObjects) {
                !it.isHeader && ((it.primaryName ?: "").lowercase(Locale.getDefault()).contains(lower) ||
                        (it.codeName ?: "").lowercase(Locale.getDefault()).contains(lower))
            }
        }
        // The whole list is redrawn because any number of rows may have gone. The empty-state call
        // comes after, so it sees the final size.
        notifyDataSetChanged()
        emptyStateListener?.showEmptyState(listObjects.isEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = listObjects[position]
        // Headers never show a code. With list type 1, items hide it too.
        holder.code.visibility = if (item.isHeader || listType == 1) View.GONE else View.VISIBLE
        holder.code.text = item.codeName
        holder.name.text = item.primaryName
        // Setting null on a header row also removes a listener left from an item this recycled row
        // showed before.
        holder.itemView.setOnClickListener(if (item.isHeader) null else View.OnClickListener {
            // adapterPosition is read at tap time, so it is the row's place in the list as
            // filtered then.
            autocompleteListener?.onItemSelected(item, holder.adapterPosition)
        })
    }

    override fun getItemCount(): Int = listObjects.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val code: TextView = view.findViewById(R.id.code)
        val name: TextView = view.findViewById(R.id.name)
    }
}
