// stubs/: 代替 Android 支持库 android.support.v4.view.PagerAdapter 的最小可运行替身 (stand-in for the support library's PagerAdapter; only the members the app uses)
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    //region ※※※ 页数与页对象 ... ... ※※※
    /**
     * 页数
     */
    public abstract int getCount();

    /**
     * 视图是否属于该页对象
     */
    public abstract boolean isViewFromObject(View view, Object object);
    //endregion

    //region ※※※ 创建与销毁页 ... ... ※※※
    /**
     * 创建第 position 页并加入容器，返回页对象（子类须重写）
     */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    /**
     * 销毁第 position 页（子类须重写）
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem");
    }
    //endregion
}
