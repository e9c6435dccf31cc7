package com.galvevia.almighty;

public interface ResponseCallback {
    void onSuccess(String body);

    void onError(int code, String msg);
}
