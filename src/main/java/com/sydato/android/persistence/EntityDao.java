/*
 * Maps greenDAO's entity hooks onto reflection. The constructor looks up the declared field named
 * by each configured property once, and every bind, read and key call then goes through that array
 * by index. Field i therefore always matches parameter i + 1 of a statement and column offset + i
 * of a cursor, and index 0 serves as the Long key. Reflection failures surface as DaoException.
 */
package com.sydato.android.persistence;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * A greenDAO DAO for an entity that keeps each column in the field its property names (String,
 * Long or Double), the first being the Long key "id".
 */
public abstract class EntityDao<T> extends AbstractDao<T, Long> {

    private final Class<T> type;
    /**
     * Same length and order as config.properties; that order fixes every column position used
     * below.
     */
    private final Field[] fields;

    protected EntityDao(DaoConfig config, AbstractDaoSession session, Class<T> type) {
        super(config, session);
        this.type = type;
        fields = new Field[config.properties.length];
        try {
            for (int i = 0; i < fields.length; i++) {
                // getDeclaredField searches only the class itself, so a property without a
                // same-named field declared there fails construction with DaoException.
                fields[i] = type.getDeclaredField(config.properties[i].name);
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            // SQLite parameters are 1-based, so field 0 binds to parameter 1.
            DatabaseUtils.bindObjectToProgram(stmt, i + 1, get(entity, i));
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A SQL NULL key comes back as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // Needs a no-argument constructor that reflection can call; otherwise the
            // ReflectiveOperationException is rethrown as DaoException.
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < fields.length; i++) {
            int column = offset + i;
            // The declared field type picks the getter: Long reads getLong, Double reads
            // getDouble, any other type reads getString, and SQL NULL sets null; e.g. a Long field
            // at index 1 with offset 2 reads column 3.
            Class<?> columnType = fields[i].getType();
            set(entity, i, cursor.isNull(column) ? null : columnType == Long.class ? cursor.getLong(column)
                    : columnType == Double.class ? (Object) cursor.getDouble(column) : cursor.getString(column));
        }
    }

    /**
     * Writes the generated row id into field 0, so the entity carries its key after insert.
     */
    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        set(entity, 0, rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        // The cast relies on field 0 being the Long key.
        return entity == null ? null : (Long) get(entity, 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    private Object get(T entity, int index) {
        try {
            return fields[index].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    private void set(T entity, int index, Object value) {
        try {
            fields[index].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }
}
