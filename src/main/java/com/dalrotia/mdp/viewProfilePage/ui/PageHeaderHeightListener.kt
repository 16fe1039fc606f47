/*
 * Applies page-header visibility to three views: it shows or hides a text view, sets a toolbar's
 * height and sets a layout's top margin, and skips any view that is not attached to a window.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.uikit.pageheader.PageHeaderListener
import com.dalrotia.mdp.uikit.pageheader.PageHeaderMode

import kotlin.jvm.internal.Ref

// Helper class to hold PageHeaderListener functionality
class PageHeaderHeightListener(
  private val view : TextView,
  private val toolbar: Toolbar,
  private val offset : Ref.IntRef,
  private val layout: FrameLayout
) : PageHeaderListener {
  override fun onHeaderVisibilityChanged(isHeaderVisible: Boolean) {
    if (view.isAttachedToWindow) {
      view.visibility = if (isHeaderVisible) View.VISIBLE else View.GONE
    }

    // The base height is read from the shared IntRef on each call; when the header is visible 40dp
    // is added, and when it is hidden nothing is added.
    if (toolbar.isAttachedToWindow) {
      toolbar.layoutParams.height =
        (offset.element + if (isHeaderVisible) 40.dpToPx().toInt() else 0)
    }
    // The 50dp top margin depends on PageHeaderMode, not on isHeaderVisible.
    if (layout.isAttachedToWindow) {
      val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
      layoutParams.setMargins(
        0,
        if (PageHeaderMode.isEnabled()) 50.dpToPx().toInt() else 0,
        0,
        0
      )
      layout.layoutParams = layoutParams
    }
  }
}
