/*
 * Shows one header line per search answer passed in the intent, with its title and date, then one
 * text line per flight or a no-flights line. Answers and titles arrive as parallel string arrays
 * under EXTRA_ANSWERS and EXTRA_TITLES, and each answer is read as a JSON object with a date and a
 * flights array.
 */
package com.dalrotia.mdp.searchpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/** The flights the server found for each bound of a search (outbound, then return). */
class SearchResultsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_results)
        findViewById<TextView>(R.id.searchResultsTitle).text = LocalizedStrings.getString("tx_merciapps_select_flight")
        val list = findViewById<LinearLayout>(R.id.searchResultsList)
        val answers = intent.getStringArrayExtra(EXTRA_ANSWERS) ?: emptyArray()
        val titles = intent.getStringArrayExtra(EXTRA_TITLES) ?: emptyArray()
        // An answer that is not valid JSON is read as an empty object, so it shows as a bound with
        // no flights.
        answers.forEachIndexed { index, answer ->
            val bound = try {
                JSONObject(answer)
            } catch (e: JSONException) {
                JSONObject()
            }
            val flights = bound.optJSONArray("flights")
            // A missing title leaves only the date.
            list.addView(line((titles.getOrNull(index) ?: "") + " " + bound.optString("date"), 17f))
            if (flights == null || flights.length() == 0) {
                list.addView(line(LocalizedStrings.getString("tx_merciapps_no_flights"), 14f))
                return@forEachIndexed
            }
            for (i in 0 until flights.length()) {
                val f = flights.getJSONObject(i)
                // The times shown are the part after T of the departure and arrival values, or the
                // whole value when there is no T; a missing or non-numeric fare prints 0.
                list.addView(line("${f.optString("flightNumber")}  ${f.optString("origin")} ${f.optString("departure").substringAfter('T')} - " +
                    "${f.optString("destination")} ${f.optString("arrival").substringAfter('T')}  ${f.optString("currency")} ${f.optInt("fare")}", 14f))
            }
        }
    }

    private fun line(text: String, size: Float) = TextView(this).apply {
        this.text = text
        textSize = size
        // Padding is given in pixels.
        setPadding(0, 12, 0, 12)
    }

    companion object {
        const val EXTRA_ANSWERS = "searchAnswers"
        const val EXTRA_TITLES = "searchTitles"
    }
}
