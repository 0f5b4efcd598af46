/*
 * Runs the profile jobs reached from the 我的 tab through AppDriver, then compares the backend's
 * records and the locally stored user with what was entered. The app works asynchronously, so
 * until() keeps settling while its loading dialog is showing. Pickers live in dialogs: views() and
 * collect() find them in the latest dialog and spin() turns a wheel with change listeners firing.
 * pick() answers the system image picker request with small PNG files written for the test, so
 * avatar and feedback uploads run without a gallery.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J31-J34: edit the profile, promotion posters, feedback with images, contact us; all from 我的. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void editProfileSavesStagedFieldsOnTheServerAndInTheStoredUser() throws Exception {
        AppDriver app = new AppDriver();
        // Signs in before opening 我的 so the profile screen belongs to this phone's account.
        AppDriver.signIn("13900000031");
        openMine(app);
        app.tap("user_profile");
        until(app, ProfileJobsTest::loaded);
        app.tap("gender");
        // Wheel value 2 is what the server later stores as gender "2".
        spin(views(NumberPicker.class).get(0), 2);
        app.tap("确定");
        app.tap("birthday");
        // DatePicker months start at 0, so month 2 here is March: the saved birthday becomes
        // 1990-03-05.
        views(DatePicker.class).get(0).updateDate(1990, 2, 5);
        app.tap("确定");
        app.tap("region");
        spin(views(NumberPicker.class).get(0), 3);
        // Province wheel value 3 with city wheel value 1 gives codes 440000 and 440300; the
        // combined label is then looked up on screen.
        spin(views(NumberPicker.class).get(1), 1);
        app.tap("确定");
        app.find("广东省 深圳市");
        app.tap("email");
        // The email dialog reuses the et_wechat and btn_set_wechat ids of the WeChat account
        // dialog.
        app.type("et_wechat", "not-an-email");
        app.tap("btn_set_wechat");
        assertEquals("请输入正确的邮箱地址", AppDriver.toast());
        app.type("et_wechat", "li@mail.example");
        app.tap("btn_set_wechat");
        app.tap("wechat_account");
        app.type("et_wechat", "li_wx");
        app.tap("btn_set_wechat");
        app.tap("avatar");
        pick(app, 1);
        // The edits above are only staged; this single save sends them all to the server.
        app.tap("btn_save_profile");
        until(app, ProfileJobsTest::loaded);
        assertEquals("更新个人资料成功", AppDriver.toast());

        JsonObject server = AppDriver.backend().store().userByPhone("13900000031");
        // detachAll() empties the DAO's identity cache, so getCurrentUser() reads the row from the
        // database rather than the object the app changed in memory.
        DatabaseManager.getInstance().getUserDao().detachAll();
        UserProfile stored = LoginUtils.getCurrentUser();
        assertEquals("2", server.get("gender").getAsString());
        assertEquals("1990-03-05", server.get("birthday").getAsString());
        assertEquals("440000", server.get("province").getAsString());
        assertEquals("440300", server.get("city").getAsString());
        assertEquals("广东省 深圳市", server.get("cityName").getAsString());
        assertEquals("li@mail.example", server.get("email").getAsString());
        assertEquals("li_wx", server.get("wechatAccount").getAsString());
        assertTrue(server.get("avatar").getAsString().startsWith("upload/"));
        assertEquals("2 1990-03-05 440000 440300 广东省 深圳市 li@mail.example li_wx", stored.getGender() + " "
                + stored.getBirthday() + " " + stored.getProvince() + " " + stored.getCity() + " "
                + stored.getCityName() + " " + stored.getEmail() + " " + stored.getWechatAccount());
        // The stored avatar ends with the server's upload path, so the app keeps a longer form of
        // that path.
        assertTrue(stored.getAvatar().endsWith(server.get("avatar").getAsString()));
    }

    @Test
    public void posterPagerGoesThroughEveryPosterAndSharesTheLastToWeChat() {
        // No sign-in: the poster screen is opened as a guest.
        AppDriver app = new AppDriver();
        openMine(app);
        app.tap("invite");
        until(app, ProfileJobsTest::loaded);
        ViewPager pager = (ViewPager) app.find("view_pager");
        // Page 0 shows first, so the loop visits pages 1 and 2 and settles after each so its image
        // loads.
        assertEquals(3, pager.getAdapter().getCount());
        for (int poster = 1; poster < 3; poster++) {
            pager.setCurrentItem(poster, false);
            app.settle();
        }
        app.tap("btn_share_poster");
        FragmentManager fragments = ((FragmentActivity) app.current()).getSupportFragmentManager();
        // The share sheet fragment is added asynchronously, so the test waits for its tag.
        until(app, () -> fragments.findFragmentByTag("share_poster") != null);
        Fragment share = fragments.findFragmentByTag("share_poster");
        // The poster is handed to the share sheet as a Bitmap argument.
        assertTrue(share.getArguments().getParcelable("EXTRA_SHARE_POSTER") instanceof Bitmap);
        app.tap("微信好友");
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void feedbackWithPickedImagesIsUploadedAndSaved() throws Exception {
        AppDriver app = new AppDriver();
        openMine(app);
        app.tap("feedback");
        app.type("text_content", "太短了");
        app.tap("btn_submit");
        // Three characters are under the ten-character minimum, so the submit is refused.
        assertEquals("问题描述不能少于10个字", AppDriver.toast());
        app.type("text_content", "播放页面偶尔黑屏，重启后才好");
        app.type("et_phone", "13900000033");
        app.tap("pick_picture");
        pick(app, 3);
        ViewGroup pictures = (ViewGroup) app.find("feedback_pics_container");
        // With three images picked the pick button is hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.pick_picture).getVisibility());
        pictures.getChildAt(0).performClick();
        app.settle();
        app.find("1/3");
        app.tap("btn_delete");
        // The preview shows position over total, dropping from 1/3 to 1/2 after one delete.
        app.find("1/2");
        app.back();
        assertEquals(3, pictures.getChildCount());
        // Once an image is deleted the pick button is visible again.
        assertTrue(app.find("pick_picture").isShown());
        app.tap("btn_submit");
        until(app, ProfileJobsTest::loaded);
        assertEquals("提交成功", AppDriver.toast());
        assertTrue(app.current() instanceof HomeActivity);
        JsonObject row = AppDriver.backend().store().feedback().get(0);
        assertEquals("播放页面偶尔黑屏，重启后才好", row.get("content").getAsString());
        assertEquals("13900000033", row.get("phone").getAsString());
        assertTrue(row.get("image1").getAsString().contains("/upload/"));
        assertTrue(row.get("image2").getAsString().contains("/upload/"));
        // Only two images remain, so the saved row has image1 and image2 and no image3.
        assertTrue(!row.has("image3"));
    }

    @Test
    public void contactUsShowsTheServiceContactsAndCopiesOne() {
        AppDriver app = new AppDriver();
        openMine(app);
        app.tap("contact");
        until(app, ProfileJobsTest::loaded);
        // The contact list comes from the backend, so the screen waits for loading first.
        app.find("support@academy.example");
        app.tap("academy_service");
        assertEquals("已复制", AppDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping an entry puts that entry's text on the system clipboard.
        assertEquals("academy_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void openMine(AppDriver app) {
        app.launch(HomeActivity.class);
        app.tap("我的");
    }

    /** Settles until done: a slow network answer or image load can outlast one settle. */
    private static void until(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.settle();
        }
    }

    /** No request is running: the app's loading dialog is gone. */
    private static boolean loaded() {
        // No dialog shown yet counts as loaded, as does a dismissed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    /** Turns a picker wheel to a value as a user's scroll does (the wheel reports the change). */
    private static void spin(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** The views of this type on the top dialog, in layout order. */
    private static <T extends View> List<T> views(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // The loop condition doubles as the ViewGroup check, so leaf views end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Answers the system image picker as Android would: the user picks `count` images the test wrote. */
    private static void pick(AppDriver app, int count) throws Exception {
        Activity host = app.current();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Intent request = started.intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " 188", request.getAction() + " " + (started.requestCode & 0xffff));
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent result = new Intent().setData(clip.getItemAt(0).getUri());
        result.setClipData(clip);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, result);
        // The result may start an upload with a loading dialog, so this waits until it is gone.
        until(app, ProfileJobsTest::loaded);
    }
}
