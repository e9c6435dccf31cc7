// Stand-in for the GDT (Tencent ads) SDK's AdError.
package com.qq.e.comm.util;

public class AdError {
    public int code;
    public String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
