/*
 * Builds every usercenter service and its collaborators in the constructor, so a UserCenter is
 * ready once it exists and the getters only return what was built. The MongoDB-backed operations
 * classes hold the data and the engine classes hold the rules. Listener streams attach to the
 * engine services to react to their changes, mostly through the TaskService, and the task handlers
 * act on those same service instances. Creation order follows the dependencies: the discussion
 * service exists before any listener that takes it, and the device and user-conversation services
 * exist before the handlers that use them.
 */
package io.milemex.usercenter.bootstrap;

import io.milemex.mediastorage.api.MediaService;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.schdcenter.api.TaskService;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.sessioncenter.api.SessionService;
import io.milemex.terminalcenter.api.TerminalService;
import io.milemex.tokencenter.api.TokenService;
import io.milemex.usercenter.api.DeviceService;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.UserConversationService;
import io.milemex.usercenter.api.UserService;
import io.milemex.usercenter.engine.DeviceServiceImpl;
import io.milemex.usercenter.engine.DiscussionServiceImpl;
import io.milemex.usercenter.engine.UserConversationServiceImpl;
import io.milemex.usercenter.engine.UserServiceImpl;
import io.milemex.usercenter.impl.cimcldap.CimcLdapUserCredentialsOperations;
import io.milemex.usercenter.impl.mongodb.MongoDeviceOperations;
import io.milemex.usercenter.impl.mongodb.MongoDiscussionOperations;
import io.milemex.usercenter.impl.mongodb.MongoUserConversationOperations;
import io.milemex.usercenter.impl.mongodb.MongoUserOperations;
import io.milemex.usercenter.schdcenter.DeviceCleanHandler;
import io.milemex.usercenter.schdcenter.DeviceQuiesceHandler;
import io.milemex.usercenter.schdcenter.DiscussionChatHandler;
import io.milemex.usercenter.schdcenter.DiscussionOpsHandler;
import io.milemex.usercenter.schdcenter.PersonChatHandler;
import io.milemex.usercenter.schdcenter.PostHandler;
import io.milemex.usercenter.schdcenter.ReadAckHandler;
import io.milemex.usercenter.schdcenter.RecvAckHandler;
import io.milemex.usercenter.schdcenter.ResetCredentialsHandler;
import io.milemex.usercenter.schdcenter.TokenCleanHandler;
import io.milemex.usercenter.schdcenter.UserProfileChangedHandler;
import io.milemex.usercenter.schdcenter.UserRemovedHandler;
import io.milemex.usercenter.schdcenter.WriteAckHandler;
import io.milemex.usercenter.spi.MD5UserCredentialsOperations;
import io.milemex.usercenter.spi.builtins.DeviceCleanListener;
import io.milemex.usercenter.spi.builtins.DiscussionAvatarListener;
import io.milemex.usercenter.spi.builtins.DiscussionCleanListener;
import io.milemex.usercenter.spi.builtins.DiscussionMessageCleanListener;
import io.milemex.usercenter.spi.builtins.DiscussionOpsListener;
import io.milemex.usercenter.spi.builtins.ResetCredentialsListener;
import io.milemex.usercenter.spi.builtins.UserAvatarChangedListener;
import io.milemex.usercenter.spi.builtins.UserProfileChangedListener;
import io.milemex.usercenter.spi.builtins.UserRemovedListener;
import io.milemex.usercenter.spi.event.DeviceListenerStream;
import io.milemex.usercenter.spi.event.DiscussionListenerStream;
import io.milemex.usercenter.spi.event.UserListenerStream;

import java.util.List;

import org.springframework.data.mongodb.core.MongoOperations;

/**
 * 用户中心: creates the services on the MongoDB connection and the platform services that the host
 * hands in, and joins their credentials operations, listeners and task handlers.
 */
public class UserCenter {

