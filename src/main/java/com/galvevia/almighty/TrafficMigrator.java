/*
 * Loads every TrafficRecord, sets its month total to 0 and writes each back through
 * TrafficDatabase.update; other fields keep their values, and an empty table does nothing.
 */
package com.galvevia.almighty;

import android.content.Context;

/**
 * Month rollover below API 23: every stored record's month bytes start again from zero.
 */
public class TrafficMigrator {
    public Context context;

    public TrafficMigrator(Context context) {
        this.context = context;
    }

    public static TrafficMigrator forContext(Context context) {
        return new TrafficMigrator(context);
    }

    public void migrate() {
        TrafficDatabase store = TrafficDatabase.getInstance(context);
        for (TrafficRecord record : store.dao.loadAll()) {
            record.setMonthTotalBytes(0L);
            store.update(record);
        }
    }
}
