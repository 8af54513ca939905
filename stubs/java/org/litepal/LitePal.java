/*
 * Replacement for LitePal (org.litepal, not served here). Models are LitePalSupport subclasses;
 * each gets a table named after the class, with one column per instance field (int, long,
 * boolean, double, String), created on first use. Conditions and values always go to SQLite as
 * parameters. Only the calls this app makes are here.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every call goes through table. On first use it opens litepal.db, and it runs CREATE TABLE IF NOT
 * EXISTS once per class until the next initialize, so initialize must come first. The first
 * condition string becomes the SQL selection and the rest become its ? arguments. insert stores
 * booleans as 1 or 0 and other values as text. find builds each row through the model's
 * no-argument constructor and copies the row id into LitePalSupport.baseObjId.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        db = null;
        created.clear();
    }

    /** A query built from where(...) and order(...), run by find. */
    public static class FluentQuery {
        String[] conditions;
        String orderBy;

        public FluentQuery where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public FluentQuery order(String column) {
            this.orderBy = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String selection = conditions == null ? null : conditions[0];
            String[] args = conditions == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
            Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, orderBy);
            List<T> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    T item = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields(modelClass)) {
                        int i = cursor.getColumnIndex(f.getName());
                        Class<?> t = f.getType();
                        if (t == int.class) f.setInt(item, cursor.getInt(i));
                        else if (t == long.class) f.setLong(item, cursor.getLong(i));
                        else if (t == boolean.class) f.setBoolean(item, cursor.getInt(i) != 0);
                        else if (t == double.class) f.setDouble(item, cursor.getDouble(i));
                        else f.set(item, cursor.getString(i));
                    }
                    Field id = LitePalSupport.class.getDeclaredField("baseObjId");
                    id.setAccessible(true);
                    id.setLong(item, cursor.getLong(cursor.getColumnIndex("id")));
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().order("id").find(modelClass);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return table(modelClass).update(modelClass.getSimpleName(), values, conditions[0], args);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String selection = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length == 0 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return table(modelClass).delete(modelClass.getSimpleName(), selection, args);
    }

    /** Used by LitePalSupport.save. */
    public static long insert(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v != null) values.put(f.getName(), v.toString());
                else values.putNull(f.getName());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return table(model.getClass()).insert(model.getClass().getSimpleName(), null, values);
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (db == null) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT" : t == double.class ? "REAL" : "INTEGER";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
