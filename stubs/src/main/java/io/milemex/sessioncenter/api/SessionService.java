// Stand-in for the platform's session service (sessioncenter), which runs elsewhere.
package io.milemex.sessioncenter.api;

public interface SessionService {

    void post(SessionPostRequest request);

    void kick(SessionKickRequest request);
}
