/*
 * Maps UserProfile objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * the String id. Properties, the CREATE TABLE statement, the bind positions and the cursor reads
 * all follow one column order: property ordinal n is SQL bind index n+1 and cursor column
 * offset+n. A column added or moved must therefore change all four together. createTable and
 * dropTable are static and run on a Database before the table is used, while AbstractDao calls the
 * instance methods when it inserts, updates, loads or refreshes entities. String columns may hold
 * NULL; the long and boolean columns are NOT NULL and are written on every bind.
 */
package com.valdaza.academy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE", in the form greenDAO's generator gives it for {@link UserProfile}
 * with its String id as primary key.
 */
public class UserProfileDao extends AbstractDao<UserProfile, String> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose fourth argument is true, which marks it as primary
         * key. The fifth argument is the SQL column name used by queries built from these
         * properties.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinals 1 to 25 are ordinary columns, each named as its property name in upper snake
         * case.
         */
        public final static Property WechatAccount = new Property(1, String.class, "wechatAccount", false, "WECHAT_ACCOUNT");
        public final static Property LoginUserName = new Property(2, String.class, "loginUserName", false, "LOGIN_USER_NAME");
        public final static Property LoginToken = new Property(3, String.class, "loginToken", false, "LOGIN_TOKEN");
        /**
         * Primitive long, so its column is INTEGER NOT NULL and it has no null case when binding
         * or reading.
         */
        public final static Property TimeoutTime = new Property(4, long.class, "timeoutTime", false, "TIMEOUT_TIME");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property RealName = new Property(6, String.class, "realName", false, "REAL_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property OpenId = new Property(10, String.class, "openId", false, "OPEN_ID");
        public final static Property AccessToken = new Property(11, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property UnionId = new Property(12, String.class, "unionId", false, "UNION_ID");
        /**
         * The four boolean properties (ordinals 13, 14, 16 and 17) are stored as INTEGER NOT NULL
         * columns holding 1 or 0.
         */
        public final static Property IsFollowed = new Property(13, boolean.class, "isFollowed", false, "IS_FOLLOWED");
        public final static Property IsActive = new Property(14, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property AgentNo = new Property(15, String.class, "agentNo", false, "AGENT_NO");
        public final static Property HasPassword = new Property(16, boolean.class, "hasPassword", false, "HAS_PASSWORD");
        public final static Property SpecialVip = new Property(17, boolean.class, "specialVip", false, "SPECIAL_VIP");
        public final static Property Province = new Property(18, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(19, String.class, "city", false, "CITY");
        public final static Property County = new Property(20, String.class, "county", false, "COUNTY");
        public final static Property Email = new Property(21, String.class, "email", false, "EMAIL");
        public final static Property Birthday = new Property(22, String.class, "birthday", false, "BIRTHDAY");
        public final static Property CityName = new Property(23, String.class, "cityName", false, "CITY_NAME");
        public final static Property PhoneCode = new Property(24, String.class, "phoneCode", false, "PHONE_CODE");
        public final static Property Nickname = new Property(25, String.class, "nickname", false, "NICKNAME");
    }


    public UserProfileDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that bindValues and readEntity use; each trailing
        // comment gives the property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"WECHAT_ACCOUNT\" TEXT," + // 1: wechatAccount
                "\"LOGIN_USER_NAME\" TEXT," + // 2: loginUserName
                "\"LOGIN_TOKEN\" TEXT," + // 3: loginToken
                "\"TIMEOUT_TIME\" INTEGER NOT NULL ," + // 4: timeoutTime
                "\"USERNAME\" TEXT," + // 5: username
                "\"REAL_NAME\" TEXT," + // 6: realName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"PHONE\" TEXT," + // 8: phone
                "\"GENDER\" TEXT," + // 9: gender
                "\"OPEN_ID\" TEXT," + // 10: openId
                "\"ACCESS_TOKEN\" TEXT," + // 11: accessToken
                "\"UNION_ID\" TEXT," + // 12: unionId
                "\"IS_FOLLOWED\" INTEGER NOT NULL ," + // 13: isFollowed
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 14: isActive
                "\"AGENT_NO\" TEXT," + // 15: agentNo
                "\"HAS_PASSWORD\" INTEGER NOT NULL ," + // 16: hasPassword
                "\"SPECIAL_VIP\" INTEGER NOT NULL ," + // 17: specialVip
                "\"PROVINCE\" TEXT," + // 18: province
                "\"CITY\" TEXT," + // 19: city
                "\"COUNTY\" TEXT," + // 20: county
                "\"EMAIL\" TEXT," + // 21: email
                "\"BIRTHDAY\" TEXT," + // 22: birthday
                "\"CITY_NAME\" TEXT," + // 23: cityName
                "\"PHONE_CODE\" TEXT," + // 24: phoneCode
                "\"NICKNAME\" TEXT);"); // 25: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "USER_PROFILE", which does nothing
        // when the table is absent. Without it, SQLite reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database wrapper.
     * Positions are 1-based, so property ordinal n binds at n+1; for example nickname, ordinal 25,
     * binds at 26. The SQLiteStatement overload below repeats these steps and must change in step
     * with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Resets every parameter to NULL first. Null strings are skipped below rather than bound,
        // so without this a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        // Each nullable String follows this pattern: it is bound only when non-null, and otherwise
        // stays NULL from clearBindings.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String wechatAccount = entity.getWechatAccount();
        if (wechatAccount != null) {
            stmt.bindString(2, wechatAccount);
        }
        String loginUserName = entity.getLoginUserName();
        if (loginUserName != null) {
            stmt.bindString(3, loginUserName);
        }
        String loginToken = entity.getLoginToken();
        if (loginToken != null) {
            stmt.bindString(4, loginToken);
        }
        // Always bound because it is a primitive; position 5 is ordinal 4, the TIMEOUT_TIME
        // column.
        stmt.bindLong(5, entity.getTimeoutTime());
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(11, openId);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(12, accessToken);
        }
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(13, unionId);
        }
        // Booleans are written as 1L for true and 0L for false, matching the getShort(...) != 0
        // reads in readEntity.
        stmt.bindLong(14, entity.getIsFollowed() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsActive() ? 1L: 0L);
        String agentNo = entity.getAgentNo();
        if (agentNo != null) {
            stmt.bindString(16, agentNo);
        }
        stmt.bindLong(17, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(18, entity.getSpecialVip() ? 1L: 0L);
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(19, province);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(20, city);
        }
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(21, county);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(22, email);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(23, birthday);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(24, cityName);
        }
        String phoneCode = entity.getPhoneCode();
        if (phoneCode != null) {
            stmt.bindString(25, phoneCode);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            // Position 26 is the last of the table's 26 columns, so an insert for this table has
            // exactly that many parameters.
            stmt.bindString(26, nickname);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a raw Android SQLiteStatement.
     * Both must keep identical positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Cleared for the same reason as above, so that skipped null fields end up NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String wechatAccount = entity.getWechatAccount();
        if (wechatAccount != null) {
            stmt.bindString(2, wechatAccount);
        }
        String loginUserName = entity.getLoginUserName();
        if (loginUserName != null) {
            stmt.bindString(3, loginUserName);
        }
        String loginToken = entity.getLoginToken();
        if (loginToken != null) {
            stmt.bindString(4, loginToken);
        }
        stmt.bindLong(5, entity.getTimeoutTime());
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(11, openId);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(12, accessToken);
        }
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(13, unionId);
        }
        // As above, the NOT NULL boolean columns receive 1 or 0 on every bind, never NULL.
        stmt.bindLong(14, entity.getIsFollowed() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsActive() ? 1L: 0L);
        String agentNo = entity.getAgentNo();
        if (agentNo != null) {
            stmt.bindString(16, agentNo);
        }
        stmt.bindLong(17, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(18, entity.getSpecialVip() ? 1L: 0L);
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(19, province);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(20, city);
        }
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(21, county);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(22, email);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(23, birthday);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(24, cityName);
        }
        String phoneCode = entity.getPhoneCode();
        if (phoneCode != null) {
            stmt.bindString(25, phoneCode);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(26, nickname);
        }
    }

    /**
     * Reads only the primary key, from the first of this entity's columns; a NULL ID gives a null
     * key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new UserProfile from the cursor's current row, where offset is the column at which
     * this table's 26 columns begin. For example, with offset 3 the id is read from column 3 and
     * nickname from column 28. The constructor arguments must stay in property ordinal order.
     */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Nullable text columns become null through the isNull check. The long and boolean columns
        // are read directly because they are NOT NULL, and a boolean is true for any non-zero
        // stored value, not only 1.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wechatAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginUserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginToken
            cursor.getLong(offset + 4), // timeoutTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gender
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // openId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accessToken
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unionId
            cursor.getShort(offset + 13) != 0, // isFollowed
            cursor.getShort(offset + 14) != 0, // isActive
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // agentNo
            cursor.getShort(offset + 16) != 0, // hasPassword
            cursor.getShort(offset + 17) != 0, // specialVip
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // province
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // city
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // county
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // email
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // birthday
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cityName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // phoneCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // nickname
        );
        return entity;
    }

    /**
     * Overwrites the fields of an entity the caller already holds from the current row, using the
     * same offsets as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // One setter per column in ordinal order, so every field is replaced, including with null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWechatAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check, because the NOT NULL constraint guarantees a stored row has a value
        // here.
        entity.setTimeoutTime(cursor.getLong(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRealName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpenId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccessToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnionId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsFollowed(cursor.getShort(offset + 13) != 0);
        entity.setIsActive(cursor.getShort(offset + 14) != 0);
        entity.setAgentNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHasPassword(cursor.getShort(offset + 16) != 0);
        entity.setSpecialVip(cursor.getShort(offset + 17) != 0);
        entity.setProvince(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCounty(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmail(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBirthday(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCityName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPhoneCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setNickname(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }

    /**
     * The key is the entity's own String id, not SQLite's rowid, so rowId is ignored and the id
     * set before the insert is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(UserProfile entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(UserProfile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when an id is set; the entity itself must not be null.
     */
    @Override
    public boolean hasKey(UserProfile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
