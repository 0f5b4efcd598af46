/*
 * Drives UserProfileDao through the order of calls that login, profile editing and logout use:
 * clear and insert one user, replace it on a later login, update fields in place, then delete
 * everything. detachAll precedes each loadAll, so the objects compared come from a fresh load
 * rather than being the instances just written.
 */
package com.valdaza.academy.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored user that login state rests on, used as the login, profile and logout code use it. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileDaoTest {

    @Test
    public void loginStoresOneUserThatUpdatesAndLogoutDeletes() {
        UserProfileDao dao = DatabaseManager.getInstance().getUserDao();
        dao.deleteAll();
        dao.insert(new UserProfile("u1", "wx1", "name1", "token-1", 1L, "user1", "real1", "a.png", "", "0", "open1",
                "access1", "union1", true, true, "0", false, false, "11", "1101", "c1", "e@x.cn", "2000-01-02",
                "P C", "86", "nick1"));
        // a later login replaces the stored user
        dao.deleteAll();
        UserProfile second = new UserProfile("u2", "wx2", "name2", "token-2", 2L, "user2", "real2", "b.png", "", "1",
                "open2", "access2", "union2", false, true, "0", false, true, "12", "1201", "c2", "f@x.cn",
                "2001-02-03", "Q D", "852", "nick2");
        dao.insert(second);

        dao.detachAll();
        List<UserProfile> users = dao.loadAll();
        // Exactly one row remains, so clearing before the second insert leaves nothing of the
        // first user.
        assertEquals(1, users.size());
        // The reloaded user is compared with the inserted one as a whole, as far as toString
        // renders it.
        assertEquals(second.toString(), users.get(0).toString());

        UserProfile stored = users.get(0);
        stored.setPhone("13800000000");
        stored.setHasPassword(true);
        dao.update(stored);
        dao.detachAll();
        UserProfile reloaded = dao.loadAll().get(0);
        assertEquals("13800000000", reloaded.getPhone());
        assertTrue(reloaded.getHasPassword());
        // The update changes the phone and the password flag and leaves the login token as stored.
        assertEquals("token-2", reloaded.getLoginToken());

        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }
}
