package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 海报推荐列表里的海报
 */
public class SCPosterModel implements Serializable {
}
