/*
 * Holds int arrays of attribute identifiers alongside many small int constants, from 0 to 61, for
 * picking positions in them. Every array lists its values in ascending order. An index constant
 * fits only arrays longer than its value; for example, 61 fits only the 62-entry attrsPu. Fields
 * are not grouped by array, so a constant declared after an array need not belong to it. Several
 * index families, such as attrF, attrW and attrT, number their two-letter suffixes in the same
 * suffix order z, f, h, m, k, e, b, a, p, w, t, c, n, i, l, s, r, u, g, q, y, j, v, o, x, d used
 * in LayoutIds.
 */
package com.galvevia.almighty;

/**
 * 简    介：样式属性数组及其下标
 */
public final class StyleableIds {
    /**
     * This array has three entries, and its last is AttrIdSetA.attrZ's value, so position 2
     * reaches that attribute.
     */
    public static final int[] styleableArrZ = { 16843173, 16843551, 2130968616 };
    /**
     * These are exactly AttrIdSetA's attrH, attrM, attrK, attrE, attrB and attrA values, in that
     * rising order: position 0 is attrH's 2130968932 and position 5 is attrA's 2130968937.
     */
    public static final int[] styleableArrK = { 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937 };
    /**
     * Ten entries: five smaller values come first, then AttrIdSetA's attrF, attrP, attrW, attrT
     * and attrC values at positions 5 to 9, so position 9 is 2130969485.
     */
    public static final int[] styleableArrC = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968930, 2130968938, 2130968939, 2130968940, 2130969485 };
    /**
     * Twelve entries, the longest of these first five arrays and the only one in which positions
     * 10 and 11, the values of styleableZP and styleableZW, stay in bounds.
     */
    public static final int[] styleableArrO = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    /**
     * Two entries, and its first value, 16843173, is shared with styleableArrZ.
     */
    public static final int[] styleableArrZt = { 16843173, 16844052 };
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
    /**
     * The Z-prefixed styleable constants take each value from 0 to 11 exactly once, from ZC at 0
     * through ZW at 11, matching the twelve positions of styleableArrO.
     */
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
    /**
     * Eight entries. 2130968864 sits at position 3 here, 1 in attrsJ, 9 in attrsKf and 6 in
     * attrsBg, so one attribute can have a different position in each array.
     */
    public static final int[] attrsZ = {
            16842964, 16843919, 16844096, 2130968864,
            2130968884, 2130969112, 2130969113, 2130969321
    };
    /**
     * attrAh at 0 through attrAd at 23 take, without gaps, the 24 suffixes that come after z and f
     * in suffix order; attrAz repeats attrAw's 7, and attrA repeats attrAp's 6. Position 23 exists
     * only in attrsZj, attrsAf and attrsPu.
     */
    public static final int attrA = 6;
    public static final int attrAa = 5;
    public static final int attrAb = 4;
    public static final int attrAc = 9;
    public static final int attrAd = 23;
    public static final int attrAe = 3;
    public static final int attrAg = 16;
    public static final int attrAh = 0;
    public static final int attrAi = 11;
    public static final int attrAj = 19;
    public static final int attrAk = 2;
    public static final int attrAl = 12;
    public static final int attrAm = 1;
    public static final int attrAn = 10;
    public static final int attrAo = 21;
    public static final int attrAp = 6;
    public static final int attrAq = 17;
    public static final int attrAr = 14;
    public static final int attrAs = 13;
    public static final int attrAt = 8;
    public static final int attrAu = 15;
    public static final int attrAv = 20;
    public static final int attrAw = 7;
    public static final int attrAx = 22;
    public static final int attrAy = 18;
    public static final int attrAz = 7;
    public static final int[] attrsW = {
            2130969110, 2130969111
    };
    public static final int attrB = 5;
    /**
     * Seven entries, positions 0 to 6. attrBb, attrBc and attrBd, declared next, are 0, 3 and 6,
     * all within it.
     */
    public static final int[] attrsN = {
            2130968637, 2130968647, 2130968649, 2130968996,
            2130969158, 2130969190, 2130969489
    };
    public static final int attrBb = 0;
    public static final int attrBc = 3;
    public static final int attrBd = 6;
    /**
     * Twelve entries; its first two values, 2130968645 and 2130968864, also appear in attrsBg at
     * positions 4 and 6.
     */
    public static final int[] attrsJ = {
            2130968645, 2130968864, 2130969015, 2130969018,
            2130969020, 2130969021, 2130969024, 2130969036,
            2130969037, 2130969038, 2130969045, 2130969165
    };
    public static final int attrBh = 0;
    public static final int attrBi = 5;
    public static final int attrBj = 2;
    /**
     * Thirteen entries: one smaller value, then twelve from 2130968645 to 2130969283. The last two
     * are also found in attrsEj, attrsZj, attrsKf and attrsPu.
     */
    public static final int[] attrsZp = {
            16843840, 2130968645, 2130968656, 2130968657,
            2130968658, 2130968659, 2130968660, 2130968662,
            2130968663, 2130968664, 2130968944, 2130969280,
            2130969283
    };
    public static final int attrBk = 2;
    public static final int attrBl = 6;
    public static final int attrBm = 1;
    public static final int attrBn = 4;
    /**
     * Forty-one entries, positions 0 to 40. attrHw, at 40, is the largest position that any array
     * shorter than attrsPu admits, and attrHz to attrHw run from 30 to 40 in suffix order,
     * skipping 37.
     */
    public static final int[] attrsZj = {
            16842804, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968709, 2130968710,
            2130968711, 2130968712, 2130968714, 2130968715,
            2130968716, 2130968718, 2130968719, 2130968720,
            2130968721, 2130968722, 2130968723, 2130968724,
            2130968729, 2130968730, 2130968731, 2130968733,
            2130968739, 2130968740, 2130968741, 2130968742,
            2130968743, 2130968744, 2130968745, 2130968875,
            2130968954, 2130968999, 2130969003, 2130969251,
            2130969280, 2130969283, 2130969287, 2130969423,
            2130969427
    };
    public static final int attrBo = 4;
    public static final int attrBp = 0;
    public static final int attrBq = 0;
    public static final int[] attrsHt = {
            2130968708, 2130968725, 2130968726, 2130968727,
            2130969279, 2130969293, 2130969294
    };
    public static final int attrBr = 8;
    public static final int attrBs = 7;
    public static final int attrBt = 2;
    /**
     * Seventeen entries; 2130968885 to 2130968891 fill positions 3 to 9 without a gap.
     */
    public static final int[] attrsHg = {
            2130968749, 2130968750, 2130968793, 2130968885,
            2130968886, 2130968887, 2130968888, 2130968889,
            2130968890, 2130968891, 2130969161, 2130969269,
            2130969271, 2130969322, 2130969445, 2130969446,
            2130969456
    };
    public static final int attrBu = 9;
    public static final int attrBv = 3;
    public static final int attrBw = 1;
    public static final int[] attrsMt = {
            2130969054, 2130969055
    };
    public static final int attrBx = 5;
    public static final int attrBy = 1;
    public static final int[] attrsMi = {
            2130968654, 2130968655
    };
    public static final int attrBz = 1;
    public static final int attrC = 1;
    /**
     * attrsMr is a one-entry array holding attrsMi's first value, 2130968654; the two are separate
     * array objects.
     */
    public static final int[] attrsMr = {
            2130968654
    };
    public static final int attrCf = 0;
    public static final int[] attrsMg = {
            2130969032, 2130969116
    };
    public static final int attrCh = 1;
    public static final int attrCm = 2;
    public static final int[] attrsMj = {
            16843017, 16843264, 2130968941
    };
    public static final int[] attrsMd = {
            16843296
    };
    public static final int attrD = 3;
    /**
     * Twenty-one entries; positions 1 to 4 hold 16843191 to 16843194, the same four values that
     * occupy positions 0 to 3 of attrsEk.
     */
    public static final int[] attrsKf = {
            16842964, 16843191, 16843192, 16843193,
            16843194, 16843237, 2130968645, 2130968646,
            2130968802, 2130968864, 2130968998, 2130969000, 2130969001, 2130969002,
            2130969004, 2130969005, 2130969251, 2130969280, 2130969283,
            2130969352, 2130969353
    };
    public static final int attrE = 4;
    public static final int[] attrsKj = {
            16843277, 2130968826, 2130968827, 2130968828,
            2130968829, 2130969241, 2130969515, 2130969516, 2130969517
    };
    public static final int attrEa = 2;
    public static final int attrEb = 1;
    public static final int[] attrsEk = {
            16843191, 16843192, 16843193, 16843194, 2130969016,
            2130969025, 2130969026, 2130969033, 2130969034, 2130969038
    };
    public static final int attrEc = 6;
    public static final int attrEd = 0;
    public static final int attrEe = 0;
    /**
     * attrsEs and attrsEg, declared below, list the same two values but are two distinct array
     * objects, so comparing them with == gives false while Arrays.equals gives true.
     */
    public static final int[] attrsEs = {
            2130968695, 2130969487
    };
    public static final int attrEf = 6;
    public static final int attrEh = 7;
    public static final int[] attrsEg = {
            2130968695, 2130969487
    };
    public static final int attrEi = 8;
    public static final int[] attrsEj = {
            2130969280, 2130969283
    };
    public static final int attrEl = 9;
    public static final int attrEm = 8;
    /**
     * Two entries. attrsBf, declared below, is 16842804 followed by these same two values, so each
     * value's position there is one higher.
     */
    public static final int[] attrsEx = {
            16844159, 2130969115
    };
    public static final int attrEn = 7;
    public static final int attrEo = 1;
    public static final int[] attrsBf = {
            16842804, 16844159, 2130969115
    };
    public static final int attrEp = 3;
    public static final int attrEq = 0;
    public static final int[] attrsBe = {
            2130968661
    };
    public static final int attrEr = 0;
    public static final int attrEt = 5;
    public static final int attrEu = 1;
    /**
     * Ten entries from 2130968797 to 2130968807, with 2130968802 left out (that value does appear
     * in attrsKf). Positions 0 to 4 hold 2130968797 plus the position, and 5 to 9 hold 2130968798
     * plus it, so position 9 is 2130968807.
     */
    public static final int[] attrsBa = {
            2130968797, 2130968798, 2130968799, 2130968800, 2130968801,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968807
    };
    public static final int attrEv = 0;
    public static final int[] attrsBg = {
            16843039, 2130968608, 2130968620, 2130968642, 2130968645, 2130968646,
            2130968864, 2130969156
    };
    public static final int attrEw = 4;
    public static final int attrEy = 1;
    public static final int attrEz = 5;
    /**
     * Twenty-five entries: 2130969368 to 2130969389 at positions 0 to 21, then 2130969391 to
     * 2130969393, skipping 2130969390. Below 22 the value is 2130969368 plus the position, so
     * position 5 holds 2130969373; from 22 on it is 2130969369 plus the position, so 24 holds
     * 2130969393.
     */
    public static final int[] attrsAf = {
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969391, 2130969392, 2130969393
    };
    /**
     * attrFz at 4 through attrFd at 29 cover all 26 suffixes in suffix order with no gaps, so
     * attrFa, eighth, is 4 plus 7, which gives 11. Position 29 exists only in attrsZj and attrsPu.
     * attrF itself is 0.
     */
    public static final int attrF = 0;
    public static final int attrFa = 11;
    public static final int attrFb = 10;
    public static final int attrFc = 15;
    public static final int attrFd = 29;
    public static final int attrFe = 9;
    public static final int attrFf = 5;
    public static final int attrFg = 22;
    public static final int attrFh = 6;
    public static final int attrFi = 17;
    public static final int attrFj = 25;
    /**
     * Sixteen entries: twelve smaller values, then 2130968931, 2130968939, 2130969398 and
     * 2130969426. 2130968939 is also AttrIdSetA.attrW and sits in styleableArrC.
     */
    public static final int[] attrsPf = {
            16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968931, 2130968939,
            2130969398, 2130969426
    };
    public static final int attrFk = 8;
    public static final int attrFl = 18;
    public static final int attrFm = 7;
    public static final int attrFn = 16;
    public static final int attrFo = 27;
    public static final int attrFp = 12;
    public static final int attrFq = 23;
    public static final int attrFr = 20;
    public static final int attrFs = 19;
    public static final int attrFt = 14;
    public static final int attrFu = 21;
    public static final int attrFv = 26;
    public static final int attrFw = 13;
    public static final int attrFx = 28;
    public static final int attrFy = 24;
    public static final int attrFz = 4;
    public static final int attrG = 4;
    /**
     * Three entries, opening with 16842804, which also opens attrsZj and attrsBf.
     */
    public static final int[] attrsCz = {
            16842804, 2130968873, 2130968874
    };
    /**
     * Sixty-two entries, positions 0 to 61. It is the longest array here and the only one that
     * positions above 40 fit, which covers attrTa at 41 through attrTd at 61.
     */
    public static final int[] attrsPu = {
            16842766, 16842906, 16843088, 2130968672, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968681, 2130968682, 2130968808, 2130968809, 2130968810, 2130968811,
            2130968812, 2130968813, 2130968867, 2130968868, 2130968869, 2130968870,
            2130968871, 2130968872, 2130968876, 2130968877, 2130968878, 2130968879,
            2130968880, 2130968881, 2130968882, 2130968950, 2130968951, 2130968952,
            2130968953, 2130968957, 2130968958, 2130968960, 2130968961, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969223, 2130969224,
            2130969225, 2130969231, 2130969232, 2130969233, 2130969280, 2130969283,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969360,
            2130969361, 2130969362
    };
    public static final int[] attrsPs = {
            2130969424
    };
    /**
     * The attrP family repeats values freely; attrPg, attrPh and attrPr are all 0. attrPz, at 24,
     * is its only member needing an array of at least 25 entries: attrsZj, attrsAf or attrsPu.
     */
    public static final int attrPa = 5;
    public static final int attrPb = 4;
    public static final int attrPc = 9;
    public static final int attrPd = 7;
    public static final int attrPe = 3;
    public static final int attrPg = 0;
    public static final int attrPh = 0;
    public static final int attrPi = 12;
    public static final int attrPj = 3;
    public static final int attrPk = 2;
    public static final int attrPl = 14;
    public static final int attrPm = 1;
    public static final int attrPn = 10;
    public static final int attrPo = 5;
    public static final int attrPp = 6;
    public static final int attrPq = 1;
    public static final int attrPr = 0;
    public static final int attrPt = 8;
    public static final int attrPv = 4;
    public static final int attrPw = 7;
    public static final int attrPx = 6;
    public static final int attrPy = 2;
    public static final int attrPz = 24;

    /**
     * The attrH family mixes two ranges: small values from 0 to 6 shared among many names, and
     * attrHz to attrHw at 30 to 40. attrH itself is 1.
     */
    public static final int attrH = 1;
    public static final int attrHa = 38;
    public static final int attrHb = 36;
    public static final int attrHc = 0;
    public static final int attrHd = 6;
    public static final int attrHe = 35;
    public static final int attrHf = 31;
    public static final int attrHh = 32;
    public static final int attrHi = 2;
    public static final int attrHj = 2;
    public static final int attrHk = 34;
    public static final int attrHl = 3;
    public static final int attrHm = 33;
    public static final int attrHn = 1;
    public static final int attrHo = 4;
    public static final int attrHp = 39;
    public static final int attrHq = 0;
    public static final int attrHr = 5;
    public static final int attrHs = 4;
    public static final int attrHu = 6;
    public static final int attrHv = 3;
    public static final int attrHw = 40;
    public static final int attrHx = 5;
    public static final int attrHy = 1;
    public static final int attrHz = 30;
    public static final int attrI = 0;
    /**
     * attrKh at 0 through attrKg at 16 follow the suffix order from h without gaps. attrKq and
     * attrKy then jump to 19 and 20, leaving 17 and 18 unused, while attrKd, Ko, Kv, Kx and Kz
     * repeat small values.
     */
    public static final int attrK = 3;
    public static final int attrKa = 5;
    public static final int attrKb = 4;
    public static final int attrKc = 9;
    public static final int attrKd = 4;
    public static final int attrKe = 3;
    public static final int attrKg = 16;
    public static final int attrKh = 0;
    public static final int attrKi = 11;
    public static final int attrKk = 2;
    public static final int attrKl = 12;
    public static final int attrKm = 1;
    public static final int attrKn = 10;
    public static final int attrKo = 2;
    public static final int attrKp = 6;
    public static final int attrKq = 19;
    public static final int attrKr = 14;
    public static final int attrKs = 13;
    public static final int attrKt = 8;
    public static final int attrKu = 15;
    public static final int attrKv = 1;
    public static final int attrKw = 7;
    public static final int attrKx = 3;
    public static final int attrKy = 20;
    public static final int attrKz = 0;
    public static final int attrL = 1;
    /**
     * attrMz at 7 through attrMw at 16 follow the suffix order z to w without gaps; the other M
     * names, attrM included, hold 0, 1 or 2.
     */
    public static final int attrM = 2;
    public static final int attrMa = 14;
    public static final int attrMb = 13;
    public static final int attrMc = 0;
    public static final int attrMe = 12;
    public static final int attrMf = 8;
    public static final int attrMh = 9;
    public static final int attrMk = 11;
    public static final int attrMl = 0;
    public static final int attrMm = 10;
    public static final int attrMn = 1;
    public static final int attrMo = 1;
    public static final int attrMp = 15;
    public static final int attrMq = 0;
    public static final int attrMs = 1;
    public static final int attrMu = 0;
    public static final int attrMv = 0;
    public static final int attrMw = 16;
    public static final int attrMx = 2;
    public static final int attrMy = 1;
    public static final int attrMz = 7;
    public static final int attrP = 7;
    public static final int attrO = 1;
    public static final int attrQ = 5;
    public static final int attrS = 2;
    /**
     * attrTz at 34 through attrTu at 51, and attrTg at 54 through attrTd at 61, follow the suffix
     * order, leaving 52 and 53 unused. Every value from 41 up can only index attrsPu.
     */
    public static final int attrT = 0;
    public static final int attrTa = 41;
    public static final int attrTb = 40;
    public static final int attrTc = 45;
    public static final int attrTd = 61;
    public static final int attrTe = 39;
    public static final int attrTf = 35;
    public static final int attrTg = 54;
    public static final int attrTh = 36;
    public static final int attrTi = 47;
    public static final int attrTj = 57;
    public static final int attrTk = 38;
    public static final int attrTl = 48;
    public static final int attrTm = 37;
    public static final int attrTn = 46;
    public static final int attrTo = 59;
    public static final int attrTp = 42;
    public static final int attrTq = 55;
    public static final int attrTr = 50;
    public static final int attrTs = 49;
    public static final int attrTt = 44;
    public static final int attrTu = 51;
    public static final int attrTv = 58;
    public static final int attrTw = 43;
    public static final int attrTx = 60;
    public static final int attrTy = 56;
    public static final int attrTz = 34;
    public static final int attrU = 3;
    public static final int attrV = 0;
    /**
     * attrWz at 8 through attrWd at 33 take all 26 suffixes in suffix order without gaps. attrWa,
     * eighth, is 8 plus 7, which gives 15, and 33 needs attrsZj or attrsPu.
     */
    public static final int attrWa = 15;
    public static final int attrWb = 14;
    public static final int attrWc = 19;
    public static final int attrWd = 33;
    public static final int attrWe = 13;
    public static final int attrWf = 9;
    public static final int attrWg = 26;
    public static final int attrWh = 10;
    public static final int attrWi = 21;
    public static final int attrWj = 29;
    public static final int attrWk = 12;
    public static final int attrWl = 22;
    public static final int attrWm = 11;
    public static final int attrWn = 20;
    public static final int attrWo = 31;
    public static final int attrWp = 16;
    public static final int attrWq = 27;
    public static final int attrWr = 24;
    public static final int attrWs = 23;
    public static final int attrWt = 18;
    public static final int attrWu = 25;
    public static final int attrWv = 30;
    public static final int attrWw = 17;
    public static final int attrWx = 32;
    public static final int attrWy = 28;
    public static final int attrWz = 8;
    public static final int attrX = 2;
    public static final int attrY = 6;
    /**
     * The attrZ family uses 0 to 11, with each value held by exactly two names, such as attrZe and
     * attrZg both at 9. Values up to 11 fit only arrays of 12 entries or more.
     */
    public static final int attrZa = 11;
    public static final int attrZb = 10;
    public static final int attrZc = 2;
    public static final int attrZd = 3;
    public static final int attrZe = 9;
    public static final int attrZf = 5;
    public static final int attrZg = 9;
    public static final int attrZh = 6;
    public static final int attrZi = 4;
    public static final int attrZk = 8;
    public static final int attrZl = 5;
    public static final int attrZm = 7;
    public static final int attrZn = 3;
    public static final int attrZo = 1;
    public static final int attrZq = 10;
    public static final int attrZr = 7;
    public static final int attrZs = 6;
    public static final int attrZt = 1;
    public static final int attrZu = 8;
    public static final int attrZv = 0;
    public static final int attrZw = 0;
    public static final int attrZx = 2;
    public static final int attrZy = 11;
    public static final int attrZz = 4;
}
