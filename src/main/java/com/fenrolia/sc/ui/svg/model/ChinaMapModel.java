package com.fenrolia.sc.ui.svg.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole map: its size in map units and its provinces.
 */
public class ChinaMapModel {

	private float width;
	private float height;
	private List<ProvinceModel> provinceslist = new ArrayList<>();

	public ChinaMapModel(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public List<ProvinceModel> getProvinceslist() {
		return provinceslist;
	}
}
