// Stand-in for SVGAPlayer's SVGAImageView (not served by Maven Central): an ImageView that plays its drawable.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
  private SVGACallback callback;
  private boolean animating;

  public SVGAImageView(Context context) {
    super(context);
  }

  public SVGAImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SVGACallback getCallback() {
    return callback;
  }

  public void setCallback(SVGACallback callback) {
    this.callback = callback;
  }

  public boolean isAnimating() {
    return animating;
  }

  public void startAnimation() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }
    animating = true;
    if (drawable instanceof Animatable) {
      ((Animatable) drawable).start();
    }
    if (drawable instanceof SVGADrawable) {
      // the stand-in animation has no frames: it ends right away
      post(() -> stopAnimation(false));
    }
  }

  public void stopAnimation() {
    stopAnimation(false);
  }

  public void stopAnimation(boolean clear) {
    boolean wasAnimating = animating;
    animating = false;
    Drawable drawable = getDrawable();
    if (drawable instanceof Animatable) {
      ((Animatable) drawable).stop();
    }
    if (clear) {
      setImageDrawable(null);
    }
    if (wasAnimating && callback != null) {
      callback.onFinished();
    }
  }
}
