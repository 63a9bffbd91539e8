/*
 * Turns each Card into a list row, reusing a recycled row when the list offers one, and reads the
 * picture's resource id out of the card's string.
 */
package com.quaritix.electricalhandtools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/** Shows each card's picture and title in the given row layout. */
class CustomListAdapter(context: Context, private val resource: Int, cards: List<Card>) :
    ArrayAdapter<Card>(context, resource, cards) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // attachToRoot is false because the ListView adds the returned row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val card = getItem(position)!!
        view.findViewById<ImageView>(R.id.cardImage)
            .setImageResource(card.imgURL.removePrefix("drawable://").toInt())
        view.findViewById<TextView>(R.id.cardTitle).text = card.title
        return view
    }
}
