/*
 * Tests whether a point lies inside a polygon stored as parallel x and y arrays of mPolySize
 * vertices.
 */
package com.fenrolia.sc.ui.svg.model;

import android.graphics.PointF;

import java.util.List;

public class Lasso {

	private float[] mPolyX;
	private float[] mPolyY;
	private int mPolySize;
	
	public Lasso(float[] x, float[] y, int ps) {
		mPolyX = x;
		mPolyY = y;
		mPolySize = ps;
	}
	
	public Lasso(List<PointF> pfs) {
		mPolySize = pfs.size();
		mPolyX = new float[mPolySize];
		mPolyY = new float[mPolySize];
		for(int i = 0;i<mPolySize;i++) {
			mPolyX[i] = pfs.get(i).x;
			mPolyY[i] = pfs.get(i).y;
		}
	}

	/**
	 * Ray casting: each edge whose endpoints lie on opposite sides of y flips c when its crossing
	 * x is left of x, so an odd number of crossings means inside.
	 */
	public boolean contains(float x, float y) {
		boolean c = false;
		
        for (int i = 0, j = mPolySize - 1; i < mPolySize; j = i++) {
        	if ((((mPolyY[i] < y) && (mPolyY[j] >= y))|| ((mPolyY[j] < y) && (mPolyY[i] >= y)))
        			&& (mPolyX[i] + (y - mPolyY[i]) / (mPolyY[j] - mPolyY[i]) * (mPolyX[j] - mPolyX[i]) < x)) {  
                  c = !c;  
             }
        }
		return c;
	}
}
