/*
 * Records whether the app has launched before by checking for any row in the SQLite table data,
 * through one lazily created singleton that owns a SqliteUtils helper. isFirstLaunch negates
 * checkData, which reads the newest row, and setIsLaunch calls initData, which inserts a row
 * holding the app name and version 1.0. Each access opens the database, runs one statement and
 * closes it in finally.
 */
package net.sytazo.common.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.sytazo.common.App;
import net.sytazo.common.R;
import net.sytazo.common.utils.SqliteUtils;

public class AppDb {

    private static AppDb instance;

    private final SqliteUtils helper = new SqliteUtils(App.get());

    private AppDb() {
    }

    public static AppDb getInstance() {
        if (instance == null) {
            synchronized (AppDb.class) {
                if (instance == null) {
                    instance = new AppDb();
                }
            }
        }
        return instance;
    }


    private void initData() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.execSQL("INSERT INTO data(name,ver) VALUES (?,?)", new Object[]{App.get().getString(R.string.app_name),"1.0"});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 检测具体的数据，判断是否初始化了数据
     * @return 是否已经初始化数据
     */
    public boolean checkData() {
        SQLiteDatabase db = null;
        boolean res = false;
        try {
            db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM data ORDER BY id desc limit 1", new String[]{});
            // moveToNext is true only when the query returned a row, so any earlier insert makes
            // this true; an exception leaves res false, which isFirstLaunch then reports as a
            // first launch.
            res = cursor.moveToNext();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return res;
    }

    /**
     * 是否是初次加载应用
     */
    public boolean isFirstLaunch() {
        return !checkData();
    }

    public void setIsLaunch() {
        initData();
    }
}
