/*
 * Keeps two SQLite tables in survey.db. stored_survey holds one JSON text per action and answer
 * pair; storeSurvey writes it and storedSurvey reads it. pending_survey is a queue of request and
 * method pairs: addSurvey appends to it, getSurveys lists it oldest first, and deleteSurvey
 * removes one entry at a time by its row id.
 */
package core.common.app.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.mh.mobileapp.mhUtils.model.SaveSurveyPojo

/**
 * The survey store: the last survey fetched for each ask (action and answer value), for offline
 * use, and the answered surveys not yet sent (request body and method), oldest first.
 */
class SurveyDbHelper(context: Context) : SQLiteOpenHelper(context, "survey.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE stored_survey (action TEXT NOT NULL, answer TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY (action, answer))")
        db.execSQL("CREATE TABLE pending_survey (row_id INTEGER PRIMARY KEY AUTOINCREMENT, request TEXT NOT NULL, method TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun storeSurvey(action: String, answer: String, json: String) {
        val values = ContentValues()
        values.put("action", action)
        values.put("answer", answer)
        values.put("json", json)
        // CONFLICT_REPLACE drops the existing row with the same action and answer before
        // inserting, so a later store overwrites the earlier JSON.
        writableDatabase.insertWithOnConflict("stored_survey", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun storedSurvey(action: String, answer: String): String =
        readableDatabase.rawQuery("SELECT json FROM stored_survey WHERE action = ? AND answer = ?", arrayOf(action, answer)).use {
            // Without a matching row the result is an empty string, not null; use closes the
            // cursor on both paths.
            if (it.moveToFirst()) it.getString(0) else ""
        }

    fun addSurvey(request: String, method: String) {
        val values = ContentValues()
        values.put("request", request)
        values.put("method", method)
        writableDatabase.insert("pending_survey", null, values)
    }

    fun getSurveys(): List<SaveSurveyPojo> =
        readableDatabase.rawQuery("SELECT row_id, request, method FROM pending_survey ORDER BY row_id", null).use {
            val rows = ArrayList<SaveSurveyPojo>()
            // Columns go to the constructor in the order request, row_id, method. row_id is read
            // as text, and deleteSurvey matches on that value.
            while (it.moveToNext()) rows.add(SaveSurveyPojo(it.getString(1), it.getString(0), it.getString(2)))
            rows
        }

    fun deleteSurvey(survey: SaveSurveyPojo) {
        writableDatabase.delete("pending_survey", "row_id = ?", arrayOf(survey.rowId))
    }
}
