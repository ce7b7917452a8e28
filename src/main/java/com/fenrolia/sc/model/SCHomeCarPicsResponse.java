package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 车源主图（列表项里的 carMainPic）
 */
public class SCHomeCarPicsResponse implements Serializable {
}
