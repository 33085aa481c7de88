package com.dorneto.wisdomdrinking.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers. getTime(Date) formats as "yyyy-MM-dd HH:mm:ss" (the pickers keep the text up to
 * the first colon, the hour); getTime() is the current time in ms.
 */
public class TimeUtils {

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType).parse(strTime);
    }

    /**
     * Whether nowTime lies in [startTime, endTime], both ends included.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        return nowTime.after(startTime) && nowTime.before(endTime);
    }
}
