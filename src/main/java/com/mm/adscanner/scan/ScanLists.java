/*
 * Fixed package lists for the scanner; any package listed in WHITELISTED_PACKAGES is skipped
 * before inspection.
 */
package com.mm.adscanner.scan;

public class ScanLists {

    static final String[] EMPTY_PACKAGES = new String[] {};

    /**
     * Compared by exact, case-sensitive equality against each app's package name.
     */
    static final String[] WHITELISTED_PACKAGES = new String[] {
        "com.dianxinos.dxbs",
        "com.duapps.cleaner",
        "com.baidu.browser.inter",
        "com.duapps.antivirus",
        "com.dianxinos.flashlight.duplay",
        "com.dianxinos.optimizer.duplay",
        "com.baidu.dusecurity.hydrogen",
    };
}
