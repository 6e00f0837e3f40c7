/*
 * Stand-in for the Baidu navigation SDK's map surface (not app code): a plain view that draws the
 * planned route, start to end, as a line on a grey ground.
 */
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;

public class MapGLSurfaceView extends View {

    private final Paint paint = new Paint();

    public MapGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object model = NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (model instanceof RoutePlanModel && ((RoutePlanModel) model).getEndNode() != null) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawLine(w * 0.2f, h * 0.8f, w * 0.8f, h * 0.2f, paint);
        }
    }
}
