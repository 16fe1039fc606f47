package com.dalrotia.mercimdp.services.hpk

import android.content.Context
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider

/** The HMS push service's notification icon provider (the same as Firebase's). */
class HpkMessageProcessor(context: Context) : NotificationIconProvider(context)
