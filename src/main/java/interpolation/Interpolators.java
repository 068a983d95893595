package interpolation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Interpolators of the app's animations by kind: 0 is the standard ease (fast out, slow in), any
 * other kind is linear.
 */
public final class Interpolators {
  private Interpolators() {
  }

  public static Interpolator create(int kind) {
    return kind == 0 ? new FastOutSlowInInterpolator() : new LinearInterpolator();
  }
}
