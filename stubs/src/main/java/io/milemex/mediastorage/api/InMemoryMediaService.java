// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere: keeps each
// uploaded media in memory under a new media id until it expires.
package io.milemex.mediastorage.api;

import io.atworkcommons.UUIDGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryMediaService implements MediaService {

    private final Map<String, Media> medias = new ConcurrentHashMap<>();

    @Override
    public UploadResult upload(UploadRequest request) {
        try {
            long now = System.currentTimeMillis();
            long expireAt = request.expireAfterMillis() > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + request.expireAfterMillis();
            String mediaId = UUIDGenerator.nextUUID();
            medias.put(mediaId, new Media(request.name(), request.contentType(), request.stream().readAllBytes(), expireAt));
            return new UploadResult(mediaId);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public StatResult stat(StatRequest request) {
        Media media = media(request.mediaId());
        return media == null ? null : new StatResult(media.name, media.contentType, media.blob.length);
    }

    @Override
    public void download(DownloadRequest request, DownloadCallback callback) {
        Media media = media(request.mediaId());
        if (media == null) {
            throw new IllegalArgumentException("media " + request.mediaId() + " not found.");
        }
        try {
            callback.accept(media.name, media.contentType, media.blob, Collections.emptyMap());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Media media(String mediaId) {
        Media media = medias.get(mediaId);
        return media == null || media.expireAt < System.currentTimeMillis() ? null : media;
    }

    private static final class Media {
        final String name;
        final String contentType;
        final byte[] blob;
        final long expireAt;

        Media(String name, String contentType, byte[] blob, long expireAt) {
            this.name = name;
            this.contentType = contentType;
            this.blob = blob;
            this.expireAt = expireAt;
        }
    }
}
