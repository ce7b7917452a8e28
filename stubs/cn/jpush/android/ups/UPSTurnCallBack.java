package cn.jpush.android.ups;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served): the callback of turnOnPush and
 * turnOffPush.
 */
public interface UPSTurnCallBack {

    void onResult(TokenResult result);
}
