/*
 * Replacement for EasyNavigationBar's resource class (com.next.easynavigation, not served): only
 * the id the app looks up. The stand-in bar sets it on its inner container in code.
 */
package com.next.easynavigation;

public final class R {
    public static final class id {
        public static final int rl_container = 0x7e080001;
    }
}
