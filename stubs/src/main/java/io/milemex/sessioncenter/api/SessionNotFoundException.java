// Stand-in for the platform's session service (sessioncenter), which runs elsewhere.
package io.milemex.sessioncenter.api;

public class SessionNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SessionNotFoundException(String remoteEndpoint) {
        super(remoteEndpoint);
    }
}
