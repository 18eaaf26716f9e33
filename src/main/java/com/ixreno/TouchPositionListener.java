/*
 * Touch listener that records where a press landed in screen coordinates, putting x in
 * pendingAction and y in lastAction.
 */
package com.ixreno;

import android.view.MotionEvent;
import android.view.View;

//记录触摸位置监听器
class TouchPositionListener implements View.OnTouchListener {
    final TrackerRecord outer;

    TouchPositionListener(TrackerRecord outer){
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // A touch at (20, 5) in a view placed at (100, 300) stores 120 and 305.
            outer.pendingAction = (int) event.getX()+location[0];
            outer.lastAction = (int) event.getY()+location[1];
        }
        // Returning false leaves the event unconsumed, so clicks still fire.
        return false;
    }
}
