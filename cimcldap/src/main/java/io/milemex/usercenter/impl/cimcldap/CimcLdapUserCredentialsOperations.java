/*
 * Combines the credential operations in the inherited userCredentialsOpss list, whose order
 * decides both results: verify stops at the first delegate that returns normally, and strengthen
 * defers to the tail entry.
 */
package io.milemex.usercenter.impl.cimcldap;

import io.atworkcommons.logging.Loggers;
import io.milemex.usercenter.domain.UserCredentials;
import io.milemex.usercenter.spi.ComposingUserCredentialsOperations;
import io.milemex.usercenter.spi.UserCredentialsIncorrectAndContinueException;
import io.milemex.usercenter.spi.UserCredentialsOperations;

/** 
 * 用户凭据操作集合
 * 
 * 按顺序组合多个凭据操作: 认证时依次尝试, 凭据加固使用最后一个。
**/
public class CimcLdapUserCredentialsOperations extends ComposingUserCredentialsOperations {

    @Override
    public boolean verify(UserCredentials strengthened, UserCredentials raw) {
        for (UserCredentialsOperations userCredentialsOps : userCredentialsOpss) {
            try {
                // 第一个正常返回的结果即为最终结果, 仅在要求继续时尝试下一个
                return userCredentialsOps.verify(strengthened, raw);
            } catch (UserCredentialsIncorrectAndContinueException exp) {
                // Only this exception type is caught; any other exception from a delegate
                // propagates out of verify.
                Loggers.me().info(getClass(), "[{}] authenticate user [{}] occurs error and continue next auth.", userCredentialsOps,
                        raw.username());
            }
        }
        // Reached on an empty list or when every delegate asked to continue; both count as
        // rejection.
        return false;
    }
    
    @Override
    public UserCredentials strengthen(UserCredentials raw) {
        // An empty list returns the raw credentials unchanged and keeps get(size() - 1) from
        // indexing -1.
        if (this.userCredentialsOpss.isEmpty())
            return raw;
        return this.userCredentialsOpss.get(this.userCredentialsOpss.size() - 1).strengthen(raw);
    }
    
}
