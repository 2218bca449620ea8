// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere.
package io.milemex.mediastorage.api;

public final class DownloadRequest {

    private final String mediaId;

    public DownloadRequest(String mediaId) {
        this.mediaId = mediaId;
    }

    public String mediaId() {
        return mediaId;
    }
}
