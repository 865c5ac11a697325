package net.sytazo.common.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 应用本地数据库；data 表记录应用名与版本，有记录即表示应用已启动过（见 AppDb）
 */
class SqliteUtils(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS data(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, ver TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only one schema version exists so far; creating missing tables is all an upgrade needs.
        onCreate(db)
    }

    companion object {
        private const val DB_NAME = "app.db"
        private const val DB_VERSION = 1
    }
}
