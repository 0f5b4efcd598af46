/*
 * Shows the score card after a quiz. It reads the right-answer and question counts from the
 * starting Intent and turns them into a ratio and a letter grade. It then shows either the pass
 * card (A or B) or the fail card and hides the other. share() captures whichever card is visible,
 * and the retry button restarts the quiz for the same level before closing this screen.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.dialog.ShareChannelDialog;
import com.valdaza.academy.utils.ImageUtils;
import com.valdaza.academy.utils.LoginUtils;

public class QuestionResultActivity extends BaseActivity {

    private int rightAnswerCount;
    private int questionCount;
    private float scoreRatio;
    private String letterGrade;

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.report_card)
    RelativeLayout mReportCardView;
    @BindView(R.id.report_card_fail)
    RelativeLayout mFailReportCardView;
    @BindView(R.id.user_name)
    TextView mUserNameTv;
    @BindView(R.id.user_name2)
    TextView mFailUserNameTv;
    @BindView(R.id.letter_grade)
    TextView mLetterGradeTv;

    private String levelId;
    private String level;

    /**
     * The extra keys here must match the ones initData reads; both counts default to 0 there if
     * absent.
     */
    public static void start(Context context, String level, String levelId, int rightAnswerCount, int questionCount) {
        Intent intent = new Intent(context, QuestionResultActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("levelId", levelId);
        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
        intent.putExtra("QUESTION_COUNT", questionCount);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_question_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        level = intent.getStringExtra("level");
        levelId = intent.getStringExtra("levelId");
        rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        questionCount = intent.getIntExtra("QUESTION_COUNT", 0);
        // Multiplying by 1.0f forces float division, so 7 of 10 gives 0.7f rather than 0. With
        // questionCount 0 and no right answers the result is NaN, which fails both comparisons and
        // lands on the fail card.
        scoreRatio = 1.0f * rightAnswerCount / questionCount;
        // 9 of 10 gives 0.9f, which is not greater than 0.9f, so it is graded B. Only a ratio
        // strictly above 0.9 earns A, and likewise only one strictly above 0.8 earns B.
        if (scoreRatio > 0.9f) {
            letterGrade = "A";
            mFailReportCardView.setVisibility(View.GONE);
        } else if (scoreRatio > 0.8f) {
            letterGrade = "B";
            mFailReportCardView.setVisibility(View.GONE);
        } else {
            // At 0.8 or below no letter is assigned, so letterGrade stays null.
            mReportCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText("成绩单");
        // Both name views are filled because only one card is visible. With no logged-in user, all
        // three text views keep their layout text.
        UserProfile user = LoginUtils.getCurrentUser();
        if (user != null) {
            mUserNameTv.setText(user.getNickname());
            mFailUserNameTv.setText(user.getNickname());
            mLetterGradeTv.setText(letterGrade);
        }
    }

    @OnClick(R.id.share_btn)
    public void share() {
        // Uses the same 0.8 threshold as initData, so the captured card is the visible one: A and
        // B select the pass card.
        RelativeLayout cardView = scoreRatio > 0.8f ? mReportCardView : mFailReportCardView;
        Bitmap bitmap = ImageUtils.captureView(cardView);
        ShareChannelDialog dialog = new ShareChannelDialog();
        Bundle args = new Bundle();
        args.putString("EXTRA_SHARE_ACTION", "ACTION_SHARE_POSTER");
        args.putParcelable("EXTRA_SHARE_POSTER", bitmap);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "share_poster");
    }

    @OnClick(R.id.test_again)
    public void reChallenge() {
        QuestionsActivity.start(this, level, levelId);
        // Finishing here removes the result screen, so leaving the new attempt does not return to
        // it.
        finish();
    }

    @OnClick({R.id.back_btn, R.id.back})
    public void back() {
        finish();
    }

}
