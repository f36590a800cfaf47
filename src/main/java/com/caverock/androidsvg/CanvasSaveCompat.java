/*
 * Looks up Canvas's MATRIX_SAVE_FLAG constant and its save(int) overload by reflection once, when
 * the class loads, and exposes the flag value plus invokeSave, which calls that overload on a
 * given canvas. Any lookup or call failure is rethrown as-is, so checked reflection exceptions
 * escape undeclared, and a failed lookup makes class initialization itself fail.
 */
package com.caverock.androidsvg;

import android.graphics.Canvas;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class CanvasSaveCompat
{
   static final int  matrixSaveFlag;

   private static final Method  saveMethod;


   static {
      try {
         Field  matrixSaveFlagField = Canvas.class.getField("MATRIX_SAVE_FLAG");
         matrixSaveFlag = (Integer) matrixSaveFlagField.get(null);
         saveMethod = Canvas.class.getMethod("save", int.class);
      } catch (Throwable  t) {
         throw rethrowUnchecked(t);
      }
   }


   static void invokeSave(Canvas canvas, int saveFlags) {
      try {
         saveMethod.invoke(canvas, saveFlags);
      } catch (Throwable  t) {
         throw rethrowUnchecked(t);
      }
   }


   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged.
      throw (T) t;
   }


   private static RuntimeException rethrowUnchecked(Throwable t) {
      if (t != null) {
         CanvasSaveCompat.<RuntimeException>sneakyThrow(t);
         throw new AssertionError();
      } else {
         throw new NullPointerException("t");
      }
   }
}
