package com.fenrolia.sc.ui.svg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenrolia.sc.ui.svg.model.ChinaMapModel;
import com.fenrolia.sc.ui.svg.model.ProvinceModel;

/**
 * Draws the province map scaled to fit the view: each province filled with its color, named, and
 * with its number (member count) under the name when it has one; selected provinces get a darker
 * outline. A tap on a province passes its id to the listener. Colors are changed on the model
 * (ColorChangeUtil), then chingeMapColors() redraws.
 */
public class ChinaMapView extends View {

	private ChinaMapModel map;
	private onProvinceClickLisener listener;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final int touchSlop;
	private float scale = 1;
	private float offsetX, offsetY;
	private float downX, downY;

	public ChinaMapView(Context context) {
		this(context, null);
	}

	public ChinaMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		fillPaint.setStyle(Paint.Style.FILL);
		borderPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#333333"));
	}

	public void setMap(ChinaMapModel map) {
		this.map = map;
		requestLayout();
		invalidate();
	}

	/**
	 * Redraws after the provinces' colors or selection changed.
	 */
	public void chingeMapColors() {
		invalidate();
	}

	public void setOnChoseProvince(onProvinceClickLisener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || map == null) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// As tall as the map at full width.
			height = resolveSize((int) (width * map.getHeight() / map.getWidth()), heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (map == null) {
			return;
		}
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		scale = Math.min(w / map.getWidth(), h / map.getHeight());
		offsetX = getPaddingLeft() + (w - map.getWidth() * scale) / 2;
		offsetY = getPaddingTop() + (h - map.getHeight() * scale) / 2;

		canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale);
		for (ProvinceModel province : map.getProvinceslist()) {
			fillPaint.setColor(province.getColor());
			canvas.drawPath(province.getPath(), fillPaint);
			borderPaint.setColor(province.isSelect() ? Color.parseColor("#B07C00") : Color.WHITE);
			borderPaint.setStrokeWidth((province.isSelect() ? 2 : 1) * density / scale);
			canvas.drawPath(province.getPath(), borderPaint);
		}
		canvas.restore();

		// Names and numbers are drawn unscaled, so they stay readable on a small map.
		textPaint.setTextSize(11 * density);
		for (ProvinceModel province : map.getProvinceslist()) {
			RectF b = province.getBounds();
			float cx = offsetX + b.centerX() * scale;
			float cy = offsetY + b.centerY() * scale;
			textPaint.setFakeBoldText(province.isSelect());
			canvas.drawText(province.getName(), cx, cy, textPaint);
			if (province.getNumberSize() > 0) {
				canvas.drawText(String.valueOf(province.getNumberSize()), cx, cy - textPaint.ascent(), textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
				if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
					ProvinceModel province = provinceAt(event.getX(), event.getY());
					if (province != null && listener != null) {
						listener.onChose(province.getId());
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private ProvinceModel provinceAt(float x, float y) {
		if (map == null || scale <= 0) {
			return null;
		}
		float mapX = (x - offsetX) / scale;
		float mapY = (y - offsetY) / scale;
		for (ProvinceModel province : map.getProvinceslist()) {
			if (province.getLasso().contains(mapX, mapY)) {
				return province;
			}
		}
		return null;
	}

	public interface onProvinceClickLisener {
		/**
		 * @param id the tapped province's id
		 */
		void onChose(String id);
	}
}
