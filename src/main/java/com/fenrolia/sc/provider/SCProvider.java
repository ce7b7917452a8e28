package com.fenrolia.sc.provider;

import android.support.v4.content.FileProvider;

/**
 * 文件共享用的provider
 */
public class SCProvider extends FileProvider {

}
