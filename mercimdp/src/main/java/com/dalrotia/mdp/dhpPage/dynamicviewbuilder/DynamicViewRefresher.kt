package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the home pages on screen that card data changed; they redraw from the cache. */
object DynamicViewRefresher {

    private val pages = CopyOnWriteArrayList<WeakReference<DhpPageView>>()
    private val main = Handler(Looper.getMainLooper())

    fun attach(page: DhpPageView) {
        pages.removeAll { it.get() == null || it.get() === page }
        pages.add(WeakReference(page))
    }

    fun refresh(context: Context) {
        main.post { pages.mapNotNull { it.get() }.forEach { it.redraw() } }
    }
}
