/*
 * When the broadcast finds a connected network, this receiver reads every survey stored in
 * SurveyDbHelper, posts each one through SurveyApi as "saveSurvey" and deletes that row right
 * after the send call returns. The network check reads ConnectivityManager's active network info.
 */
package com.mh.mobileapp.feedback.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import modules.feedback.core.survey.network.SurveyApi
import modules.feedback.core.survey.util.SurveyConfig
import core.common.app.storage.SurveyDbHelper

class NetworkChangeReceiver : BroadcastReceiver() {
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network the info is null, so the result is false; a network must also
        // report connected to give true.
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (isNetworkAvailable(context)) {
            // Sends each stored survey and removes it from local storage
            val jsonOperation = SurveyDbHelper(context)
            val postataAr = jsonOperation.getSurveys()
            for (i in postataAr.indices) {
                SurveyApi(context)
                    .send(context, "POST", postataAr[i].requestSave!!, "saveSurvey", false)
                jsonOperation.deleteSurvey(postataAr[i])
                timber.log.Timber.tag(SurveyConfig.tag)
                    .d("request need to send -> " + postataAr[i].requestSave + " method - > " + postataAr[i].methodSaveSurvey + " rowid -> " + postataAr[i].rowId)
            }

        }
    }
}
