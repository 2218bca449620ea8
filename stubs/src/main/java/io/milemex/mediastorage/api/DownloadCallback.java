// Stand-in for the platform's media storage service (mediastorage), which runs elsewhere: takes a
// downloaded media.
package io.milemex.mediastorage.api;

import java.io.IOException;
import java.util.Map;

@FunctionalInterface
public interface DownloadCallback {

    void accept(String name, String contentType, byte[] blob, Map<String, String> moreInfo) throws IOException;
}
