/*
 * Checks helpers on their own without opening a screen: SPUtils gives back values in the type of
 * the default passed, ConvertUtil unwraps a PublicData reply only for code 200,
 * ArithmeticUtils.sub subtracts without double rounding error, and ParagraphParser with
 * ParagraphTimeCalculator split FM text and map a playback time to a paragraph. The Robolectric
 * runner supplies the application context ConvertUtil takes and the toast shadow it is checked
 * with.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.model.Paragraph;
import com.evsatec.qilii.util.ParagraphParser;
import com.evsatec.qilii.util.ParagraphTimeCalculator;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules the screens rest on: typed settings, the reply envelope, exact prices and the FM
 * paragraphs.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void settingsComeBackInTheDefaultsType() {
        // Unset keys come back as the defaults, each in the default's type.
        assertEquals(0L, SPUtils.getParam("userId", 0L));
        assertEquals(false, SPUtils.getParam("isVip", false));
        assertEquals("", SPUtils.getParam("token", ""));
        SPUtils.setParam("userId", 42L);
        SPUtils.setParam("isVip", true);
        // Int, long and boolean values each read back in their own type; the asserts compare boxed
        // values, so 3 must come back as an Integer and 42 as a Long.
        SPUtils.setParam("count", 3);
        assertEquals(42L, SPUtils.getParam("userId", 0L));
        assertEquals(true, SPUtils.getParam("isVip", false));
        assertEquals(3, SPUtils.getParam("count", 0));
        // clearAll drops every key, so the default shows again.
        SPUtils.clearAll();
        assertEquals(0L, SPUtils.getParam("userId", 0L));
    }

    @Test
    public void convertUnwrapsDataOnlyForCode200() {
        ConvertUtil<Object> convert = new ConvertUtil<>(RuntimeEnvironment.getApplication());
        // The JSON is parsed into a raw PublicData; code, msg and data are all that ConvertUtil
        // looks at here.
        PublicData<?> ok = new Gson().fromJson("{\"code\":200,\"msg\":\"成功\",\"data\":\"x\"}", PublicData.class);
        assertEquals("x", convert.convert(ok));
        PublicData<?> refused = new Gson().fromJson("{\"code\":401,\"msg\":\"请先登录\",\"data\":\"x\"}", PublicData.class);
        // Code 401 yields null and shows the reply's msg as a toast; the same path shows the
        // server's message in the log out test of the 我的 tab.
        assertNull(convert.convert(refused));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subtractionIsExact() {
        // In plain doubles 0.3 - 0.1 gives 0.19999999999999998, so a delta of 0 proves the result
        // is exactly 0.2.
        assertEquals(0.2, ArithmeticUtils.sub(0.3, 0.1), 0);
        // 198 - 70 = 128.0, the discounted price that the discount dialog shows.
        assertEquals(128.0, ArithmeticUtils.sub(198, 70), 0);
    }

    @Test
    public void paragraphsSplitAtLineBreaksAndShareTheDurationByLength() {
        // Blank and whitespace-only lines are dropped, "\r\n" counts as a break and trailing
        // spaces are trimmed, leaving "ab", "cdef" and "ghij".
        List<Paragraph> paragraphs = ParagraphParser.parse("ab\r\n\n  \ncdef\nghij  ");
        assertEquals(3, paragraphs.size());
        assertEquals("ghij", paragraphs.get(2).text);
        // lengths 2, 4, 4 of a 10 s track: spans end at 2 s, 6 s and 10 s
        ParagraphTimeCalculator calculator = new ParagraphTimeCalculator(paragraphs, 10_000);
        assertEquals(0, calculator.findIndex(0));
        assertEquals(0, calculator.findIndex(1_999));
        // A span's end belongs to the next paragraph: 1,999 ms is still in "ab", and 2,000 ms
        // starts "cdef".
        assertEquals(1, calculator.findIndex(2_000));
        assertEquals(2, calculator.findIndex(9_999));
        // A time past the track's end stays on the last paragraph.
        assertEquals(2, calculator.findIndex(60_000));
    }
}
