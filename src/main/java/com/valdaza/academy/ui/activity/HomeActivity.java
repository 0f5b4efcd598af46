/*
 * Main screen: three tabs (discover, study plan, mine) backed by a ViewPager of three fragments.
 * initView locks portrait, requests play-and-download permissions and builds the tabs. If a
 * permission is denied with no rationale to show, a dialog offers the app settings page under the
 * same request code, and onActivityResult re-checks on return. The back key needs two presses
 * within two seconds to exit. onNewIntent posts a plan-refresh event for logged-in users.
 */
package com.valdaza.academy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.permission.PermissionManager;
import com.valdaza.academy.ui.fragment.HomeFragment;
import com.valdaza.academy.ui.fragment.MineFragment;
import com.valdaza.academy.ui.fragment.PlanFragment;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.c;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.pager_bottom_tab)
    PageNavigationView pagerBottomTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private PermissionManager permissionManager;

    /**
     * Starts at 0, so the first back press always falls in the toast branch.
     */
    private long lastBackPressTime; // 上次按下back键的时间

    private c bottomNavController;

    /**
     * 初始化底部条目
     */
    private BaseTabItem createTabItem(int defaultRes, int checkedRes, String title) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.a(defaultRes, checkedRes, title);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.themeDefault));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.themeHighlight));
        return normalItemView;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    private void setupTabs() {
        this.bottomNavController = this.pagerBottomTab.a()
                .a(this.createTabItem(R.drawable.ic_nav_discover_uns, R.drawable.ic_nav_discover_s, "发现"))
                .a(this.createTabItem(R.drawable.ic_nav_plan_uns, R.drawable.ic_nav_plan_s, "学习计划"))
                .a(this.createTabItem(R.drawable.ic_nav_profile_uns, R.drawable.ic_nav_profile_s, "我的"))
                .a();
        bottomNavController.a(new me.majiajie.pagerbottomtabstrip.a.a() {
            @Override
            public void a(int index, int old) {}

            @Override
            public void a(int index) {}
        });
        // The fragments are built once and returned by position, so their order must match the
        // order of the tab items above.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new PlanFragment());
        fragments.add(new MineFragment());
        this.mViewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With a limit of 3 and only three pages, every fragment stays alive and switching tabs
        // does not recreate them.
        this.mViewPager.setOffscreenPageLimit(3);
        this.bottomNavController.a(this.mViewPager);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        OrientationUtils.setPortrait(this);
        permissionManager = new PermissionManager();
        // Results of this request arrive in onRequestPermissionsResult.
        permissionManager.requestPermissions(this, PermissionManager.OperationType.playAndDownload);
        setupTabs();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Also reached when returning from the settings page opened below with the same request
        // code; if permissions are still missing, a dismissible notice is shown.
        if (!permissionManager.hasPermissions(requestCode)) {
            AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(this);
            alertDlgBuilder.setTitle("提示");
            alertDlgBuilder.setMessage("请开启功能需要的权限，再使用该功能。");
            alertDlgBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDlgBuilder.setCancelable(true);
            alertDlgBuilder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroyActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, handleBackPress decides what happens and super.onKeyDown is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("HomeActivity onNewIntent");

        // The refresh event is posted only when a user is logged in.
        if (LoginUtils.isLoggedIn()) {
            EventBus.getInstance().post("UPDATE_PLAN_DATA");
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // A dialog appears only if permissions are still missing and a denied permission has no
        // rationale to show; the break ensures at most one dialog per result.
        if (!permissionManager.hasPermissions(requestCode)) {
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(this);
                    alertDlgBuilder.setTitle("提示");
                    alertDlgBuilder.setMessage("需要权限被拒绝，是否跳转到权限设置？");
                    alertDlgBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(HomeActivity.this, "点击权限，并打开全部权限", Toast.LENGTH_LONG).show();
                            // Opens this app's details page in system settings; launching it for a
                            // result brings control back to onActivityResult for a re-check.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", HomeActivity.this.getPackageName(), null));
                            HomeActivity.this.startActivityForResult(intent, requestCode);
                            dialog.dismiss();
                        }
                    });
                    alertDlgBuilder.setNegativeButton("取消", null);
                    alertDlgBuilder.setCancelable(true);
                    alertDlgBuilder.show();
                    break;
                }
            }

        }
    }

    public void handleBackPress() {
        long now = System.currentTimeMillis();
        // A press at 10000 ms shows the toast. A second press at 11500 ms (1500 ≤ 2000) exits. A
        // press at 12500 ms instead would show the toast again and restart the window.
        if (now - this.lastBackPressTime > 2000L) {
            Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = now;
        } else {
            this.finish();
            // finish alone would only close this activity; System.exit then ends the whole
            // process.
            System.exit(0);
        }

    }
}
