/*
 * Carries device details as a Serializable bean: a device id, a first-launch flag, the device
 * name, IMEI, system name and version, mobileNum and isHuaWei. Each field sits behind a plain
 * getter and setter with no checks. String fields stay null and booleans stay false until they are
 * set.
 */
package com.tellenix.yinshan.bean;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private String UUid;//设备唯一识别码
    private boolean isFirst;//是否是第一次启动
    private String mobileName;//设备名称
    private String imei;
    private String system;//操作系统
    private boolean isHuaWei;

    public boolean isHuaWei() {
        return isHuaWei;
    }

    public void setHuaWei(boolean huaWei) {
        isHuaWei = huaWei;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystemVer() {
        return systemVer;
    }

    public void setSystemVer(String systemVer) {
        this.systemVer = systemVer;
    }

    /**
     * systemVer is declared here among the methods, but it is an ordinary private field like the
     * others, served by getSystemVer and setSystemVer above.
     */
    private String systemVer;//系统版本
    private String mobileNum;

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getUUid() {
        return UUid;
    }

    public void setUUid(String UUid) {
        this.UUid = UUid;
    }
}
