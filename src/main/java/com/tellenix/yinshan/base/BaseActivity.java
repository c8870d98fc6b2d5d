/*
 * Gives each subclass screen a fixed start-up order. onCreate calls setView, then makes the status
 * bar transparent with dark icons, locks portrait, makes the keyboard pan the window, and finally
 * calls initView, initEvent and initData. All four hooks are empty here, so a subclass overrides
 * only those it needs.
 */
package com.tellenix.yinshan.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    private static final int CODE_PERMISSION = 10001;
    private static final int CODE_PERMISSION_STORAGE = 10002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        //修改状态栏颜色为浅色风格
        setStatusBarLight();
        //强制设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        initEvent();
        initData();
    }

    protected void setView() {
    }

    /**
     * 修改状态栏颜色为浅色风格
     */
    public void setStatusBarLight() {
        // The light-status-bar flag exists from API 23 on. On older releases the status bar is
        // left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }
}
