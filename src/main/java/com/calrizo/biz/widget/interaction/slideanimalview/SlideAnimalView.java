/*
 * Draws an animated finger that moves along a three-point curve across the top of the view. A
 * dotted line, a tips label and an optional mask are sized from a SlideBean, and touches become
 * interaction callbacks. Construction fixes the width, slide type and tips text. Then initViews
 * inflates the layout, wires the touch listener, builds and starts an endlessly repeating
 * animator, and sizes the label and container. onTouch stores the down point in touchPoints,
 * judges on each move whether the gesture is a rightward swipe, and on release reports either a
 * tap (code 0, or a simulated click on clickView) or a slide (code 2).
 */
package com.calrizo.biz.widget.interaction.slideanimalview;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.biz.utils.BezierUtils;
import com.calrizo.biz.utils.ViewClickUtils;
import com.calrizo.biz.widget.interaction.BaseInteractionView;
import com.calrizo.biz.widget.interaction.slideanimalview.slideanimalview.SlideBean;
import com.calrizo.core.res.SlideConstants;
import com.calrizo.core.res.SlideResIds;
import com.calrizo.utils.CalrizoDisplayUtil;

import java.util.HashMap;

public class SlideAnimalView extends BaseInteractionView implements View.OnTouchListener {

  private View rootView;
  private FrameLayout container;
  private int viewWidth;
  private TextView tipsView;
  private String tipsText;
  private int tipsY;
  private DottedLineView dottedLine;
  private ImageView fingerView;
  private int startX;
  private int startY;
  private int endX;
  private int endY;
  private int centerX;
  private int pathMidY;

  /**
   * After setSlideType this holds only 22 or 23. Type 23 gives slideOffset 70, and any other value
   * gives 0.
   */
  private int slideType;

  protected static final float swipeThreshold = SlideConstants.SWIPE_THRESHOLD;
  /**
   * Holds the ACTION_DOWN coordinates under "downX" and "downY". ACTION_MOVE and ACTION_UP unbox
   * them, so they rely on a down event having been recorded first. release sets the map to null.
   */
  HashMap<String, Float> touchPoints;
  private ValueAnimator besselAnimator;
  private Handler handler;
  private View touchTarget;
  /**
   * Guards start and stop so that repeated calls to either are no-ops.
   */
  private boolean started;
  /**
   * Overwritten on every ACTION_MOVE, so only the last move before release decides whether a slide
   * is reported.
   */
  private boolean swiping;

  private View clickView;
  /**
   * Extra vertical pixels added to the middle control point, which pulls the curve's midpoint
   * down.
   */
  private int slideOffset;
  private SlideBean bean;

  /**
   * Always true, so every ACTION_DOWN asks the parent to stop intercepting.
   */
  private boolean isInterceptEnabled() {
    return true;
  }

  private void updateSlideOffset() {
    if (slideType == 23) {
      slideOffset = 70;
    } else {
      slideOffset = 0;
    }
  }

  public SlideAnimalView(Context context, int width, int slideType, int slideTypeValue,
      int tipsOffsetPx,
      View touchableView, boolean interceptEnabled, SlideBean bean) {
    super(context, interceptEnabled);
    handler = new Handler(Looper.getMainLooper());
    // setSlideType below overwrites this: it clamps the argument to 22 or 23 and derives
    // slideOffset from it.
    this.slideType = 23;
    touchPoints = new HashMap<>();
    this.bean = bean;
    // setViewWidth reads bean, so bean must be assigned first.
    setViewWidth(width);
    setSlideType(slideType);
    // Takes the description from the inherited tipsDesc field, not from a constructor parameter.
    tipsText = buildTipsText(2, 22, tipsDesc, slideTypeValue);
    setTipsText(tipsText);
    this.tipsY = tipsOffsetPx;
    touchTarget = touchableView;
    initViews();
  }

