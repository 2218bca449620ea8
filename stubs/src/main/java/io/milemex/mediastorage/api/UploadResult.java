// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere.
package io.milemex.mediastorage.api;

public final class UploadResult {

    private final String mediaId;

    public UploadResult(String mediaId) {
        this.mediaId = mediaId;
    }

    public String mediaId() {
        return mediaId;
    }
}
