package com.galvevia.almighty;

/**
 * View ids read only through ResourceAliases, which nothing reads: distinct plain values.
 */
public final class ResourceIds {
    public static final int idE = 1;
    public static final int idW = 2;
    public static final int idT = 3;
    public static final int idI = 4;
    public static final int idQ = 5;
    public static final int idV = 6;
    public static final int idD = 7;
    public static final int idZz = 8;
    public static final int idZm = 9;
    public static final int idZk = 10;
    public static final int idZe = 11;
    public static final int idZb = 12;
    public static final int idZa = 13;
    public static final int idZp = 14;
    public static final int idZy = 15;
    public static final int idZj = 16;
    public static final int idZv = 17;
    public static final int idZo = 18;
    public static final int idFn = 19;
    public static final int idFg = 20;
    public static final int idFq = 21;
    public static final int idCa = 22;
}
