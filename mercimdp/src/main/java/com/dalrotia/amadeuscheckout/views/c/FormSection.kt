/*
 * Ties text fields to converters, validators and value callbacks for one form. Each change of text
 * is reformatted, handed to onValue and validated. Each result updates the valid map and the
 * field's error display, then onValidity hears whether every field is valid. A field shows its
 * error only once touched, by losing focus or through showErrors.
 */
package com.dalrotia.amadeuscheckout.views.c

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.dalrotia.amadeuscheckout.util.FieldValidator
import com.dalrotia.amadeuscheckout.util.TextBoundView
import com.dalrotia.amadeuscheckout.util.ValueConverter

/**
 * The fields of one form: each typed value is reformatted, handed on and checked; a field shows its
 * error once it was left (or once showErrors is called) and while it is invalid. onValidity is told
 * whether all fields are valid.
 */
internal class FormSection(
    private val owner: LifecycleOwner,
    private val onValidity: (Boolean) -> Unit
) {
    val fields = ArrayList<TextBoundView>()
    /**
     * A field counts as invalid until its first result arrives.
     */
    private val valid = HashMap<TextBoundView, Boolean>()

    fun add(
        field: TextBoundView,
        converter: ValueConverter<String, String>?,
        validator: FieldValidator,
        onValue: (String) -> Unit
    ) {
        fields.add(field)
        field.owner = owner
        field.converter = converter
        field.validator = validator
        field.validity.observe(owner) { result ->
            valid[field] = result.isValid()
            field.displayError = field.isTouched && !result.isValid()
            // Recomputed over all fields on each result, so one invalid field makes the whole
            // section invalid.
            onValidity(fields.all { valid[it] == true })
        }
        field.addTextChangedListener(object : TextWatcher {
            private var converting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any afterTextChanged fired while setConvertedText runs returns at once, so the
                // rewrite does not loop.
                if (converting) {
                    return
                }
                val text = s.toString()
                val converted = converter?.convert(text)
                if (converted != null && converted != text) {
                    converting = true
                    field.setConvertedText(text)
                    converting = false
                }
                // Read back from the field, so onValue and validate see the text after conversion.
                val value = field.text.toString()
                onValue(value)
                field.validate(value)
            }
        })
        field.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                field.isTouched = true
                field.validate(field.text.toString())
            }
        }
        // Validates the text already in the field, such as a preset value, without waiting for
        // typing.
        field.validate(field.text.toString())
    }

    fun check(field: TextBoundView) {
        field.validate(field.text.toString())
    }

    fun showErrors() {
        fields.forEach { field ->
            field.isTouched = true
            field.validate(field.text.toString())
        }
    }
}
