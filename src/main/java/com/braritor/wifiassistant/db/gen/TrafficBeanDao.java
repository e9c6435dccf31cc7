/*
 * Maps TrafficRecord objects to and from the TRAFFIC_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity's three
 * fields into statement parameters 1 to 3, and both readEntity methods read them back from cursor
 * columns offset to offset+2 in the same order that Properties lists. The key type is Void, so the
 * key hooks return null or false, and the unique index on PACKAGE_NAME is the only uniqueness rule
 * the table declares.
 */
package com.braritor.wifiassistant.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvevia.almighty.DaoSession;
import com.galvevia.almighty.TrafficRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TrafficBeanDao extends AbstractDao<TrafficRecord, Void> {

    public static final String TABLENAME = "TRAFFIC_BEAN";

    public TrafficBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and the index, so with ifNotExists true a
        // repeated call skips both statements instead of failing on either.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAFFIC_BEAN\" (" +
                "\"PACKAGE_NAME\" TEXT," + // 0: packageName
                "\"MONTH_TOTAL_BYTES\" INTEGER," + // 1: monthTotalBytes
                "\"TODAY_TOTAL_BYTES\" INTEGER);"); // 2: todayTotalBytes
        // Inserting a second record with an existing package name fails on this index; SQLite
        // still allows several rows whose PACKAGE_NAME is NULL.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRAFFIC_BEAN_PACKAGE_NAME" +
                " ON \"TRAFFIC_BEAN\"" +
                " (\"PACKAGE_NAME\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAFFIC_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, TrafficRecord entity) {
        // Clearing first means a null field leaves its parameter as SQL NULL rather than a value
        // left over from the previous entity bound to a reused statement.
        stmt.clearBindings();

        String packageName = entity.getPackageName();
        if (packageName != null) {
            // Parameter indexes are 1-based, one above the Properties ordinals, so packageName at
            // ordinal 0 binds to parameter 1.
            stmt.bindString(1, packageName);
        }

        Long monthTotalBytes = entity.getMonthTotalBytes();
        if (monthTotalBytes != null) {
            stmt.bindLong(2, monthTotalBytes);
        }

        Long todayTotalBytes = entity.getTodayTotalBytes();
        if (todayTotalBytes != null) {
            stmt.bindLong(3, todayTotalBytes);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrafficRecord entity) {
        stmt.clearBindings();

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        Long monthTotalBytes = entity.getMonthTotalBytes();
        if (monthTotalBytes != null) {
            stmt.bindLong(2, monthTotalBytes);
        }

        Long todayTotalBytes = entity.getTodayTotalBytes();
        if (todayTotalBytes != null) {
            stmt.bindLong(3, todayTotalBytes);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public TrafficRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so offset 0 reads columns 0, 1
        // and 2. The isNull checks keep SQL NULL as Java null, where getLong alone would return 0.
        TrafficRecord entity = new TrafficRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // monthTotalBytes
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // todayTotalBytes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrafficRecord entity, int offset) {
        entity.setPackageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMonthTotalBytes(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTodayTotalBytes(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Void updateKeyAfterInsert(TrafficRecord entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(TrafficRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(TrafficRecord entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets; the false
     * argument marks none of them as a primary key.
     */
    public static class Properties {
        public final static Property PackageName = new Property(0, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property MonthTotalBytes = new Property(1, Long.class, "monthTotalBytes", false, "MONTH_TOTAL_BYTES");
        public final static Property TodayTotalBytes = new Property(2, Long.class, "todayTotalBytes", false, "TODAY_TOTAL_BYTES");
    }

}
