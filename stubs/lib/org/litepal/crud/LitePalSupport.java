// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): an object is a row of
// its class's table; columns are the class's own non-static fields of simple types.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LitePalSupport {
    /**
     * Only these types map to columns; LitePal also maps fields such as java.util.Date and byte[],
     * and associations between models, which get no column here.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, boolean.class, Boolean.class,
            double.class, Double.class, float.class, Float.class);
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    // id of the row this object was loaded from / saved to, 0 = none.
    // Transient: subclasses are also (de)serialised by Gson and java.io.
    private transient long baseObjId;

    /** Inserts, or updates the row this object belongs to. Null fields are not written. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = table(getClass());
        ContentValues cv = values(this);
        if (baseObjId > 0 && db.update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        baseObjId = db.insert(table, "id", cv);
        return baseObjId > 0;
    }

    /** Updates every row matching the conditions, else inserts a new row. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> rows = LitePal.where(conditions).find(getClass());
        if (rows.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        boolean ok = true;
        for (LitePalSupport row : rows) {
            baseObjId = row.baseObjId;
            ok &= save();
        }
        return ok;
    }

    public void clearSavedState() {
        baseObjId = 0;
    }

    private static synchronized List<Field> columns(Class<?> c) {
        List<Field> list = COLUMNS.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && TYPES.contains(f.getType())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            COLUMNS.put(c, list);
        }
        return list;
    }

    /** Creates the class's table if missing; returns its name. */
    public static String table(Class<?> c) {
        // An existing table is left as it is, and any class gets its table on first use, unlike
        // LitePal, which creates the classes listed in litepal.xml and alters tables when its
        // version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(c.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(c)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                    : t == double.class || t == Double.class || t == float.class || t == Float.class ? " REAL" : " INTEGER");
        }
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return c.getSimpleName();
    }

    private static ContentValues values(Object o) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(o.getClass())) {
                Object v = f.get(o);
                if (v instanceof String) {
                    cv.put(f.getName(), (String) v);
                } else if (v instanceof Boolean) {
                    cv.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(f.getName(), ((Number) v).doubleValue());
                } else if (v != null) {
                    cv.put(f.getName(), ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    /** Rows of the class's table as objects, each remembering its row id. */
    public static <T> List<T> load(Class<T> c, String where, String[] args, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cur = LitePal.getDatabase().query(table(c), null, where, args, null, null, orderBy, limit);
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            while (cur.moveToNext()) {
                T o = k.newInstance();
                ((LitePalSupport) o).baseObjId = cur.getLong(cur.getColumnIndex("id"));
                for (Field f : columns(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (!cur.isNull(i)) {
                        f.set(o, read(cur, i, f.getType()));
                    }
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return list;
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == String.class) return cur.getString(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        if (t == double.class || t == Double.class) return cur.getDouble(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == short.class || t == Short.class) return cur.getShort(i);
        return cur.getInt(i);
    }
}
