package com.tellenix.yinshan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // External storage is not mounted under Robolectric, so the id lives in the files dir.
    private final File idFile = new File(app.getFilesDir(), "csair-mmp-devices/devices/.DEVICES");

    private String read() throws Exception {
        return new String(Files.readAllBytes(idFile.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void idIsMadeOnceAndThenReadFromItsFile() throws Exception {
        String id = DeviceIdUtil.getDeviceId(app);
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, read());
        assertEquals(id, DeviceIdUtil.getDeviceId(app));

        try (FileOutputStream out = new FileOutputStream(idFile)) {
            out.write("kept as it is\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("kept as it is\n", DeviceIdUtil.getDeviceId(app));
    }

    @Test
    public void idStaysInTheFilesDirWhenExternalStorageCannotBeWritten() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "csair-mmp-devices").createNewFile());
        String id = DeviceIdUtil.getDeviceId(app);
        assertEquals(id, read());
        assertEquals(id, DeviceIdUtil.getDeviceId(app));
    }

    @Test
    public void idFollowsTheImeiWhenPhoneStateIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("861234567890123");
        String first = DeviceIdUtil.getDeviceId(app);
        assertTrue(idFile.delete());
        assertEquals(first, DeviceIdUtil.getDeviceId(app));

        assertTrue(idFile.delete());
        shadowOf(phone).setDeviceId("861234567890124");
        assertNotEquals(first, DeviceIdUtil.getDeviceId(app));
    }
}
