// Stand-in for the platform's terminal service (terminalcenter), which runs elsewhere.
package io.milemex.terminalcenter.api;

import java.util.List;

public interface TerminalService {

    List<Terminal> terminalList(TerminalListRequest request);

    void terminalClosed(TerminalCloseRequest request);
}
