package com.dalrotia.mdp.uikit.pageheader.badgeIcon

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The count shown over a page header's notification icon (hidden while there is none). */
class BadgeIcon(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
