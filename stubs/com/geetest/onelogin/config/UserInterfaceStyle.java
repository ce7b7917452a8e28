package com.geetest.onelogin.config;

/**
 * Stand-in for the Geetest OneLogin SDK (com.geetest.onelogin, not served): light or dark status
 * bar icons on the authorization page.
 */
public enum UserInterfaceStyle {
    LIGHT,
    DARK
}
