/*
 * Lists payment methods from its arguments in a RecyclerView, one row per method with its label
 * and icon. A tap on a row hands that method to the hosting activity through Listener. newInstance
 * puts the list into the arguments the view reads.
 */
package com.dalrotia.amadeuscheckout.views.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.datamodel.PaymentMethod

/** The payment page's methods, each with its icon; a tap tells the activity (Listener). */
class PaymentMethodSelectionFragment : Fragment() {

    /**
     * The hosting activity must implement this; a tap casts the activity to it and throws
     * otherwise.
     */
    interface Listener {
        fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
    }

    fun setFormVisibility(visibility: Int) {
        view?.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments throw; a missing list gives an empty one.
        val methods = requireArguments().getParcelableArrayList<PaymentMethod>(METHODS) ?: arrayListOf()
        val list = inflater.inflate(R.layout.am_fragment_payment_methods, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = MethodAdapter(methods)
        return list
    }

    /**
     * Inner, so row taps can reach the fragment's activity.
     */
    private inner class MethodAdapter(private val methods: List<PaymentMethod>) : RecyclerView.Adapter<MethodHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodHolder {
            return MethodHolder(LayoutInflater.from(parent.context).inflate(R.layout.am_item_payment_method, parent, false))
        }

        override fun onBindViewHolder(holder: MethodHolder, position: Int) {
            val method = methods[position]
            holder.label.text = method.label
            val icon = method.type.`toDrawable$amadeuscheckout_release`()
            // INVISIBLE rather than GONE keeps the icon's space in the row; a 0 leaves the icon
            // unset and hidden.
            holder.icon.visibility = if (icon != 0) View.VISIBLE else View.INVISIBLE
            if (icon != 0) {
                holder.icon.setImageResource(icon)
            }
            // The listener is set anew on each bind with the method at this position, so a
            // recycled holder reports its current method.
            holder.itemView.setOnClickListener { (activity as Listener).onPaymentMethodSelected(method) }
        }

        override fun getItemCount(): Int = methods.size
    }

    private class MethodHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.payment_method_icon)
        val label: TextView = view.findViewById(R.id.payment_method_label)
    }

    companion object {
        private const val METHODS = "paymentMethods"

        /**
         * The list goes into arguments so onCreateView can read it, also after the fragment is
         * recreated.
         */
        fun newInstance(paymentMethods: ArrayList<PaymentMethod>): PaymentMethodSelectionFragment {
            return PaymentMethodSelectionFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(METHODS, paymentMethods) }
            }
        }
    }
}
