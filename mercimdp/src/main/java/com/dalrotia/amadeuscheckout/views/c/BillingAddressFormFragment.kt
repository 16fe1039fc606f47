/*
 * Builds the billing address form. Each text field gets the address's current value or the
 * config's preset, a rule (required or optional) and a writer into the view model's address, all
 * through one FormSection whose overall validity goes to the view model as "address". A later
 * invalid-form event makes every field show its error. The country spinner is filled from the
 * config's countries and keeps the address's country value and label in step with the selection.
 */
package com.dalrotia.amadeuscheckout.views.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dalrotia.amadeuscheckout.BindingLayoutIds
import com.dalrotia.amadeuscheckout.CheckoutHolder
import com.dalrotia.amadeuscheckout.DataBinderMapperImpl
import com.dalrotia.amadeuscheckout.databinding.BillingAddressLayoutBinding
import com.dalrotia.amadeuscheckout.datamodel.DataField
import com.dalrotia.amadeuscheckout.util.TextBoundView
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel
import com.dalrotia.amadeuscheckout.viewmodel.ViewModelFactory

/**
 * The billing address, written into the view model's billingAddress: the payment page's address
 * config says which fields are hidden or required (and their preset values) and lists the countries.
 */
class BillingAddressFormFragment : Fragment() {
    private var section: FormSection? = null

    /**
     * Only fields added to the form count, and of those only the visible ones; hidden fields were
     * never added.
     */
    val focusableViews: List<View>
        get() = section?.fields?.filter { it.visibility == View.VISIBLE } ?: emptyList()

    val focusedViewId: Int?
        get() = focusableViews.firstOrNull { it.hasFocus() }?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(BindingLayoutIds.billing_address_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(requireActivity(), ViewModelFactory { CheckoutHolder.viewModel })[CheckoutViewModel::class.java]
        // The view model must hold a billing address before this view is created; a null throws
        // here.
        val address = viewModel.billingAddress!!
        val fields = viewModel.addressConfig?.fields
        // Bound as the data binding runtime binds a layout: through the module's mapper
        val binding = DataBinderMapperImpl().getDataBinder(null, view, BindingLayoutIds.billing_address_layout) as BillingAddressLayoutBinding
        // section is set only here, so both focus getters give nothing until the view is created.
        val form = FormSection(viewLifecycleOwner) { valid -> viewModel.setFormSectionValid("address", valid) }
        section = form
        viewModel.invalidFormEvent.observe(viewLifecycleOwner) { invalid ->
            if (invalid == true) {
                form.showErrors()
            }
        }

        fun bind(field: TextBoundView, config: DataField?, current: String, store: (String) -> Unit) {
            // A hidden field's container, two levels up, disappears, and the field is left out of
            // the form. It then neither blocks validity nor gets a value written.
            if (config?.hidden == "true") {
                (field.parent.parent as View).visibility = View.GONE
                return
            }
            // The address's own value wins. The config's preset only fills an empty one, and with
            // no config the field stays empty.
            field.setText(current.ifEmpty { config?.value ?: "" })
            // Without config a field is optional; only the exact text "true" makes it required.
            form.add(field, null, if (config?.required == "true") FormRules.required else FormRules.optional, store)
        }
        bind(binding.addressLine1, fields?.billAddressLine1, address.line1) { address.line1 = it }
        bind(binding.addressLine2, fields?.billAddressLine2, address.line2) { address.line2 = it }
        bind(binding.addressCity, fields?.city, address.city) { address.city = it }
        bind(binding.addressZip, fields?.zipCode, address.zipCode) { address.zipCode = it }

        val countries = viewModel.addressConfig?.countries ?: emptyArray()
        val country = binding.addressCountry
        // With no countries, or with the country field hidden, the spinner is hidden and the
        // address country is left as it was.
        if (countries.isEmpty() || fields?.country?.hidden == "true") {
            country.visibility = View.GONE
            return
        }
        country.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, countries.map { it.label })
        val preset = address.country.ifEmpty { fields?.country?.value ?: "" }
        // A preset matching no country gives -1, which is raised to 0, so the first country is
        // selected.
        country.setSelection(countries.indexOfFirst { it.value == preset }.coerceAtLeast(0))
        country.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                address.country = countries[position].value
                address.displayCountry = countries[position].label
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Written at once so the address holds the shown country even when the user never changes
        // the selection.
        address.country = countries[country.selectedItemPosition].value
        address.displayCountry = countries[country.selectedItemPosition].label
    }
}
