/*
 * Draws a horizontal row of small radio-button dots that marks the current page of a pager.
 * setIndicatorCount rebuilds the dots and clears the selection. setCurrentIndex checks one dot,
 * and the RadioGroup parent unchecks the previous one. currentPosition stays -1 until a valid
 * index has been set.
 */
package gnnt.MEBS.news_prodamation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;

public class ViewPagerIndicator  extends RadioGroup{
    private Context context;
    private int currentPosition;
    private int maxPosition;
    /**
     * Dot size and side margin are in dp and are converted to pixels with DisplayUtil.dip2px for
     * every dot.
     */
    private static final int dotSize = 6;
    private static final int dotMargin = 3;

    public ViewPagerIndicator(Context context, AttributeSet attrs)
    {
      super(context, attrs);

      this.currentPosition = -1;
      this.maxPosition = 0;

      setOrientation(HORIZONTAL);

      this.context = context;
    }

    public ViewPagerIndicator(Context context)
    {
      this(context, null);
    }

    public ViewPagerIndicator(Context context, int maxPosition)
    {
      // Delegating with null attributes sets horizontal orientation and currentPosition -1 before
      // the dots are built.
      this(context, null);
      this.maxPosition = maxPosition;
      setIndicatorCount(maxPosition);
    }

    public void setIndicatorCount(int count)
    {
      // The dots are rebuilt from scratch, with none selected. A count of zero or less leaves the indicator empty.
      removeAllViews();
      this.currentPosition = -1;
      this.maxPosition = count;
      if (count > 0)
        for (int i = 0; i < count; i++)
        {
          RadioButton radioButton = new RadioButton(this.context);

          RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            DisplayUtil.dip2px(this.context, dotSize), 
            DisplayUtil.dip2px(this.context, dotSize));
          layoutParams.setMargins(DisplayUtil.dip2px(this.context, dotMargin), 0, DisplayUtil.dip2px(this.context, dotMargin), 0);
          radioButton.setLayoutParams(layoutParams);
          radioButton.setButtonDrawable(R.drawable.np_news_indicator_selector);
          // Dots are not clickable, so only setCurrentIndex can change the selection, never a tap.
          radioButton.setClickable(false);
          addView(radioButton);
        }
    }

    public void setCurrentIndex(int position)
    {
      // Out-of-range positions are ignored and leave the state unchanged; with 3 dots, both 3 and
      // -1 do nothing.
      if ((position >= getChildCount()) || (position < 0)) {
        return;
      }

      ((RadioButton)getChildAt(position)).setChecked(true);
      this.currentPosition = position;
    }

    public int getCurrentPosition()
    {
      // Returns -1 while no dot has been selected since the last rebuild.
      return this.currentPosition;
    }

    public int getMaxPosition()
    {
      // Returns the count last passed to setIndicatorCount; for 3 dots this is 3, while valid
      // indices run from 0 to 2.
      return this.maxPosition;
    }
}
