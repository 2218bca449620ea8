/*
 * Turns a TokenCleanTask into a token-clean request for the task's tenant, client and device, and
 * hands it to the token service when the scheduler's ending handler runs it.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.tokencenter.api.TokenCleanRequest;
import io.milemex.tokencenter.api.TokenService;

import org.dayatang.utils.Assert;

public class TokenCleanHandler extends EndingHandler<TokenCleanTask> {
	
	private TokenService tokenService;
	
	public TokenCleanHandler(TokenService tokenService) {
		// Rejects a missing service at construction, so the failure shows when the handler is
		// wired rather than at the first task.
		Assert.notNull(tokenService, "tokenService must not be null.");
		this.tokenService = tokenService;
	}

	@Override
	protected void endingHandle(TokenCleanTask task) {
		TokenCleanRequest request = TokenCleanRequest.newBuilder()
				.tenantId(task.tenantId())
				.clientIds(task.clientId())
				.deviceIds(task.deviceId())
				.build();
		tokenService.clean(request);
	}

}
