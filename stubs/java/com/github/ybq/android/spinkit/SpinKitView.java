// Stand-in for SpinKit's SpinKitView (not served): a plain indeterminate progress view, tinted with
// SpinKit_Color when the layout gives one (SpinKit_Style is accepted and not used).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.quarovex.R;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView);
            if (a.hasValue(R.styleable.SpinKitView_SpinKit_Color)) {
                setColor(a.getColor(R.styleable.SpinKitView_SpinKit_Color, 0));
            }
            a.recycle();
        }
    }

    public void setColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
