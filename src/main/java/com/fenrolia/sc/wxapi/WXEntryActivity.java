/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity and adds no behaviour of its own.
 */
package com.fenrolia.sc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
