/*
 * Thin wrappers that forward custom analytics events to Umeng's MobclickAgent, optionally with a
 * label or an attribute map.
 */
package com.fenrolia.sc.umeng;

import android.content.Context;

import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.utils.PackageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class SCMobclickUtil {

	public static void onEvent(Context ctx, String eventId) {

		MobclickAgent.onEvent(ctx, eventId);
	}

	public static void onEvent(Context ctx, String eventId, String label) {

		MobclickAgent.onEvent(ctx, eventId, label);
	}

	/**
	 * 自定义事件统计时传入一个key-value表示要统计的属性或自定义长度.
	 * 
	 * @param ctx
	 *            Context
	 * @param eventId
	 *            String
	 * @param m
	 *            <String,String>
	 */
	public static void onEvent(Context ctx, String eventId, Map m) {
		// Adds version, source, userId and merchantId to the caller's map, overwriting those keys,
		// so the map must be mutable and user info with both ids must be present.
		m.put("version", PackageUtils.getVersionName(ctx));
		m.put("source", "1");
		m.put("userId", SCUserInfoConfig.getUserinfo().getUserId().toString());
		m.put("merchantId",
				SCUserInfoConfig.getUserinfo().getMerchantId().toString());
		MobclickAgent.onEvent(ctx, eventId, m);
	}

}
