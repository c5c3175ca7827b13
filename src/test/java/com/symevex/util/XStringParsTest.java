/*
 * Checks the market label that stockType gives sample codes, and when isOpenDisc treats the market
 * as open, using Shanghai-time calendars.
 */
package com.symevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class XStringParsTest {

    @Test
    public void stockTypeFollowsTheCodePrefix() {
        // In these cases, codes starting with 6 or 1 map to SH and codes starting with 0 or 3 map
        // to SZ.
        assertEquals("SH", XStringPars.stockType("600000"));
        assertEquals("SH", XStringPars.stockType("1A0001"));
        assertEquals("SZ", XStringPars.stockType("000001"));
        assertEquals("SZ", XStringPars.stockType("300750"));
        assertEquals("SZ", XStringPars.stockType("399001"));
    }

    @Test
    public void openOnlyInWeekdayTradingHours() {
        // 2024-06-14 is a Friday, 2024-06-15 a Saturday
        assertTrue(XStringPars.isOpenDisc(at(14, 9, 30)));
        // Both session ends count as open: 11:30 and 14:59 pass, while 12:00 in the midday gap and
        // 15:01 fail.
        assertTrue(XStringPars.isOpenDisc(at(14, 11, 30)));
        assertTrue(XStringPars.isOpenDisc(at(14, 14, 59)));
        assertFalse(XStringPars.isOpenDisc(at(14, 9, 29)));
        assertFalse(XStringPars.isOpenDisc(at(14, 12, 0)));
        assertFalse(XStringPars.isOpenDisc(at(14, 15, 1)));
        assertFalse(XStringPars.isOpenDisc(at(15, 10, 0)));
    }

    /**
     * clear() zeroes every field first, so at(14, 9, 30) lands on exactly 09:30:00.000 with no
     * leftover seconds or milliseconds from the current time.
     */
    private static Calendar at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.clear();
        c.set(2024, Calendar.JUNE, day, hour, minute);
        return c;
    }
}
