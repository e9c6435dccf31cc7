/*
 * Holds six fixed integer constants named as colors; the final class has no state or methods.
 */
package com.galvevia.almighty;

public final class ColorIds {
	public static final int colorE = 2131099909;
	public static final int colorF = 2131099776;
	public static final int colorH = 2131099887;
	public static final int colorK = 2131099906;
	public static final int colorM = 2131099905;
	public static final int colorZ = 2131099748;
}
