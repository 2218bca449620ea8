package io.milemex.usercenter.api;

/**
 * Conversation operations of the user center; every request carries the tenant it applies to.
 */
public interface UserConversationService {

    /**
     * 获取用户会话数据
     *
     * @param request 获取请求
     * @return 会话信息
     */
    UserConversationRecord get(UserConversationGetRequest request);

    /**
     * 获取用户会话列表
     *
     * @param request 获取请求
     * @return 会话列表
     */
    UserConversationRecordList list(UserConversationListRequest request);

    /**
     * 添加会话
     *
     * @param request 添加请求
     */
    void add(UserConversationAddRequest request);

    /**
     * 删除会话
     *
     * @param request 删除请求
     */
    void delete(UserConversationDeleteRequest request);

    /**
     * 重置会话设置
     *
     * @param request 重置请求
     */
    void settingsReset(UserConversationSettingsResetRequest request);

}
