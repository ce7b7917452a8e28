package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): the package of React Native's own
 * modules and views.
 */
public class MainReactPackage implements ReactPackage {
}
