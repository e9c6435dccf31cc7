package com.galvevia.almighty;

/**
 * What one full-screen ad asks for: its own id (the AdRegistry and transit key), the SDK's ad
 * unit id and the event id its show is reported under.
 */
public class AdRequest {
    public String requestId;
    public String adUnitId;
    public String trackingId;

    public AdRequest(String requestId, String adUnitId, String trackingId) {
        this.requestId = requestId;
        this.adUnitId = adUnitId;
        this.trackingId = trackingId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
