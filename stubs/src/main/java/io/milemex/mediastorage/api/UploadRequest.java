// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere.
package io.milemex.mediastorage.api;

import java.io.InputStream;

public final class UploadRequest {

    private final String name;
    private final String contentType;
    private final long expireAfterMillis;
    private final InputStream stream;

    UploadRequest(Builder builder) {
        this.name = builder.name;
        this.contentType = builder.contentType;
        this.expireAfterMillis = builder.expireAfterMillis;
        this.stream = builder.stream;
    }

    public String name() {
        return name;
    }

    public String contentType() {
        return contentType;
    }

    public long expireAfterMillis() {
        return expireAfterMillis;
    }

    public InputStream stream() {
        return stream;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String name;
        String contentType;
        long expireAfterMillis;
        InputStream stream;

        Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder expireAfterMillis(long expireAfterMillis) {
            this.expireAfterMillis = expireAfterMillis;
            return this;
        }

        public Builder stream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public UploadRequest build() {
            return new UploadRequest(this);
        }
    }
}
