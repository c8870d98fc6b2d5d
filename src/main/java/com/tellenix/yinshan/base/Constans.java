/*
 * Holds an app-wide DEBUG switch, fixed at false.
 */
package com.tellenix.yinshan.base;

public class Constans {
    public static final boolean DEBUG=false;
}
