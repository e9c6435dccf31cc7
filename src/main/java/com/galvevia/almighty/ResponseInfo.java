package com.galvevia.almighty;

/**
 * The conversion endpoint's answer.
 */
public class ResponseInfo {
    private final int code;
    private final String msg;
    private final String channel;
    private final String channelSub;

    public ResponseInfo(int code, String msg, String channel, String channelSub) {
        this.code = code;
        this.msg = msg;
        this.channel = channel;
        this.channelSub = channelSub;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelSub() {
        return channelSub;
    }
}
