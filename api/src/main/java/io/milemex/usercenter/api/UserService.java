package io.milemex.usercenter.api;

import java.util.List;

/**
 * 用户服务的接口
 */
public interface UserService {

    /**
     * 获取特定的用户
     * @param req 获取用户的请求
     * @return 用户的数据
     */
    UserRecord get(UserGetRequest req);

    /**
     * 获取用户列表
     * @param req 获取用户列表的请求
     * @return 用户的数据
     */
    List<UserRecord> multiGet(UserMultiGetRequest req);

    /**
     * 列出用户，这个方法用于管理员查询
     * @param req 列出用户的请求
     * @return 用户列表
     */
    UserRecordList list(UserListRequest req);

    /**
     * 注册用户
     * @param req 创建用户的请求数据
     * @return 用户的名字
     */
    String register(UserRegisterRequest req);

    /**
     * 取消用户
     * @param req 取消用户的请求数据
     */
    void unregister(UserUnregisterRequest req);

    /**
     * 校验用户名和密码
     * @param req 校验的请求数据
     */
    void verify(UserVerifyRequest req);

    /**
     * 校验用户名和密码，并返回用户的数据
     * @param req 校验的请求数据
     * @return 用户的数据
     */
    UserRecord verifyAndGet(UserVerifyRequest req);

    /**
     * 重置用户的角色
     * @param req 重置用户角色的请求
     */
    void resetRoles(UserRolesResetRequest req);

    /**
     * 重置用户的权限
     * @param req 重置用户权限的请求
     */
    void resetPerms(UserPermsResetRequest req);

    /**
     * 重置用户的 profile
     * @param req 重置 profile 的请求
     */
    void resetProfile(UserProfileResetRequest req);

    /**
     * 用户重置密码
     * @param req 重置密码的请求
     */
    void resetCredentials(UserCredentialsResetRequest req);

    /**
     * 管理员重置密码
     * @param req 强制重置密码的请求
     */
    void forceResetCredentials(UserCredentialsForceResetRequest req);
}
