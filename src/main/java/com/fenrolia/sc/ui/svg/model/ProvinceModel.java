package com.fenrolia.sc.ui.svg.model;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * One province of the map: its id (administrative code, e.g. "110000"), name and outline in map
 * units, and how it is drawn: fill color, whether it is selected (has an alliance), and the number
 * written on it (0 writes none).
 */
public class ProvinceModel {

	private String id;
	private String name;
	private Path path;
	private Lasso lasso;
	private RectF bounds = new RectF();
	private int color = Color.LTGRAY;
	private boolean select;
	private int numberSize;

	public ProvinceModel(String id, String name, List<PointF> outline) {
		this.id = id;
		this.name = name;
		this.lasso = new Lasso(outline);
		this.path = new Path();
		for (int i = 0; i < outline.size(); i++) {
			PointF p = outline.get(i);
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		path.close();
		path.computeBounds(bounds, true);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Path getPath() {
		return path;
	}

	public Lasso getLasso() {
		return lasso;
	}

	public RectF getBounds() {
		return bounds;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getNumberSize() {
		return numberSize;
	}

	public void setNumberSize(int numberSize) {
		this.numberSize = numberSize;
	}
}
