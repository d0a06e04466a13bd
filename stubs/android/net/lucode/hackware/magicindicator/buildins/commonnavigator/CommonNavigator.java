// Stand-in for MagicIndicator's CommonNavigator (not served by Maven Central): a scrolling row of titles with an indicator under them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private CommonNavigatorAdapter adapter;
  private boolean adjustMode;
  private LinearLayout titleContainer;
  private IPagerIndicator indicator;
  private int selected;
  private final List<PositionData> positions = new ArrayList<>();

  public CommonNavigator(Context context) {
    super(context);
  }

  /** Adjust mode shares the width equally among the titles instead of scrolling. */
  public void setAdjustMode(boolean adjustMode) {
    this.adjustMode = adjustMode;
  }

  /**
   * A changed page count shows only after another setAdapter call here, since this stub's adapter
   * has no notifyDataSetChanged; the library's adapter has one, and the navigator rebuilds its
   * titles when it is called.
   */
  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
    if (titleContainer != null) {
      build();
    }
  }

  private void build() {
    removeAllViews();
    titleContainer = new LinearLayout(getContext());
    titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    FrameLayout frame = new FrameLayout(getContext());
    frame.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    indicator = null;
    if (adapter != null) {
      int count = adapter.getCount();
      for (int i = 0; i < count; i++) {
        IPagerTitleView title = adapter.getTitleView(getContext(), i);
        if (title instanceof View) {
          LinearLayout.LayoutParams lp = adjustMode
              ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
              : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
          titleContainer.addView((View) title, lp);
        }
      }
      indicator = adapter.getIndicator(getContext());
      if (indicator instanceof View) {
        frame.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      }
    }
    if (adjustMode) {
      titleContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      HorizontalScrollView scroll = new HorizontalScrollView(getContext());
      scroll.setHorizontalScrollBarEnabled(false);
      scroll.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    selectTitles();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (titleContainer == null) {
      return;
    }
    positions.clear();
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      View v = titleContainer.getChildAt(i);
      // Only the left and right edges are filled here, unlike the library's navigator, which also
      // gives each title's top, bottom and content bounds.
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mRight = v.getRight();
      positions.add(data);
    }
    if (indicator != null) {
      indicator.onPositionDataProvide(positions);
      indicator.onPageScrolled(selected, 0f, 0);
    }
  }

  private void selectTitles() {
    if (titleContainer == null) {
      return;
    }
    int count = titleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      View v = titleContainer.getChildAt(i);
      if (v instanceof IPagerTitleView) {
        if (i == selected) {
          ((IPagerTitleView) v).onSelected(i, count);
        } else {
          ((IPagerTitleView) v).onDeselected(i, count);
        }
      }
    }
  }

  /**
   * Only the indicator hears scrolling here; the library's CommonNavigator also scrolls the title
   * row to follow the page and passes enter and leave fractions to the titles.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    selected = position;
    selectTitles();
    if (indicator != null) {
      indicator.onPageSelected(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (indicator != null) {
      indicator.onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onAttachToMagicIndicator() {
    build();
  }

  @Override
  public void onDetachFromMagicIndicator() {
  }
}
