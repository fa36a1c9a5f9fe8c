/*
 * Stand-in for the xUtils 2 DbUtils: a small object store on real SQLite (android.database.sqlite).
 * An entity class's table is made from its annotations (Table, Id, Column); rows are written and
 * read back by reflection, with every value passed as a bound parameter.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database the config names. When an existing database has another
     * version than the config's, the config's upgrade listener runs before the new version is set.
     */
    public static DbUtils create(DaoConfig config) {
        SQLiteDatabase database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // Each call builds a new instance here, whereas xUtils keeps one DbUtils per database name
        // and hands the same one back on later calls.
        DbUtils db = new DbUtils(database);
        int oldVersion = database.getVersion();
        int newVersion = config.dbVersion;
        if (oldVersion != newVersion) {
            // Without an upgrade listener, an older database keeps its tables here, whereas xUtils
            // drops all of them before setting the new version.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(db, oldVersion, newVersion);
            }
            database.setVersion(newVersion);
        }
        return db;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void execNonQuery(String sql) throws DbException {
        log(sql);
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = new TableInfo(entityType);
        if (tableExists(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Field f = table.fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(table.columns.get(i))).append(' ').append(sqlType(f.getType()));
            // The id column gets a plain PRIMARY KEY here, whereas xUtils declares an int or long
            // id as INTEGER PRIMARY KEY AUTOINCREMENT.
            if (f == table.idField) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(')');
        execNonQuery(sql.toString());
    }

    /** The first row of the entity's table, or null when the table is missing or empty. */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        TableInfo table = new TableInfo(entityType);
        if (!tableExists(table.name)) {
            return null;
        }
        log("SELECT * FROM " + table.name + " LIMIT 1");
        Cursor cursor = null;
        try {
            cursor = database.query(quote(table.name), null, null, null, null, null, null, "1");
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = entityType.newInstance();
            for (int i = 0; i < table.columns.size(); i++) {
                int index = cursor.getColumnIndex(table.columns.get(i));
                if (index >= 0) {
                    readField(cursor, index, table.fields.get(i), entity);
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Updates the row with the entity's id when there is one, else inserts the entity. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = new TableInfo(entity.getClass());
        createTableIfNotExist(entity.getClass());
        begin();
        try {
            ContentValues values = table.values(entity);
            Object id = table.idField == null ? null : table.idField.get(entity);
            String idColumn = table.idField == null ? null : table.columns.get(table.fields.indexOf(table.idField));
            if (id != null && rowExists(table.name, idColumn, String.valueOf(id))) {
                log("UPDATE " + table.name + " WHERE " + idColumn + "=?");
                database.update(quote(table.name), values, quote(idColumn) + "=?", new String[]{String.valueOf(id)});
            } else {
                log("INSERT INTO " + table.name);
                database.insertOrThrow(quote(table.name), null, values);
            }
            success();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    /** Inserts the entity as a new row; a row with the same id already stored makes it fail. */
    public boolean saveBindingId(Object entity) throws DbException {
        TableInfo table = new TableInfo(entity.getClass());
        createTableIfNotExist(entity.getClass());
        begin();
        try {
            log("INSERT INTO " + table.name);
            // Unlike xUtils, the id that SQLite assigns to the new row is not written back into
            // the entity's id field.
            long rowId = database.insertOrThrow(quote(table.name), null, table.values(entity));
            success();
            return rowId != -1;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    private boolean tableExists(String name) throws DbException {
        return count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name}) > 0;
    }

    private boolean rowExists(String tableName, String idColumn, String id) throws DbException {
        return count("SELECT COUNT(*) FROM " + quote(tableName) + " WHERE " + quote(idColumn) + "=?", new String[]{id}) > 0;
    }

    private long count(String sql, String[] args) throws DbException {
        log(sql);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void success() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void readField(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else {
            field.set(entity, cursor.getString(index));
        }
    }

    /** The table name and the stored fields of an entity class, read from its annotations. */
    private static class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        final List<String> defaults = new ArrayList<>();
        Field idField;

        TableInfo(Class<?> type) {
            Table t = type.getAnnotation(Table.class);
            name = t != null && t.name().length() > 0 ? t.name() : type.getSimpleName();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    Column column = f.getAnnotation(Column.class);
                    boolean isId = f.getAnnotation(Id.class) != null;
                    // Only fields annotated Column or Id are stored here. xUtils also stores every
                    // other non-static, non-transient field of a supported type, and takes a field
                    // named id or _id as the id without an Id annotation.
                    if (column == null && !isId) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    columns.add(column != null && column.column().length() > 0 ? column.column() : f.getName());
                    defaults.add(column != null && column.defaultValue().length() > 0 ? column.defaultValue() : null);
                    if (isId) {
                        idField = f;
                    }
                }
            }
        }

        ContentValues values(Object entity) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                String column = columns.get(i);
                Object value = fields.get(i).get(entity);
                if (value == null) {
                    value = defaults.get(i);
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else if (value instanceof Float) {
                    values.put(column, (Float) value);
                } else {
                    values.put(column, value.toString());
                }
            }
            return values;
        }
    }

    /** Where the database lives, its version and what runs when an older version is opened. */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "app.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
