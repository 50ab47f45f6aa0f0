/*
 * Shows one Monday-to-Sunday week as seven equal-width text cells in a horizontal row. getData
 * parses the given date, falling back to today, and moves back to that week's Monday at midnight.
 * It then rebuilds the cells, advancing one day per cell. A tap hands that cell's DateEntity to
 * the listener set through setOnSelectListener.
 */
package com.galdedex.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.calendar.bean.DateEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 周视图：显示指定日期所在的一周（周一至周日），点击某天回调该日期
 */
public class DataView extends LinearLayout {

    private static final String[] aryWeekName = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Read at click time, so a listener set after getData still receives taps. While it is null,
     * taps do nothing.
     */
    private OnSelectListener objOnSelectListener = null;

    /**
     * 日期选择回调接口
     */
    public interface OnSelectListener {
        void onSelected(DateEntity date);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    //region ※※※ 设置选择监听 ... ... ※※※
    public void setOnSelectListener(OnSelectListener _onSelectListener) {
        this.objOnSelectListener = _onSelectListener;
    }
    //endregion

    //region ※※※ 加载指定日期所在的一周 ... ... ※※※
    /**
     * 加载指定日期所在的一周
     *
     * @param date 日期 yyyy-MM-dd，空或无效则为今天
     */
    public void getData(String date) {
        SimpleDateFormat objFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects out-of-range parts, such as a thirteenth month, instead of
        // rolling them over, so such input also falls back to today.
        objFormat.setLenient(false);
        String strToday = objFormat.format(Calendar.getInstance().getTime());

        //解析日期，失败则取今天
        Calendar objCalendar = Calendar.getInstance();
        try {
            objCalendar.setTime(objFormat.parse(date));
        } catch (Exception ex) {
            // parse throws on null, empty or malformed text, which lands here.
            objCalendar = Calendar.getInstance();
        }
        // Zeroing the time makes every cell's million value a local-midnight timestamp.
        objCalendar.set(Calendar.HOUR_OF_DAY, 0);
        objCalendar.set(Calendar.MINUTE, 0);
        objCalendar.set(Calendar.SECOND, 0);
        objCalendar.set(Calendar.MILLISECOND, 0);

        //退回到本周周一
        int lngOffset = (objCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        objCalendar.add(Calendar.DAY_OF_MONTH, -lngOffset);

        // Clearing first means every call leaves exactly seven cells.
        removeAllViews();
        for (int i = 0; i < 7; i++) {
            final DateEntity objDate = new DateEntity();
            objDate.million = objCalendar.getTimeInMillis();
            objDate.weekName = aryWeekName[i];
            objDate.weekNum = i + 1;
            objDate.date = objFormat.format(objCalendar.getTime());
            objDate.isToday = objDate.date.equals(strToday);
            objDate.day = String.valueOf(objCalendar.get(Calendar.DAY_OF_MONTH));

            TextView objDay = new TextView(getContext());
            objDay.setText(objDate.weekName + "\n" + objDate.day);
            objDay.setGravity(Gravity.CENTER);
            objDay.setPadding(0, 16, 0, 16);
            //今天用红色标出
            objDay.setTextColor(objDate.isToday ? Color.RED : Color.DKGRAY);
            objDay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (objOnSelectListener != null) {
                        objOnSelectListener.onSelected(objDate);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the seven cells.
            addView(objDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            objCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
    //endregion
}
