/*
 * Builds every stroke into one Path, redraws it on a white background in each onDraw, and can
 * export a snapshot of a view as a Base64 PNG. mIsSigned records whether any line has been added
 * since the last clear.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.take_signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A white pad that draws the finger's strokes in black.
 */
public class CustomSignatureView extends View {

    private static final String TAG = "CustomSignatureView";
    /**
     * Converted to pixels with the screen density, e.g. 3 dp at density 3.0 gives a 9 px stroke.
     */
    private static final float STROKE_WIDTH_IN_DP = 3f;

    /**
     * Each touch-down calls moveTo, which starts a new subpath, so separate strokes are not joined
     * by a line.
     */
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * False until the first stroke and again after clear(); getBase64EncodedImage then gives "-".
     */
    private boolean mIsSigned = false;

    public CustomSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH_IN_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the pager and scrolling parents from taking over the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                // Returning true on ACTION_DOWN is what makes the view receive the following MOVE
                // and UP events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the points batched since the previous event; without them fast strokes
                // would become coarse straight segments.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                mPath.lineTo(x, y);
                mIsSigned = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mIsSigned = true;
                break;
            default:
                // Other actions, such as ACTION_CANCEL, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        mPath.reset();
        mIsSigned = false;
        invalidate();
    }

    /**
     * Returns view drawn as a PNG in Base64 (NO_WRAP), or "-" while nothing is drawn.
     */
    public String getBase64EncodedImage(View view) {
        // The size check is made on the view passed in, which may differ from this one; a view
        // that is not laid out yet has size 0.
        if (!mIsSigned || view.getWidth() <= 0 || view.getHeight() <= 0) {
            Log.e(TAG, "getBase64EncodedImage: nothing drawn || view has no size");
            return "-";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws that view's whole content, including the white background from onDraw, into the
        // bitmap.
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The quality value is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // The bitmap can be recycled here because the PNG bytes are already in the stream.
        bitmap.recycle();
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
