package com.tellenix.yinshan.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class BeansTest {

    @Test
    public void versionCheckJsonBindsIntoEveryField() {
        String json = "{\"versionAdmin\":{\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"onlineVersions\":\"1.2.0\","
                + "\"nestVersions\":\"1.1.0\",\"updateNote\":\"fixes\"},"
                + "\"marketCtrl\":{\"channels\":[\"huawei\",\"xiaomi\"],\"versions\":[\"1.0.0\"]}}";
        VersionInfo info = new Gson().fromJson(json, VersionInfo.class);
        VersionInfo.VersionAdminBean admin = info.getVersionAdmin();
        assertEquals("http://127.0.0.1/app.apk", admin.getDownloadUrl());
        assertEquals("1.2.0", admin.getOnlineVersions());
        assertEquals("1.1.0", admin.getNestVersions());
        assertEquals("fixes", admin.getUpdateNote());
        assertEquals(Arrays.asList("huawei", "xiaomi"), info.getMarketCtrl().getChannels());
        assertEquals(Arrays.asList("1.0.0"), info.getMarketCtrl().getVersions());
    }

    @Test
    public void appInfoSurvivesSerialization() throws Exception {
        AppInfo info = new AppInfo();
        info.setUUid("id");
        info.setFirst(true);
        info.setMobileName("phone");
        info.setImei("861234567890123");
        info.setSystem("Android");
        info.setSystemVer("15");
        info.setMobileNum("13800000000");
        info.setHuaWei(true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        AppInfo back = (AppInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("id", back.getUUid());
        assertTrue(back.isFirst());
        assertEquals("phone", back.getMobileName());
        assertEquals("861234567890123", back.getImei());
        assertEquals("Android", back.getSystem());
        assertEquals("15", back.getSystemVer());
        assertEquals("13800000000", back.getMobileNum());
        assertTrue(back.isHuaWei());
    }
}
