/*
 * Twelve int constants whose values all reappear in StyleableIds: attrH, attrM, attrK, attrE,
 * attrB and attrA make up styleableArrK in that order, attrZ ends styleableArrZ, and the rest lie
 * in styleableArrC.
 */
package com.galvevia.almighty;

public final class AttrIdSetA {
    public static final int attrA = 2130968937;
    public static final int attrB = 2130968936;
    public static final int attrC = 2130969485;
    public static final int attrE = 2130968935;
    public static final int attrF = 2130968930;
    public static final int attrH = 2130968932;
    public static final int attrK = 2130968934;
    public static final int attrM = 2130968933;
    public static final int attrP = 2130968938;
    public static final int attrT = 2130968940;
    public static final int attrW = 2130968939;
    public static final int attrZ = 2130968616;
}
