// Stand-in for the GDT (Tencent ads) SDK's AdPatternType: what a native ad is made of.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_IMAGE_TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
}
