// Stand-in for the platform's message service (msgcenter), which runs elsewhere: keeps history and
// offline messages in memory; clean removes the tenant's offline messages that match every filter
// set on the request.
package io.milemex.msgcenter.api;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMemoryMessageService implements MessageService {

    private final List<MessageStoreRequest> stored = new CopyOnWriteArrayList<>();

    @Override
    public void store(MessageStoreRequest request) {
        stored.add(request);
    }

    @Override
    public void store(List<MessageStoreRequest> requests) {
        stored.addAll(requests);
    }

    @Override
    public void clean(MessageCleanRequest request) {
        stored.removeIf(it -> it.type() == MessageStoreRequest.Type.OFFLINE
                && Objects.equals(it.tenantId(), request.tenantId())
                && matches(request.owner(), it.owner())
                && matches(request.from(), it.message().from())
                && matches(request.to(), it.message().to())
                && (request.types() == null || request.types().contains(it.message().type().name()))
                && (request.ids() == null || request.ids().contains(it.message().deliveryId())));
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.equals(value);
    }

    /**
     * The history and offline messages held now.
     */
    public List<MessageStoreRequest> stored() {
        return stored;
    }
}
