package com.caltazo.znfs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringFormatUtilTest {
    @Test
    public void checksAndFormats() {
        assertTrue(StringFormatUtil.cellCheck(" 138 0013 8000 "));
        assertFalse(StringFormatUtil.cellCheck("12800138000"));
        assertFalse(StringFormatUtil.cellCheck("1380013800"));
        assertFalse(StringFormatUtil.cellCheck(""));

        assertTrue(StringFormatUtil.emailCheck("a.b+c@mail.example.com"));
        assertFalse(StringFormatUtil.emailCheck("a@b"));
        assertFalse(StringFormatUtil.emailCheck(""));

        assertTrue(StringFormatUtil.isNumeric("0123"));
        assertTrue(StringFormatUtil.isNumeric(""));
        assertFalse(StringFormatUtil.isNumeric("12a"));

        assertEquals("3.50", StringFormatUtil.doublePriceToString(3.5));
        assertEquals("3.00", StringFormatUtil.doublePriceToString(3));
        assertEquals("2.67", StringFormatUtil.doublePriceToString(2.675));
        assertEquals("1.01", StringFormatUtil.doublePriceToString(1.006));

        assertEquals("png", StringFormatUtil.buildExt("dir.v2/photo.png"));
        assertEquals("", StringFormatUtil.buildExt("file."));
        assertEquals("", StringFormatUtil.buildExt(null));
        assertEquals(".png", StringFormatUtil.buildExtName("photo.png"));
        assertEquals("", StringFormatUtil.buildExtName("photo"));
        assertEquals("application/octet-stream", StringFormatUtil.buildMediaType("notes.qqq").toString());

        // noon UTC, the same day in every time zone within eleven hours of it
        assertEquals("2023-11-14", StringFormatUtil.dateFormat("1699963200000", "yyyy-MM-dd"));
        assertEquals("无", StringFormatUtil.dateFormat("soon", "yyyy-MM-dd"));
    }
}
