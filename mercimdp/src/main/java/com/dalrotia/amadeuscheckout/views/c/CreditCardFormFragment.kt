/*
 * Builds the card form. The title shows the method's label, and the vendor line lists the accepted
 * vendors until the view model has found one. Four fields are bound through a FormSection that
 * reports its validity to the view model as "card". Typed values go to the view model: the number
 * as digits only via updateCardNumber, the rest into the card data. When the vendor changes, the
 * number is checked again, since its rule depends on the vendor.
 */
package com.dalrotia.amadeuscheckout.views.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dalrotia.amadeuscheckout.BindingLayoutIds
import com.dalrotia.amadeuscheckout.CheckoutHolder
import com.dalrotia.amadeuscheckout.DataBinderMapperImpl
import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.datamodel.CardVendorData
import com.dalrotia.amadeuscheckout.datamodel.CreditCardPaymentMethodData
import com.dalrotia.amadeuscheckout.databinding.CreditCardFormLayoutBinding
import com.dalrotia.amadeuscheckout.datamodel.PaymentMethod
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel
import com.dalrotia.amadeuscheckout.viewmodel.ViewModelFactory

/**
 * The card form: number, expiry "MM/YY", security code and name, written into the view model's card
 * data. The vendor is the one the payment page finds from the number; the accepted ones are listed.
 */
class CreditCardFormFragment : Fragment() {
    private var section: FormSection? = null

    /**
     * Unlike the billing form, every added field counts here, visible or not.
     */
    val focusableViews: List<View>
        get() = section?.fields ?: emptyList()

    val focusedViewId: Int?
        get() = focusableViews.firstOrNull { it.hasFocus() }?.id

    /**
     * Does nothing before the view exists or after it is gone.
     */
    fun setFormVisibility(visibility: Int) {
        view?.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(BindingLayoutIds.fragment_credit_card_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(requireActivity(), ViewModelFactory { CheckoutHolder.viewModel })[CheckoutViewModel::class.java]
        // The view model's payment data must be card data here; any other type throws.
        val card = viewModel.paymentMethodData as CreditCardPaymentMethodData
        val arguments = requireArguments()
        // Missing vendors give an empty list, so the accepted line holds no names.
        val vendors = arguments.getParcelableArrayList<CardVendorData>(VENDORS) ?: arrayListOf()
        val method = arguments.getParcelable<PaymentMethod>(METHOD)

        // Bound as the data binding runtime binds a layout: through the module's mapper
        val binding = DataBinderMapperImpl().getDataBinder(null, view, BindingLayoutIds.fragment_credit_card_form) as CreditCardFormLayoutBinding
        binding.cardFormTitle.text = method?.label
        val vendorText = binding.cardVendor
        val accepted = getString(R.string.am_card_vendors, vendors.joinToString(", ") { it.displayName })
        vendorText.text = accepted

        val form = FormSection(viewLifecycleOwner) { valid -> viewModel.setFormSectionValid("card", valid) }
        section = form
        val number = binding.cardNumber
        // The field shows the grouped number while the view model gets digits only. The validator
        // reads the vendor at check time rather than capturing it once.
        form.add(number, FormRules.cardNumberFormat, FormRules.cardNumber { viewModel.cardVendor.value }) {
            viewModel.updateCardNumber(FormRules.digits(it))
        }
        // The expiry is stored as shown, in the "MM/YY" form.
        form.add(binding.cardExpiry, FormRules.expiryFormat, FormRules.expiry) { card.expiryDate = it }
        form.add(binding.cardCvv, null, FormRules.cvv) { card.cvv = it }
        // The name is stored trimmed; the required rule already rejects a blank one.
        form.add(binding.cardHolder, null, FormRules.required) { card.cardHolderName = it.trim() }

        viewModel.cardVendor.observe(viewLifecycleOwner) { vendor ->
            vendorText.text = if (vendor != null) getString(R.string.am_card_vendor, vendor.displayName) else accepted
            // A vendor without the Luhn check can turn a number that failed it valid, so the
            // number is checked again.
            form.check(number)
        }
        viewModel.invalidFormEvent.observe(viewLifecycleOwner) { invalid ->
            if (invalid == true) {
                form.showErrors()
            }
        }
    }

    companion object {
        private const val VENDORS = "cardVendors"
        private const val METHOD = "paymentMethod"

        /**
         * The arguments are needed: onViewCreated reads them through requireArguments, which
         * throws without them.
         */
        fun newInstance(cardVendors: ArrayList<CardVendorData>, paymentMethod: PaymentMethod): CreditCardFormFragment {
            return CreditCardFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(VENDORS, cardVendors)
                    putParcelable(METHOD, paymentMethod)
                }
            }
        }
    }
}
