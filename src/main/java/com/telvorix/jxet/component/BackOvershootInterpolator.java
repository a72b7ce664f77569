/*
 * Bends animation progress along a cubic curve that overshoots past 1 before settling, with a
 * tension that can be zeroed and restored.
 */
package com.telvorix.jxet.component;

import android.view.animation.Interpolator;

final class BackOvershootInterpolator
  implements Interpolator
{
  private float tension = 1.3F;

  public BackOvershootInterpolator()
  {
  }

  public final void clearTension()
  {
    this.tension = 0.0F;
  }

  public final float getInterpolation(float input)
  {
    // Input 0 gives 0 and input 1 gives 1; with tension 0 this reduces to 1 + (input - 1)^3, which
    // has no overshoot.
    return 1.0F + (input - 1.0F) * (input - 1.0F) * ((this.tension + 1.0F) * (input - 1.0F) + this.tension);
  }

  public final void resetTension()
  {
    this.tension = 1.3F;
  }
}
