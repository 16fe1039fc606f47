package com.dalrotia.mdp.androidCommon.mdpstorage.cache

import java.util.concurrent.ConcurrentHashMap

/** Search answers of this run, by request, so the same search isn't sent twice. */
object SearchCacheHolder {
    private val cache = ConcurrentHashMap<String, String>()

    fun cache(): MutableMap<String, String> = cache
}
