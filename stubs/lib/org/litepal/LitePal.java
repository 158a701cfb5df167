// Stand-in for the LitePal ORM (org.litepal.LitePal): each model class is one table, named after
// the class, in an SQLite file in the app's database directory.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == appContext) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        appContext = app;
        // The file name and version are fixed here and litepal.xml is not read, unlike LitePal,
        // which takes the database name, version and mapped classes from assets/litepal.xml.
        helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use, see LitePalSupport.table
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalSupport.load(modelClass, null, null, "id ASC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePalSupport.load(modelClass, null, null, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalSupport.load(modelClass, null, null, "id ASC", null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(LitePalSupport.table(modelClass), clause(conditions), args(conditions));
    }

    /** values: field name -> new value; booleans are stored as 0/1. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ContentValues cv = new ContentValues(values);
        for (String key : values.keySet()) {
            Object v = values.get(key);
            if (v instanceof Boolean) {
                cv.put(key, (Boolean) v ? 1 : 0);
            }
        }
        return getDatabase().update(LitePalSupport.table(modelClass), cv, clause(conditions), args(conditions));
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    // conditions: WHERE clause with '?' first, then its arguments
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