  public SlideAnimalView(Context context, int width, int slideType, int slideTypeValue,
      int tipsOffsetPx,
      View touchableView, boolean interceptEnabled, SlideBean bean, String text) {
    super(context, interceptEnabled);
    handler = new Handler(Looper.getMainLooper());
    this.slideType = 23;
    touchPoints = new HashMap<>();
    this.bean = bean;
    setViewWidth(width);
    setSlideType(slideType);
    tipsText = buildTipsText(2, 22, text, slideTypeValue);
    setTipsText(tipsText);
    this.tipsY = tipsOffsetPx;
    touchTarget = touchableView;
    // This constructor also keeps the caller's text in tipsDesc after the tips text has been built
    // from it.
    tipsDesc = text;
    initViews();
  }

  private void setViewWidth(int width) {
    if (bean != null) {
      // Example: width 260 with left and right padding of 20 gives viewWidth 300.
      viewWidth = width + bean.getPaddingLeft() + bean.getPaddingRight();
    } else {
      viewWidth = width;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Claims the gesture for this view from the start. checkSwipeDirection and ACTION_UP hand it
    // back later.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && isInterceptEnabled()) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(ev);
  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        float downX = event.getX();
        float downY = event.getY();
        touchPoints.put("downX", downX);
        touchPoints.put("downY", downY);
        if (isInterceptEnabled()) {
          if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float preX = touchPoints.get("downX");
        float preY = touchPoints.get("downY");
        float currentX = event.getX();
        float currentY = event.getY();
        // slideType is always 22 or 23 here, so only the distance test matters. A rightward move
        // beyond swipeThreshold marks a swipe, and anything else clears it and may release the
        // parent.
        if ((slideType == 22 || slideType == 23)
            && currentX - preX > swipeThreshold) {
          swiping = true;
        } else {
          checkSwipeDirection(preY, currentY);
          swiping = false;
        }
        break;
      case MotionEvent.ACTION_UP:
        // All release handling, including both callbacks, runs only while the view has a parent.
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(false);
          float preDownX = touchPoints.get("downX");
          float preDownY = touchPoints.get("downY");
          // Movement within 10 px on both axes counts as a tap. For example, down at (100,50) and
          // up at (106,44) is a tap.
          if ((Math.abs(preDownX - event.getX()) <= 10) && (Math.abs(preDownY - event.getY())
              <= 10)) {
            if (rootView != null) {
              // The event coordinates are relative to whichever view received the touch and are
              // checked against rootView's size.
              boolean isInRoot = event.getX() >= 0
                  && event.getX() <= rootView.getWidth()
                  && event.getY() >= 0
                  && event.getY() <= rootView.getHeight();
              if (isInRoot) {
                if (clickView != null) {
                  ViewClickUtils.simulateClick((int) preDownX, (int) preDownY, (int) event.getX(),
                      (int) event.getY(), clickView, true);
                } else {
                  if (listener != null) {
                    listener.onClick(this, 0);
                  }
                }
                // A tap inside the bounds is consumed here, so no slide is reported for it.
                return true;
              }
            }
            // A tap outside the root bounds, or one made while rootView is null, is reported as a
            // slide instead.
            swiping = true;
          }
          // The slide callback is posted instead of called directly, so it runs after this event
          // returns. release removes it if it is still pending.
          if (swiping && listener != null) {
            // Report the slide interaction on the main thread
            handler.post(new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  listener.onClick(SlideAnimalView.this, 2);
                }
              }
            });
          }
          swiping = false;
          touchPoints.clear();
        }
        break;
    }
    // Always consumes the event, so the listener keeps receiving MOVE and UP for the gesture.
    return true;
  }

  private void checkSwipeDirection(float preY, float currentY) {
    // Hand the gesture back to the parent on a large vertical move
    if (preY - currentY > 80.0F) {
      getParent().requestDisallowInterceptTouchEvent(false);
    }
    if (currentY - preY > 80.0F) {
      getParent().requestDisallowInterceptTouchEvent(false);
    }
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Only GONE stops the animation. VISIBLE and INVISIBLE both start it once a width is known.
    if (visibility == View.GONE) {
      stop();
    } else {
      if (viewWidth > 0) {
        start();
      }
    }
  }

  @Override
  public void release() {
    stopBesselCurveAnimator();
    if (besselAnimator != null) {
      besselAnimator.cancel();
      besselAnimator = null;
    }
    updateListener = null;
    // Detaches from the same view that setSlideTouchListener attached to.
    if (touchTarget != null) {
      touchTarget.setOnTouchListener(null);
    } else {
      setOnTouchListener(null);
    }
    if (touchPoints != null) {
      touchPoints.clear();
      touchPoints = null;
    }
    if (dottedLine != null) {
      dottedLine.release();
      dottedLine = null;
    }
    if (handler != null) {
      // Drops any slide callback posted from onTouch that has not yet run.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  public void initViews() {
    rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(SlideResIds.LAYOUT, this, true);
    container = (FrameLayout) rootView.findViewById(SlideResIds.CONTAINER);

    fingerView = (ImageView) rootView.findViewById(SlideResIds.FINGER);
    if (bean != null) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fingerView.getLayoutParams();
      layoutParams.width = bean.getFingerSizeWidth();
      layoutParams.height = bean.getFingerSizeHeight();
      fingerView.setLayoutParams(layoutParams);
    }

    dottedLine = (DottedLineView) rootView.findViewById(SlideResIds.DOTTED_LINE);

    tipsView = (TextView) rootView.findViewById(SlideResIds.TIPS);
    // The fixed fallback text is used when buildTipsText returned an empty result.
    if (!TextUtils.isEmpty(tipsText)) {
      tipsView.setText(tipsText);
    } else {
      tipsView.setText("滑动了解更多");
    }
    if (showTips) {
      tipsView.setVisibility(View.VISIBLE);
    } else {
      tipsView.setVisibility(View.GONE);
    }

    // The path setup and the label position read viewWidth, slideType and slideOffset, which the
    // constructor set before this call.
    setSlideTouchListener(touchTarget);
    setPathAnimalSet();
    setTextLocation();
    updateContainerLayout();
  }

  private void updateContainerLayout() {
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.width = viewWidth;
    if (bean != null) {
      // With a bean, the height comes only from the top and bottom padding.
      layoutParams.height = bean.getPaddingTop() + bean.getPaddingBottom();
    } else {
      layoutParams.height = tipsY + tipsView.getHeight();
    }

    container.setLayoutParams(layoutParams);

    View mView = rootView.findViewById(SlideResIds.MASK);
    ViewGroup.LayoutParams mParam = mView.getLayoutParams();
    // The mask is resized and shown only when the bean asks for it, and is otherwise left as
    // inflated. Example: container width 300 with maskPadding 10 gives a mask width of 280.
    if (bean != null && bean.isShowMask()) {
      mParam.width = layoutParams.width - bean.getMaskPadding() * 2;
      mParam.height = layoutParams.height;
      mView.setLayoutParams(mParam);
      mView.setVisibility(View.VISIBLE);
    }
  }


  public void setPathAnimalSet() {
    if (bean != null) {
      // Example: viewWidth 300 with padding left 20, right 20 and top 10, and type 23, gives start
      // (20,10), end (280,10) and middle (150,80).
      startX = bean.getPaddingLeft();
      startY = bean.getPaddingTop();
      endX = viewWidth - bean.getPaddingRight();
      endY = bean.getPaddingTop();
      centerX = (endX - startX) / 2 + startX;
      pathMidY = bean.getPaddingTop() + slideOffset;
    } else {
      // Without a bean there is no padding: the path runs from 0 to viewWidth along the top.
      endX = viewWidth;
      centerX = viewWidth / 2;
      pathMidY = slideOffset;
    }

    if (dottedLine != null) {
      // The dotted line gets the same three points, without the finger drift.
      dottedLine.setSlideConfig(slideType, startX, startY, centerX, pathMidY, endX, endY);
    }

    // The animator is built only once, and later calls just refresh the points. The evaluator
    // reads the fields on every frame, so new points take effect on the next frame.
    if (besselAnimator == null) {
      besselAnimator = new ValueAnimator();
      besselAnimator.setDuration(1500);
      // A single placeholder value. The evaluator ignores its start and end arguments and computes
      // from the fields.
      besselAnimator.setObjectValues(new PointF(0, 0));
      besselAnimator.setRepeatCount(ValueAnimator.INFINITE);
      besselAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      besselAnimator.addUpdateListener(updateListener);
      besselAnimator.setEvaluator(new TypeEvaluator() {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
          if (bean == null) {
            PointF pointStart = new PointF(startX, startY);
            PointF pointCenter = new PointF(centerX, pathMidY);
            PointF pointEnd = new PointF(endX, endY);
            PointF pointB = BezierUtils
                .getBezierPoint(fraction, pointStart, pointCenter, pointEnd);
            return pointB;
          }
          // Drift shifts all three points by the same amount. Example: fingerXDrift 15 and
          // fingerYDrift 5 move a start of (20,10) to (5,15).
          PointF pointStart = new PointF(startX - bean.getFingerXDrift(),
              startY + bean.getFingerYDrift());
          PointF pointCenter = new PointF(centerX - bean.getFingerXDrift(),
              pathMidY + bean.getFingerYDrift());
          PointF pointEnd = new PointF(endX - bean.getFingerXDrift(), endY + bean.getFingerYDrift());
          PointF pointB = BezierUtils
              .getBezierPoint(fraction, pointStart, pointCenter, pointEnd);
          return pointB;
        }
      });
      // Runs immediately on construction. start() later only resumes it after a pause.
      besselAnimator.start();
    }
  }

  /**
   * Instance field initializers run right after super(), before the constructor body, so this is
   * non-null when initViews adds it to the animator.
   */
  private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      if (fingerView != null) {
        // The point is in this view's coordinates, and setX and setY place the finger's top-left
        // corner there.
        PointF p = (PointF) animation.getAnimatedValue();
        fingerView.setX(p.x);
        fingerView.setY(p.y);
      }
    }
  };


  public void setSlideTouchListener(View touchView) {
    if (touchView != null) {
      touchView.setOnTouchListener(this);
    } else {
      setOnTouchListener(this);
    }
  }

  public void setSlideType(int slideType) {
    // Any other value falls back to 22, and slideOffset is recalculated to match.
    if (slideType == 23 || slideType == 22) {
      this.slideType = slideType;
    } else {
      this.slideType = 22;
    }
    updateSlideOffset();
  }


  public void setTextLocation() {
    if (tipsView != null) {
      if (slideType == 23) {
        // The default is applied only when the caller passed 0: 30dp for type 23, 18dp for type
        // 22, plus the bean's top padding.
        if (tipsY == 0) {
          tipsY = CalrizoDisplayUtil.dp2px((int) 30) +
              (bean != null ? bean.getPaddingTop() : 0);
        }
      } else if (slideType == 22) {
        if (tipsY == 0) {
          tipsY = CalrizoDisplayUtil.dp2px((int) 18) +
              (bean != null ? bean.getPaddingTop() : 0);
        }
      }
      tipsView.setY(tipsY);
    }
  }

  public void setTipsColor(String color) {
    if (tipsView != null) {
      // Color.parseColor throws IllegalArgumentException for strings it does not recognise, such
      // as a malformed hex value.
      tipsView.setTextColor(Color.parseColor(color));
    }
  }

  public void start() {
    if (started) {
      return;
    }
    if (fingerView != null) {
      fingerView.setVisibility(View.VISIBLE);
    }
    startBesselCurveAnimator();
    started = true;
  }

  public void startBesselCurveAnimator() {
    try {
      if (besselAnimator != null) {
        // resume has no effect unless the animator is paused. Exceptions are swallowed.
        besselAnimator.resume();
      }
    } catch (Exception ex) {
    }
  }

  public void stop() {
    if (!started) {
      return;
    }
    stopBesselCurveAnimator();
    started = false;
  }

  public void stopBesselCurveAnimator() {
    try {
      if (besselAnimator != null) {
        // pause keeps the current point, so a later resume continues from there instead of
        // restarting the path.
        besselAnimator.pause();
      }
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  public void setClickView(View clickView) {
    // When set, taps inside the root are replayed as a click on this view instead of
    // listener.onClick(this, 0).
    this.clickView = clickView;
  }
}
