// Stand-in for the platform's terminal service (terminalcenter), which runs elsewhere: one client
// connected on one device through an access endpoint.
package io.milemex.terminalcenter.api;

import java.io.Serializable;

public final class Terminal implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String tenantId;
    private final String clientId;
    private final String deviceId;
    private final String accessEndpoint;
    private final String remoteEndpoint;

    public Terminal(String tenantId, String clientId, String deviceId, String accessEndpoint, String remoteEndpoint) {
        this.tenantId = tenantId;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.accessEndpoint = accessEndpoint;
        this.remoteEndpoint = remoteEndpoint;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String accessEndpoint() {
        return accessEndpoint;
    }

    public String remoteEndpoint() {
        return remoteEndpoint;
    }
}
