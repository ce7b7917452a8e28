package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 选图页带回的图片
 */
public class SCUploadPicModel implements Serializable {
}
