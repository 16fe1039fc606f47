package com.app.common.utils

import java.security.MessageDigest

/** A stable one-way form of an id (hex SHA-256), for ids that leave the app. */
object IdEncoder {
    fun encode(id: String): String =
        MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
