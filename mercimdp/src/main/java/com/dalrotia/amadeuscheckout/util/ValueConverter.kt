package com.dalrotia.amadeuscheckout.util

/** Reformats a field's input, e.g. groups a card number; null keeps the input as it is. */
fun interface ValueConverter<I, O> {
    fun convert(value: I): O?
}
