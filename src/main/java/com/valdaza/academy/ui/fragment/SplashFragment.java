/*
 * Runs the splash screen. It asks the server whether a newer app version exists, offers to update,
 * and then routes the user to the guide, login, phone binding or home screen. checkVersion starts
 * everything from initView. A version payload opens an update dialog, a reply without payload
 * moves on at once, and an unsuccessful reply or a network error waits so that the splash lasts
 * about two seconds. Accepting an update installs an APK already on disk, or downloads it with a
 * progress notification and installs it afterwards. forceUpdate, set from the server reply,
 * decides whether declining or a failed download closes the activity.
 */
package com.valdaza.academy.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.AppVersionInfoEntity;
import com.valdaza.academy.http.HttpManager;
import com.valdaza.academy.http.download.DownLoadCallback;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.dialog.MessageDialog;
import com.valdaza.academy.utils.ApkFileUtils;
import com.valdaza.academy.utils.AppContext;
import com.valdaza.academy.utils.AppUtils;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.PreferenceUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class SplashFragment extends BaseFragment {

    /**
     * Created only by scheduleNavigation and cancelled in onDestroy, so navigateNext cannot fire
     * after the fragment is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Must be set before installApkWithPermission runs; it is set either from the file found on
     * disk or from the finished download.
     */
    private File apkFile;
    /**
     * Only set to true, from the server's forceUpdate value; it is read by the dialog buttons and
     * by the download failure path.
     */
    private boolean forceUpdate;
    /**
     * Time the version check took, subtracted from the splash delay so the whole splash lasts
     * about two seconds.
     */
    private long splashElapsedMillis;
    private RxPermissions permissionRequester;
    /**
     * Starts at 0, so the first progress callback always updates the notification.
     */
    private long lastProgressUpdate;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override public Object getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override public void initView(Bundle savedInstanceState, View fragmentRootView) {
        permissionRequester = new RxPermissions(activity);
        checkVersion();
    }

    // 安装APK
    private void installApk(File apkFile) {
        // Starts the system package installer for the APK and then closes this activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.valdaza.academy.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which is why that
        // flag is added above.
        AppContext.getContext().startActivity(intent);
        // The activity closes in every case, even when the user then backs out of the installer.
        activity.finish();
    }

    // 下载APK
    private void downloadApk(String downloadUrl, final String apkFileName) {
        ToastUtils.show("开始下载更新");
        showDownloadNotification();
        // The file is saved in the app's external files directory, and the same directory and name
        // are used later to build apkFile.
        final String destFileDir = activity.getExternalFilesDir(null).getAbsolutePath();
        LogUtils.log("destFileDir", destFileDir);
        LogUtils.log("destFileName", apkFileName);
        HttpManager.getInstance().download(
                downloadUrl,
                new DownLoadCallback(destFileDir, apkFileName) {
                    @Override public void onStart() {
                        super.onStart();
                    }

                    // The download body is handed to saveFile below, which stores it and starts
                    // the install.
                    @Override public void onSuccess(final Object t) {
                        saveFile((ResponseBody) t);
                    }

                    @Override public void onFail(Throwable t) {
                        t.printStackTrace();
                        notificationManager.cancel(1);
                        ToastUtils.show("文件下载失败！");
                        // Without the forced update the app can't be used, as when it is declined.
                        if (forceUpdate) {
                            activity.finish();
                        }
                    }

                    @Override public void onProgress(final long progress, final long total) {
                        // Fraction of the total, for example 512 of 2048 bytes gives 0.25, shown
                        // as 25%.
                        final float percent = 1f * progress / total;
                        // update the notification at most once per second
                        if (SystemClock.uptimeMillis() - lastProgressUpdate > 1000) {
                            lastProgressUpdate = SystemClock.uptimeMillis();
                            notificationBuilder.setDefaults(8);
                            notificationBuilder
                                    .setContentText("下载进度:" + (int) (percent * 100) + "%");
                            notificationBuilder
                                    .setProgress(100, (int) (percent * 100), false);
                            notification = notificationBuilder.build();
                            notificationManager.notify(1, notification);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    // Stores the body through the parent callback first, and stops with false if
                    // that fails, so no install starts on a partial file.
                    public boolean saveFile(ResponseBody fileBody) {
                        if (!super.saveFile(fileBody)) {
                            return false;
                        }
                        ToastUtils.show("文件下载完成！");
                        notificationManager.cancel(1);
                        // Uses the same directory and name that were passed to the callback
                        // constructor.
                        apkFile = new File(destFileDir, apkFileName);
                        installApkWithPermission();
                        return true;
                    }
                });
    }

    /**
     * The timer keeps running after the view is gone, so it is cancelled here to stop a late call
     * to navigateNext.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Any earlier timer is cancelled first so that only one navigation can fire.
     */
    private void scheduleNavigation() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 2s
        countDownTimer = new CountDownTimer(1999 - splashElapsedMillis, 1000) {
            @Override public void onTick(final long millisUntilFinished) {
            }

            @Override public void onFinish() {
                navigateNext();
            }
        }.start();
    }

    /**
     * Casts the host to LoginActivity, so it must only run in that activity. The first matching
     * case wins: first launch shows the guide, no user shows login, a user without a phone must
     * bind one, and everyone else goes home.
     */
    private void navigateNext() {
        UserProfile user = LoginUtils.getCurrentUser();
        // The flag defaults to true, so when nothing is stored the app counts as opened for the
        // first time.
        if (PreferenceUtils.getBoolean("IS_FIRST_OPEN_APP",true)) {
            ((LoginActivity) activity).showGuide();
        } else if (user == null) {
            ((LoginActivity) activity).showLoginFragment();
        } else if (TextUtils.isEmpty(user.getPhone())) {
            ((LoginActivity) activity).showBindPhoneVerifyCode();
        } else {
            HomeActivity.start(activity);
            activity.finish();
        }
    }

    @SuppressLint("CheckResult")
    private void checkVersion() {
        // Start time on the uptime clock, used to work out splashElapsedMillis in both the success
        // and the error consumer.
        final long startTime = SystemClock.uptimeMillis();
        // 启动后检查版本
        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .checkAppVersion(new HashMap<String, Object>() {
                    {
                        // The server compares this platform and version name to decide whether an
                        // update exists.
                        put("type", "android");
                        put("version", AppUtils.getVersionName());
                    }
                })
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.handleResponse())
                .subscribe(
                        new Consumer<AppVersionInfoEntity>() {
                            @Override
                            public void accept(AppVersionInfoEntity appVersion) throws Exception {
                                // Measured before anything else so that scheduleNavigation can
                                // shorten the remaining wait.
                                splashElapsedMillis = SystemClock.uptimeMillis() - startTime;
                                if (appVersion.isSuccess()) {
                                    final AppVersionInfoEntity.AppVersionInfo data = appVersion.getData();
                                    // A successful reply with data means an update is available;
                                    // without data the user moves on at once with no extra delay.
                                    if (data != null) {
                                        String message = "发现新版本: " + data.getRemark();
                                        // Any value of 1 or more forces the update, so 0 shows the
                                        // optional message. A value that is not numeric makes
                                        // parseInt throw inside this consumer.
                                        if (Integer.parseInt(data.getForceUpdate()) >= 1) {
                                            forceUpdate = true;
                                            message = "您的当前应用版本太旧了，需要更新才能正常使用";
                                        }
                                        new MessageDialog.Builder((FragmentActivity) activity)
                                                .setMessage(message)
                                                .setConfirmText("更新")
                                                .setCancelText("取消")
                                                .setCancelable(false)
                                                .setListener(new MessageDialog.ButtonListener() {
                                                    @Override public void onConfirm(final Dialog dialog) {
                                                        // The file name depends on the offered version, so
                                                        // an APK saved by an earlier download of that
                                                        // version is reused instead of downloaded again.
                                                        final String apkFileName = "IcsAndroid_" + data.getVersion() + ".apk";
                                                        File apk = ApkFileUtils.findApkFile(apkFileName);
                                                        if (apk != null) {
                                                            apkFile = apk;
                                                            ToastUtils.show("更新已经下载，开始安装");
                                                            installApkWithPermission();
                                                        } else {
                                                            // The download runs in the background; an optional
                                                            // update lets the user carry on while it runs, and a
                                                            // forced one keeps the splash in place.
                                                            downloadApk(data.getUrl(), apkFileName);
                                                            if (!forceUpdate) {
                                                                navigateNext();
                                                            }
                                                        }
                                                    }

                                                    // Declining a forced update closes the activity,
                                                    // because the current version cannot be used.
                                                    @Override public void onCancel(final Dialog dialog) {
                                                        if (forceUpdate) {
                                                            activity.finish();
                                                        } else {
                                                            navigateNext();
                                                        }
                                                    }
                                                })
                                                .show();
                                    } else {
                                        // Reached when the reply succeeds but has no version data,
                                        // meaning no update.
                                        navigateNext();
                                    }
                                } else {
                                    // An unsuccessful reply is handled like a network error:
                                    // navigation waits out the rest of the splash time.
                                    scheduleNavigation();
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) throws Exception {
                                // The error path still navigates, so a failed version check never
                                // leaves the user on the splash screen.
                                splashElapsedMillis = SystemClock.uptimeMillis() - startTime;
                                scheduleNavigation();
                            }
                        });
    }

    // 显示下载进度的通知
    private void showDownloadNotification() {
        // Sets up the manager and builder that the download callbacks use later, so this must run
        // before the download starts.
        notificationManager = (NotificationManager) activity
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later only show notifications posted to a registered channel, so the
        // channel is created first with the same id the builder uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    String.valueOf(8738),
                    "download_channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(AppContext.getContext(), String.valueOf(8738))
                .setContentTitle("正在下载更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(AppContext.getContext().getResources(),
                        R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);

        notification = notificationBuilder.build();
        // FLAG_NO_CLEAR stops the user from swiping the progress away while the download runs.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Notification id 1 is shared with the progress updates and with the cancel calls on
        // success or failure, so they all act on this one notification.
        notificationManager.notify(1, notification);
    }

    /**
     * Needs apkFile set before it is called.
     */
    @SuppressLint("CheckResult") private void installApkWithPermission() {
        // From Android O, installing needs the REQUEST_INSTALL_PACKAGES permission, so it is
        // requested when the package manager reports that installs are not yet allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity
                .getPackageManager()
                .canRequestPackageInstalls()) {
            permissionRequester
                    .b(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES})
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(final Boolean granted) throws Exception {
                            installApk(apkFile);
                        }
                    });
        } else {
            // 安装
            installApk(apkFile);
        }
    }
}
