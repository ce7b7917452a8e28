package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served): result of the old alias and tag
 * calls; responseCode 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
