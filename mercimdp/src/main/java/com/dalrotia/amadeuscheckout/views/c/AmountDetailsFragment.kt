/*
 * Shows amount details as rows of label and amount in a vertical LinearLayout. The details live in
 * the fragment's arguments, set by the secondary constructor or replaced by setAmountDetails.
 * showRows rebuilds every row from them, both when the view is created and on each later update.
 */
package com.dalrotia.amadeuscheckout.views.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrotia.amadeuscheckout.AMAmountDetail
import com.dalrotia.amadeuscheckout.R

/** The amount broken down: one row per label and (formatted) amount. */
class AmountDetailsFragment() : Fragment() {

    /**
     * Keeps the details in arguments rather than a field, so they outlive the fragment being
     * recreated through the no-arg constructor.
     */
    constructor(amountDetails: Array<AMAmountDetail>) : this() {
        arguments = Bundle().apply { putParcelableArray(DETAILS, amountDetails) }
    }

    fun setAmountDetails(amountDetails: Array<AMAmountDetail>) {
        // Throws when the fragment has no arguments. Before a view exists, only the arguments
        // change, and onCreateView shows the new details later.
        requireArguments().putParcelableArray(DETAILS, amountDetails)
        (view as? LinearLayout)?.let { showRows(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = inflater.inflate(R.layout.am_fragment_amount_details, container, false) as LinearLayout
        showRows(rows)
        return rows
    }

    private fun showRows(rows: LinearLayout) {
        // Clearing first keeps repeated updates from adding the rows twice.
        rows.removeAllViews()
        val inflater = LayoutInflater.from(rows.context)
        requireArguments().getParcelableArray(DETAILS)?.forEach { item ->
            val detail = item as AMAmountDetail
            val row = inflater.inflate(R.layout.am_item_amount_detail, rows, false)
            row.findViewById<TextView>(R.id.amount_label).text = detail.label
            row.findViewById<TextView>(R.id.amount_value).text = detail.amount
            rows.addView(row)
        }
    }

    private companion object {
        const val DETAILS = "amountDetails"
    }
}
