/*
 * A ScrollView that never intercepts touches meant for its children, so inner views keep their
 * gestures. It still passes DOWN and CANCEL to its own onTouchEvent and consumes every event sent
 * straight to it.
 */
package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView {

    public VerticalScrollview(Context context) {
        super(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollview(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouch=false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                 // Feeding DOWN to the scroll view's own handler lets it record the start of the
                 // gesture while the child still receives it.
                 super.onTouchEvent(ev);
                 isInterceptTouch=false;
                break;
            case (MotionEvent.ACTION_CANCEL):
                isInterceptTouch=false;
                super.onTouchEvent(ev);
                break;
            default:
                break;
        }
        // Always false, so a child under the finger keeps getting the whole gesture.
        return isInterceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning true claims every event that reaches this view, so it keeps receiving the rest
        // of that gesture.
        return true;
    }
}
