/*
 * Text field that rewrites its text through an optional converter and checks it with a validator
 * that reports through an observer tied to a lifecycle owner. It publishes each result it accepts
 * through validity. Errors appear on the TextInputLayout two levels up when there is one, and on
 * the field itself otherwise. displayError hides the message but keeps it stored. validate does
 * nothing until both validator and owner are set.
 */
package com.dalrotia.amadeuscheckout.util

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextBoundView(context: Context, attrs: AttributeSet?) : TextInputEditText(
    context, attrs,
    com.google.android.material.R.attr.editTextStyle
) {
    var converter: ValueConverter<String, String>? = null
    var validator: FieldValidator? = null
    var owner: LifecycleOwner? = null

    /**
     * Every assignment redraws the error, so callers never call updateError themselves.
     */
    private var fieldError: String? = null
        set(value) {
            field = value
            updateError()
        }

    var isTouched = false

    var displayError = true
        set(value) {
            field = value
            updateError()
        }

    private var validityObserver: Observer<ValidationResult>? = null
    private val validityData: MutableLiveData<ValidationResult> = MutableLiveData()
    val validity: LiveData<ValidationResult>
        get() = validityData

    fun setConvertedText(newValue: String) {
        val value = converter?.convert(newValue) ?: newValue
        val position = selectionStart
        // A caret at the end follows the new end. For example, text growing from 4 to 5 characters
        // moves a caret at 4 to 5. A caret at 2 stays at 2, clamped to the new length.
        val atEnd = position == text.toString().length

        setText(value)

        if (atEnd) {
            setSelection(value.length)
        } else {
            setSelection(minOf(position, value.length))
        }
    }

    fun validate(newValue: String) {
        val validator = validator
        val owner = owner
        if (validator != null && owner != null) {
            var observer: Observer<ValidationResult>? = null
            // The observer holds a reference to itself so that it can check whether it is still
            // the current run.
            observer = Observer<ValidationResult> { result ->
                // Results from an older validation run are ignored
                if (validityObserver === observer) {
                    validityData.value = result
                    if (!result.isValid()) {
                        fieldError = if (!result.isMessageEmpty()) {
                            context.getString(
                                result.messageResId,
                                *result.messageArgs
                            )
                        } else null
                        updateError()
                        // After an invalid result, later emissions from this run are ignored. A
                        // valid result keeps the observer active.
                        validityObserver = null
                    } else {
                        fieldError = null
                    }
                }
            }
            validityObserver = observer
            validator.validate(newValue, owner, observer)
        }
    }

    private fun updateError() {
        val error = if (displayError) fieldError else null
        // Assumes the usual nesting, where the edit text sits inside a frame that is inside the
        // TextInputLayout.
        val layout = parent?.parent
        if (layout is TextInputLayout) {
            layout.error = null
            layout.error = error
        } else {
            setError(error)
        }
    }
}
