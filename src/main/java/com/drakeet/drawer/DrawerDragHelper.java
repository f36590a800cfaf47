/*
 * Decides when horizontal drags over a drawer layout's main content should be taken over and
 * turned into drawer drags. onInterceptTouchEvent records the down point, declines while any
 * visible child under the finger can scroll horizontally, and claims the gesture once the
 * horizontal move beats the touch slop and the vertical move and points in an allowed direction.
 * onTouchEvent then reports progress through Callback, tracks velocity, and on up or cancel opens
 * or closes the drawer, then resets the shared drag state. downX, lastX and downY are set only on
 * ACTION_DOWN in onInterceptTouchEvent, so that must run first.
 */
package com.drakeet.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A helper class to solve the gesture conflict for the drawer layout.
 */
public class DrawerDragHelper {

  private static final int NONE = 0;

  private final Callback callback;

  private final Context  context;

  /**
   * 触发拖动预览需要达到的最小临界值
   */
  private final int      minDragDistance;

  /**
   * 触发打开操作需要达到的最小临界值
   */
  private final int      dragOpenDistance;

  private final int      minFlingVelocity;

  /**
   * view 认为是拖动的临界值
   */
  private final int      touchSlop;

  /**
   * 不为零时表示正在拖动，对应枚举 Gravity.*
   */
  private int            dragState     = NONE;

  private boolean        isDragging    = false;

  private boolean        shouldOpen    = false;

  private VelocityTracker velocityTracker = null;

  /**
   * 手指按下时的初始坐标.x, 用于计算 deltaX
   */
  private float downX;

  private float lastX;

  /**
   * 手指按下时的初始坐标.y, 用于处理水平事件冲突
   */
  private float downY;


  public DrawerDragHelper(Context context, Callback callback) {
    this.context = context;
    this.callback = callback;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // With density 2.0 these give 16 px, 160 px and 300 px per second (velocity is computed per
    // 1000 ms).
    minDragDistance = dp(8);
    dragOpenDistance = dp(80);
    minFlingVelocity = dp(150);
  }


  @SuppressLint("RtlHardcoded")
  private boolean isEitherDrawerOpen() {
    return callback.isDrawerOpen(Gravity.LEFT)
            || callback.isDrawerOpen(Gravity.RIGHT);
  }


  @SuppressLint("RtlHardcoded")
  private boolean canDragDirection(float deltaX) {
    // A rightward move (positive delta) is allowed only when the left drawer reports locked, a
    // leftward one only when the right drawer does.
    return deltaX > 0 && callback.isDrawerLocked(Gravity.LEFT)
            || deltaX < 0 && callback.isDrawerLocked(Gravity.RIGHT);
  }


  private int dp(int dp) {
    // Adding 0.5 before truncation rounds to nearest: at density 1.5, dp(5) is 7.5 + 0.5, giving
    // 8.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }


  private boolean canScroll(View v,
          boolean checkV,
          int scrollX,
          int x,
          int y) {
    if (v instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) v;
      final int scrollOffsetX = v.getScrollX();
      final int scrollOffsetY = v.getScrollY();
      final int count = group.getChildCount();
      // Count backwards - let topmost views consume scroll distance
      // first.
      for (int i = count - 1; i >= 0; i--) {
        final View child = group.getChildAt(i);
        if (child.getVisibility() != View.VISIBLE) {
          continue;
        }
        // The point is shifted by the parent's scroll offset, then made child-relative by
        // subtracting the child's left and top in the recursive call.
        final int newX = x + scrollOffsetX;
        if (newX >= child.getLeft() && newX < child.getRight()) {
          final int newY = y + scrollOffsetY;
          if (newY >= child.getTop()
                  && newY < child.getBottom()
                  && canScroll(child,
                  true,
                  scrollX,
                  newX - child.getLeft(),
                  newY - child.getTop())) {
            return true;
          }
        }
      }
    }
    // The root call passes checkV false, so only descendants are tested; a rightward finger move
    // (positive scrollX) asks whether the view can scroll left.
    return checkV && v.canScrollHorizontally(-scrollX);
  }


  @SuppressLint("RtlHardcoded")
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_MOVE:
      final float offsetX = x - downX;
      if (isEitherDrawerOpen() || !canDragDirection(offsetX)) {
        return false;
      }
      float moveDistance = Math.abs(offsetX);
      // Once dragging has begun the threshold no longer applies, so small later moves still update
      // progress.
      if (moveDistance > minDragDistance || isDragging) {
        if (velocityTracker == null) {
          velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        boolean dragStart = !isDragging;
        isDragging = true;
        // Recomputed on each move from distance alone; a fling on release may override it.
        shouldOpen = moveDistance > dragOpenDistance;
        if (dragState == NONE) {
          dragState = offsetX > 0 ? Gravity.LEFT : Gravity.RIGHT;
        } else if ((dragState == Gravity.LEFT && offsetX < 0)
                || (dragState == Gravity.RIGHT && offsetX > 0)) {
          downX = x;
          return false;
        }
        // Progress starts near zero: a 40 px move with a 16 px threshold reports 24.
        callback.onDrag(dragState, moveDistance - minDragDistance);
        if (dragStart) {
          callback.onDragStart();
        }
      }
      return isDragging;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (isDragging) {
        if (velocityTracker != null) {
          velocityTracker.computeCurrentVelocity(1000);
          float velocityX = velocityTracker.getXVelocity();
          // A left-side drag opens with positive velocity: at 500 px/s against a 300 threshold it
          // opens; a right-side drag at -500 gives !false, also open.
          boolean seemsOpen = dragState == Gravity.LEFT;
          if (velocityX > minFlingVelocity) {
            shouldOpen = seemsOpen;
          } else if (velocityX < -minFlingVelocity) {
            shouldOpen = !seemsOpen;
          }
        }
        if (shouldOpen) {
          callback.openDrawer(dragState);
        } else {
          callback.closeDrawer(dragState);
        }
      }
      // The reset runs on every up or cancel, whether or not a drag happened.
      shouldOpen = false;
      isDragging = false;
      dragState = NONE;
      if (velocityTracker != null) {
        velocityTracker.recycle();
        velocityTracker = null;
      }
    }
    return true;
  }


  public boolean onInterceptTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    float x = event.getX();
    float y = event.getY();
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      downX = lastX = x;
      downY = y;
      break;
    case MotionEvent.ACTION_MOVE:
      if (canScroll(callback.getDrawerMainContainer(),
              false, (int) (x - lastX), (int) x, (int) y)) {
        return false;
      }
      // lastX advances only when no child claimed the scroll.
      lastX = x;
      float offsetX = x - downX;
      return Math.abs(offsetX) > touchSlop
              && Math.abs(offsetX) > Math.abs(y - downY)
              && canDragDirection(offsetX);
    default:
    }
    return false;
  }


  public interface Callback {

    void onDragStart();


    void onDrag(int state, float progress);


    void openDrawer(int state);


    void closeDrawer(int state);


    boolean isDrawerOpen(int state);


    boolean isDrawerLocked(int state);


    View getDrawerMainContainer();
  }
}
