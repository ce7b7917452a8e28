/*
 * Callback that passes a list of path strings to caozuo.
 */
package com.fenrolia.sc.ui.upload;

import java.util.ArrayList;

public interface OnItemClickListener {
	public void caozuo(ArrayList<String> listpath);
}
