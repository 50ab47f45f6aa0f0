/*
 * Runs a three-page welcome guide: each layout in lstBoot becomes a ViewPager page, and a row of
 * dot images marks the current page. Swipes and dot taps both go through setCurDot, which keeps
 * lngIndex as the one selected dot. The button on the last page posts BOOT_MMC to objHandler,
 * which starts frmmainmmc and finishes this screen. Any pause stores FIRST_OPEN as true and
 * finishes the activity, so the guide is never resumed.
 */
package com.dradebex.fanrends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class frmwelcomeguide extends Activity {

    /**
     * Page order of the guide; its length also sets how many pages and dots are built.
     */
    private static final int[] lstBoot = {
        R.layout.frboota,
        R.layout.frbootb,
        R.layout.frbootc
    };

    private ViewPager objPage;
    private List<View> lstPages;
    private Button btnStart;
    private ImageView[] lstDots;
    private int lngIndex;
    private clsWelcomeGuideAdapter objApt;

    /**
     * Only BOOT_MMC is acted on and any other code is ignored; the start button posts here rather
     * than calling bootMMC itself.
     */
    private Handler objHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clsMessage.BOOT_MMC:
                    bootMMC();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frmwelcomeguide);
        initPages();
        initDots();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one that follows bootMMC starting the main screen, so
        // the flag is set whether the guide is completed or left.
        clsSharedPreference.putBoolean(frmwelcomeguide.this, clsConstants.FIRST_OPEN, true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initPages() {
        lstPages = new ArrayList<View>();
        for (int i = 0; i < lstBoot.length; i++) {
            View ov = LayoutInflater.from(this).inflate(lstBoot[i], null);
            // Only the frbootc page gets the start button wired, so moving that layout changes
            // which page can leave the guide.
            if ( R.layout.frbootc == lstBoot[i] ) {
                btnStart = ov.findViewById(R.id.mmcboot);
                btnStart.setText("\u5f00\u542f\u51e1\u4eba\u4e4b\u65c5");
                btnStart.setOnClickListener(new clsBootClickListener(objHandler));
            }
            lstPages.add(ov);
        }
        objPage = findViewById(R.id.wgboot);
        objApt = new clsWelcomeGuideAdapter(lstPages);
        objPage.setAdapter(objApt);
        objPage.addOnPageChangeListener(new clsPageChangeListener());
    }

    /**
     * Expects wgdots to hold at least lstBoot.length ImageView children in page order; fewer gives
     * a null dot and another view type fails the cast. All dots start unselected, then dot 0 is
     * marked to match the first page.
     */
    private void initDots() {
        LinearLayout ll = findViewById(R.id.wgdots);
        lstDots = new ImageView[lstBoot.length];
        for (int i = 0; i < lstBoot.length; i++) {
            lstDots[i] = (ImageView) ll.getChildAt(i);
            lstDots[i].setImageResource(R.drawable.dotstandard);
            lstDots[i].setOnClickListener(new clsDotClickListener(i));
        }
        lngIndex = 0;
        lstDots[lngIndex].setImageResource(R.drawable.dotselected);
    }

    private void setCurDot(int position) {
        // The lngIndex == position guard makes a repeat call a no-op, e.g. when a dot tap and the
        // page change it causes both report page 2.
        if (position < 0 || position > lstBoot.length || lngIndex == position) {
            return ;
        }
        lstDots[position].setImageResource(R.drawable.dotselected);
        lstDots[lngIndex].setImageResource(R.drawable.dotstandard);
        lngIndex = position;
    }

    private void setCurView(int position) {
        if (position < 0 || position >= lstBoot.length) {
            return;
        }
        // Moving the pager reports onPageSelected, which updates the dots as a swipe would.
        objPage.setCurrentItem(position);
    }

    private void bootMMC() {
        Intent om = new Intent(frmwelcomeguide.this, frmmainmmc.class);
        startActivity(om);
        finish();
    }

    private class clsDotClickListener implements View.OnClickListener {
        int lngDot = 0;

        public clsDotClickListener( int _lngDot) {
            this.lngDot = _lngDot;
        }

        @Override
        public void onClick(View v) {
            frmwelcomeguide.this.setCurView(lngDot);
            frmwelcomeguide.this.setCurDot(lngDot);
            frmwelcomeguide.this.lngIndex = lngDot;
        }
    }

    private class clsPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            frmwelcomeguide.this.setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class clsBootClickListener implements View.OnClickListener {
        private Handler objHandler;

        public clsBootClickListener(Handler _objHandler) {
            objHandler = _objHandler;
        }

        @Override
        public void onClick(View v) {
            clsMessage.SendMessage(objHandler, clsMessage.BOOT_MMC, "");
        }

    }
}
