/*
 * Custom view that fills one arc configured from XML attributes: colour, oval size, start and
 * sweep angles, and an orientation code that places the oval against the view. The two-argument
 * constructor reads the attributes once, and onDraw rebuilds the oval from them on every draw.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import net.sytazo.yuyueling.R;

public class ArchView extends View {

    //半弧背景色
    private int mSolidColor;
    //外接矩形的宽
    private int mWidth;
    //外接矩形的高
    private int mHeight;
    //这次画弧的起始角度
    private int mStartAngle;
    //这次画弧的圆心角
    private int mSweepAngle;
    //半弧朝向 orientation=0 is left ; orientation=1 is top; orientation=2 is  right; orientation=3 is bottom
    private int mOrientation;

    /**
     * Leaves every field at 0, so the orientation 0 branch runs with a 0×0 oval and a transparent
     * colour.
     */
    public ArchView(Context context) {
        super(context);
    }

    public ArchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //拿到TypedArray
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArchView);
        //在array中取出对应id的值
        mSolidColor = array.getColor(R.styleable.ArchView_solidColor,context.getResources().getColor(R.color.red));
        //取出定义的arch_width值  默认为0
        mWidth = (int)array.getDimension(R.styleable.ArchView_arch_width,0);
        //取出定义的arch_height值  默认为0
        mHeight = (int)array.getDimension(R.styleable.ArchView_arch_height,0);
        //取出定义的start_angle值  默认为0
        mStartAngle = array.getInt(R.styleable.ArchView_start_angle,0);
        //取出定义的sweep_angle值  默认为0
        mSweepAngle = array.getInt(R.styleable.ArchView_sweep_angle,0);
        //取出定义的arch_orientation值  默认为-1
        mOrientation = array.getInt(R.styleable.ArchView_arch_orientation,-1);
        // All reads happen before recycle; the array must not be used afterwards.
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint keeps its default fill style, so drawArc with useCenter false fills the region
        // between the arc and its chord; angles are degrees measured clockwise from the positive
        // x-axis.
        Paint paint = new Paint();
        paint.setColor(mSolidColor);
        paint.setAntiAlias(true);
        // Oval spans x 0 to 2*width, centred on x = width, so in a view that wide only its left
        // half is visible.
        if(mOrientation==0) {  //左
            //设置背景 布局
            RectF arcBg = new RectF(0, 0, mWidth * 2, mHeight);
            //画填充的弧
            canvas.drawArc(arcBg, mStartAngle, mSweepAngle, false, paint);
        }else if(mOrientation == 1){ //上
            // Orientations 1 and 2 share this oval centred on x 0, leaving its right half visible;
            // orientation 3 and the default -1 draw nothing.
            RectF arcBg = new RectF(-mWidth, 0, mWidth, mHeight);
            canvas.drawArc(arcBg, mStartAngle, mSweepAngle, false, paint);
        }else if(mOrientation == 2) { //右
            RectF arcBg = new RectF(-mWidth, 0, mWidth, mHeight);
            canvas.drawArc(arcBg, mStartAngle, mSweepAngle, false, paint);
        }

    }
}
