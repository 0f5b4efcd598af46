/*
 * Browses the app through AppDriver against its backend: the home page, the paged course and
 * teacher lists, search, a teacher's page, a course's detail page with and without a purchase,
 * likes and favourites, and sharing. Offline cases set the static RetrofitClient.baseUrl to
 * AppDriver.OFFLINE before launching and restore the backend's address before tapping reload. Most
 * tests enlarge the screen with @Config qualifiers so more list rows are laid out, since screen()
 * and row() see only laid-out views. Sign-in, orders, watch history and collections are set up or
 * checked directly with AppDriver.signIn and AppDriver.call. statusIcon reads the resource an icon
 * was loaded from out of the Glide request held in the view's tag.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** J14-J18, J20, J21: the home page, course lists, search, teachers, a course, likes and favourites, sharing. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * The very wide and tall screen lays out every home section at once, so one screen dump holds
     * all the text checked below.
     */
    @Test
    @Config(qualifiers = "w900dp-h2400dp")
    public void homePageShowsItsSectionsAndEachTapOpensItsScreen() {
        AppDriver app = new AppDriver();
        RetrofitClient.baseUrl = AppDriver.OFFLINE;
        app.launch(HomeActivity.class);
        // With baseUrl set to OFFLINE the first load fails and the screen shows the
        // network-failure message with a reload button.
        assertTrue(app.screen().contains("网络不可用，请检查网络后重试"));
        RetrofitClient.baseUrl = AppDriver.backend().baseUrl();
        app.tap("btn_reload");
        // Restoring the backend's address before reload lets the same screen load its content
        // without relaunching.
        assertTrue(app.screen().contains("名师列表"));
        String home = app.screen();
        for (String shown : new String[]{"数学", "生物", "精品课程", "新课上线", "物理·实验探究", "名师列表", "王明远", "全部名师"}) {
            assertTrue(shown + home, home.contains(shown));
        }
        ViewPager banner = (ViewPager) app.find("layout_banner_viewpager");
        // The banner's current item is mapped to a child by modulo; with item 7 and 3 children,
        // child 1 is clicked.
        banner.getChildAt(banner.getCurrentItem() % banner.getChildCount()).performClick();
        app.settle();
        assertTrue(app.screen().contains("第一单元 函数的概念"));
        assertEquals("数学·函数入门", ((TextView) app.find("course_name")).getText().toString());
        app.back();
        // assertOpens goes back after each check, so every tap starts from the home page.
        assertOpens(app, "数学", "数学·函数与导数");
        assertOpens(app, "更多", "英语·语法全解");
        assertOpens(app, "化学·实验操作", "化学·实验操作");
        assertOpens(app, "王明远", "数学特级教师");
        assertOpens(app, "全部名师", "吴嘉树");
        assertOpens(app, "搜索课程", "取消");
        app.tap("vip_entrance");
        assertTrue(app.current() instanceof MembershipActivity);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void courseListLoadsTheNextPageAtItsEnd() {
        AppDriver app = new AppDriver();
        app.launch(HomeActivity.class);
        assertTrue(app.screen().contains("精品课程"));
        app.tap("更多");
        assertEquals("精品课程", ((TextView) app.find("header_title")).getText().toString());
        RecyclerView list = (RecyclerView) app.find("course_rv");
        // The first page holds 20 courses plus one extra adapter item.
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        app.settle();
        // Scrolling to the end loads the next page, which adds a single course: 1 + 21.
        assertEquals(1 + 21, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertTrue(app.screen().contains("英语·写作模板"));
    }

    @Test
    public void searchListsMatchesAndAsksForAKeyword() {
        AppDriver app = new AppDriver();
        app.launch(SearchActivity.class);
        // An empty keyword only raises the toast checked next.
        search(app, "");
        assertEquals("请输入搜索内容", AppDriver.toast());
        search(app, "函数");
        assertTrue(app.screen().contains("数学·函数入门"));
        assertTrue(app.screen().contains("数学·函数与导数"));
        // One adapter item is not a result, so subtracting it leaves the two matching courses.
        assertEquals(2, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount() - 1);
        search(app, "天文");
        assertTrue(app.screen().contains("没有找到相关课程"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void teacherListOpensATeacherWithTheirCourses() {
        AppDriver app = new AppDriver();
        RetrofitClient.baseUrl = AppDriver.OFFLINE;
        app.launch(TeacherListActivity.class);
        assertTrue(app.find("network_unreachable_panel").isShown());
        // The latest dialog is the loading dialog, which the failed load closes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes with the failure
        RetrofitClient.baseUrl = AppDriver.backend().baseUrl();
        app.tap("btn_reload");
        assertFalse(app.current().findViewById(R.id.network_unreachable_panel).isShown());
        assertTrue(app.screen().contains("王明远"));
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        // Unlike the course list, this adapter has no extra item: 20 teachers, then 21 after the
        // next page.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        app.settle();
        assertEquals(21, list.getAdapter().getItemCount());
        // Scrolling back to the top lays out the teacher row again so it can be tapped.
        list.scrollToPosition(0);
        app.settle();
        app.tap("李婉清");
        assertTrue(app.screen().contains("语文·古诗词鉴赏"));
        String page = app.screen();
        for (String shown : new String[]{"李婉清", "语文高级教师", "热爱古典文学", "语文·古诗词鉴赏"}) {
            assertTrue(shown, page.contains(shown));
        }
        // The teacher page lists only that teacher's courses, so a course by another teacher must
        // be absent.
        assertFalse(page.contains("数学·函数入门"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void courseShowsHeaderIntroSyllabusAndPurchaseBarAndSharesToNothingHere() throws Exception {
        AppDriver app = new AppDriver();
        app.launch(SearchActivity.class);
        search(app, "函数入门");
        assertTrue(app.screen().contains("数学·函数入门"));
        app.tap("数学·函数入门");
        assertTrue(app.screen().contains("第一单元 函数的概念"));
        assertEquals("从零开始，一课讲透", ((TextView) app.find("course_slogan")).getText().toString());
        assertTrue(app.screen().contains("2903人学习"));
        assertEquals("单课购买 ￥99.00", ((TextView) app.find("buy_course_btn")).getText().toString());
        // Without a purchase the first point shows the trial mark and a later one the lock.
        assertEquals((Object) R.drawable.ic_trail_watching, statusIcon(app, "什么是函数"));
        assertEquals((Object) R.drawable.ic_lock, statusIcon(app, "定义域与值域"));
        app.tap("课程简介");
        assertTrue(app.find("introduce_view").isShown());
        assertTrue(app.screen().contains("王明远"));
        app.tap("课程简介");
        // J21: the real WeChat SDK finds no WeChat app here, and the app shows nothing.
        app.tap("share_btn");
        // Sharing leaves the app on the course screen.
        assertTrue(app.current() instanceof CourseDetailActivity);
        assertNull(AppDriver.toast());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void boughtCourseResumesAtTheLastHistoryWithoutPurchaseBar() throws Exception {
        AppDriver app = new AppDriver();
        // Buys the course through the API: sign in, create an order for package "1", mark it paid,
        // then save a watch position of 5000 out of 680000 for video 1010201.
        AppDriver.signIn("13900000019");
        String order = AppDriver.call("app/order/create", "{\"packageId\":\"1\",\"orderType\":\"2\"}")
                .getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
        AppDriver.markOrderPaid(order);
        AppDriver.call("app/other/saveVideoHistory", "{\"videoId\":\"1010201\",\"position\":5000,\"duration\":680000}");
        app.launch(SearchActivity.class);
        search(app, "函数入门");
        assertTrue(app.screen().contains("数学·函数入门"));
        app.tap("数学·函数入门");
        assertTrue(app.screen().contains("一次函数的图像"));
        // Once bought, the course screen drops its purchase bar.
        assertFalse(app.screen(), app.screen().contains("单课购买"));
        // The row of the video with saved history is drawn in red and, being bought, shows no
        // status mark.
        assertEquals(Color.RED, row(app, "一次函数的图像").getCurrentTextColor());
        assertNull(statusIcon(app, "一次函数的图像"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void likeAndFavouriteACourseAndAVideo() {
        AppDriver app = new AppDriver();
        app.launch(SearchActivity.class);
        search(app, "函数入门");
        assertTrue(app.screen().contains("数学·函数入门"));
        app.tap("数学·函数入门");
        assertTrue(app.screen().contains("第一单元 函数的概念"));
        app.tap("thumb_up_btn");
        // Tapping like while logged out raises a login prompt; cancelling it leaves the button
        // unselected.
        assertTrue(app.screen().contains("还没登录，去登陆?"));
        app.tap("取消");
        assertFalse(app.find("thumb_up_btn").isSelected());
        AppDriver.signIn("13900000020");
        // Once signed in, each tap selects its button, and the collections read back through the
        // API confirm it.
        for (String button : new String[]{"thumb_up_btn", "favorite_btn", "like_point_btn", "collect_point_btn"}) {
            app.tap(button);
            assertTrue(button, app.find(button).isSelected());
        }
        assertTrue(AppDriver.call("app/other/listCollectionByType/course", null).toString().contains("数学·函数入门"));
        assertTrue(AppDriver.call("app/other/listCollectionByType/point", null).toString().contains("什么是函数"));
        app.tap("favorite_btn");
        assertFalse(app.find("favorite_btn").isSelected());
        // A second tap on the favourite button removes the course, leaving an empty data array.
        assertEquals("[]", AppDriver.call("app/other/listCollectionByType/course", null).get("data").toString());
    }

    /** The title of the syllabus row of this point. */
    private static TextView row(AppDriver app, String point) {
        // Only rows currently laid out are searched, so the point must be on screen or this
        // throws.
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.point_title);
            if (title != null && point.contentEquals(title.getText())) {
                return title;
            }
        }
        throw new AssertionError("no row " + point);
    }

    /** The drawable resource the row's status mark (trial or lock) was loaded from, or null when it shows none. */
    private static Object statusIcon(AppDriver app, String point) throws ReflectiveOperationException {
        // The title's grandparent is the whole row, which holds the status icon.
        ImageView icon = ((View) row(app, point).getParent().getParent()).findViewById(R.id.status_icon);
        if (!icon.isShown()) {
            return null;
        }
        // The tag holds Glide's request, whose private "model" field is the drawable resource id
        // passed to the load.
        Field model = icon.getTag().getClass().getDeclaredField("model"); // Glide's request keeps what it loads
        model.setAccessible(true);
        return model.get(icon.getTag());
    }

    private static void assertOpens(AppDriver app, String tap, String shown) {
        app.tap(tap);
        assertTrue(app.screen(), app.screen().contains(shown));
        app.back();
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(AppDriver app, String keyword) {
        app.type("et_search", keyword);
        ((EditText) app.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }
}
