/*
 * Runs one quiz for the level and levelId passed in the starting Intent. It fetches the problem
 * set, adds one small dot per problem to a horizontal strip, and shows each problem's HTML in a
 * WebView with either radio options or a text field. The single check button moves through three
 * states held in goToNext and isLastQuestion: check the answer, go to the next problem, or submit
 * the score and open QuestionResultActivity. answerChecked limits correctCount to problems whose
 * first checked answer was right. The wrong popup's skip button moves on, or finishes, without
 * counting the problem.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.HorizontalTipAdapter;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.PointEntity;
import com.valdaza.academy.entity.protocol.ProblemSetEntity;
import com.valdaza.academy.ui.dialog.TipPanelDialog;
import com.valdaza.academy.utils.DensityUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.SoftInputUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuestionsActivity extends BaseActivity implements HorizontalTipAdapter.OnTipClickListener {

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.answer_group)
    RadioGroup mAnswerGroup;
    @BindView(R.id.check_answer_btn)
    TextView mCheckAnswerBtn;
    @BindView(R.id.et_fill_answer)
    EditText mFillAnswerEt;
    @BindView(R.id.problem_indicator_container)
    LinearLayout mProblemIndicatorContainer;
    @BindView(R.id.indicator_wrapper)
    HorizontalScrollView mIndicatorWrapper;

    /**
     * Indexes both problems and the dot strip's children, which initData creates one per problem,
     * so the two stay aligned.
     */
    private int currentIndex = 0;
    /**
     * True once a wrong answer was given, or a right one counted, on the current question. A later
     * right answer then is not counted.
     */
    private boolean answerChecked;
    /**
     * Set by showRightResult when more problems follow, so the next check click calls
     * nextQuestion; loadProblem clears it.
     */
    private boolean goToNext;
    /**
     * Set by showRightResult on the last problem, so the next check click submits and finishes.
     * Nothing clears it, since that click ends the activity.
     */
    private boolean isLastQuestion;
    private String questionType;
    /**
     * Incremented only in showRightResult while answerChecked is false, so a problem first
     * answered wrong, or skipped, adds nothing.
     */
    private int correctCount;
    private String problemSetId;
    /**
     * Null until the problem-set request succeeds; loadProblem, showTipPanel and checkAnswer's
     * check branch guard against that.
     */
    private List<ProblemSetEntity.ProblemSetData.ProblemDetail> problems;

    private PopupWindow rightPopup;
    private PopupWindow wrongPopup;

    private String levelId;
    private String level;

    private SoundPool soundPool;
    private int correctSoundId;
    private int wrongSoundId;
    private LayoutInflater inflater;

    public static void start(Context context, String level, String levelId) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("levelId", levelId);
        context.startActivity(intent);
    }

    private void playSound(int soundId) {
        //按当前媒体音量占最大音量的比例设置播放音量
        AudioManager mgr = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        float volumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales playback by the media stream's share of its maximum: volume 5 of 15 plays at
        // about 0.33, and a muted stream plays at 0.
        float volume = currentVolume / volumeMax;
        //第一个参数soundID
        //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
        //第三个参数rightVolume为右侧音量值（范围= 0.0到1.0）
        //第四个参数priority 为流的优先级，值越大优先级高，影响当前播放声音
        //第五个参数loop 为音频重复播放次数，0无重复，-1无限重复
        //第六个参数 rate 为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }

    @SuppressLint("CheckResult")
    private void submitResult() {
        // A percentage rounded to the nearest int: 7 right of 9 gives 77.78, which is submitted as
        // 78.
        final int points = Math.round(correctCount * 1.0f / problems.size() * 100);
        // Sent as a one-off request. The success body is not read and a failure is only printed,
        // so callers open the result screen either way.
        RetrofitClient.getInstance().createService(ApiService.class)
                .submitProblemScore(new HashMap<String, Object>(){
                    {
                        put("problemSetId", problemSetId);
                        put("totalNumber", problems.size());
                        put("correctNumber", correctCount);
                        put("score", points);
                    }
                })
                .compose(RxTransformers.ioToMain())
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each popup is dismissed only if it is showing. Both are created in initView, which must have
     * run first.
     */
    private void dismissPopups() {
        if (rightPopup.isShowing()) {
            rightPopup.dismiss();
        }
        if (wrongPopup.isShowing()) {
            wrongPopup.dismiss();
        }
    }

    private void showWrongResult() {
        playSound(wrongSoundId);
        // Right-aligned to the check button and offset 12 dp left and 13 dp up, the same placement
        // as the right popup.
        wrongPopup.showAsDropDown(mCheckAnswerBtn, -DensityUtils.dp2px(this, 12.0f), -DensityUtils.dp2px(this, 13.0f), Gravity.RIGHT | Gravity.TOP);
        // The dot keeps this wrong style even if a later answer is right, because showRightResult
        // recolours only while answerChecked is false.
        mProblemIndicatorContainer.getChildAt(currentIndex).setBackground(getDrawable(R.drawable.problem_indicator_wrong));
        mCheckAnswerBtn.setText("再试一次");
        // Inputs stay enabled for another try, but a later right answer on this problem is no
        // longer counted.
        answerChecked = true;
    }

    private void showRightResult() {
        playSound(correctSoundId);
        // Disables every option so the accepted answer cannot be changed; loadProblem replaces
        // these buttons with fresh ones.
        int count = mAnswerGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            mAnswerGroup.getChildAt(i).setEnabled(false);
        }
        // Disabled for either question type; loadProblem re-enables it only when the next problem
        // is fill-in.
        mFillAnswerEt.setEnabled(false);

        rightPopup.showAsDropDown(mCheckAnswerBtn, -DensityUtils.dp2px(QuestionsActivity.this, 12.0f), -DensityUtils.dp2px(QuestionsActivity.this, 13.0f), Gravity.RIGHT | Gravity.TOP);
        // When problems remain, the button becomes a next action through goToNext; otherwise
        // isLastQuestion makes the next click submit the score.
        if (currentIndex < problems.size() - 1) {
            if (!answerChecked) {
                correctCount++;
                mProblemIndicatorContainer.getChildAt(currentIndex).setBackground(getDrawable(R.drawable.problem_indicator_right));
            }
            mCheckAnswerBtn.setText("下一题");
            goToNext = true;
        } else {
            if (!answerChecked) {
                correctCount++;
                mProblemIndicatorContainer.getChildAt(currentIndex).setBackground(getDrawable(R.drawable.problem_indicator_right));
            }
            isLastQuestion = true;
            mCheckAnswerBtn.setText("查看结果");
        }
        // A second result for the same answer (two checks within the 100 ms delay) counts nothing.
        answerChecked = true;
    }

    private void nextQuestion() {
        // Call this only while currentIndex is below problems.size() - 1. checkAnswer reaches it
        // only through goToNext, and the skip handler checks the index first.
        dismissPopups();
        mProblemIndicatorContainer.getChildAt(currentIndex).setScaleX(1.0f);
        mProblemIndicatorContainer.getChildAt(currentIndex).setScaleY(1.0f);
        currentIndex++;
        mProblemIndicatorContainer.getChildAt(currentIndex).setScaleX(1.5f);
        mProblemIndicatorContainer.getChildAt(currentIndex).setScaleY(1.5f);

        loadProblem();
        // Scrolls the strip 10 dp per index, the width of one dot: index 3 scrolls 30 dp.
        mIndicatorWrapper.scrollTo(currentIndex * DensityUtils.dp2px(QuestionsActivity.this, 10.0f), 0);
    }

    private void loadProblem() {
        goToNext = false;
        // Clearing both flags lets the new problem's first check count toward correctCount.
        answerChecked = false;
        if (problems != null && !problems.isEmpty()) {
            final ProblemSetEntity.ProblemSetData.ProblemDetail problemDetail = problems.get(this.currentIndex);
            ProblemSetEntity.ProblemSetData.ProblemDetail.Problem problem = problemDetail.getProblem();
            questionType = problem.getType();
            String content = problem.getContent();

            mWebView.removeAllViews();
            // Adds a width cap to every image tag, so "<img src=x>" becomes "<img
            // style='max-width:90%;height:auto;' src=x>".
            content = content.replaceAll("<img", "<img style='max-width:90%;height:auto;'");
            // Base64, as loadData reads other content as URL-encoded, where '%' and '#' are special.
            mWebView.loadData(Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                    "text/html;charset=UTF-8", "base64");
            // Restores the check label in place of any next or result label left from the previous
            // problem.
            mCheckAnswerBtn.setText(R.string.check_answer);

            if ("selection".equals(questionType)) {
                mFillAnswerEt.setVisibility(View.GONE);
                mAnswerGroup.setVisibility(View.VISIBLE);
                mAnswerGroup.removeAllViews();
                // After the old buttons are removed, nothing is checked, so checkAnswer returns
                // early until an option is chosen.
                mAnswerGroup.clearCheck();
                List<ProblemSetEntity.ProblemSetData.ProblemDetail.AnswerItem> answers = problemDetail.getAnswers();
                for (int i = 0; i < answers.size(); i++) {
                    RadioButton button = (RadioButton) inflater.inflate(R.layout.answer_item_layout, null);
                    // The view id equals the answer's index, so checkAnswer can map
                    // getCheckedRadioButtonId straight to answers.get.
                    button.setId(i);
                    button.setText(answers.get(i).getContent());
                    mAnswerGroup.addView(button, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else if ("fillin".equals(questionType)) {
                mAnswerGroup.setVisibility(View.GONE);
                mFillAnswerEt.setVisibility(View.VISIBLE);
                mFillAnswerEt.setText("");
                mFillAnswerEt.setEnabled(true);
            }
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_questions;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        level = intent.getStringExtra("level");
        levelId = intent.getStringExtra("levelId");
        correctCount = 0;
        RetrofitClient.getInstance().createService(ContentService.class)
                .findProblemSetDetails(new HashMap<String, Object>(){
                    {
                        put("level", level);
                        put("levelId", levelId);
                    }
                })
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<ProblemSetEntity>() {
                    @Override
                    public void accept(ProblemSetEntity problemSetEntity) throws Exception {
                        // On a failed response or null data nothing is built, problems stays null
                        // and the guarded handlers do nothing.
                        if (problemSetEntity.isSuccess()) {
                            ProblemSetEntity.ProblemSetData problemSetData = problemSetEntity.getData();
                            if (problemSetData == null) {
                                return;
                            }
                            ProblemSetEntity.ProblemSetData.ProblemSet problemSet = problemSetData.getProblemSet();
                            problemSetId = problemSet.getProblemSetId();
                            problems = problemSetData.getProblems();
                            mTitleView.setText(problemSet.getTitle());
                            // One 10 dp dot per problem, each in the default style until the
                            // problem is answered.
                            for (int i = 0; i < problems.size(); i++) {
                                TextView problemIndicator = new TextView(QuestionsActivity.this);
                                problemIndicator.setWidth(DensityUtils.dp2px(QuestionsActivity.this, 10.0f));
                                problemIndicator.setHeight(DensityUtils.dp2px(QuestionsActivity.this, 10.0f));
                                problemIndicator.setBackground(getDrawable(R.drawable.problem_indicator_default));
                                mProblemIndicatorContainer.addView(problemIndicator);
                            }
                            // The first dot is drawn at 1.5 times size to mark the current
                            // problem; nextQuestion moves this scale along the strip.
                            mProblemIndicatorContainer.getChildAt(0).setScaleX(1.5f);
                            mProblemIndicatorContainer.getChildAt(0).setScaleY(1.5f);

                            loadProblem();
                        }
                    }
                }, Throwable::printStackTrace);
        // SoundPool loads both clips asynchronously and returns their ids at once; playSound plays
        // by these ids when a result is shown.
        soundPool = new SoundPool.Builder().build();
        //第一个参数Context
        //第二个参数资源Id
        //第三个参数优先级
        this.correctSoundId = soundPool.load(this, R.raw.correct, 1);
        this.wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets up the WebView, the shared inflater and the two 188 by 77 dp popups that the show
        // methods and dismissPopups depend on.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);//禁用网页缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        inflater = LayoutInflater.from(this);

        rightPopup = new PopupWindow();
        View rightPopView = LayoutInflater.from(this).inflate(R.layout.check_answer_right_pop_up, null);
        rightPopup.setWidth(DensityUtils.dp2px(this, 188.0f));
        rightPopup.setHeight(DensityUtils.dp2px(this, 77.0f));
        rightPopup.setContentView(rightPopView);

        wrongPopup = new PopupWindow();
        View wrongPopView = LayoutInflater.from(this).inflate(R.layout.check_answer_wrong_pop_up, null);
        wrongPopup.setWidth(DensityUtils.dp2px(this, 188.0f));
        wrongPopup.setHeight(DensityUtils.dp2px(this, 77.0f));
        // Skip moves to the next problem without counting this one. On the last problem it submits
        // and opens the result screen, the same steps checkAnswer takes when isLastQuestion is
        // set.
        wrongPopView.findViewById(R.id.skip).setOnClickListener(view -> {
            if (currentIndex < problems.size() - 1) {
                nextQuestion();
            } else {
                dismissPopups();
                submitResult();
                QuestionResultActivity.start(QuestionsActivity.this, level, levelId, correctCount, problems.size());
                finish();
            }
        });
        wrongPopup.setContentView(wrongPopView);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        // Frees the WebView and the loaded clips before the base class runs its own teardown.
        soundPool.release();
        super.onDestroy();
    }

    @OnClick(R.id.show_tip_panel)
    public void showTipPanel() {
        if (problems == null || problems.isEmpty()) {
            return;
        }
        List<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> allTips = problems.get(this.currentIndex).getTips();
        List<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> videoTips = new ArrayList<>();
        List<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> textTips = new ArrayList<>();
        // Tips of type 1 go to the video list and every other type goes to the text list; each
        // list is passed to the dialog under its own key.
        for (ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem tipItem : allTips) {
            if (tipItem.getType() == 1) {
                videoTips.add(tipItem);
            } else {
                textTips.add(tipItem);
            }
        }

        TipPanelDialog tpd = new TipPanelDialog();
        Bundle args = new Bundle();
        // The casts hold because both lists are created as ArrayList just above.
        args.putParcelableArrayList("VIDEO_TIPS", (ArrayList<? extends Parcelable>) videoTips);
        args.putParcelableArrayList("TEXT_TIPS", (ArrayList<? extends Parcelable>) textTips);
        tpd.setArguments(args);
        tpd.show(getSupportFragmentManager(), "tip_panel");
    }

    @OnClick(R.id.check_answer_btn)
    public void checkAnswer() {
        // Any open popup closes first, whichever branch follows.
        dismissPopups();
        // The branches are tried in order: submit after the last right answer, advance after a
        // right answer, otherwise check the current input.
        if (isLastQuestion) {
            submitResult();
            QuestionResultActivity.start(QuestionsActivity.this, level, levelId, correctCount, problems.size());
            finish();
            return;
        }
        if (goToNext) {
            nextQuestion();
        } else if (problems != null && !problems.isEmpty()) {
            ProblemSetEntity.ProblemSetData.ProblemDetail problemDetail = problems.get(this.currentIndex);
            if ("selection".equals(questionType)) {
                int checkedId = mAnswerGroup.getCheckedRadioButtonId();
                // With no option selected, the click changes no state.
                if (checkedId == -1) {
                    return;
                }
                ProblemSetEntity.ProblemSetData.ProblemDetail.AnswerItem option = problemDetail.getAnswers().get(checkedId);
                // Any other value, including null, counts as wrong.
                if ("1".equals(option.getIsCorrect())) {
                    showRightResult();
                } else {
                    showWrongResult();
                }
            } else if ("fillin".equals(questionType)) {
                final String userAnswer = mFillAnswerEt.getText().toString();
                // A fill-in problem's first answer item holds the expected text. Case is ignored
                // but spaces are not: "abc" matches "ABC", but "abc " does not.
                String correctAnswer = problemDetail.getAnswers().get(0).getContent();
                SoftInputUtils.hideSoftInput(mFillAnswerEt, this);
                // The verdict is applied after a 100 ms timer that follows the request to hide the
                // keyboard. The typed text is captured before the wait.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .compose(RxTransformers.ioToMain())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (userAnswer.compareToIgnoreCase(correctAnswer) == 0) {
                                    showRightResult();
                                } else {
                                    showWrongResult();
                                }
                            }
                        });
            }
        }
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTipClick(ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem tip) {
        RetrofitClient.getInstance().createService(ContentService.class)
                .getPoint(tip.getPointId())
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<PointEntity>() {
                    @Override
                    public void accept(PointEntity pointEntity) throws Exception {
                        if (pointEntity.isSuccess()) {
                            PointEntity.Point point = pointEntity.getData();
                            CourseDetailActivity.launch(QuestionsActivity.this, point.getCourseId());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
