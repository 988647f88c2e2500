/*
 * Supplies a Spinner with strings from items, inflating one custom layout for the closed spinner
 * and another for each dropdown row, and filling tv_archive_format from the same list in both.
 */
package com.velvatra.fileexplorer.file.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.velvatra.fileexplorer.file.R
import android.content.Context

class StringSpinnerAdapter(context: Context, resource: Int, val items: MutableList<String>) : ArrayAdapter<String>(context, resource, items) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so a fresh dropdown row is inflated on every call.
        val itemView = LayoutInflater.from(context).inflate(R.layout.spinner_item_down, parent, false) // Custom dropdown view
        val textView = itemView.findViewById<TextView>(R.id.tv_archive_format)!!
        val viewLine = itemView.findViewById<View>(R.id.view_line)!!
        textView.text = items[position]
        // Only the last dropdown row hides its divider line; with three items, positions 0 and 1
        // show it and position 2 does not.
        if (position == items.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
        return itemView
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false) // Custom spinner view
        val textView = itemView.findViewById<TextView>(R.id.tv_archive_format)!!
        textView.text = items[position]
        return itemView
    }
}
