// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere: what is
// known of a stored media.
package io.milemex.mediastorage.api;

public final class StatResult {

    private final String name;
    private final String contentType;
    private final long size;

    public StatResult(String name, String contentType, long size) {
        this.name = name;
        this.contentType = contentType;
        this.size = size;
    }

    @Override
    public String toString() {
        return name + " (" + contentType + ", " + size + " bytes)";
    }
}
