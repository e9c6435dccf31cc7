// Stand-in for the GDT (Tencent ads) SDK's AdPatternType: what a native ad is made of.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
    public static final int NATIVE_1IMAGE_2TEXT = 4;
}
