/*
 * Collapses a view about its centre over half a second, first stretching it wider while flattening
 * it to a thin line, then shrinking that line to nothing.
 */
package com.common.app.animation;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ZoomAnimation extends Animation
{
  private int pivotX;
  private int pivotY;

  @Override
protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    Matrix matrix = t.getMatrix();
    // first widen while flattening, then shrink the remaining line horizontally
    if (interpolatedTime < 0.8D)
    {
      // At 0.8 this gives x 1.5 and y 0.01, matching the next phase so nothing jumps.
      matrix.preScale(1.0F + 0.625F * interpolatedTime, 1.0F - interpolatedTime / 0.8F + 0.01F, this.pivotX, this.pivotY);
      return;
    }
    // 7.5 × 0.2 = 1.5 at 0.8, falling to 0 at the end.
    matrix.preScale(7.5F * (1.0F - interpolatedTime), 0.01F, this.pivotX, this.pivotY);
  }

  @Override
public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    setDuration(500L);
    setFillAfter(false);
    // Size is only known here, so the centre pivot is set in initialize.
    this.pivotX = (width / 2);
    this.pivotY = (height / 2);
    setInterpolator(new AccelerateDecelerateInterpolator());
  }
}
