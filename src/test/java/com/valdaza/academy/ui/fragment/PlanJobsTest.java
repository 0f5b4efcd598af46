/*
 * Robolectric tests that drive the app through AppDriver to the study plan tab, check its strips,
 * then follow each strip's 更多 link or item. Tests that need a signed-in user go through openPlan.
 * It signs in a phone number and posts watch history and favourites with AppDriver.call before the
 * login screen is launched, so the tabs load that data. Taps are given either on-screen texts or
 * names such as favorite_btn. assertOpened checks which course detail a tap opened, and behind
 * reads the texts of a screen covered by the one on top.
 */
package com.valdaza.academy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.ui.activity.CollectionCourseActivity;
import com.valdaza.academy.ui.activity.CollectionPointActivity;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.activity.RecentStudyActivity;
import com.valdaza.academy.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23-J26: the study plan tab, recent videos, favourite courses and favourite videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PlanJobsTest {

    @Test
    public void planTabShowsTheStripsAndEachItemOpensItsCourse() {
        // This user watched point 1010101 and favourited course 2 and point 1010102, so each of
        // the three strips has one row.
        AppDriver app = openPlan("13900000231", "1010101", "course:2", "point:1010102");
        String screen = app.screen();
        assertTrue(screen, screen.contains("什么是函数") && screen.contains("语文·古诗词鉴赏, 共8节") && screen.contains("定义域与值域"));
        app.tap("什么是函数");
        // The recent video row resumes at its point: course 1, point 1010101.
        assertOpened(app, "1", "1010101");
        app.back();
        app.tap("定义域与值域");
        assertOpened(app, "1", "1010102");
        app.back();
        app.tap("共8节");
        // A course row carries no point, so the point extra is the empty string, not null.
        assertOpened(app, "2", "");
        // Unfavouriting course 2 on its detail screen must empty the plan's course strip once the
        // plan is back in front.
        app.tap("favorite_btn");
        app.back();
        assertTrue(app.screen().contains("暂无收藏课程，快去学习吧~"));
    }

    @Test
    public void planTabAsAGuestShowsTheEmptyTexts() {
        AppDriver app = new AppDriver();
        // Set before launch, as openPlan does, for a user who never signs in.
        PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        app.launch(LoginActivity.class);
        app.tap("取消");
        app.tap("先去逛逛");
        app.tap("学习计划");
        String screen = app.screen();
        // With no signed-in user, all three strips show their empty texts.
        assertTrue(screen, screen.contains("暂无学习视频，快去学习吧~") && screen.contains("暂无收藏课程，快去学习吧~")
                && screen.contains("暂无收藏视频，快去学习吧~"));
    }

    @Test
    public void recentVideosSplitTodayAndEarlierAndResumeAtThePoint() {
        AppDriver app = openPlan("13900000241", "1010102");
        more(app, "最近学习视频");
        assertTrue(app.current() instanceof RecentStudyActivity);
        String screen = app.screen();
        // The duration of 510000 posted by openPlan gives 510 s, shown as 08:30. The only entry is
        // from today, so 更早 shows its empty text.
        assertTrue(screen, screen.contains("最近学习视频, 今日, 定义域与值域, 时长 08:30, 更早, 暂无学习记录"));
        app.tap("定义域与值域");
        assertOpened(app, "1", "1010102");
    }

    @Test
    public void favouriteCoursesUnfavouritedRowsGoAndThePlanFollows() {
        AppDriver app = openPlan("13900000251", null, "course:2", "course:3");
        // Kept so the plan's texts can be read later while another screen covers it.
        Activity home = app.current();
        // The '|' from texts means the title view is directly followed by a view whose text starts
        // with 共.
        assertTrue(behind(home).contains("英语·语法全解|共"));
        more(app, "收藏课程");
        assertTrue(app.current() instanceof CollectionCourseActivity);
        assertTrue(app.screen().contains("英语·语法全解"));
        app.tap("favorite_btn");
        // The first favorite_btn found belongs to the 英语·语法全解 row.
        assertFalse(app.screen().contains("英语·语法全解"));
        // The plan underneath drops the course too, without being brought back to front.
        assertFalse(behind(home).contains("英语·语法全解|共"));
        app.tap("favorite_btn");
        // Removing the last favourite course swaps the list for empty_view.
        assertTrue(app.find("empty_view").isShown());
        app.back();
        assertTrue(app.screen().contains("暂无收藏课程，快去学习吧~"));
    }

    @Test
    public void favouriteVideosUnfavouritedRowsGoAndARowOpensThePoint() {
        AppDriver app = openPlan("13900000261", null, "point:1010101", "point:1010201");
        more(app, "收藏视频");
        assertTrue(app.current() instanceof CollectionPointActivity);
        assertTrue(app.screen().contains("收藏视频"));
        app.tap("favorite_btn");
        String screen = app.screen();
        // Only the row whose button was tapped goes; 什么是函数 stays and still opens its point below.
        assertTrue(screen, !screen.contains("一次函数的图像") && screen.contains("什么是函数"));
        app.tap("什么是函数");
        assertOpened(app, "1", "1010101");
        app.back();
        app.tap("favorite_btn");
        assertTrue(app.find("empty_view").isShown());
    }

    /** Logs a user in at the stand-in, gives it history/favourites there, then opens the plan tab. */
    private AppDriver openPlan(String phone, String watched, String... favourites) {
        AppDriver app = new AppDriver();
        PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        AppDriver.signIn(phone);
        if (watched != null) {
            // Position 5000 and duration 510000 are what the recent list later shows as 08:30.
            AppDriver.call("app/other/saveVideoHistory", "{\"videoId\":\"" + watched + "\",\"position\":5000,\"duration\":510000}");
        }
        for (String favourite : favourites) {
            // Each favourite is written "level:id"; a value without ':' makes f[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] f = favourite.split(":");
            AppDriver.call("api/collection/toggle", "{\"levelName\":\"" + f[0] + "\",\"levelId\":\"" + f[1] + "\"}");
        }
        app.launch(LoginActivity.class);
        app.tap("取消");
        app.tap("学习计划");
        return app;
    }

    /** Taps the 更多 of the plan strip with this title. */
    private static void more(AppDriver app, String title) {
        ((View) app.find(title).getParent()).findViewById(R.id.more).performClick();
        // Callers check current() right after, so the opened screen must be settled first.
        app.settle();
    }

    private static void assertOpened(AppDriver app, String courseId, String pointId) {
        // The screen dump is the failure message, so a wrong screen shows what was on it.
        assertTrue(app.screen(), app.current() instanceof CourseDetailActivity);
        assertEquals(courseId, app.current().getIntent().getStringExtra("EXTRA_COURSE_ID"));
        assertEquals(pointId, app.current().getIntent().getStringExtra("EXTRA_POINT_ID"));
    }

    /** The texts of a screen under the top one, laid out again as it would be when seen. */
    private static String behind(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Forces a measure and layout pass at the view's present size, so changes made while
        // covered are laid out before reading.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return texts(root);
    }

    /**
     * Depth-first, parent before children; every TextView, Buttons included, adds its text plus
     * '|', and hidden views are not skipped. A title then a count give "英语·语法全解|共…|".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
