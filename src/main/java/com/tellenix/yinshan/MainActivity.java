package com.tellenix.yinshan;

import com.tellenix.yinshan.base.BaseActivity;

/**
 * The launcher screen: BaseActivity's window setup with no content of its own.
 */
public class MainActivity extends BaseActivity {
}
