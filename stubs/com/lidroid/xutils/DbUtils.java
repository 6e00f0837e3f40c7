// Replacement for the xUtils 2 library (not app code): DbUtils, written for this app's calls.
// Keeps entity objects in a real SQLite database. Table: @Table(name) (else the class name with '_' for '.').
// Columns: every non-static, non-transient field of a supported type, named by @Column(column) or the field
// name, with @NotNull and @Column(defaultValue). Id: the @Id field, else the field "id" or "_id"; SQLite
// assigns it unless the id field is @NoAutoIncrement. Tables are created on first use; values are bound.
package com.lidroid.xutils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {

    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final String dbName;
    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<String>();

    private DbUtils(Context context, String dbName) {
        this.dbName = dbName;
        this.db = context.getApplicationContext() != null
                ? context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                : context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /** One instance per open database name. */
    public static DbUtils create(Context context, String dbName) {
        synchronized (OPEN) {
            DbUtils utils = OPEN.get(dbName);
            if (utils == null) {
                utils = new DbUtils(context, dbName);
                OPEN.put(dbName, utils);
            }
            return utils;
        }
    }

    public synchronized void close() {
        synchronized (OPEN) {
            if (OPEN.get(dbName) == this) {
                OPEN.remove(dbName);
            }
        }
        db.close();
    }

    /** Inserts the entity; an id assigned by SQLite is set back on the entity. */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        // This stub reads last_insert_rowid() back into an auto-increment id field. In xUtils,
        // save leaves that field unchanged, and only saveBindingId sets the id on the entity.
        insert(table, entity, "INSERT");
    }

    /** Inserts the entity, or replaces the row with its id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        Object id = table.get(table.id, entity);
        boolean unsaved = id == null || table.autoIncrement && id instanceof Number && ((Number) id).longValue() == 0;
        insert(table, entity, unsaved ? "INSERT" : "INSERT OR REPLACE");
    }

    /** Writes every column of the entity to the row with its id. */
    public synchronized void update(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < table.columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append('"').append(table.columnNames.get(i)).append("\"=?");
            args.add(table.get(table.columns.get(i), entity));
        }
        sql.append(" WHERE \"").append(table.idName).append("\"=?");
        args.add(table.get(table.id, entity));
        exec(sql.toString(), args);
    }

    public synchronized void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        List<Object> args = new ArrayList<Object>();
        args.add(table.get(table.id, entity));
        exec("DELETE FROM \"" + table.name + "\" WHERE \"" + table.idName + "\"=?", args);
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        exec("DELETE FROM \"" + table(entityType).name + "\"", new ArrayList<Object>());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = table(entityType);
        List<Object> args = new ArrayList<Object>();
        args.add(TableInfo.toSql(idValue));
        List<Object> found = query(table, "\"" + table.idName + "\"=?", args, " LIMIT 1");
        return found.isEmpty() ? null : (T) found.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        // If the table does not exist yet, this stub creates it and returns an empty list, here
        // and in findAll(Selector). xUtils instead returns null for a missing table and does not
        // create it.
        return (List<T>) query(table(entityType), "", new ArrayList<Object>(), "");
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(table(selector.getEntityType()), selector.getWhereClause(), selector.getWhereArgs(), "");
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> found = query(table(selector.getEntityType()), selector.getWhereClause(),
                selector.getWhereArgs(), " LIMIT 1");
        return found.isEmpty() ? null : (T) found.get(0);
    }

    private void insert(TableInfo table, Object entity, String verb) throws DbException {
        boolean withId = !table.autoIncrement || !"INSERT".equals(verb);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        if (withId) {
            names.append('"').append(table.idName).append('"');
            marks.append('?');
            args.add(table.get(table.id, entity));
        }
        for (int i = 0; i < table.columns.size(); i++) {
            String sep = names.length() == 0 ? "" : ", ";
            names.append(sep).append('"').append(table.columnNames.get(i)).append('"');
            marks.append(sep).append('?');
            args.add(table.get(table.columns.get(i), entity));
        }
        exec(verb + " INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")", args);
        if (!withId) {
            Cursor c = db.rawQuery("SELECT last_insert_rowid()", null);
            try {
                if (c.moveToFirst()) {
                    table.set(table.id, entity, c, 0);
                }
            } finally {
                c.close();
            }
        }
    }

    private void exec(String sql, List<Object> args) throws DbException {
        try {
            db.execSQL(sql, args.toArray());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private List<Object> query(TableInfo table, String where, List<Object> whereArgs, String tail)
            throws DbException {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = TableInfo.toSql(whereArgs.get(i));
            args[i] = v == null ? null : String.valueOf(v);
        }
        String sql = "SELECT * FROM \"" + table.name + "\"" + (where.length() == 0 ? "" : " WHERE " + where) + tail;
        List<Object> result = new ArrayList<Object>();
        try {
            Cursor c = db.rawQuery(sql, args);
            try {
                while (c.moveToNext()) {
                    Object entity = table.constructor.newInstance();
                    table.set(table.id, entity, c, c.getColumnIndex(table.idName));
                    for (int i = 0; i < table.columns.size(); i++) {
                        table.set(table.columns.get(i), entity, c, c.getColumnIndex(table.columnNames.get(i)));
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    /** The table of the class, created in this database if it is not there yet. */
    private TableInfo table(Class<?> type) throws DbException {
        TableInfo table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new TableInfo(type);
                TABLES.put(type, table);
            }
        }
        if (createdTables.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (\"")
                    .append(table.idName).append("\" ").append(TableInfo.sqlType(table.id.getType()))
                    .append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            for (int i = 0; i < table.columns.size(); i++) {
                Field f = table.columns.get(i);
                sql.append(", \"").append(table.columnNames.get(i)).append("\" ").append(TableInfo.sqlType(f.getType()));
                if (f.getAnnotation(NotNull.class) != null) {
                    sql.append(" NOT NULL");
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.defaultValue().length() > 0) {
                    sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
                }
            }
            try {
                db.execSQL(sql.append(')').toString());
            } catch (RuntimeException e) {
                createdTables.remove(table.name);
                throw new DbException(e);
            }
        }
        return table;
    }

    /** How one entity class maps to its table. */
    private static final class TableInfo {
        final String name;
        final Field id;
        final String idName;
        final boolean autoIncrement;
        final List<Field> columns = new ArrayList<Field>();
        final List<String> columnNames = new ArrayList<String>();
        final Constructor<?> constructor;

        TableInfo(Class<?> type) throws DbException {
            Table t = type.getAnnotation(Table.class);
            name = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
            Field idField = null;
            List<Field> fields = new ArrayList<Field>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.getAnnotation(Id.class) != null) {
                        idField = f;
                    }
                    fields.add(f);
                }
            }
            if (idField == null) {
                for (Field f : fields) {
                    if (f.getName().equals("id") || f.getName().equals("_id")) {
                        idField = f;
                        break;
                    }
                }
            }
            if (idField == null) {
                throw new DbException(type.getName() + " has no id field");
            }
            id = idField;
            idName = columnName(idField);
            Class<?> idType = idField.getType();
            boolean integer = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            autoIncrement = integer && idField.getAnnotation(NoAutoIncrement.class) == null;
            for (Field f : fields) {
                if (f != idField) {
                    columns.add(f);
                    columnNames.add(columnName(f));
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
        }

        static String columnName(Field f) {
            Column column = f.getAnnotation(Column.class);
            return column != null && column.column().length() > 0 ? column.column() : f.getName();
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                    || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            return t == byte[].class ? "BLOB" : null;
        }

        /** A field value as SQLite takes it: numbers, text, bytes or null. */
        static Object toSql(Object v) {
            if (v instanceof Boolean) {
                return ((Boolean) v) ? 1L : 0L;
            }
            if (v instanceof Date) {
                return ((Date) v).getTime();
            }
            if (v instanceof Character) {
                return v.toString();
            }
            return v;
        }

        Object get(Field f, Object entity) throws DbException {
            try {
                return toSql(f.get(entity));
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** Sets the field from the cursor's column; a SQL null leaves a primitive field as it is. */
        void set(Field f, Object entity, Cursor c, int index) throws DbException {
            if (index < 0) {
                return;
            }
            Class<?> t = f.getType();
            try {
                if (c.isNull(index)) {
                    if (!t.isPrimitive()) {
                        f.set(entity, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, c.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, c.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, c.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(entity, (byte) c.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, c.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, c.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, c.getDouble(index));
                } else if (t == Date.class) {
                    f.set(entity, new Date(c.getLong(index)));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(index);
                    if (s.length() > 0) {
                        f.set(entity, s.charAt(0));
                    }
                } else if (t == byte[].class) {
                    f.set(entity, c.getBlob(index));
                } else {
                    f.set(entity, c.getString(index));
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
