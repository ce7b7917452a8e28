package com.fenrolia.sc.debug.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Activity处理微信的回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
