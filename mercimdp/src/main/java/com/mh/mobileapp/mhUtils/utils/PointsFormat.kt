package com.mh.mobileapp.mhUtils.utils

import java.text.NumberFormat
import java.util.Locale

/** A points balance with thousands separators ("48200" as "48,200"); text that is no number stays as it is. */
fun formatPoints(points: String): String =
    points.trim().toLongOrNull()?.let { NumberFormat.getIntegerInstance(Locale.US).format(it) } ?: points
