package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 联盟排行弹窗的联盟
 */
public class SCUnionListModel implements Serializable {
}
