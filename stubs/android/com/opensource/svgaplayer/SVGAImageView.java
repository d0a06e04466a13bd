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

  private int loops;

  public SVGAVideoEntity getVideoItem() {
    return getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).getVideoItem() : null;
  }

  /** Shows the animation as this view's drawable. */
  public void setVideoItem(SVGAVideoEntity videoItem) {
    setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
  }

  /** How often the animation should play (the real view loops for good on 0 or less); the stand-in only keeps the value. */
  public void setLoops(int loops) {
    this.loops = loops;
  }

  public int getLoops() {
    return loops;
  }

  /** Shows the given frame; andPlay starts the animation from there. */
  public void stepToFrame(int frame, boolean andPlay) {
    if (andPlay) {
      startAnimation();
    } else {
      stopAnimation(false);
    }
    if (callback != null) {
      int frames = 0;
      if (getDrawable() instanceof SVGADrawable) {
        frames = ((SVGADrawable) getDrawable()).getVideoItem().getFrames();
      }
      // One onStep per call here, where SVGAPlayer's view calls it for every frame it plays.
      callback.onStep(frame, frames > 0 ? (double) frame / frames : 0.0);
    }
  }
}
