/*
 * Checks the welcome guide. Tapping a dot or swiping the ViewPager must change the page, and the
 * selected dot image must follow it. The start button must open the main console. dot reads which
 * drawable resource the i-th dot in wgdots was created from.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class frmwelcomeguideTest {

    //第 i 个圆点的图片资源
    private static int dot(frmwelcomeguide objGuide, int i) {
        ImageView objDot = (ImageView) ((LinearLayout) objGuide.findViewById(R.id.wgdots)).getChildAt(i);
        return shadowOf(objDot.getDrawable()).getCreatedFromResId();
    }

    //点圆点翻到该页，滑动翻页后圆点跟随
    @Test
    public void dotTapAndSwipeTurnPage() {
        frmwelcomeguide objGuide = Robolectric.buildActivity(frmwelcomeguide.class).setup().get();
        ViewPager objPage = objGuide.findViewById(R.id.wgboot);

        ((LinearLayout) objGuide.findViewById(R.id.wgdots)).getChildAt(2).performClick();
        assertEquals(2, objPage.getCurrentItem());
        assertEquals(R.drawable.dotselected, dot(objGuide, 2));
        assertEquals(R.drawable.dotstandard, dot(objGuide, 0));

        //向右滑动回到第二页
        long lngTime = SystemClock.uptimeMillis();
        for (int[] aryMove : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 500}}) {
            // All three events share one timestamp and y=200, while x goes 100, 300, 500: a
            // 400-pixel drag to the right.
            objPage.dispatchTouchEvent(MotionEvent.obtain(lngTime, lngTime, aryMove[0], aryMove[1], 200, 0));
        }
        // Starting from page 2, the drag lands on page 1.
        assertEquals(1, objPage.getCurrentItem());
        assertEquals(R.drawable.dotselected, dot(objGuide, 1));
        assertEquals(R.drawable.dotstandard, dot(objGuide, 2));
    }

    //第三页的按钮打开主控台
    @Test
    public void startButtonOpensMainConsole() {
        frmwelcomeguide objGuide = Robolectric.buildActivity(frmwelcomeguide.class).setup().get();
        objGuide.findViewById(R.id.mmcboot).performClick();
        // Idling runs any work the click posted, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(frmmainmmc.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
