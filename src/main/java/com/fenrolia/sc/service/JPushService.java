/*
 * Subclasses the JPush JCommonService and adds no members of its own.
 */
package com.fenrolia.sc.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
