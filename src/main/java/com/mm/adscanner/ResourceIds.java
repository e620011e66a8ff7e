/*
 * Holds styleable attribute tables: each int array lists attribute ids, and each companion int is
 * an index into its array, so ButtonBarContainerTheme_metaButtonBarStyle = 0 selects 2130771968.
 */
package com.mm.adscanner;

public final class ResourceIds {

    public static final class Styleable {

        public static final int[] ButtonBarContainerTheme = new int[]{
                2130771968, 2130771969};
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int[] ExButton = new int[]{
                2130771970
        };
        public static final int ExButton_text = 0;
        public static final int[] OverlyAnimationView = new int[]{
                2130771971, 2130771972
        };
        /**
         * Indexes need not follow declaration order: background is 1, so it selects the second id,
         * 2130771972.
         */
        public static final int OverlyAnimationView_background = 1;
        public static final int OverlyAnimationView_foreground = 0;
    }
}
