/*
 * Draws a 2-pixel light grey line across the view's full width, with dashes of 8 pixels and gaps
 * of 6.
 */
package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/** A grey dashed line across the top of the view. */
public class DashedLineView extends View {

	private final Paint paint = new Paint();

	public DashedLineView(Context context) {
		super(context);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(2);
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// At y = 1 the 2-pixel stroke covers rows 0 and 1, so it is not cut off at the top edge.
		canvas.drawLine(0, 1, getWidth(), 1, paint);
	}
}
