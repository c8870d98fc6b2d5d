package com.tellenix.yinshan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesReadBackAndDefaultsForMissingKeys() {
        SPUtils sp = SPUtils.getInstance();
        sp.clear();
        assertNull(sp.getString("s"));
        assertEquals(-1, sp.getInt("i"));
        assertEquals(8, sp.getKLineInt("i"));
        assertEquals(-1L, sp.getLong("l"));
        assertEquals(-1f, sp.getFloat("f"), 0f);
        assertFalse(sp.getBoolean("b"));

        sp.putString("s", "text");
        sp.putInt("i", 3);
        sp.putLong("l", 1L << 40);
        sp.putFloat("f", 2.5f);
        sp.putFloat("fs", "2.5");
        sp.putBoolean("b", true);
        assertEquals("text", sp.getString("s"));
        assertEquals(3, sp.getInt("i"));
        assertEquals(3, sp.getKLineInt("i"));
        assertEquals(1L << 40, sp.getLong("l"));
        assertEquals(2.5f, sp.getFloat("f"), 0f);
        assertEquals("2.5", sp.getString("fs"));
        assertTrue(sp.getBoolean("b"));
        assertEquals(6, sp.getAll().size());

        sp.remove("s");
        assertFalse(sp.contains("s"));
        assertTrue(sp.contains("i"));
        sp.clear();
        assertTrue(sp.getAll().isEmpty());
    }

    @Test
    public void cookieStoreReadsBackEachHostsCookies() {
        Cookie a = new Cookie.Builder().name("sid").value("1").domain("a.example").path("/").build();
        Cookie b = new Cookie.Builder().name("lang").value("zh").domain("a.example").path("/m").build();
        Cookie c = new Cookie.Builder().name("t").value("x").domain("b.example").path("/").build();
        Map<String, List<Cookie>> map = new HashMap<>();
        map.put("a.example", Arrays.asList(a, b));
        map.put("b.example", Collections.singletonList(c));

        assertTrue(SPUtils.getInstance().getHashMapData("cookies").isEmpty());
        assertTrue(SPUtils.getInstance().putHashMapData("cookies", map));
        Map<String, List<Cookie>> read = SPUtils.getInstance().getHashMapData("cookies");
        assertEquals(map.keySet(), read.keySet());
        for (String host : map.keySet()) {
            List<Cookie> want = map.get(host), got = read.get(host);
            assertEquals(want.size(), got.size());
            for (int i = 0; i < want.size(); i++) {
                assertEquals(want.get(i).name(), got.get(i).name());
                assertEquals(want.get(i).value(), got.get(i).value());
                assertEquals(want.get(i).domain(), got.get(i).domain());
                assertEquals(want.get(i).path(), got.get(i).path());
            }
        }
    }
}
