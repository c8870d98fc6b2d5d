package com.tellenix.yinshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tellenix.yinshan.base.MyApplication;
import com.tellenix.yinshan.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launchingCreatesMyApplication() {
        MainActivity activity = launch();
        Application app = activity.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getApplication());
        assertEquals(Locale.getDefault().getCountry(), MyApplication.getSystemCountryCode());
        assertEquals(app.getPackageName(), MyApplication.getContext().getPackageName());
        assertSame(app, Utils.getContext());

        Intent refresh = new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP);
        assertFalse(shadowOf(app).getReceiversForIntent(refresh).isEmpty());
        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baseActivitySetsUpTheWindow() {
        MainActivity activity = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(flags, window.getDecorView().getSystemUiVisibility() & flags);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
                window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }
}
