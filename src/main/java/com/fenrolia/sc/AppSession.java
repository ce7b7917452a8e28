package com.fenrolia.sc;

/**
 * 
 * 描述 存放运行时信息
 * 
 */
public class AppSession
{
	// 设备像素
	public static int		Wid, Hei;
	/**
	 * All three are static, so they stay 0 until something assigns them.
	 */
	public static float	Den;
}
