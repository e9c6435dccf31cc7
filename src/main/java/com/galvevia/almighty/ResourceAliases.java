/*
 * Gives 22 one-letter alias names to distinct ResourceIds constants, so the mapping lives in one
 * place. The aliases are declared in the letter order Z, F, H, M, K, E, B, A, P, W, T, C, N, I, L,
 * S, U, G, Q, Y, J, V, the same order in which LayoutIds and StringIds values rise.
 */
package com.galvevia.almighty;

public final class ResourceAliases {
    public static final int aliasZ  = ResourceIds.idE;
    public static final int aliasF  = ResourceIds.idW;
    public static final int aliasH  = ResourceIds.idT;
    public static final int aliasM  = ResourceIds.idI;
    public static final int aliasK  = ResourceIds.idQ;
    public static final int aliasE  = ResourceIds.idV;
    public static final int aliasB  = ResourceIds.idD;
    public static final int aliasA  = ResourceIds.idZz;
    public static final int aliasP  = ResourceIds.idZm;
    public static final int aliasW  = ResourceIds.idZk;
    public static final int aliasT  = ResourceIds.idZe;
    public static final int aliasC  = ResourceIds.idZb;
    public static final int aliasN  = ResourceIds.idZa;
    public static final int aliasI  = ResourceIds.idZp;
    public static final int aliasL  = ResourceIds.idZy;
    public static final int aliasS  = ResourceIds.idZj;
    public static final int aliasU  = ResourceIds.idZv;
    public static final int aliasG  = ResourceIds.idZo;
    /**
     * From here on, the targets come from the F and C groups of ResourceIds instead of its
     * one-letter and Z groups.
     */
    public static final int aliasQ  = ResourceIds.idFn;
    public static final int aliasY  = ResourceIds.idFg;
    public static final int aliasJ  = ResourceIds.idFq;
    public static final int aliasV  = ResourceIds.idCa;
}
