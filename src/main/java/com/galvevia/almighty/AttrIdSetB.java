/*
 * Eight int constants that reuse AttrIdSetA's names with different values, none of which appear in
 * StyleableIds; the values rise in the order Z, F, H, M, K, E, B, A.
 */
package com.galvevia.almighty;

public final class AttrIdSetB {
    public static final int attrA = 2130772018;
    public static final int attrB = 2130772017;
    public static final int attrE = 2130772016;
    public static final int attrF = 2130771981;
    public static final int attrH = 2130771982;
    public static final int attrK = 2130772015;
    public static final int attrM = 2130771983;
    public static final int attrZ = 2130771980;
}
