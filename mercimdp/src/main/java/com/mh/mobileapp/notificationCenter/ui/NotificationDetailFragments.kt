/*
 * Shows an inbox message passed in the fragment arguments. The Factory stores it under
 * "inbox_info", the same extra name InboxStore puts on the notification tap. onViewCreated reads
 * it back, fills the item and the two buttons, and then asks InboxStore to update the row.
 */
package com.mh.mobileapp.notificationCenter.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.reduxAppStore.models.inbox.InboxMessage
import com.dalrotia.mdp.uiKitCommon.inboxItem.InboxItem
import com.mh.mobileapp.notificationCenter.InboxStore
import logging.core.Logger
import shared.feature.notifications.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One inbox message in full: its title, time and text in an open inbox item, and its call-to-action
 * buttons (label and link of "cta1"/"cta2"). Opening it marks the message read.
 */
class NotificationDetailFragments : Fragment() {

    /**
     * Read from the arguments on each access; null when the Factory was given null or the fragment
     * has no arguments.
     */
    private val message: InboxMessage?
        get() = arguments?.getParcelable(ARG_MESSAGE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a message, the inflated layout is left as it is and nothing is marked read.
        val message = message ?: return
        val item = view.findViewById<InboxItem>(R.id.notificationItem)
        item.setExpanded(true)
        item.setTitle(message.title ?: "")
        // timeStamp is taken as epoch milliseconds and written in the device's locale and time
        // zone.
        item.setDateTime(SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(message.timeStamp)))
        item.setContent(message.body ?: "")
        item.setRead(true)
        showAction(view.findViewById(R.id.notificationCta1), message.cta1Label, message.cta1Action)
        showAction(view.findViewById(R.id.notificationCta2), message.cta2Label, message.cta2Action)
        message.key?.let { InboxStore.markRead(it) }
    }

    private fun showAction(button: Button, label: String?, action: String?) {
        // A button needs both a label and a link; if either is null or empty it is hidden, so a
        // message with no actions shows no buttons.
        if (label.isNullOrEmpty() || action.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        button.text = label
        button.setOnClickListener {
            try {
                // The link opens in whatever app handles its scheme; when no app does, the tap
                // only logs.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
            } catch (e: ActivityNotFoundException) {
                Logger.error("notification action $action: $e")
            }
        }
    }

    class Factory {
        fun create(message: InboxMessage?): Fragment = NotificationDetailFragments().apply {
            arguments = Bundle().apply { putParcelable(ARG_MESSAGE, message) }
        }
    }

    companion object {
        private const val ARG_MESSAGE = "inbox_info"

        @JvmField
        val factory = Factory()
    }
}
