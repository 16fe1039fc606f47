/*
 * Gives Gson the nullable trip type for decoding the worker's input JSON.
 */
package com.dalrotia.mercimdp.services.localnotifications

import com.google.gson.reflect.TypeToken

class RatingTripTypeToken : TypeToken<RatingNotificationTripObject?>()
