package coloring;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * Text colour that reads on a given background: black on light colours, white on dark ones.
 */
public final class ContrastColor {
  private ContrastColor() {
  }

  @ColorInt
  public static int forBackground(@ColorInt int background) {
    return ColorUtils.calculateLuminance(background) > 0.5 ? Color.BLACK : Color.WHITE;
  }
}
