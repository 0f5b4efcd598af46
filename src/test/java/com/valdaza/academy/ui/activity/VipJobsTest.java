/*
 * Covers the update check and download, VIP status and packages, buying VIP or one course, and the
 * order list, each through a fresh AppDriver. Asynchronous answers are awaited with until(), which
 * settles up to 50 times and then asserts, and see(), which waits for texts on screen. update()
 * taps 更新, answers an install-permission request if the app makes one, and uses started() to wait
 * real time for the installer intent. A successful WeChat payment is simulated by building
 * WXPayEntryActivity with the intent wechatPaySuccess() makes; paid status itself comes from
 * AppDriver.markOrderPaid.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaouan.compoundlayout.RadioLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.ui.view.RadioLayoutGroupEx;
import com.valdaza.academy.wechat.WeChatManager;
import com.valdaza.academy.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** J2 update check, J27 VIP status and packages, J28 buy VIP, J29 buy one course, J30 VIP orders. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own AppDriver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void splashUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        app.launch(LoginActivity.class);
        // Launching the login screen as a fresh app triggers the update check, whose dialog shows
        // the release notes.
        see("发现新版本: 1. 学习计划支持收藏视频\n2. 修复已知问题");
        Intent install = update();
        // After the download starts, the first-run guide pager shows.
        assertTrue(app.find("view_pager").isShown());
        assertEquals("文件下载完成！", AppDriver.toast());
        // The login screen finishes once the installer is handed the file.
        assertTrue(app.current().isFinishing());
        assertInstallsTheDownloadedApk(install);
    }

    @Test
    public void aboutChecksForUpdatesAndSaysWhenUpToDate() throws Exception {
        app.launch(HomeActivity.class);
        app.tap("我的");
        app.tap("settings");
        app.tap("about");
        RetrofitClient.baseUrl = AppDriver.OFFLINE;
        app.tap("check_update");
        // The check against an unreachable URL reports a failed connection; the real URL is
        // restored right after.
        until(() -> "网络连接失败".equals(AppDriver.toast()));
        RetrofitClient.baseUrl = AppDriver.backend().baseUrl();
        // A folder stands where the APK is to be written: the write fails and nothing is installed.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IcsAndroid_1.1.0.apk");
        // mkdirs() must create the folder, or the write would not fail and the step would test
        // nothing.
        assertTrue(folder.mkdirs());
        app.tap("check_update");
        app.tap("更新");
        until(() -> "文件下载失败！".equals(AppDriver.toast()));
        // No activity is started after the failed write, so nothing reaches the installer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Removing the folder lets the next download write the file.
        assertTrue(folder.delete());
        app.tap("check_update");
        see("发现新版本: 1. 学习计划支持收藏视频\n2. 修复已知问题");
        assertInstallsTheDownloadedApk(update());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        app.tap("check_update");
        until(() -> "已经是最新版本啦".equals(AppDriver.toast()));
    }

    @Test
    public void membershipShowsTheGuestThenTheUserAndThePackages() {
        app.launch(HomeActivity.class);
        app.tap("我的");
        app.tap("open_vip");
        see("游客", "￥198.00", "￥16.5/月", "超值", "12个月学籍", "6个月学籍", "1个月学籍");
        RadioLayoutGroupEx cards = (RadioLayoutGroupEx) app.find("vip_product_list");
        assertEquals(3, cards.getChildCount());
        // The first card, the 12-month package, is chosen by default.
        assertTrue(((RadioLayout) cards.getChildAt(0)).isChecked());
        app.tap("open_vip");
        // A guest tapping buy gets a login prompt, cancelled here.
        see("还没登录，去登录");
        app.tap("取消");
        login("13900000271");
        app.tap("我的");
        app.tap("open_vip");
        see("学员0271", "暂未开通");
    }

    @Test
    public void buyingVipFailsWithoutWeChatAndAPayResultShowsTheLetter() {
        login("13900000281");
        app.tap("我的");
        app.tap("open_vip");
        see("12个月学籍");
        app.tap("open_vip");
        see("确认订单", "￥198.0", "12个月学籍", "全部课程畅学一年",
                "学籍有效期至" + LocalDate.now().plusMonths(12).minusDays(1));
        // The confirm screen's intent carries the order created when it opened; its id is used
        // later to mark it paid.
        OrderEntity.OrderDataBean order = app.current().getIntent().getParcelableExtra("EXTRA_ORDER_PARAMS");
        RetrofitClient.baseUrl = AppDriver.OFFLINE;
        app.tap("pay_btn");
        until(() -> "网络连接失败".equals(AppDriver.toast()));
        RetrofitClient.baseUrl = AppDriver.backend().baseUrl();
        app.tap("pay_btn");
        // With the backend reachable the payment still fails, since no WeChat is installed.
        until(() -> "支付失败".equals(AppDriver.toast()));
        // Simulates WeChat returning a successful payment to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatPaySuccess()).setup();
        app.settle();
        see("录取通知书", "学员0281");
        app.tap("取消");
        see("支付成功");
        app.tap("home_btn");
        app.tap("我的");
        app.tap("open_vip");
        // VIP is still not active: the callback alone does not open it, the backend must record
        // the order as paid.
        see("暂未开通");
        app.back();
        AppDriver.markOrderPaid(order.getOrder().getId());
        app.tap("open_vip");
        // After the backend marks it paid, the page shows the end date and the renewal state.
        see(order.getOrder().getEndDate() + "到期", "续费学籍", "您已开通学籍，可免费学习全部课程");
    }

    @Test
    public void buyingOneCourseOrdersItAtItsPriceAndThePaidOrderHidesThePurchaseBar() {
        login("13900000291");
        Intent course = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("EXTRA_COURSE_ID", "1").putExtra("EXTRA_POINT_ID", "");
        app.start(course);
        see("单课购买 ￥99.00");
        // Row count before buying, compared after the refresh.
        int rows = ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount();
        app.tap("buy_course");
        see("确认订单", "确认购买本课程");
        app.tap("pay_btn");
        until(() -> "支付失败".equals(AppDriver.toast()));
        JsonObject order = AppDriver.backend().store().orders().stream().filter(o -> o.has("courseId")).findFirst().get();
        // One string holds all fields so a failure shows them together: order type 1, course 1,
        // amount 99.0, status 0 (unpaid) and the buyer's id.
        assertEquals("1 1 99.0 0 " + AppDriver.backend().store().userByPhone("13900000291").get("id").getAsString(),
                order.get("orderType") + " " + order.get("courseId").getAsString() + " " + order.get("orderAmount")
                        + " " + order.get("status") + " " + order.get("userId").getAsString());
        AppDriver.markOrderPaid(order.get("id").getAsString());
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatPaySuccess()).setup();
        app.settle();
        app.tap("取消");
        see("支付成功");
        // Back from the success screen refreshes the course page below it, which is bought now.
        app.tap("back_btn");
        until(() -> app.current().findViewById(R.id.purchase_container).getVisibility() == View.GONE);
        assertTrue(app.current() instanceof CourseDetailActivity);
        // The refreshed page has the same number of rows as before the purchase.
        assertEquals(rows, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void orderListShowsTheUsersOrdersNewestFirstAndOpensTheLetter() {
        login("13900000301");
        app.tap("我的");
        app.tap("open_vip");
        see("12个月学籍");
        app.tap("order_list");
        // No orders exist yet, so the list is empty.
        see("暂无录取通知书");
        app.back();
        app.tap("open_vip");
        see("确认订单");
        // Opening the confirm screen created a 12-month order, then choosing the 6-month card and
        // opening it again created a second.
        app.back();
        app.tap("6个月学籍");
        app.tap("open_vip");
        see("确认订单", "6个月学籍");
        app.back();
        app.tap("order_list");
        LocalDate today = LocalDate.now();
        String sixMonths = today + " 至 " + today.plusMonths(6).minusDays(1);
        see(sixMonths, today + " 至 " + today.plusMonths(12).minusDays(1));
        assertEquals(2, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        // The newer 6-month order comes before the 12-month one's end date on screen.
        assertTrue(app.screen(), app.screen().indexOf(sixMonths) < app.screen().indexOf(today.plusMonths(12).minusDays(1).toString()));
        app.tap(sixMonths);
        see("录取通知书", "学员0301", "微信好友", "朋友圈");
        String user = AppDriver.backend().store().userByPhone("13900000301").get("id").getAsString();
        // Marks every order of this user paid on the backend; reopening the list then shows the
        // enrolled label.
        AppDriver.backend().store().orders().stream().filter(o -> user.equals(o.get("userId").getAsString()))
                .forEach(o -> AppDriver.markOrderPaid(o.get("id").getAsString()));
        app.back();
        app.tap("order_list");
        see("已入学");
    }

    // ---------------------------------------------------------------- helpers

    /** Settles until done holds: the stand-in may answer after AppDriver.settle() stopped waiting. */
    private void until(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.settle();
        }
        // The failure message carries the screen text and last toast.
        assertTrue(app.screen() + " " + AppDriver.toast(), done.getAsBoolean());
    }

    private void see(String... texts) {
        // app.screen() is read once per check, so all texts must be on one snapshot.
        until(() -> Arrays.stream(texts).allMatch(app.screen()::contains));
    }

    /** Taps 更新 on the update dialog and runs the app until it hands a file to the installer. */
    private Intent update() throws ReflectiveOperationException, InterruptedException {
        // FileProvider keeps its roots in a static for the process; each test has a new files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        View button = app.find("更新");
        // The text view itself may not handle clicks, so the walk goes up parents until one does.
        while (!button.performClick()) {
            button = (View) button.getParent();
        }
        assertEquals("开始下载更新", AppDriver.toast());
        Intent next = started();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            // Android O+ asks the user to allow installs from this app; the user allows it.
            ShadowActivity.PermissionsRequest asked = shadowOf(app.current()).getLastRequestedPermission();
            app.current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            next = started();
        }
        return next;
    }

    /** Runs the main looper until the app starts an activity by an implicit intent, which AppDriver.follow() drops. */
    private static Intent started() throws InterruptedException {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Up to 2000 rounds of idling plus 15 ms sleeps, about 30 s of real time, give the
        // download's background thread time to finish.
        for (int i = 0; i < 2000 && shadow.peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        assertTrue("nothing started", shadow.peekNextStartedActivity() != null);
        // Takes the intent off the queue so the next call waits for a new one.
        return shadow.getNextStartedActivity();
    }

    private void assertInstallsTheDownloadedApk(Intent install) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IcsAndroid_1.1.0.apk");
        // The downloaded file must be 64 KiB (65536 bytes) and start with PK, the header of a zip
        // archive, which an APK is.
        assertEquals(64 * 1024, apk.length());
        assertArrayEquals(new byte[]{'P', 'K'}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 2));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content Uri from the app's FileProvider, not a file path.
        assertEquals("com.valdaza.academy.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().toString().endsWith("/IcsAndroid_1.1.0.apk"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The download notification channel exists, while the notification itself is already
        // removed.
        assertEquals("download_channel", notifications.getNotificationChannel("8738").getName());
        assertEquals(0, shadowOf(notifications).size());
    }

    /** The intent WeChat opens WXPayEntryActivity with after a successful payment (its SDK checks the checksum). */
    private static Intent wechatPaySuccess() {
        // A default PayResp stores errCode 0, which WeChat's SDK reads as a successful payment.
        // The checksum is computed with the SDK's own routine over the content, the version and
        // the sender package, so the check WXPayEntryActivity makes through the SDK passes.
        Bundle extras = new Bundle();
        new PayResp().toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** A user signed in on the stand-in, at home; WeChat is registered as the launcher (LoginActivity) does. */
    private void login(String phone) {
        AppDriver.signIn(phone);
        // login() skips LoginActivity, so WeChat is registered here as that activity would do.
        WeChatManager.getInstance().register(RuntimeEnvironment.getApplication());
        app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }
}
