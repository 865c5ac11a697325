/*
 * Singleton data access for the person table through a DBHelper built from the application
 * context; each operation opens the database and closes it when done. Errors are printed, not
 * thrown, and come back as false or an empty Person. isFirstLaunch and setIsLaunch use a row with
 * sex "男" as a launch marker.
 */
package net.sytazo.yuyueling.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import net.sytazo.yuyueling.App;

/**
 * 以单例模式建立数据库操作类,专门用于操作person表
 */
public class PersonDaoImpl {
    private static PersonDaoImpl instance = null;
    private final DBHelper helper;

    private  PersonDaoImpl() {
        helper = new DBHelper(App.get());
    }

    public static PersonDaoImpl getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PersonDaoImpl.class) {
                if (instance == null) {
                    instance = new PersonDaoImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 向表中插入数据
     */
    public boolean insert(Person person) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // Values are bound as parameters; the person's username is not stored.
            db.execSQL("INSERT INTO person(name,sex) VALUES (?,?)", new Object[]{person.getName(),person.getSex()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 根据id删除一条数据
     */
    public boolean delete(int id) {

        SQLiteDatabase db = null;
        try {

            db = helper.getWritableDatabase();
            db.execSQL("DELETE FROM person WHERE id=?", new Object[]{Integer.toString(id)});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * 根据id来更新一条数据
     */
    public boolean update(Person person) {

        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            // Overwrites name and sex on the row whose id matches; it still returns true when no
            // row matches.
            db.execSQL("UPDATE person set name=? , sex=? where id=?", new Object[]{person.getName(),person.getSex(), person.getId()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 根据性别查询
     */
    public Person select(String sex) {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Starts empty, so no matching row or a failed query gives a Person with unset fields,
        // never null.
        Person person = new Person();
        try {
            db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM person where sex=?", new String[]{sex});

            // Every row overwrites the same object, so with several matches the last row wins.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));

                String name = cursor.getString(cursor.getColumnIndex("name"));
                String username = cursor.getString(cursor.getColumnIndex("sex"));
                person.setId(id);
                person.setName(name);
                person.setSex(username);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }


        return person;
    }


    public boolean isFirstLaunch(){
        Person person1=select("男");

        // TextUtils.isEmpty treats null and "" alike, so a missing marker row or one with an empty
        // name counts as a first launch.
        if (TextUtils.isEmpty(person1.getName())) {
            return true;
        }else{
            return false;
        }

    }
    /**
     * Writes the marker row that isFirstLaunch looks for; if the insert fails, its false result is
     * ignored and the next check still reports a first launch.
     */
    public void setIsLaunch(){
        Person person  = new Person();
        person.setName("1");
        person.setSex("男");
        person.setUsername("");
        insert(person);
    }
}
