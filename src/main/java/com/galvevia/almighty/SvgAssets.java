/*
 * Holds the file names of the cleaning and cleaned SVGA animations.
 */
package com.galvevia.almighty;

public class SvgAssets {
    public static String cleaningSvgName = "auto_cleaning.svga";
    public static String cleanedSvgName = "auto_cleaned.svga";
}
