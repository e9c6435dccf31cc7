package com.galvevia.almighty;

import com.braritor.wifiassistant.db.gen.TrafficBeanDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the traffic database; it holds the one DAO, with no identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    private final TrafficBeanDao trafficBeanDao;

    public DaoSession(Database db) {
        super(db);
        trafficBeanDao = new TrafficBeanDao(new DaoConfig(db, TrafficBeanDao.class), this);
        registerDao(TrafficRecord.class, trafficBeanDao);
    }

    public TrafficBeanDao getTrafficBeanDao() {
        return trafficBeanDao;
    }
}
