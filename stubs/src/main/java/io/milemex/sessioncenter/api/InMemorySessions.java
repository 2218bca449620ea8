// Stand-in for the platform's access gateway, terminal service (terminalcenter) and session service
// (sessioncenter), which run elsewhere: the clients that are online. connect adds a terminal with
// an open session, as the gateway does when a device connects; post delivers to the open session at
// a remote endpoint, kick delivers its reason and closes the session, and terminalClosed drops the
// terminal.
package io.milemex.sessioncenter.api;

import io.milemex.msgcenter.api.Message;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalCloseRequest;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class InMemorySessions implements TerminalService, SessionService {

    private final List<Terminal> terminals = new CopyOnWriteArrayList<>();
    private final Map<String, List<Message>> openSessions = new ConcurrentHashMap<>();
    private final Map<String, List<Message>> received = new ConcurrentHashMap<>();

    public void connect(Terminal terminal) {
        List<Message> messages = new CopyOnWriteArrayList<>();
        terminals.add(terminal);
        received.put(terminal.remoteEndpoint(), messages);
        openSessions.put(terminal.remoteEndpoint(), messages);
    }

    @Override
    public List<Terminal> terminalList(TerminalListRequest request) {
        return terminals.stream()
                .filter(it -> Objects.equals(it.tenantId(), request.tenantId()))
                .filter(it -> request.clientIds().contains(it.clientId()))
                .collect(Collectors.toList());
    }

    @Override
    public void terminalClosed(TerminalCloseRequest request) {
        terminals.removeIf(it -> Objects.equals(it.tenantId(), request.tenantId())
                && Objects.equals(it.clientId(), request.clientId())
                && Objects.equals(it.remoteEndpoint(), request.remoteEndpoint()));
    }

    @Override
    public void post(SessionPostRequest request) {
        session(request.remoteEndpoint()).add(request.message());
    }

    @Override
    public void kick(SessionKickRequest request) {
        session(request.remoteEndpoint()).add(request.reason());
        openSessions.remove(request.remoteEndpoint());
    }

    private List<Message> session(String remoteEndpoint) {
        List<Message> session = openSessions.get(remoteEndpoint);
        if (session == null) {
            throw new SessionNotFoundException(remoteEndpoint);
        }
        return session;
    }

    /**
     * What the session at the remote endpoint was sent, kick reasons included.
     */
    public List<Message> received(String remoteEndpoint) {
        return received.getOrDefault(remoteEndpoint, List.of());
    }
}
