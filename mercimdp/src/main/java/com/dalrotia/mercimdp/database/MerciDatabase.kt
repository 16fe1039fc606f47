package com.dalrotia.mercimdp.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The database of the app's earlier versions (tables merciTable and profileTable, key-value rows),
 * read once to move its data into the new storage.
 */
class MerciDatabase(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    private var database: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS merciTable (key TEXT PRIMARY KEY, value TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS profileTable (key TEXT PRIMARY KEY, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun open() {
        database = writableDatabase
    }

    /** The value under key in table ("merciTable" or "profileTable"), "" when there is none. */
    fun readValue(key: String, table: String): String {
        val db = database ?: readableDatabase
        db.rawQuery("SELECT value FROM ${tableName(table)} WHERE key = ?", arrayOf(key)).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) ?: "" else ""
        }
    }

    fun clearTable(table: String) {
        val db = database ?: writableDatabase
        db.delete(tableName(table), null, null)
    }

    override fun close() {
        database = null
        super.close()
    }

    private fun tableName(table: String): String = when (table) {
        "merciTable", "profileTable" -> table
        else -> throw IllegalArgumentException("no table $table")
    }
}
