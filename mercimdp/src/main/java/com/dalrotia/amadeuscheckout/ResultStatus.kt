package com.dalrotia.amadeuscheckout

import android.app.Activity

/** Status of a checkout result and the activity result code that carries it. */
enum class ResultStatus(val resultCode: Int) {
    SUCCESS(Activity.RESULT_OK),
    CANCEL(Activity.RESULT_CANCELED),
    FAILURE(Activity.RESULT_FIRST_USER),
    UNKNOWN(Activity.RESULT_FIRST_USER + 1)
}
