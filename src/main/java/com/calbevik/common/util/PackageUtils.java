/*
 * Static helper that returns the package name reported by the given Context.
 */
package com.calbevik.common.util;

import android.content.Context;

/**
 * 包信息工具
 */
public class PackageUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