    /**
     * Kept as the engine classes so the constructor can call their setters; the getters hand them
     * out as the api interfaces.
     */
    private final UserServiceImpl userService;
    private final DeviceServiceImpl deviceService;
    private final DiscussionServiceImpl discussionService;
    private final UserConversationServiceImpl userConversationService;
    /**
     * Built with List.of, so the list returned by taskHandlers() is unmodifiable and adding to it
     * throws UnsupportedOperationException.
     */
    private final List<TypedTaskHandler<?>> taskHandlers;

    public UserCenter(MongoOperations mongoOps, TaskService taskService, MessageService messageService,
                      TerminalService terminalService, SessionService sessionService,
                      TokenService tokenService, MediaService mediaService) {
        // One MongoUserOperations is shared by the user and discussion services, so both read and
        // write the same user data.
        MongoUserOperations userOps = new MongoUserOperations(mongoOps);

        CimcLdapUserCredentialsOperations userCredentialsOps = new CimcLdapUserCredentialsOperations();
        // The credentials operations receive a one-element list holding an
        // MD5UserCredentialsOperations.
        userCredentialsOps.setUserCredentialsOpss(List.of(new MD5UserCredentialsOperations()));
        userService = new UserServiceImpl(userOps);
        userService.setUserCredentialsOps(userCredentialsOps);

        // Created before its listener is attached because DiscussionAvatarListener, inside that
        // listener stream, takes this very service, so the two can only be joined through a
        // setter.
        discussionService = new DiscussionServiceImpl(userOps, new MongoDiscussionOperations(mongoOps), mediaService);
        // The discussion's offline messages are cleaned before the notice of a dismissal is stored
        // for its members, not after.
        discussionService.setDiscussionListener(new DiscussionListenerStream(List.of(
                new DiscussionMessageCleanListener(messageService),
                new DiscussionOpsListener(taskService),
                new DiscussionAvatarListener(discussionService))));

        // Five user listeners. DiscussionCleanListener and UserAvatarChangedListener take the
        // discussion service, which is why it is built above; the other three take the task and
        // terminal services.
        userService.setUserListener(new UserListenerStream(List.of(
                new UserRemovedListener(taskService, terminalService),
                new DiscussionCleanListener(discussionService),
                new ResetCredentialsListener(taskService, terminalService),
                new UserProfileChangedListener(taskService, terminalService),
                new UserAvatarChangedListener(discussionService))));

        deviceService = new DeviceServiceImpl(new MongoDeviceOperations(mongoOps));
        // This stream is built from a single listener rather than a list.
        deviceService.setDeviceListener(new DeviceListenerStream(new DeviceCleanListener(taskService)));

        userConversationService = new UserConversationServiceImpl(new MongoUserConversationOperations(mongoOps));

        // Thirteen handlers, each built on the same service instances the getters return, so work
        // done by a task changes the same state that direct service calls see.
        taskHandlers = List.of(
                new PersonChatHandler(messageService, userConversationService),
                new DiscussionChatHandler(messageService, discussionService, userConversationService),
                new DiscussionOpsHandler(messageService, discussionService, userService),
                new PostHandler(sessionService, terminalService),
                new ReadAckHandler(messageService),
                new RecvAckHandler(messageService),
                new WriteAckHandler(sessionService, terminalService),
                new DeviceCleanHandler(deviceService),
                new DeviceQuiesceHandler(deviceService),
                new TokenCleanHandler(tokenService),
                new ResetCredentialsHandler(sessionService),
                new UserProfileChangedHandler(sessionService, messageService),
                new UserRemovedHandler(sessionService, messageService));
    }

    public UserService userService() {
        return userService;
    }

    public DeviceService deviceService() {
        return deviceService;
    }

    public DiscussionService discussionService() {
        return discussionService;
    }

    public UserConversationService userConversationService() {
        return userConversationService;
    }

    /**
     * The handlers of usercenter's tasks, for the host to hand to its scheduler.
     */
    public List<TypedTaskHandler<?>> taskHandlers() {
        // Returns the same list on every call.
        return taskHandlers;
    }
}
