/*
 * Empty FileProvider subclass that inherits all of its behaviour.
 */
package com.fenrolia.sc.ui.upload;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {}
