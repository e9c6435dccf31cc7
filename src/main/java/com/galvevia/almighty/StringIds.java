/*
 * Gives string identifiers fixed int names, grouped as one-letter names plus two-letter groups F,
 * H, M and Z. As in LayoutIds, values in each group rise in the suffix order z, f, h, m, k, e, b,
 * a, p, w, t, c, n, i, l, s, r, u, g, q, y, j, v, o, x, d. Apart from stringZ and stringF, every
 * value lies in one unbroken run from 2131820856 to 2131820981: the one-letter names from stringH
 * to stringD, then the Z, F, H and M groups in that order, 126 values for 126 fields.
 */
package com.galvevia.almighty;

/**
 * Every field is a static final int set from a literal, so each reader holds its own copy of the
 * number and must be recompiled when that number changes.
 */
public final class StringIds {
    /**
     * There are 25 one-letter names and no stringR. stringA is eighth in the suffix order and five
     * after stringH, so 2131820856 plus 5 gives 2131820861.
     */
    public static final int stringA = 2131820861;
    public static final int stringB = 2131820860;
    public static final int stringC = 2131820865;
    public static final int stringD = 2131820878;
    public static final int stringE = 2131820859;
    /**
     * stringF, 2131820833, lies outside the main run, 23 below its start at stringH.
     */
    public static final int stringF = 2131820833;
    /**
     * The F group runs from 2131820905 to 2131820930 with no gaps, starting one after stringZd;
     * stringFa, eighth, is 2131820905 plus 7, which gives 2131820912.
     */
    public static final int stringFa = 2131820912;
    public static final int stringFb = 2131820911;
    public static final int stringFc = 2131820916;
    public static final int stringFd = 2131820930;
    public static final int stringFe = 2131820910;
    public static final int stringFf = 2131820906;
    public static final int stringFg = 2131820923;
    public static final int stringFh = 2131820907;
    public static final int stringFi = 2131820918;
    public static final int stringFj = 2131820926;
    public static final int stringFk = 2131820909;
    public static final int stringFl = 2131820919;
    public static final int stringFm = 2131820908;
    public static final int stringFn = 2131820917;
    public static final int stringFo = 2131820928;
    public static final int stringFp = 2131820913;
    public static final int stringFq = 2131820924;
    public static final int stringFr = 2131820921;
    public static final int stringFs = 2131820920;
    public static final int stringFt = 2131820915;
    public static final int stringFu = 2131820922;
    public static final int stringFv = 2131820927;
    public static final int stringFw = 2131820914;
    public static final int stringFx = 2131820929;
    public static final int stringFy = 2131820925;
    public static final int stringFz = 2131820905;
    public static final int stringG = 2131820871;
    public static final int stringH = 2131820856;
    /**
     * The H group runs from 2131820931 to 2131820956 with no gaps, so stringHa is 2131820938.
     */
    public static final int stringHa = 2131820938;
    public static final int stringHb = 2131820937;
    public static final int stringHc = 2131820942;
    public static final int stringHd = 2131820956;
    public static final int stringHe = 2131820936;
    public static final int stringHf = 2131820932;
    public static final int stringHg = 2131820949;
    public static final int stringHh = 2131820933;
    public static final int stringHi = 2131820944;
    public static final int stringHj = 2131820952;
    public static final int stringHk = 2131820935;
    public static final int stringHl = 2131820945;
    public static final int stringHm = 2131820934;
    public static final int stringHn = 2131820943;
    public static final int stringHo = 2131820954;
    public static final int stringHp = 2131820939;
    public static final int stringHq = 2131820950;
    public static final int stringHr = 2131820947;
    public static final int stringHs = 2131820946;
    public static final int stringHt = 2131820941;
    public static final int stringHu = 2131820948;
    public static final int stringHv = 2131820953;
    public static final int stringHw = 2131820940;
    public static final int stringHx = 2131820955;
    public static final int stringHy = 2131820951;
    public static final int stringHz = 2131820931;
    public static final int stringI = 2131820867;
    public static final int stringJ = 2131820874;
    public static final int stringK = 2131820858;
    public static final int stringL = 2131820868;
    public static final int stringM = 2131820857;
    /**
     * The M group has only 25 names, with no stringMd, so it ends at stringMx, 2131820981, the
     * largest value in the class. stringMa is 2131820957 plus 7, which gives 2131820964.
     */
    public static final int stringMa = 2131820964;
    public static final int stringMb = 2131820963;
    public static final int stringMc = 2131820968;
    public static final int stringMe = 2131820962;
    public static final int stringMf = 2131820958;
    public static final int stringMg = 2131820975;
    public static final int stringMh = 2131820959;
    public static final int stringMi = 2131820970;
    public static final int stringMj = 2131820978;
    public static final int stringMk = 2131820961;
    public static final int stringMl = 2131820971;
    public static final int stringMm = 2131820960;
    public static final int stringMn = 2131820969;
    public static final int stringMo = 2131820980;
    public static final int stringMp = 2131820965;
    public static final int stringMq = 2131820976;
    public static final int stringMr = 2131820973;
    public static final int stringMs = 2131820972;
    public static final int stringMt = 2131820967;
    public static final int stringMu = 2131820974;
    public static final int stringMv = 2131820979;
    public static final int stringMw = 2131820966;
    public static final int stringMx = 2131820981;
    public static final int stringMy = 2131820977;
    public static final int stringMz = 2131820957;
    public static final int stringN = 2131820866;
    public static final int stringO = 2131820876;
    public static final int stringP = 2131820862;
    public static final int stringQ = 2131820872;
    public static final int stringS = 2131820869;
    public static final int stringT = 2131820864;
    public static final int stringU = 2131820870;
    public static final int stringV = 2131820875;
    public static final int stringW = 2131820863;
    public static final int stringX = 2131820877;
    public static final int stringY = 2131820873;
    /**
     * stringZ, 2131820584, is the smallest value here and lies far below the rest.
     */
    public static final int stringZ = 2131820584;
    /**
     * The Z group runs from 2131820879 to 2131820904 with no gaps, following stringD at
     * 2131820878. stringZa is 2131820886, and stringZz, declared last, is the lowest at
     * 2131820879.
     */
    public static final int stringZa = 2131820886;
    public static final int stringZb = 2131820885;
    public static final int stringZc = 2131820890;
    public static final int stringZd = 2131820904;
    public static final int stringZe = 2131820884;
    public static final int stringZf = 2131820880;
    public static final int stringZg = 2131820897;
    public static final int stringZh = 2131820881;
    public static final int stringZi = 2131820892;
    public static final int stringZj = 2131820900;
    public static final int stringZk = 2131820883;
    public static final int stringZl = 2131820893;
    public static final int stringZm = 2131820882;
    public static final int stringZn = 2131820891;
    public static final int stringZo = 2131820902;
    public static final int stringZp = 2131820887;
    public static final int stringZq = 2131820898;
    public static final int stringZr = 2131820895;
    public static final int stringZs = 2131820894;
    public static final int stringZt = 2131820889;
    public static final int stringZu = 2131820896;
    public static final int stringZv = 2131820901;
    public static final int stringZw = 2131820888;
    public static final int stringZx = 2131820903;
    public static final int stringZy = 2131820899;
    public static final int stringZz = 2131820879;
}
