// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere.
package io.milemex.mediastorage.api;

public final class StatRequest {

    private final String mediaId;

    public StatRequest(String mediaId) {
        this.mediaId = mediaId;
    }

    public String mediaId() {
        return mediaId;
    }
}
