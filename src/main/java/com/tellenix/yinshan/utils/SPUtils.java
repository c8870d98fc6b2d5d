/*
 * Keeps one lazily created instance that wraps the private preferences file "private_data", opened
 * through the application context on the first getInstance call. Every write goes through one
 * shared Editor and ends with apply(), so it reaches memory at once and is written to disk in the
 * background. Each getter reads straight from the SharedPreferences with a type-specific default.
 * Cookie lists keyed by string are kept as a Gson JSON string and parsed back into a HashMap of
 * Cookie lists.
 */
package com.tellenix.yinshan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tellenix.yinshan.base.MyApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;

/**
 *         SharedPreferences操作工具类
 */
public class SPUtils {
    /**
     * Set on the first getInstance call and returned by every later call, so all callers share one
     * preferences file and one editor.
     */
    private static SPUtils spUtils;
    private SharedPreferences sp;
    /**
     * Created once and reused by every write; each write calls apply(), so no pending edits carry
     * over between calls.
     */
    private SharedPreferences.Editor editor;
    public static final String PRIVATE_FILE_NAME = "private_data";

    private SPUtils() {
        // MyApplication.getContext() must already return a context when getInstance is first
        // called, or this constructor fails.
        sp = MyApplication.getContext().getSharedPreferences(PRIVATE_FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Nothing is pending yet, so this apply() changes no stored data.
        editor.apply();
    }

    public static SPUtils getInstance() {
        if (spUtils == null) {
            // The null check and assignment are plain statements with no lock around them.
            spUtils = new SPUtils();
        }
        return spUtils;
    }

    /**
     * 保存一个字符串
     */
    public void putString(String key, String value) {
        // apply() makes the value visible to the next getString at once, while the disk write
        // finishes asynchronously.
        editor.putString(key, value).apply();
    }

    /**
     * 获取一个字符串
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * 获取一个字符串数据
     *
     * @param defValue 默认参数
     * @return 如果查询的key不存在，将返回默认参数
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 保存一个整型数据
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * 获取一个整型数据
     *
     * @return int
     */
    public int getInt(String key) {
        // A missing key and a stored -1 both return -1; use contains() or getInt(key, defVal) to
        // tell them apart.
        return getInt(key, -1);
    }
    /**
     * 获取一个整型数据
     *
     * @return int
     */
    public int getKLineInt(String key) {
        // Same lookup as getInt, but a missing key gives 8 instead of -1.
        return getInt(key, 8);
    }

    /**
     * 获取一个整型数据
     *
     * @param defVal 默认参数
     * @return 如果查询的key不存在，将返回默认参数
     */
    public int getInt(String key, int defVal) {
        return sp.getInt(key, defVal);
    }

    /**
     * 保存一个long型数据
     */
    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /**
     * 获取一个long型数据。
     */
    public long getLong(String key) {
        // Returns -1 for a missing key, like getInt.
        return getLong(key, -1);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * 存一个float型数据
     */
    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }
    /**
     * 存一个float型数据
     */
    public void putFloat(String key, String value) {
        // The value is stored as a String, so read this key back with getString rather than
        // getFloat.
        editor.putString(key, value).apply();
    }

    /**
     * 获取一个float型数据。
     *
     * @return float
     */
    public float getFloat(String key) {
        // Missing key gives -1f.
        return getFloat(key, -1);
    }

    /**
     * 获取一个float型数据。
     *
     * @param defVal 默认参数
     * @return 如果查询的key不存在，将返回默认参数
     */
    public float getFloat(String key, float defVal) {
        return sp.getFloat(key, defVal);
    }

    /**
     * 存一个boolean型数据
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * 获取一个boolean型数据。
     */
    public boolean getBoolean(String key) {
        // Missing key gives false, the same as a stored false.
        return getBoolean(key, false);
    }

    /**
     * 获取一个boolean型数据。
     *
     * @param defVal 默认参数
     * @return 如果查询的key不存在，将返回默认参数
     */
    public boolean getBoolean(String key, boolean defVal) {
        return sp.getBoolean(key, defVal);
    }

    /**
     * 获取所有键值对
     */
    public Map<String, ?> getAll() {
        // Returns the map held by SharedPreferences; Android's documentation says callers must not
        // modify it.
        return sp.getAll();
    }

    /**
     * 移除指定的key
     */
    public void remove(String key) {
        editor.remove(key).apply();
    }

    /**
     * 判断是否存在指定的key。
     *
     * @return 存在返回true；否则返回false
     */
    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * 从SharedPreference中清除所有数据
     */
    public void clear() {
        // Removes every key in the file, including cookie maps saved by putHashMapData.
        editor.clear().apply();
    }

    /**
     * 保存对象
     */
    public <K, V> boolean putHashMapData(String key, Map<K, V> map) {
        boolean result;
        try {
            Gson gson = new Gson();
            // For example, a map of "host" to a list of one Cookie becomes {"host":[{...cookie
            // fields...}]}; any key type is written through its string form.
            String json = gson.toJson(map);
            editor.putString(key, json);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            // When serialization throws, nothing is put for the key, and false is returned after
            // the empty apply below.
            result = false;
        }
        // Runs on both paths, so a successful put is always applied.
        editor.apply();
        return result;
    }

    /**
     * 根据key获取对象
     */
    public <V> HashMap<String, List<Cookie>> getHashMapData(String key) {
        // A missing key yields "", which parses to a JSON null and gives an empty map.
        String cookiesString = sp.getString(key, "");
        JsonParser parser = new JsonParser();
        // Text that is not valid JSON makes parse throw, and nothing in this method catches it.
        JsonElement el = parser.parse(cookiesString);
        // A stored JSON array or primitive also yields an empty map rather than an error.
        if (!el.isJsonObject()) return new HashMap<>();
        JsonObject jsonObject = el.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();

        HashMap<String, List<Cookie>> map = new HashMap<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Cookie>, so Gson builds
        // Cookie elements instead of generic maps.
        Type cookieList = new TypeToken<List<Cookie>>() {}.getType();
        for (Map.Entry<String, JsonElement> entry : set) {
            // Each value is a JSON array, read back by Gson as a List of Cookie.
            List<Cookie> cookies = gson.fromJson(entry.getValue(), cookieList);
            map.put(entry.getKey(), cookies);
        }
        // Each call builds and returns a new map, so changing it does not change what is stored.
        return map;
    }

}
