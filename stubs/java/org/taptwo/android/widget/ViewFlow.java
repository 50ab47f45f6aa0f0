// stubs/: 代替 org.taptwo.android.widget.ViewFlow 的最小可运行替身 (stand-in for the taptwo ViewFlow widget:
// an AdapterView that shows one adapter item at a time, filling itself; setSelection turns to an item)
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * The taptwo ViewFlow keeps neighbouring items loaded and moves between them by swiping. This stub
 * holds only the selected item's view and has no touch handling, so only setSelection turns it.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter objAdapter;
    private View objCurView;
    private int lngSelected = 0;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //region ※※※ 适配器与选中项 ... ... ※※※
    @Override
    public Adapter getAdapter() {
        return objAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        objAdapter = adapter;
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return objCurView;
    }

    @Override
    public int getSelectedItemPosition() {
        return lngSelected;
    }

    /**
     * 显示第 position 项（只保留这一个子视图）
     */
    @Override
    public void setSelection(int position) {
        lngSelected = position;
        removeAllViewsInLayout();
        objCurView = null;
        if (objAdapter != null && position >= 0 && position < objAdapter.getCount()) {
            objCurView = objAdapter.getView(position, null, this);
            addViewInLayout(objCurView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }
    //endregion

    //region ※※※ 测量与布局：当前项充满自身 ... ... ※※※
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lngWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int lngHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(lngWidth, lngHeight);
        if (objCurView != null) {
            objCurView.measure(MeasureSpec.makeMeasureSpec(lngWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lngHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (objCurView != null) {
            objCurView.layout(0, 0, r - l, b - t);
        }
    }
    //endregion
}
