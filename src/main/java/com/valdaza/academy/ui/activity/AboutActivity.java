/*
 * Shows the app version and runs an update check. Tapping the update button asks the server for a
 * newer version and offers it in a dialog. Confirming either installs an APK already saved for
 * that version or downloads one first. The download posts a progress notification, refreshes it
 * while bytes arrive, and cancels it on success or failure. The fields apkFile,
 * notificationManager and notificationBuilder are shared between these callbacks, so the
 * notification must be built before the download starts and apkFile must be set before any install
 * call.
 */
package com.valdaza.academy.ui.activity;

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
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.AppVersionInfoEntity;
import com.valdaza.academy.http.HttpManager;
import com.valdaza.academy.http.download.DownLoadCallback;
import com.valdaza.academy.ui.dialog.MessageDialog;
import com.valdaza.academy.utils.ApkFileUtils;
import com.valdaza.academy.utils.AppUtils;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class AboutActivity extends BaseActivity {

    /**
     * Last notification built; it is rebuilt on each throttled progress update.
     */
    private Notification notification;
    /**
     * APK to install. The dialog sets it when a saved file exists, and saveFile sets it after a
     * download; installWithPermission reads it.
     */
    private File apkFile;
    /**
     * These two are created in showDownloadNotification, and the download callbacks use them, so
     * they stay null until a download begins.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Asks for the install-packages permission on Android O and later.
     */
    private RxPermissions permissionRequester;

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.app_version_content)
    TextView mAppVersionContentView;

    /**
     * Uptime in milliseconds of the last notification refresh. It starts at 0, so the first
     * progress call after one second of uptime refreshes at once.
     */
    private long lastProgressTime;


    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created during setup so it is ready before installWithPermission can run.
        permissionRequester = new RxPermissions(this);

        mTitleView.setText(R.string.about_us);
        // Fills the version format string with the installed version name.
        mAppVersionContentView.setText(getString(R.string.app_version, AppUtils.getVersionName()));
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.check_update)
    public void checkUpdate() {
        requestLatestVersion();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_about;
    }

    @SuppressLint("CheckResult")
    private void requestLatestVersion() {
        // Sends the platform and the current version name, and composes the request with this
        // activity's lifecycle binding.
        RetrofitClient.getInstance().createService(ApiService.class)
                .checkAppVersion(new HashMap<String, Object>() {{
                    put("type", "android");
                    put("version", AppUtils.getVersionName());
                }}).compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<AppVersionInfoEntity>() {
                    @Override
                    public void accept(AppVersionInfoEntity appVersionInfoEntity) throws Exception {
                        handleVersionInfo(appVersionInfoEntity);
                    }

                    private void handleVersionInfo(final AppVersionInfoEntity entity) {
                        // A successful response with null data means there is no newer version,
                        // which gives the up-to-date toast. An unsuccessful response shows
                        // nothing.
                        if (entity.isSuccess()) {
                            final AppVersionInfoEntity.AppVersionInfo versionInfo = entity.getData();
                            if (versionInfo != null) {
                                new MessageDialog.Builder(AboutActivity.this)
                                        .setMessage("发现新版本: " + versionInfo.getRemark())
                                        .setConfirmText("更新")
                                        .setCancelText("取消")
                                        .setListener(new MessageDialog.ButtonListener() {
                                            @Override
                                            public void onConfirm(Dialog dialog) {
                                                // The file name depends only on the version: for
                                                // example, version 2.1 gives IcsAndroid_2.1.apk. An
                                                // earlier finished download of the same version is
                                                // therefore found and reused.
                                                String apkName = "IcsAndroid_" + versionInfo.getVersion() + ".apk";
                                                File file = ApkFileUtils.findApkFile(apkName);
                                                if (file != null) {
                                                    apkFile = file;
                                                    ToastUtils.show("更新已经下载，开始安装");
                                                    installWithPermission();
                                                } else {
                                                    // With no saved copy, the APK is downloaded under
                                                    // that name, and saveFile starts the install
                                                    // afterwards.
                                                    downloadApk(versionInfo.getUrl(), apkName);
                                                }
                                            }

                                            @Override
                                            public void onCancel(Dialog dialog) {
                                            }
                                        })
                                        .show();
                            } else {
                                ToastUtils.show("已经是最新版本啦");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors appear as a toast with the exception message.
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void installWithPermission() {
        // From Android O, installing needs the user to allow this app to install packages, so the
        // request is made only when that is not yet allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !getPackageManager().canRequestPackageInstalls()) {
            permissionRequester.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // The install starts once the permission request returns.
                            installApk(apkFile);
                        }
                    });
        } else {
            installApk(apkFile);
        }
    }

    /**
     * Hands the APK to the system installer through a view intent.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent();
        // The new-task flag lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                    "com.valdaza.academy.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apkFile);
        }
        // This MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Shows the notification first, because the callbacks below update and cancel it. Then
     * downloads into the app's external files directory.
     */
    private void downloadApk(String url, final String destFileName) {
        ToastUtils.show("开始下载更新");
        showDownloadNotification();
        // App-specific external storage; saveFile later rebuilds the same path from these two
        // values.
        final String destFileDir = getExternalFilesDir(null).getAbsolutePath();
        LogUtils.log("destFileDir", destFileDir);
        LogUtils.log("destFileName", destFileName);
        HttpManager.getInstance().download(url,
                new DownLoadCallback(destFileDir, destFileName) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onProgress(long current, long total) {
                // Fraction of bytes received: 512 of 2048 gives 0.25, shown as 25%. The float
                // division keeps it from truncating to 0, and a total of 0 does not throw.
                float progress = current * 1.0f / total;
                // refresh the notification at most once per second
                if (SystemClock.uptimeMillis() - lastProgressTime > 1000) {
                    lastProgressTime = SystemClock.uptimeMillis();
                    notificationBuilder.setDefaults(8);
                    notificationBuilder.setContentText("下载进度:" + ((int)(progress * 100) + "%"));
                    notificationBuilder.setProgress(100, (int)(progress * 100), false);
                    notification = notificationBuilder.build();
                    // Reuses id 1, so each refresh replaces the same notification instead of
                    // adding a new one.
                    notificationManager.notify(1, notification);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is the raw response body, which saveFile writes to disk.
                saveFile((ResponseBody) result);
            }

            @Override
            public void onFail(Throwable t) {
                t.printStackTrace();
                // Removes the progress notification, which the user can't swipe away.
                notificationManager.cancel(1);
                ToastUtils.show("文件下载失败！");
            }

            @Override
            public void onComplete() {

            }

            // The parent writes the body to destFileDir/destFileName. Only when that succeeds is
            // the notification removed and the install started.
            public boolean saveFile(ResponseBody body) {
                if (!super.saveFile(body)) {
                    return false;
                }
                ToastUtils.show("文件下载完成！");
                notificationManager.cancel(1);
                // Points apkFile at the saved file before installWithPermission reads it.
                apkFile = new File(destFileDir, destFileName);
                installWithPermission();
                return true;
            }
        });
    }

    /**
     * Builds and posts the ongoing progress notification with id 1, starting at 0%.
     */
    private void showDownloadNotification() {
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O. The channel id string must equal the one
        // given to the builder below, or the notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(8738), "download_channel", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), String.valueOf(8738));
        notificationBuilder.setContentTitle("正在下载更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false);
        notification = notificationBuilder.build();
        // Set on the built notification so the user can't clear it while the download runs. It
        // goes away through cancel(1) on success or failure.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
    }
}
