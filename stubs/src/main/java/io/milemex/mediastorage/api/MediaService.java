// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere.
package io.milemex.mediastorage.api;

public interface MediaService {

    UploadResult upload(UploadRequest request);

    /**
     * Returns null for an unknown media id.
     */
    StatResult stat(StatRequest request);

    void download(DownloadRequest request, DownloadCallback callback);
}
