/*
 * A plain date record with public fields: a timestamp, the week name and number, the date text, a
 * today flag, the day of the month and the lunar date. There are no initializers, so the strings
 * start as null and the numbers and flag as 0 and false. toString lists all seven fields, with the
 * string ones in quotes.
 */
package com.galdedex.calendar.bean;

public class DateEntity {
    public long million;//时间戳
    public String weekName;//星期几
    public int weekNum;//星期几
    public String date;//日期
    public boolean isToday;//是否为今天
    public String day;//一月中的第几天
    public String luna;//农历日期

    @Override
    public String toString() {
        return "DateEntity{" +
                "million=" + million +
                ", weekName='" + weekName + '\'' +
                ", weekNum=" + weekNum +
                ", date='" + date + '\'' +
                ", isToday=" + isToday +
                ", day='" + day + '\'' +
                ", luna='" + luna + '\'' +
                '}';
    }

}
