/*
 * Preference key names that the log-off and poster screens read and write through SPUtils.
 */
package com.fenrolia.sc.config

object SPConfig {
    const val USER_LOGOFF = "userLogoff"

    /**
     * 首页是否显示海报
     */
    const val MAIN_HAIBAO = "mainHaibao"

    const val MAIN_HAIBAO_DATE = "mainHaibaoDate"
}
