package com.dalrotia.mercimdp.helpers

import java.security.MessageDigest

/** The SHA-256 of a signing certificate as upper-case hex without separators. */
object SignatureHasher {
    @JvmStatic
    fun hash(certificate: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(certificate).joinToString("") { "%02X".format(it) }
}
