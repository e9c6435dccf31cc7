/*
 * A lazily built singleton over traffic.db: the constructor opens a writable greenDAO database,
 * creates the TRAFFIC_BEAN table when the file is first made, and keeps its TrafficBeanDao for
 * lookups and saves by package name.
 */
package com.galvevia.almighty;

import android.content.Context;

import com.braritor.wifiassistant.db.gen.TrafficBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * The per-package TrafficRecord rows (table TRAFFIC_BEAN) kept for the accounting below API 23.
 */
public class TrafficDatabase {
    private static TrafficDatabase instance;
    public TrafficBeanDao dao;

    private TrafficDatabase(Context context) {
        Database db = new DatabaseOpenHelper(context, "traffic.db", 1) {
            @Override
            public void onCreate(Database db) {
                // Passing false creates the table without IF NOT EXISTS; this runs only when the
                // database is first created.
                TrafficBeanDao.createTable(db, false);
            }
        }.getWritableDb();
        dao = new DaoSession(db).getTrafficBeanDao();
    }

    public static synchronized TrafficDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity.
            instance = new TrafficDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public TrafficRecord find(String packageName) {
        // greenDAO's unique() gives null when the package has no row.
        return dao.queryBuilder().where(TrafficBeanDao.Properties.PackageName.eq(packageName)).unique();
    }

    /**
     * Saves or replaces the package's row. Rows have no key, so the unique package-name index
     * decides which row is replaced.
     */
    public void update(TrafficRecord record) {
        dao.insertOrReplace(record);
    }
}
