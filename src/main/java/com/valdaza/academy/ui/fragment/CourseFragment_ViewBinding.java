/*
 * Looks up the seven player views that CourseFragment uses (the video view, its layout, the media
 * controller, the light, volume and progress overlays, and the preview view) and assigns them to
 * the fragment's fields. Each lookup is required, so a missing id or wrong view type fails inside
 * the constructor. unbind nulls every one of these fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.player.PolyvPlayerLightView;
import com.valdaza.academy.ui.view.player.PolyvPlayerMediaController;
import com.valdaza.academy.ui.view.player.PolyvPlayerPreviewView;
import com.valdaza.academy.ui.view.player.PolyvPlayerProgressView;
import com.valdaza.academy.ui.view.player.PolyvPlayerVolumeView;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", PolyvPlayerMediaController.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.firstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'firstStartView'", PolyvPlayerPreviewView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared first, so a repeated unbind fails the null check above
    // instead of clearing the fields again.
    this.target = null;

    target.videoView = null;
    target.viewLayout = null;
    target.mediaController = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.firstStartView = null;
  }
}
