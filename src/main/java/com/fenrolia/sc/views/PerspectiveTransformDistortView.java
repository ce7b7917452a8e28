/*
 * Lets the user warp an overlay bitmap onto a background by dragging four corner points, drawing
 * the overlay through a perspective matrix that maps the bitmap's own corners onto those points. A
 * touch moves one corner when it lands within 50 px of that corner, or translates all four
 * together when it lands inside the quadrilateral. setOutScale grows or shrinks the shape about
 * its bounding-box centre, driven by an external slider value. The corner fields are shared state:
 * onDraw reads them to build the matrix, outline and hit-test region, while onTouchEvent and
 * setOutScale change them and request a redraw. resetAddImg supplies the bitmaps, and
 * hideLineInvalidate toggles the outline and handles.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PerspectiveTransformDistortView extends View implements View.OnTouchListener {
    /**
     * Overlay bitmap that onDraw warps onto the quadrilateral; while it is null, only the
     * background is drawn.
     */
    Bitmap image;
    /**
     * Background bitmap, which onDraw stretches to cover the whole view.
     */
    Bitmap mBasePicBitmap;
    Point centerPoint;

    /**
     * The four corners, in view pixels, of the quadrilateral the overlay is mapped to; setPointXY
     * creates them and later code changes them in place.
     */
    PointF topLeftPoint;
    PointF topRightPoint;

    PointF bottomLeftPoint;
    PointF bottomRightPoint;
    private Paint paintRect;
    private Paint paintCircle;
    private Context mContext;
    /**
     * Perspective matrix, rebuilt on every draw from the overlay size and the current corners.
     */
    Matrix matrix2;
    private Bitmap bgImgBitmap;
    private Point center;
    private Point imgPointCenter;
    private Matrix imgMatrix;
    private boolean isHideLine;
    /**
     * Last view size reported by onSizeChanged, used as the destination rectangle for the
     * background.
     */
    private int mWidth;
    private int mHeight;

    public PerspectiveTransformDistortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PerspectiveTransformDistortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PerspectiveTransformDistortView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOnTouchListener(this);
        paintRect = new Paint();
        paintRect.setColor(0xAFFFDE00);
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setStyle(Paint.Style.FILL_AND_STROKE);
        paintRect.setStrokeJoin(Paint.Join.BEVEL);
        paintRect.setStrokeCap(Paint.Cap.BUTT);
        paintCircle = new Paint();
        paintCircle.setColor(0xAFFFDE05);
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE);
        paintCircle.setStrokeJoin(Paint.Join.BEVEL);
        paintCircle.setStrokeCap(Paint.Cap.BUTT);
        setPointXY();
    }

    /**
     * Starting rectangle edges in pixels, derived from 120 dp in setPointXY.
     */
    public int left, top, right, bottom;

    public void setPointXY() {
        left = dpTopx(mContext, 120f);
        // Integer division happens before the multiply: at density 2.0, left = 240 gives top = 240
        // / 3 * 4 = 320, right = 480 and bottom = 400, so the initial shape is 240 by 80 px.
        top = left / 3 * 4;
        right = left * 2;
        bottom = left / 3 * 5;
        topLeftPoint = new PointF(left, top);
        topRightPoint = new PointF(right, top);

        bottomLeftPoint = new PointF(left, bottom);
        bottomRightPoint = new PointF(right, bottom);
        // centerPoint and matrix2 are allocated only here, and every constructor reaches this
        // through init before any draw or touch uses them.
        centerPoint = new Point();
        matrix2 = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        imgMatrix = new Matrix();

        /**
         * 绘制背景
         */
        if (mBasePicBitmap != null) {
            int picWidth = mBasePicBitmap.getWidth();
            int picHeight = mBasePicBitmap.getHeight();
            float fitScale = 1.0f;

            fitScale = Math.min(mWidth * 1.0f / picWidth, mHeight * 1.0f / picHeight);
            center = new Point(mWidth / 2, mHeight / 2);
            imgPointCenter = new Point(picWidth / 2, picHeight / 2);
            imgMatrix.postTranslate(center.x - imgPointCenter.x, center.y
                    - imgPointCenter.y);
            //设置图片填充控件区域
            RectF rectF = new RectF(0, 0, mWidth, mHeight);
            // A null source rectangle draws the whole bitmap stretched into the view bounds, so
            // the background's aspect ratio is not kept.
            canvas.drawBitmap(mBasePicBitmap, null, rectF, null);
        }
        int viewWidth = 0;
        int viewHeight = 0;
        if (image != null) {
            viewWidth = image.getWidth();
            viewHeight = image.getHeight();
        }

        // The first eight values are the overlay's own corners and the last eight are the
        // on-screen corners, both in the order top left, bottom left, bottom right, top right, so
        // setPolyToPoly can read the source at offset 0 and the destination at offset 8 of one
        // array.
        float[] dst = new float[16];
        dst[0] = 0; //source top left point x
        dst[1] = 0; //source top left point y

        dst[2] = 0;    //source bottom left point x
        dst[3] = viewHeight; //source bottom left point y

        dst[4] = viewWidth;  //source bottom right point x
        dst[5] = viewHeight; //source bottom right point y

        dst[6] = viewWidth; //source top right point x
        dst[7] = 0; //source top right point y

        dst[8] = 0;
        dst[9] = 0;

        dst[10] = 0;
        dst[11] = 0;

        dst[12] = 0;
        dst[13] = 0;

        dst[14] = 0;
        dst[15] = 0;

        // destination points: top left, bottom left, bottom right, top right
        dst[8] = topLeftPoint.x;
        dst[9] = topLeftPoint.y;

        dst[10] = bottomLeftPoint.x;
        dst[11] = bottomLeftPoint.y;

        dst[12] = bottomRightPoint.x;
        dst[13] = bottomRightPoint.y;

        dst[14] = topRightPoint.x;
        dst[15] = topRightPoint.y;

        // With four point pairs setPolyToPoly builds a full perspective transform; for example, a
        // 100 by 100 overlay's corners (0,0), (0,100), (100,100) and (100,0) land exactly on the
        // four dragged points.
        matrix2.setPolyToPoly(dst, 0, dst, 8, 4);
        if (image != null) {
            canvas.drawBitmap(image, matrix2, null);
        }

        isTouchCirclePoints = false;
        // The hit-test region is also rebuilt here when an image is present and lines are shown;
        // isInPath rebuilds it from the current corners.
        if (image != null && !isHideLine) {
            // The outline and the 20 px handles are drawn only when an overlay exists and lines
            // are not hidden; the 50 px touch radius used elsewhere is wider than the drawn
            // handle.
            canvas.drawLine(topLeftPoint.x, topLeftPoint.y, bottomLeftPoint.x, bottomLeftPoint.y, paintRect);
            canvas.drawLine(topLeftPoint.x, topLeftPoint.y, topRightPoint.x, topRightPoint.y, paintRect);
            canvas.drawLine(topRightPoint.x, topRightPoint.y, bottomRightPoint.x, bottomRightPoint.y, paintRect);
            canvas.drawLine(bottomLeftPoint.x, bottomLeftPoint.y, bottomRightPoint.x, bottomRightPoint.y, paintRect);
            canvas.drawCircle(topLeftPoint.x, topLeftPoint.y, 20, paintCircle);
            canvas.drawCircle(topRightPoint.x, topRightPoint.y, 20, paintCircle);
            canvas.drawCircle(bottomLeftPoint.x, bottomLeftPoint.y, 20, paintCircle);
            canvas.drawCircle(bottomRightPoint.x, bottomRightPoint.y, 20, paintCircle);

            //update centerPoint
            updateCenterPoint();

            // 组成区域的Path
            path.moveTo(topLeftPoint.x, topLeftPoint.y);
            path.lineTo(topRightPoint.x, topRightPoint.y);
            path.lineTo(bottomRightPoint.x, bottomRightPoint.y);
            path.lineTo(bottomLeftPoint.x, bottomLeftPoint.y);
            path.close();
            path.computeBounds(rectF, true);
            region.setPath(path, new Region((int) rectF.left, (int) rectF.top,
                    (int) rectF.right, (int) rectF.bottom));

            // Resetting leaves the shared path empty, so the next moveTo, here or in updatePath,
            // starts a fresh contour instead of adding to this one.
            path.reset();
        }
    }

    /**
     * Scratch objects shared by onDraw and updatePath; region holds the last quadrilateral built
     * and is what isInPath tests against.
     */
    Path path = new Path();
    private RectF rectF = new RectF();
    private Region region = new Region();

    /**
     * Rebuilds the region first, so the test reflects corners moved since the last draw;
     * coordinates are truncated to whole pixels before the lookup.
     */
    public boolean isInPath(float currentX, float currentY) {
        updatePath();
        return region.contains((int) currentX, (int) currentY);
    }

    /**
     * Computes the centre of an approximate bounding box, taking the left edge from the two left
     * corners, the top edge from the two top corners and so on, and stores it truncated in
     * centerPoint.
     */
    private void updateCenterPoint() {
        //缩放中心
        float x, xLeft, xRight, y, yTop, yBottom;
        xLeft = topLeftPoint.x > bottomLeftPoint.x ? bottomLeftPoint.x : topLeftPoint.x;
        yTop = topLeftPoint.y > topRightPoint.y ? topRightPoint.y : topLeftPoint.y;
        xRight = topRightPoint.x > bottomRightPoint.x ? topRightPoint.x : bottomRightPoint.x;
        yBottom = bottomLeftPoint.y > bottomRightPoint.y ? bottomLeftPoint.y : bottomRightPoint.y;
        // The cast applies to the sum before halving, so xLeft 240 and xRight 481 give 721 / 2 =
        // 360 by integer division.
        x = (int) (xLeft + xRight) / 2;
        y = (int) (yTop + yBottom) / 2;
        centerPoint.set((int) x, (int) y);
    }

    /**
     * Traces the corners clockwise from top left, then clips the filled path to its own bounds, so
     * the region covers the quadrilateral's interior.
     */
    private void updatePath() {
        path.reset();
        path.moveTo(topLeftPoint.x, topLeftPoint.y);
        path.lineTo(topRightPoint.x, topRightPoint.y);
        path.lineTo(bottomRightPoint.x, bottomRightPoint.y);
        path.lineTo(bottomLeftPoint.x, bottomLeftPoint.y);
        path.close();
        path.computeBounds(rectF, true);
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top,
                (int) rectF.right, (int) rectF.bottom));
        path.reset();
    }

    /**
     * Slope of the line from the centre to the corner, dy over dx; setOutScale uses it to keep
     * each moved corner on that line.
     */
    private float getSlopeByPoint(PointF pointF, Point centerPoint) {
        return (pointF.y - centerPoint.y) / (pointF.x - centerPoint.x);
    }

    private int lastX;
    private int lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The framework calls this listener before onTouchEvent and skips onTouchEvent whenever it
        // returns true, so the dragging code runs only when View's default handling reports the
        // event as not consumed.
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        return super.onTouchEvent(event);
    }

    private float lastX2;
    private float lastY2;
    boolean isTouchCirclePoints = true;
    private boolean isCanMove;

    @SuppressWarnings("static-access")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        float x = event.getX();
        float y = event.getY();
        // Touches outside both the quadrilateral and every handle go to the default View handling;
        // touches inside are consumed, so later MOVE events keep arriving.
        if (isInPathOrCircle(x, y)) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN only records the anchor and refreshes the region; nothing moves until
                    // the first MOVE.
                    lastX2 = x;
                    lastY2 = y;
                    updatePath();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx2 = x - lastX2;
                    float dy2 = y - lastY2;
                    // lastX2 and lastY2 are updated before the hit tests, so all the tests below
                    // use the current finger position.
                    lastX2 = x;
                    lastY2 = y;
                    // Corners are tried in a fixed order, top left first, so when handles lie
                    // within 50 px of each other the earlier one wins; a matched corner jumps to
                    // the finger and, because it follows the finger, the next MOVE hits it again.
                    if (inCircle(x, y, topLeftPoint.x, topLeftPoint.y, 50)) {
                        isTouchCirclePoints = true;
                        topLeftPoint.set(x, y);
                        this.invalidate();
                        updatePath();
                        return true;
                    } else if (inCircle(lastX2, lastY2, topRightPoint.x, topRightPoint.y, 50)) {
                        isTouchCirclePoints = true;
                        topRightPoint.set(x, y);
                        this.invalidate();
                        updatePath();
                        return true;
                    } else if (inCircle(lastX2, lastY2, bottomLeftPoint.x, bottomLeftPoint.y, 50)) {
                        isTouchCirclePoints = true;
                        bottomLeftPoint.set(x, y);
                        this.invalidate();
                        updatePath();
                        return true;
                    } else if (inCircle(lastX2, lastY2, bottomRightPoint.x, bottomRightPoint.y, 50)) {
                        isTouchCirclePoints = true;
                        bottomRightPoint.set(x, y);
                        this.invalidate();
                        updatePath();
                        return true;
                    } else if (isInPath(lastX2, lastY2)) {
                        isTouchCirclePoints = false;
                        isCanMove = true;
                        topLeftPoint.offset(dx2, dy2);
                        topRightPoint.offset(dx2, dy2);
                        bottomLeftPoint.offset(dx2, dy2);
                        bottomRightPoint.offset(dx2, dy2);
                        this.invalidate();
                    }
                    break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Checks the body first and then each handle with a 50 px radius, so a touch just outside the
     * shape but near a corner still counts.
     */
    private boolean isInPathOrCircle(float x, float y) {
        return isInPath(x, y) || inCircle(x, y, bottomRightPoint.x, bottomRightPoint.y, 50) ||
                inCircle(x, y, bottomLeftPoint.x, bottomLeftPoint.y, 50) ||
                inCircle(x, y, topLeftPoint.x, topLeftPoint.y, 50) ||
                inCircle(x, y, topRightPoint.x, topRightPoint.y, 50);
    }

    /**
     * Previous slider value; setOutScale scales by the difference from it, so only changes of the
     * slider matter, and the starting value of 0.5 acts as the neutral position.
     */
    public float lastSliderOffset = 0.5f;

    public void setOutScale(float sliderOffset) {//外界变化值
        // temp is the signed step: a negative value shrinks the shape and a positive one grows it,
        // in proportion to each corner's horizontal distance from the centre.
        float temp = sliderOffset - lastSliderOffset;
        lastSliderOffset = sliderOffset;

        if (temp < 0) {   //缩小
            // Shrinking stops once any side, measured along a single axis, is under 40 px.
            if (bottomLeftPoint.y - topLeftPoint.y < 40
                    || bottomRightPoint.y - topRightPoint.y < 40
                    || topRightPoint.x - topLeftPoint.x < 40
                    || bottomRightPoint.x - bottomLeftPoint.x < 40) {
                return;
            }
        }
        if (temp > 0) { //放大
            float xLeft, xRight, y, yTop, yBottom;
            // Growing stops once the bounding box already exceeds the view size minus 40 px in
            // either direction.
            xLeft = topLeftPoint.x > bottomLeftPoint.x ? bottomLeftPoint.x : topLeftPoint.x;
            yTop = topLeftPoint.y > topRightPoint.y ? topRightPoint.y : topLeftPoint.y;
            xRight = topRightPoint.x > bottomRightPoint.x ? topRightPoint.x : bottomRightPoint.x;
            yBottom = bottomLeftPoint.y > bottomRightPoint.y ? bottomLeftPoint.y : bottomRightPoint.y;
            if ((xRight - xLeft) > (this.getWidth() - 40)
                    || (yBottom - yTop) > (this.getHeight() - 40)) {
                return;
            }
        }

        updateCenterPoint();
        // Each corner moves horizontally by its x distance to the centre times temp, and
        // vertically by that amount times its slope, which keeps it on its ray from the centre;
        // with centre (360,360), top left (240,320) and temp 0.1, dValue1 = 12 and the slope is
        // 1/3, so top left becomes (228,316).
        float dValue1 = (centerPoint.x - topLeftPoint.x) * temp;
        float slopeByPoint1 = getSlopeByPoint(topLeftPoint, centerPoint);
        topLeftPoint.set(topLeftPoint.x - dValue1, topLeftPoint.y - dValue1 * slopeByPoint1);

        float dValue2 = (topRightPoint.x - centerPoint.x) * temp;
        float slopeByPoint2 = getSlopeByPoint(topRightPoint, centerPoint);
        topRightPoint.set(topRightPoint.x + dValue2, topRightPoint.y + dValue2 * slopeByPoint2);

        float dValue3 = (centerPoint.x - bottomLeftPoint.x) * temp;
        float slopeByPoint3 = getSlopeByPoint(bottomLeftPoint, centerPoint);
        bottomLeftPoint.set(bottomLeftPoint.x - dValue3, bottomLeftPoint.y - dValue3 * slopeByPoint3);

        float dValue4 = (bottomRightPoint.x - centerPoint.x) * temp;
        float slopeByPoint4 = getSlopeByPoint(bottomRightPoint, centerPoint);
        bottomRightPoint.set(bottomRightPoint.x + dValue4, bottomRightPoint.y + dValue4 * slopeByPoint4);

        invalidate();
    }

    private boolean inCircle(float x, float y, float w, float h, float r) {
        // The comparison of squared distances is strict, so a point exactly r away counts as
        // outside; for example, an offset of (30,40) with r 50 gives 2500, which is not less than
        // 2500.
        return (Math.pow(x - w, 2) + Math.pow(y - h, 2)) < Math.pow(r, 2);
    }

    /**
     * This stores the flag, which the next onDraw reads, and requests a redraw.
     */
    public void hideLineInvalidate(boolean isHideLine) {
        this.isHideLine = isHideLine;
        invalidate();
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }


    /**
     * @param bmp         :添加图片bitmap
     * @param basePicture :背景图
     */
    public void resetAddImg(Bitmap bmp, Bitmap basePicture) {
        // postInvalidate lets this be called from a thread other than the UI thread.
        mBasePicBitmap = basePicture;
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        image = bmp;
        this.postInvalidate();
    }

    //dp和px转化
    public static int dpTopx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel; for example, 120 dp at density
        // 1.5 gives 180.5, which truncates to 180.
        return (int) (dpValue * density + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
