/*
 * Subtracts doubles via their decimal strings, so 0.3 minus 0.1 gives 0.2 instead of the raw
 * double result 0.19999999999999998.
 */
package com.calbevik.common.util;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class ArithmeticUtils {
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
