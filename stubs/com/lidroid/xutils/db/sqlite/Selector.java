// Replacement for the xUtils 2 library (not app code): a query on one DbUtils entity class; the WHERE
// clause takes its values as bound parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<Object>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** columnName op value, e.g. where("status", "=", 0); a null value gives IS NULL / IS NOT NULL. */
    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        whereArgs.clear();
        where.append('"').append(columnName).append('"');
        if (value == null) {
            where.append("=".equals(op.trim()) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            // Values are bound as parameters here, whereas xUtils' WhereBuilder writes them quoted
            // into the SQL text.
            whereArgs.add(value);
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause without the keyword, or "" for all rows. */
    public String getWhereClause() {
        return where.toString();
    }

    public List<Object> getWhereArgs() {
        return whereArgs;
    }
}
