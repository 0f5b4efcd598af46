/*
 * Plays course videos and answers a question set through AppDriver, checking what the player,
 * sounds, indicator dots, popups and the backend's score records show. loginWithVip() signs in and
 * buys a VIP package through the API, then marks the order paid on the backend, since WeChat
 * payment cannot run. openCourse() starts CourseDetailActivity with an empty point id. play() and
 * title() read the control bar over the video by child position, sounds() reads
 * QuestionsActivity's SoundPool by reflection, and answerFillIn() waits real time for a result
 * posted after the keyboard hides.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

/** J19 watch a course video, J22 answer a question set (issue 10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StudyJobsTest {

    @Test
    public void watchVideosAndResumeWhereLeft() {
        AppDriver app = new AppDriver();
        // A point that no unit holds: the first point plays.
        app.start(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("EXTRA_COURSE_ID", "3").putExtra("EXTRA_POINT_ID", "no-such-point"));
        // As a guest the first point still plays.
        assertTrue(((PolyvVideoView) app.find("video_view")).isInPlaybackState());
        app.tap("Present Continuous");
        // A second point is refused to a guest with the join-VIP toast.
        assertEquals("请先开通会员", AppDriver.toast());
        app.back();

        // Signs in and buys VIP before reopening the same course.
        loginWithVip("13900000191");
        app.launch(HomeActivity.class);
        openCourse(app, "3");
        PolyvVideoView video = (PolyvVideoView) app.find("video_view");
        assertTrue(video.isInPlaybackState());
        play(app);
        app.wait(30000);
        app.tap("Present Continuous");
        // Tapping a point switches the player to it and shows its title on the control bar.
        assertEquals("Present Continuous", title(app));
        play(app);
        app.wait(20000);
        assertTrue(video.isPlaying());
        app.tap("Whose and Where");
        // A point without a video shows the still-updating toast instead of playing.
        assertEquals("视频正在更新中，请耐心等待", AppDriver.toast());
        app.back();

        app.tap("学习计划");
        // The study plan puts the last watched point before the earlier one, with the duration
        // shown.
        assertTrue(app.screen(), app.screen().contains("Present Continuous, 时长 10:00, Simple Present"));
        openCourse(app, "3");
        // Reopening with an empty point id resumes the last watched point rather than the first.
        assertEquals("Present Continuous", title(app));
        assertTrue(((PolyvVideoView) app.find("video_view")).isInPlaybackState());
    }

    @Test
    public void answerAQuestionSetThenTestAgain() {
        AppDriver app = new AppDriver();
        loginWithVip("13900000192");
        openCourse(app, "1");
        app.tap("函数的定义");
        assertEquals("函数的定义 测试", ((TextView) app.find("header_title")).getText().toString());
        ViewGroup dots = (ViewGroup) app.find("problem_indicator_container");
        // Two questions, so two indicator dots.
        assertEquals(2, dots.getChildCount());

        app.tap("2");
        app.tap("check_answer_btn");
        // Option 2 is wrong: the wrong sound plays, a popup with a skip button opens, dot 0 turns
        // wrong and the button becomes retry.
        assertTrue(shadowOf(sounds(app)).wasResourcePlayed(R.raw.wrong));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && popup.getContentView().findViewById(R.id.skip) != null);
        assertEquals(drawable(R.drawable.problem_indicator_wrong), dots.getChildAt(0).getBackground().getConstantState());
        assertEquals("再试一次", ((TextView) app.find("check_answer_btn")).getText().toString());

        app.tap("show_tip_panel");
        assertTrue(app.screen().contains("什么是函数"));
        app.tap("text_tip_area");
        // Tapping the tip area reveals the hint text.
        assertTrue(app.screen().contains("把 x = 1 代入函数式计算。"));
        app.tap("什么是函数");
        // The tip's point link opens the course page; back returns to the question.
        assertTrue(app.current() instanceof CourseDetailActivity);
        app.back();
        // Closes the wrong-answer popup to retry the same question.
        app.tap("btn_cancel");

        app.tap("3");
        app.tap("check_answer_btn");
        assertTrue(shadowOf(sounds(app)).wasResourcePlayed(R.raw.correct));
        // A correct retry leaves dot 0 marked wrong: the first attempt is what counts.
        assertEquals(drawable(R.drawable.problem_indicator_wrong), dots.getChildAt(0).getBackground().getConstantState());
        app.tap("下一题");
        answerFillIn(app, "9");
        assertEquals(drawable(R.drawable.problem_indicator_right), dots.getChildAt(1).getBackground().getConstantState());
        app.tap("查看结果");
        assertEquals("成绩单", ((TextView) app.find("header_title")).getText().toString());
        assertTrue(app.find("report_card_fail").isShown());
        // One of two right, so the backend records a score of 50 and the fail card shows.
        assertEquals(50, AppDriver.backend().store().scores().get(0).get("score").getAsInt());

        app.tap("test_again");
        app.tap("3");
        app.tap("check_answer_btn");
        app.tap("下一题");
        answerFillIn(app, "9");
        app.tap("查看结果");
        assertEquals("A", ((TextView) app.find("letter_grade")).getText().toString());
        // The name comes from the last four digits of the phone: 13900000192 gives 学员0192.
        assertEquals("学员0192", ((TextView) app.find("user_name")).getText().toString());
        // Two of two right records 100 with grade A.
        assertEquals(100, AppDriver.backend().store().scores().get(1).get("score").getAsInt());

        // Wrong twice, skipping on: the last skip shows the result, though the score can't be sent.
        app.tap("test_again");
        app.tap("2");
        app.tap("check_answer_btn");
        PopupWindow wrong = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wrong.getContentView().findViewById(R.id.skip).performClick();
        answerFillIn(app, "8");
        // The score post goes to an unreachable URL; the real URL is restored before the
        // assertions so later requests work.
        RetrofitClient.baseUrl = AppDriver.OFFLINE;
        wrong.getContentView().findViewById(R.id.skip).performClick();
        app.settle();
        RetrofitClient.baseUrl = AppDriver.backend().baseUrl();
        assertTrue(app.find("report_card_fail").isShown());
        // Still two scores: the third never reached the backend.
        assertEquals(2, AppDriver.backend().store().scores().size());

        // Exactly 80% is not above the 0.8 bar, as exactly 90% is not above the 0.9 one.
        app.start(new Intent(RuntimeEnvironment.getApplication(), QuestionResultActivity.class)
                .putExtra("RIGHT_ANSWER_COUNT", 4).putExtra("QUESTION_COUNT", 5));
        // Four of five is 0.8, which does not pass.
        assertTrue(app.find("report_card_fail").isShown());
    }

    /** Types the answer and checks it; the result shows 100 ms (real time) after the keyboard hides. */
    private static void answerFillIn(AppDriver app, String answer) {
        app.type("et_fill_answer", answer);
        app.tap("check_answer_btn");
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        app.settle();
    }

    private static SoundPool sounds(AppDriver app) {
        try {
            // QuestionsActivity keeps its SoundPool in a private field, read here so the shadow
            // can report which raw sound played.
            Field field = QuestionsActivity.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            return (SoundPool) field.get(app.current());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so comparing it tells which
     * resource a dot shows even though the Drawable objects differ.
     */
    private static Drawable.ConstantState drawable(int id) {
        return RuntimeEnvironment.getApplication().getDrawable(id).getConstantState();
    }

    /** Opens a course as CourseDetailActivity.launch does from the course lists. */
    private static void openCourse(AppDriver app, String courseId) {
        // An empty point id lets the page choose the point, which is the last watched one once
        // there is one.
        app.start(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("EXTRA_COURSE_ID", courseId).putExtra("EXTRA_POINT_ID", ""));
    }

    /** Presses the play button of the control bar over the video. */
    private static void play(AppDriver app) {
        ((ViewGroup) app.find("mediacontroller")).getChildAt(1).performClick();
        app.settle();
    }

    /** The point title on the control bar over the video. */
    private static String title(AppDriver app) {
        // Child 0 of the control bar is the point title.
        return ((TextView) ((ViewGroup) app.find("mediacontroller")).getChildAt(0)).getText().toString();
    }

    /** Logs in by SMS code as the login screens do, then buys a VIP package, paid through the stand-in. */
    private static void loginWithVip(String phone) {
        AppDriver.signIn(phone);
        // Creates the order for package 3 through the app's own API service, blocking until the
        // backend answers.
        String order = RetrofitClient.getInstance().createService(ApiService.class)
                .createOrder(Collections.<String, Object>singletonMap("packageId", "3")).blockingFirst().getData().getOrder().getId();
        // Marks it paid on the backend, which WeChat would otherwise confirm.
        AppDriver.markOrderPaid(order);
    }
}
