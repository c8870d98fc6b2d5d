/*
 * Produces a device id and keeps it in a file so later calls can return the same value.
 * getDeviceId first reads a saved id from the .DEVICES file that getDevicesFile picks. If that is
 * missing or empty, it joins the IMEI and the MAC address, or a random UUID when both are empty.
 * It then hashes the result with MD5 into 32 lowercase hex characters and writes it back. Hardware
 * and file errors are printed and treated as empty input.
 */
package com.tellenix.yinshan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class DeviceIdUtil {

    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 缓存设备ID文件夹
     */
    private final static String CACHE_DEVICES_DIR = "csair-mmp-devices/devices";

    public static String getDeviceId(Context context) {
        // readDeviceID returns null when the file cannot be read and an empty string when the file
        // is empty. Both cases fall through to building a new id.
        String deviceID = readDeviceID(context);
        StringBuffer deviceString = new StringBuffer();
        if (deviceID != null && !"".equals(deviceID)) {
            return deviceID;
        } else {
            try {
                // A null IMEI is appended by StringBuffer as the four letters "null".
                deviceString.append(getIMEI(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Colons are stripped, so 1A:2B:3C:4D:5E:6F contributes 1A2B3C4D5E6F.
                deviceString.append(getLocalMac(context).replace(":",""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A random UUID is used only when neither IMEI nor MAC added anything. Such an id
            // stays the same only if the save below succeeds.
            if (deviceString.length() <= 0) {
                deviceString.append(UUID.randomUUID().toString().replace("-", ""));
            }
            deviceID = getMD5(deviceString.toString(), false);

            // deviceString is never empty here because the UUID fallback fills it, so the id is
            // always written.
            if (deviceString.length() > 0)
                saveDeviceID(deviceID, context);
        }
        return deviceID;
    }

    private static String readDeviceID(Context context) {
        File devicesFile = getDevicesFile(context);
        StringBuffer buffer = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(devicesFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fis, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            int c;
            // The whole file is read with no trimming, so a trailing newline would become part of
            // the returned id.
            while ((c = reader.read()) > -1) {
                buffer.append((char) c);
            }
            reader.close();
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getIMEI(Context context) {
        // Uses Utils.getContext() rather than the context argument. Without READ_PHONE_STATE it
        // returns an empty string.
        if (EasyPermissions.hasPermissions(Utils.getContext(), Manifest.permission.READ_PHONE_STATE))
            return ((TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return "";
    }

    private static String getLocalMac(Context context) {
        StringBuffer buffer = new StringBuffer();
        try {
            // wlan0 is tried only when no eth1 interface exists.
            NetworkInterface iFace = NetworkInterface.getByName("eth1");
            if (iFace == null) {
                iFace = NetworkInterface.getByName("wlan0");
            }
            if (iFace != null) {
                byte[] addr = iFace.getHardwareAddress();
                // If getHardwareAddress returns null, this loop throws. getDeviceId catches that
                // and carries on without a MAC.
                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits and a colon; for example, byte -1
                    // gives "FF:". The last colon is removed below.
                    buffer.append(String.format("%02X:", b));
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                // Android hides the MAC behind this fixed value, which every device shares.
                return "02:00:00:00:00:00".equals(buffer.toString()) ? "" : buffer.toString();
            }
            return "";
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void saveDeviceID(String deviceID, Context context) {
        File devicesFile = getDevicesFile(context);
        try {
            FileOutputStream out = new FileOutputStream(devicesFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out, "UTF-8");
            outputStreamWriter.write(deviceID);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * getDeviceId passes false, so ids are lowercase. If MD5 is unavailable, the empty string is
     * returned.
     */
    private static String getMD5(String str, boolean upperCase) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            result = bytesToHex(md.digest(), upperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a leading zero,
            // so every byte gives exactly two digits; for example, 10 gives "0a".
            int val = bytes[i];
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append("0");

            }
            sb.append(Integer.toHexString(val));

        }
        if (upperCase) {
            return sb.toString().toUpperCase();
        }
        return sb.toString().toLowerCase();
    }

    private static File getDevicesFile(Context context) {
        File devicesFile;
        // Files in external storage are not removed on uninstall, so the id can outlive the app
        // there. External storage is used only when the app can write its folder there.
        File external = new File(Environment.getExternalStorageDirectory(), CACHE_DEVICES_DIR);
        // mkdirs runs only when the folder is missing, because || stops at isDirectory when it
        // returns true.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (external.isDirectory() || external.mkdirs()) && external.canWrite()) {
            // The condition above has already made the folder.
            devicesFile = new File(external, DEVICES_FILE_NAME);
        } else {
            // Used when external storage is not mounted or not writable. This copy is removed on uninstall.
            File dir = new File(context.getFilesDir(), CACHE_DEVICES_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            devicesFile = new File(dir, DEVICES_FILE_NAME);
        }

        return devicesFile;
    }
}
