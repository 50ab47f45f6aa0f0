/*
 * Feeds a ViewPager from a list of prebuilt page views. Each page view also serves as its own key
 * object, which is why isViewFromObject compares identity. Pages are added and removed by
 * position, and a null list counts as zero pages.
 */
package com.dradebex.fanrends;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class clsWelcomeGuideAdapter extends PagerAdapter {
    private List<View> lstPages;

    public clsWelcomeGuideAdapter(List<View> _lstPages){
        lstPages = _lstPages;
    }

    @Override
    public int getCount() {
        return (lstPages != null ? lstPages.size() : 0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(lstPages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(lstPages.get(position), 0);

        return lstPages.get(position);
    }
}
