/*
 * Holds the single UserProfileDao for one session. It clones the master's config so this session
 * gets its own identity scope of the given type, builds the DAO on that copy, and registers it so
 * entity-based session operations reach it.
 */
package com.valdaza.academy.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userProfileDaoConfig;

    private final UserProfileDao userProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, kept apart from the master's shared
        // config map.
        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);

        registerDao(UserProfile.class, userProfileDao);
    }

    /**
     * Empties only the in-memory identity cache; stored rows are untouched.
     */
    public void clear() {
        userProfileDaoConfig.clearIdentityScope();
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

}
