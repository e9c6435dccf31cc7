/*
 * Gives layout identifiers fixed int names and holds no logic. Names form a one-letter set, a lone
 * layoutBz, and two-letter groups E, F, H, K, M and Z. Inside each set, values rise in the suffix
 * order z, f, h, m, k, e, b, a, p, w, t, c, n, i, l, s, r, u, g, q, y, j, v, o, x, d, while the
 * fields are declared alphabetically, so adjacent lines seldom hold adjacent values. The sets
 * follow one another in the order one-letter, Z, F, H, M, K, E, then layoutBz, and no two fields
 * share a value.
 */
package com.galvevia.almighty;

/**
 * Each field is a static final int set from a literal, so javac copies the number into every class
 * that reads it; after a value changes, those classes must be recompiled or they keep the old
 * number.
 */
public final class LayoutIds {
    /**
     * The one-letter set has 25 names and no layoutR. layoutZ and layoutF take 2131230827 and
     * 2131230828, and the other 23 run without a gap from layoutH at 2131230879 to layoutD at
     * 2131230901. layoutA is eighth in the suffix order and layoutH is third, so layoutA is
     * 2131230879 plus 5, which gives 2131230884.
     */
    public static final int layoutA = 2131230884;
    public static final int layoutB = 2131230883;
    /**
     * layoutBz stands outside every set. At 2131231255 it is the largest value here, two above
     * layoutEd, the top of the E group.
     */
    public static final int layoutBz = 2131231255;
    public static final int layoutC = 2131230888;
    public static final int layoutD = 2131230901;
    public static final int layoutE = 2131230882;
    /**
     * The E group has 26 names, from layoutEz at 2131231217 to layoutEd at 2131231253. The first
     * sixteen in suffix order, z through s, are consecutive, so layoutEa, eighth, is 2131231217
     * plus 7, which gives 2131231224. After layoutEs at 2131231232 the values skip, and numbers
     * such as 2131231233 to 2131231237 belong to no field.
     */
    public static final int layoutEa = 2131231224;
    public static final int layoutEb = 2131231223;
    public static final int layoutEc = 2131231228;
    public static final int layoutEd = 2131231253;
    public static final int layoutEe = 2131231222;
    public static final int layoutEf = 2131231218;
    public static final int layoutEg = 2131231240;
    public static final int layoutEh = 2131231219;
    public static final int layoutEi = 2131231230;
    public static final int layoutEj = 2131231247;
    public static final int layoutEk = 2131231221;
    public static final int layoutEl = 2131231231;
    public static final int layoutEm = 2131231220;
    public static final int layoutEn = 2131231229;
    public static final int layoutEo = 2131231251;
    public static final int layoutEp = 2131231225;
    public static final int layoutEq = 2131231243;
    public static final int layoutEr = 2131231238;
    public static final int layoutEs = 2131231232;
    public static final int layoutEt = 2131231227;
    public static final int layoutEu = 2131231239;
    public static final int layoutEv = 2131231250;
    public static final int layoutEw = 2131231226;
    public static final int layoutEx = 2131231252;
    public static final int layoutEy = 2131231244;
    public static final int layoutEz = 2131231217;
    /**
     * layoutF is 2131230828, directly after layoutZ and apart from the other one-letter values,
     * which start at 2131230879.
     */
    public static final int layoutF = 2131230828;
    /**
     * The F group has 26 names filling 2131231113 to 2131231138 with no gaps, one per suffix. A
     * name's value is therefore 2131231113 plus its position in the suffix order minus one;
     * layoutFa, eighth, is 2131231120.
     */
    public static final int layoutFa = 2131231120;
    public static final int layoutFb = 2131231119;
    public static final int layoutFc = 2131231124;
    public static final int layoutFd = 2131231138;
    public static final int layoutFe = 2131231118;
    public static final int layoutFf = 2131231114;
    public static final int layoutFg = 2131231131;
    public static final int layoutFh = 2131231115;
    public static final int layoutFi = 2131231126;
    public static final int layoutFj = 2131231134;
    public static final int layoutFk = 2131231117;
    public static final int layoutFl = 2131231127;
    public static final int layoutFm = 2131231116;
    public static final int layoutFn = 2131231125;
    public static final int layoutFo = 2131231136;
    public static final int layoutFp = 2131231121;
    public static final int layoutFq = 2131231132;
    public static final int layoutFr = 2131231129;
    public static final int layoutFs = 2131231128;
    public static final int layoutFt = 2131231123;
    public static final int layoutFu = 2131231130;
    public static final int layoutFv = 2131231135;
    public static final int layoutFw = 2131231122;
    public static final int layoutFx = 2131231137;
    public static final int layoutFy = 2131231133;
    public static final int layoutFz = 2131231113;
    public static final int layoutG = 2131230894;
    public static final int layoutH = 2131230879;
    /**
     * The H group is likewise 26 unbroken values, 2131231139 to 2131231164, starting one after
     * layoutFd. layoutHa is 2131231139 plus 7, which gives 2131231146.
     */
    public static final int layoutHa = 2131231146;
    public static final int layoutHb = 2131231145;
    public static final int layoutHc = 2131231150;
    public static final int layoutHd = 2131231164;
    public static final int layoutHe = 2131231144;
    public static final int layoutHf = 2131231140;
    public static final int layoutHg = 2131231157;
    public static final int layoutHh = 2131231141;
    public static final int layoutHi = 2131231152;
    public static final int layoutHj = 2131231160;
    public static final int layoutHk = 2131231143;
    public static final int layoutHl = 2131231153;
    public static final int layoutHm = 2131231142;
    public static final int layoutHn = 2131231151;
    public static final int layoutHo = 2131231162;
    public static final int layoutHp = 2131231147;
    public static final int layoutHq = 2131231158;
    public static final int layoutHr = 2131231155;
    public static final int layoutHs = 2131231154;
    public static final int layoutHt = 2131231149;
    public static final int layoutHu = 2131231156;
    public static final int layoutHv = 2131231161;
    public static final int layoutHw = 2131231148;
    public static final int layoutHx = 2131231163;
    public static final int layoutHy = 2131231159;
    public static final int layoutHz = 2131231139;
    public static final int layoutI = 2131230890;
    public static final int layoutJ = 2131230897;
    public static final int layoutK = 2131230881;
    /**
     * The K group is 26 unbroken values, 2131231191 to 2131231216. It sits above the whole M group
     * because k follows m in the suffix order; layoutKa is 2131231198.
     */
    public static final int layoutKa = 2131231198;
    public static final int layoutKb = 2131231197;
    public static final int layoutKc = 2131231202;
    public static final int layoutKd = 2131231216;
    public static final int layoutKe = 2131231196;
    public static final int layoutKf = 2131231192;
    public static final int layoutKg = 2131231209;
    public static final int layoutKh = 2131231193;
    public static final int layoutKi = 2131231204;
    public static final int layoutKj = 2131231212;
    public static final int layoutKk = 2131231195;
    public static final int layoutKl = 2131231205;
    public static final int layoutKm = 2131231194;
    public static final int layoutKn = 2131231203;
    public static final int layoutKo = 2131231214;
    public static final int layoutKp = 2131231199;
    public static final int layoutKq = 2131231210;
    public static final int layoutKr = 2131231207;
    public static final int layoutKs = 2131231206;
    public static final int layoutKt = 2131231201;
    public static final int layoutKu = 2131231208;
    public static final int layoutKv = 2131231213;
    public static final int layoutKw = 2131231200;
    public static final int layoutKx = 2131231215;
    public static final int layoutKy = 2131231211;
    public static final int layoutKz = 2131231191;
    public static final int layoutL = 2131230891;
    public static final int layoutM = 2131230880;
    /**
     * The M group is 26 unbroken values, 2131231165 to 2131231190, directly after layoutHd.
     * layoutMa is 2131231165 plus 7, which gives 2131231172, and layoutMd at 2131231190 is one
     * below layoutKz.
     */
    public static final int layoutMa = 2131231172;
    public static final int layoutMb = 2131231171;
    public static final int layoutMc = 2131231176;
    public static final int layoutMd = 2131231190;
    public static final int layoutMe = 2131231170;
    public static final int layoutMf = 2131231166;
    public static final int layoutMg = 2131231183;
    public static final int layoutMh = 2131231167;
    public static final int layoutMi = 2131231178;
    public static final int layoutMj = 2131231186;
    public static final int layoutMk = 2131231169;
    public static final int layoutMl = 2131231179;
    public static final int layoutMm = 2131231168;
    public static final int layoutMn = 2131231177;
    public static final int layoutMo = 2131231188;
    public static final int layoutMp = 2131231173;
    public static final int layoutMq = 2131231184;
    public static final int layoutMr = 2131231181;
    public static final int layoutMs = 2131231180;
    public static final int layoutMt = 2131231175;
    public static final int layoutMu = 2131231182;
    public static final int layoutMv = 2131231187;
    public static final int layoutMw = 2131231174;
    public static final int layoutMx = 2131231189;
    public static final int layoutMy = 2131231185;
    public static final int layoutMz = 2131231165;
    public static final int layoutN = 2131230889;
    public static final int layoutO = 2131230899;
    public static final int layoutP = 2131230885;
    public static final int layoutQ = 2131230895;
    public static final int layoutS = 2131230892;
    public static final int layoutT = 2131230887;
    public static final int layoutU = 2131230893;
    public static final int layoutV = 2131230898;
    public static final int layoutW = 2131230886;
    public static final int layoutX = 2131230900;
    public static final int layoutY = 2131230896;
    /**
     * layoutZ, 2131230827, is the smallest value in the class and opens the one-letter set.
     */
    public static final int layoutZ = 2131230827;
    /**
     * The Z group has 26 names in four runs: layoutZz to layoutZk at 2131230902 to 2131230906,
     * layoutZe alone at 2131230923, layoutZb to layoutZu at 2131231074 to 2131231085, and layoutZg
     * to layoutZd at 2131231105 to 2131231112. layoutZz follows layoutD directly, and layoutZd
     * sits one below layoutFz.
     */
    public static final int layoutZa = 2131231075;
    public static final int layoutZb = 2131231074;
    public static final int layoutZc = 2131231079;
    public static final int layoutZd = 2131231112;
    public static final int layoutZe = 2131230923;
    public static final int layoutZf = 2131230903;
    public static final int layoutZg = 2131231105;
    public static final int layoutZh = 2131230904;
    public static final int layoutZi = 2131231081;
    public static final int layoutZj = 2131231108;
    public static final int layoutZk = 2131230906;
    public static final int layoutZl = 2131231082;
    public static final int layoutZm = 2131230905;
    public static final int layoutZn = 2131231080;
    public static final int layoutZo = 2131231110;
    public static final int layoutZp = 2131231076;
    public static final int layoutZq = 2131231106;
    public static final int layoutZr = 2131231084;
    public static final int layoutZs = 2131231083;
    public static final int layoutZt = 2131231078;
    public static final int layoutZu = 2131231085;
    public static final int layoutZv = 2131231109;
    public static final int layoutZw = 2131231077;
    public static final int layoutZx = 2131231111;
    public static final int layoutZy = 2131231107;
    /**
     * layoutZz is declared last by name but holds the Z group's lowest value.
     */
    public static final int layoutZz = 2131230902;
}
