// Stand-in for com.isseiaoki.simplecropview.CropImageView (that library is not served here): an
// ImageView with a crop frame over the image that a finger moves, or resizes from its corners.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private static final float CORNER = 48;
    private static final float MIN_SIZE = 16;
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    /** The frame in the bitmap's own pixels. */
    private final RectF frame = new RectF();
    private int corner = -1;
    private float lastX, lastY;

    /**
     * Only this constructor exists, and it reads none of the library's own crop attributes from
     * attrs (crop mode, frame colour and the like), which the library's view applies; here the
     * frame is always free-form.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /** Shows the image with the frame on it, inset by a tenth on each side. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            frame.set(bm.getWidth() / 10f, bm.getHeight() / 10f, bm.getWidth() * 0.9f, bm.getHeight() * 0.9f);
        }
    }

    /** The bitmap's own pixels inside the frame. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(frame.left), top = Math.round(frame.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, Math.round(frame.right) - left), Math.max(1, Math.round(frame.bottom) - top));
    }

    /**
     * Draws only a white outline of the frame; the library's view also dims the image outside the
     * frame and draws handles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = point[0], y = point[1];
        float reach = toBitmap.mapRadius(CORNER);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.left, frame.bottom, frame.right, frame.bottom};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[2 * i]) < reach && Math.abs(y - corners[2 * i + 1]) < reach) {
                        corner = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else {
                    x = Math.max(0, Math.min(x, bitmap.getWidth()));
                    y = Math.max(0, Math.min(y, bitmap.getHeight()));
                    if (corner % 2 == 0) {
                        frame.left = Math.min(x, frame.right - MIN_SIZE);
                    } else {
                        frame.right = Math.max(x, frame.left + MIN_SIZE);
                    }
                    if (corner < 2) {
                        frame.top = Math.min(y, frame.bottom - MIN_SIZE);
                    } else {
                        frame.bottom = Math.max(y, frame.top + MIN_SIZE);
                    }
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
