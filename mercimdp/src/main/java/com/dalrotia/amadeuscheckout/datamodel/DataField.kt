/*
 * One field description; hidden and required are strings, and order may be null.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class DataField(val id: String, val hidden: String, val required: String, val order: String?, val value: String)
