/*
 * Binds CourseDetailActivity's fields to its layout and clicks to its methods: the player views
 * (Polyv video view, controller, progress, light, volume and preview), the network error panel,
 * the course content with units, summary, poster and teacher, and the purchase controls. Six click
 * targets call togglePoster, toggleUnit, toTeacherPage, showVipPage, buyCourse and reload; only
 * the poster toggle is also kept as a field. unbind nulls every field, detaches the six listeners
 * and may run only once.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.player.PolyvPlayerLightView;
import com.valdaza.academy.ui.view.player.PolyvPlayerMediaController;
import com.valdaza.academy.ui.view.player.PolyvPlayerPreviewView;
import com.valdaza.academy.ui.view.player.PolyvPlayerProgressView;
import com.valdaza.academy.ui.view.player.PolyvPlayerVolumeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * One field per click target, kept only so unbind can remove that view's listener.
   */
  private View viewTogglePoster;

  private View viewToggleUnit;

  private View viewToTeacherPage;

  private View viewShowVipPage;

  private View viewBuyCourse;

  private View viewReload;

  /**
   * Every lookup is required: a missing id or a view of another class throws at once, with the
   * field or method named in the message, and the views after it are left unbound.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.viewLayout, "field 'viewLayout'", RelativeLayout.class);
    target.mDefaultCoverView = Utils.findRequiredViewAsType(source, R.id.defaultCoverView, "field 'mDefaultCoverView'", ImageView.class);
    // The player views are checked against these exact classes, so the layout must declare the
    // Polyv view and the app's own player views for these ids.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PolyvVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.mediacontroller, "field 'mediaController'", PolyvPlayerMediaController.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.firstStartView = Utils.findRequiredViewAsType(source, R.id.firstStartView, "field 'firstStartView'", PolyvPlayerPreviewView.class);
    target.mNetworkErrorPanel = Utils.findRequiredViewAsType(source, R.id.network_error_panel, "field 'mNetworkErrorPanel'", LinearLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", LinearLayout.class);
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.introduce_view, "field 'mIntroduceView'", ScrollView.class);
    target.mUnitIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'mUnitIcon'", ImageView.class);
    target.mUnitTitle = Utils.findRequiredViewAsType(source, R.id.unit_title, "field 'mUnitTitle'", TextView.class);
    target.mUnitImgArrow = Utils.findRequiredViewAsType(source, R.id.unit_img_arrow, "field 'mUnitImgArrow'", ImageView.class);
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
    target.mPosterView = Utils.findRequiredViewAsType(source, R.id.poster_view, "field 'mPosterView'", AppCompatImageView.class);
    // The poster toggle is looked up once as a View, cast into mPosterToggleView and also stored
    // in viewTogglePoster, so the same view is both field and click target.
    view = Utils.findRequiredView(source, R.id.toggle_poster, "field 'mPosterToggleView' and method 'togglePoster'");
    target.mPosterToggleView = Utils.castView(view, R.id.toggle_poster, "field 'mPosterToggleView'", TextView.class);
    viewTogglePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePoster();
      }
    });
    // Bound as a plain View with no class check, so any view type works for this id.
    target.mPosterMaskView = Utils.findRequiredView(source, R.id.poster_mask, "field 'mPosterMaskView'");
    // The teacher photo must be a CircleImageView in the layout.
    target.mTeacherPhotoView = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'mTeacherPhotoView'", CircleImageView.class);
    target.mTeacherNameView = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherNameView'", TextView.class);
    target.mTeacherSummary = Utils.findRequiredViewAsType(source, R.id.teacher_summary, "field 'mTeacherSummary'", TextView.class);
    target.mTeacherIntroView = Utils.findRequiredViewAsType(source, R.id.teacher_intro, "field 'mTeacherIntroView'", TextView.class);
    // mBuyCourseBtn (buy_course_btn) is a field only; clicks that call buyCourse come from the
    // separate buy_course view bound below.
    target.mBuyCourseBtn = Utils.findRequiredViewAsType(source, R.id.buy_course_btn, "field 'mBuyCourseBtn'", TextView.class);
    target.mPurchaseContainer = Utils.findRequiredViewAsType(source, R.id.purchase_container, "field 'mPurchaseContainer'", LinearLayout.class);
    // mShowVipPageBtn (show_vip_page_btn) is a field only; showVipPage is triggered by the
    // separate show_vip_page view below.
    target.mShowVipPageBtn = Utils.findRequiredViewAsType(source, R.id.show_vip_page_btn, "field 'mShowVipPageBtn'", TextView.class);
    // toggle_unit is a click target only; the unit icon, title and arrow bound above are separate
    // fields.
    view = Utils.findRequiredView(source, R.id.toggle_unit, "method 'toggleUnit'");
    viewToggleUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_teacher_page, "method 'toTeacherPage'");
    viewToTeacherPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTeacherPage();
      }
    });
    // show_vip_page, not show_vip_page_btn, is the view whose click calls showVipPage.
    view = Utils.findRequiredView(source, R.id.show_vip_page, "method 'showVipPage'");
    viewShowVipPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVipPage();
      }
    });
    // buy_course, not buy_course_btn, is the view whose click calls buyCourse.
    view = Utils.findRequiredView(source, R.id.buy_course, "method 'buyCourse'");
    viewBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCourse();
      }
    });
    // reload has no field; its view is kept in viewReload for unbind.
    view = Utils.findRequiredView(source, R.id.reload, "method 'reload'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  /**
   * Fields are nulled in the order they were bound, then the six listeners are removed; after this
   * the activity must not touch any of these fields.
   */
  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewLayout = null;
    target.mDefaultCoverView = null;
    target.videoView = null;
    target.mediaController = null;
    target.progressView = null;
    target.lightView = null;
    target.volumeView = null;
    target.firstStartView = null;
    target.mNetworkErrorPanel = null;
    target.mContentView = null;
    target.mHeaderBar = null;
    target.mRecyclerView = null;
    target.mIntroduceView = null;
    target.mUnitIcon = null;
    target.mUnitTitle = null;
    target.mUnitImgArrow = null;
    target.mSummaryView = null;
    target.mPosterView = null;
    target.mPosterToggleView = null;
    target.mPosterMaskView = null;
    target.mTeacherPhotoView = null;
    target.mTeacherNameView = null;
    target.mTeacherSummary = null;
    target.mTeacherIntroView = null;
    target.mBuyCourseBtn = null;
    target.mPurchaseContainer = null;
    target.mShowVipPageBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured as the final constructor parameter.
    viewTogglePoster.setOnClickListener(null);
    viewTogglePoster = null;
    viewToggleUnit.setOnClickListener(null);
    viewToggleUnit = null;
    viewToTeacherPage.setOnClickListener(null);
    viewToTeacherPage = null;
    viewShowVipPage.setOnClickListener(null);
    viewShowVipPage = null;
    viewBuyCourse.setOnClickListener(null);
    viewBuyCourse = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
