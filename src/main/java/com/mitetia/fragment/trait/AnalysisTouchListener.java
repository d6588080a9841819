/*
 * Decides on each touch of the analysis list whether the parent or the list handles vertical
 * movement, using whether the list sits at its top and the drag's direction from the press point.
 */
package com.mitetia.fragment.trait;

import android.view.MotionEvent;
import android.view.View;

class AnalysisTouchListener implements View.OnTouchListener {
    final AnalysisFragment fragment;
    AnalysisTouchListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //判断listView是否位于顶端
        if (fragment.listView.getFirstVisiblePosition() == 0 && fragment
                .listView.getChildAt(0).getTop() >= 0) {
            fragment.atTop = true;
        } else {
            fragment.atTop = false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的纵坐标
                fragment.lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //父Activity处于打开状态时
                if (fragment.activity.isOpen) {
                    //允许父节点截获
                    fragment.requestParentDisallowIntercept(false);
                } else {
                    //如果到达顶端，向下滑动时将事件给父控件处理(禁止自身拦截)
                    if (fragment.atTop) {
                        // lastTouchY changes only on ACTION_DOWN, so this compares against the
                        // press point; pressing at 300 and moving to 320 at the top hands the drag
                        // to the parent.
                        if (event.getY() <= fragment.lastTouchY) {
                            //允许自己截获
                            fragment.requestParentDisallowIntercept(true);
                        } else {
                            //允许父节点截获
                            fragment.requestParentDisallowIntercept(false);
                        }
                    } else {
                        //如果在顶端之外，不允许父节点截获
                        fragment.requestParentDisallowIntercept(true);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the list still scroll with the same event.
        return false;
    }
}
