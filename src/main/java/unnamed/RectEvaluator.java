/*
 * Interpolates rectangles edge by edge for Android animations and clips each result to a fixed
 * rectangle.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    private final Rect clipRect;
    /**
     * The same Rect is filled and returned on every call, so callers must copy it before the next
     * evaluate.
     */
    private final Rect tempRect = new Rect();

    public RectEvaluator(Rect clipRect) {
        this.clipRect = clipRect;
    }

    @SuppressLint("CheckResult")
    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // For example, left going from 0 to 100 at fraction 0.25 gives 25. The int cast truncates
        // toward zero.
        tempRect.left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        tempRect.top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        tempRect.right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        tempRect.bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);

        // If the rectangles do not overlap, setIntersect returns false and leaves tempRect
        // unclipped. That return value is ignored here.
        tempRect.setIntersect(clipRect, tempRect);


        return tempRect;
    }
}
