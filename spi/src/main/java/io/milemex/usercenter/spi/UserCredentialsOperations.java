package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.UserCredentials;

/**
 * 用户身份认证接口
 */
public interface UserCredentialsOperations {

    /**
     * 验证用户身份认证信息
     *
     * @param storageCredentials 存储在底层数据库中的用户身份认证信息
     * @param inputCredentials 来自用户输入的原始身份认证信息
     * @return 验证成功返回 true, 否则返回 false
     */
    boolean verify(UserCredentials storageCredentials, UserCredentials inputCredentials);

    /**
     * <p>加强用户身份认证信息安全性、完整性。比如,对密码进行摘要、编码、加密等操作。
     *
     * <p>一般情况下，用户身份认证信息在进入系统前，需要对原始信息加强一番，而进入到系统中的就是已经加强过的，然后将这些信息保存起来；
     * 在用户登入时，也对用户输入的信息进行一番加强，再验证其正确性
     * </p>
     *
     * @param credentials 用户身份认证信息
     * @return 已经加强了的用户身份认证信息
     */
    UserCredentials strengthen(UserCredentials credentials);

}
