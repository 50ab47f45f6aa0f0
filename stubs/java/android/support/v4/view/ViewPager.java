// stubs/: 代替 Android 支持库 android.support.v4.view.ViewPager 的最小可运行替身 (stand-in for the support library's ViewPager:
// one page shown at a time, others GONE; setCurrentItem or a horizontal swipe turns the page and tells onPageSelected)
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The library ViewPager keeps only the pages near the current one and scrolls between them. This
 * stub instantiates every page in setAdapter and only toggles visibility.
 */
public class ViewPager extends ViewGroup {

    /**
     * 翻页监听
     */
    public interface OnPageChangeListener {
        /**
         * This stub never calls onPageScrolled or onPageScrollStateChanged; only onPageSelected is
         * sent.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter objAdapter;
    private Object[] lstItems = new Object[0];
    private int lngCurItem = 0;
    private List<OnPageChangeListener> lstListeners = new ArrayList<OnPageChangeListener>();
    private float dubDownX;
    private float dubDownY;
    private int lngTouchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        lngTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //region ※※※ 适配器与翻页 ... ... ※※※
    /**
     * 设置适配器：逐页 instantiateItem，显示第 0 页
     */
    public void setAdapter(PagerAdapter adapter) {
        objAdapter = adapter;
        lngCurItem = 0;
        lstItems = new Object[adapter.getCount()];
        for (int i = 0; i < lstItems.length; i++) {
            lstItems[i] = adapter.instantiateItem(this, i);
        }
        showCurrent();
    }

    /**
     * 翻到第 item 页，页码变化时通知 onPageSelected
     */
    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, while the library ViewPager clamps it to the first
        // or last page.
        if (item < 0 || item >= lstItems.length || item == lngCurItem) {
            return;
        }
        lngCurItem = item;
        showCurrent();
        for (OnPageChangeListener objListener : new ArrayList<OnPageChangeListener>(lstListeners)) {
            objListener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return lngCurItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        lstListeners.add(listener);
    }

    /**
     * 只显示当前页（子视图顺序不等于页序，按 isViewFromObject 找页）
     */
    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View objChild = getChildAt(i);
            boolean blnCur = lngCurItem < lstItems.length && objAdapter.isViewFromObject(objChild, lstItems[lngCurItem]);
            objChild.setVisibility(blnCur ? View.VISIBLE : View.GONE);
        }
        requestLayout();
        invalidate();
    }
    //endregion

    //region ※※※ 滑动翻页 ... ... ※※※
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dubDownX = ev.getX();
            dubDownY = ev.getY();
            return false;
        }
        float dubDx = Math.abs(ev.getX() - dubDownX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dubDx > lngTouchSlop && dubDx > Math.abs(ev.getY() - dubDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dubDownX = ev.getX();
                dubDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dubDx = ev.getX() - dubDownX;
                if (dubDx < -lngTouchSlop) {
                    setCurrentItem(lngCurItem + 1);
                } else if (dubDx > lngTouchSlop) {
                    setCurrentItem(lngCurItem - 1);
                }
                break;
        }
        return true;
    }
    //endregion

    //region ※※※ 测量与布局：页面充满自身 ... ... ※※※
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lngWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int lngHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(lngWidth, lngHeight);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(lngWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lngHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
    //endregion
}
