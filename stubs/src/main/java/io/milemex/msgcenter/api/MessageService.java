// Stand-in for the platform's message service (msgcenter), which runs elsewhere.
package io.milemex.msgcenter.api;

import java.util.List;

public interface MessageService {

    void store(MessageStoreRequest request);

    void store(List<MessageStoreRequest> requests);

    void clean(MessageCleanRequest request);
}
