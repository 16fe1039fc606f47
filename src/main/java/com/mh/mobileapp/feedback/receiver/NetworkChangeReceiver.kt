package com.mh.mobileapp.feedback.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import core.common.app.data.config.AppConfig
import core.common.app.data.network.ApiClient
import core.common.app.storage.SurveyDbHelper

class NetworkChangeReceiver : BroadcastReceiver() {
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, so the null check must come
        // first.
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Nothing is sent or deleted while offline; stored surveys wait for a later broadcast that
        // finds a connection.
        if (isNetworkAvailable(context)) {
            // Sends each stored survey and removes it from local storage
            val jsonOperation = SurveyDbHelper(context)
            val postataAr = jsonOperation.getSurveys()
            for (i in postataAr.indices) {
                ApiClient(context)
                    .sendRequest(context, "POST", postataAr[i].request!!, "saveSurvey", false)
                jsonOperation.deleteSurvey(postataAr[i])
                r.a.a_2.h(AppConfig.instance.getLogTag())
                    .a("request need to send -> " + postataAr[i].request + " method - > " + postataAr[i].method + " rowid -> " + postataAr[i].rowId)
            }

        }
    }
}
