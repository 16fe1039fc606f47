package com.dalrotia.amadeuscheckout.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Checks a field's value and tells observer the result (at once, or later while owner lives). */
fun interface FieldValidator {
    fun validate(value: String, owner: LifecycleOwner, observer: Observer<ValidationResult>)
}
