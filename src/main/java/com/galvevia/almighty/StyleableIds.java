package com.galvevia.almighty;

public final class StyleableIds {
    /**
     * Arrays are in ascending order. The index constants below are positions in them, so inserting
     * or reordering entries shifts every index.
     */
    public static final int[] styleableArrZ = { 16843173, 16843551, 2130968616 };
    /**
     * Holds AttrIdSetA attrH, attrM, attrK, attrE, attrB and attrA, in that order.
     */
    public static final int[] styleableArrK = { 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937 };
    /**
     * The last five entries equal AttrIdSetA attrF, attrP, attrW, attrT and attrC.
     */
    public static final int[] styleableArrC = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968930, 2130968938, 2130968939, 2130968940, 2130969485 };
    public static final int[] styleableArrO = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] styleableArrZt = { 16843173, 16844052 };
    /**
     * Indices run 0 to 11. Values 10 and 11 fit only styleableArrO, which has 12 entries;
     * styleableArrC has 10.
     */
    public static final int styleableB = 1;
    public static final int styleableD = 1;
    public static final int styleableF = 0;
    public static final int styleableG = 5;
    public static final int styleableH = 1;
    public static final int styleableI = 1;
    public static final int styleableJ = 8;
    public static final int styleableL = 2;
    public static final int styleableM = 2;
    public static final int styleableN = 0;
    public static final int styleableP = 3;
    public static final int styleableQ = 6;
    public static final int styleableS = 3;
    public static final int styleableT = 5;
    public static final int styleableU = 4;
    public static final int styleableV = 9;
    public static final int styleableW = 4;
    public static final int styleableX = 0;
    public static final int styleableY = 7;
    public static final int styleableZA = 9;
    public static final int styleableZB = 8;
    public static final int styleableZC = 0;
    public static final int styleableZE = 7;
    public static final int styleableZF = 3;
    public static final int styleableZH = 4;
    public static final int styleableZK = 6;
    public static final int styleableZM = 5;
    public static final int styleableZN = 1;
    public static final int styleableZP = 10;
    public static final int styleableZW = 11;
    public static final int styleableZZ = 2;
    public static final int styleableA = 2;
    public static final int styleableE = 0;
}
