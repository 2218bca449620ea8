/*
 * Test base that builds a UserCenter over a MongoTemplate on one shared in-process MongoServer,
 * together with in-memory task, message, session, token and media services. It also offers helpers
 * that register users, connect terminals, bind devices, create discussions and read back offline
 * messages or received commands. The server and client are static and shared, but each instance
 * gets its own database name from a counter, so tests reuse one server without seeing each other's
 * documents. The constructor registers the center's task handlers with the task service. Effects
 * that happen later, from listeners or tasks, are checked by polling with await.
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.milemex.mediastorage.api.InMemoryMediaService;
import io.milemex.msgcenter.api.InMemoryMessageService;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.schdcenter.api.InMemoryTaskService;
import io.milemex.sessioncenter.api.InMemorySessions;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.tokencenter.api.LoggingTokenService;
import io.milemex.usercenter.api.DeviceBindRequest;
import io.milemex.usercenter.api.DeviceListRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.DiscussionCreateRequest;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionDetailRequest;
import io.milemex.usercenter.api.UserRegisterRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * UserCenter as a host joins it: on mongo-java-server (one in-memory server on 127.0.0.1, a new
 * database for each test) and the stand-ins, with the task handlers handed to the scheduler.
 */
abstract class UserCenterTestBase {

    static final String TENANT = "acme";

    /**
     * Static, so the server and client are started once, when the class is initialised, and every
     * test instance shares them.
     */
    private static final MongoClient CLIENT = startMongo();
    /**
     * Supplies the database suffix: the first instance uses "usercenter1", the next "usercenter2",
     * and so on.
     */
    private static final AtomicInteger DATABASES = new AtomicInteger();

    /**
     * Field initialisers run in declaration order, so mongo and every service exist before center
     * is built from them below.
     */
    final MongoTemplate mongo = new MongoTemplate(CLIENT, "usercenter" + DATABASES.incrementAndGet());
    final InMemoryTaskService taskService = new InMemoryTaskService();
    final InMemoryMessageService messageService = new InMemoryMessageService();
    final InMemorySessions sessions = new InMemorySessions();
    final LoggingTokenService tokenService = new LoggingTokenService();
    final InMemoryMediaService mediaService = new InMemoryMediaService();
    /**
     * The same sessions object fills two constructor parameters, and the connect and received
     * helpers below use it too.
     */
    final UserCenter center = new UserCenter(mongo, taskService, messageService, sessions, sessions,
            tokenService, mediaService);

    UserCenterTestBase() {
        // Runs after all field initialisers, so center already exists. This registration lets
        // taskService hand the tasks the center schedules to the center's own handlers.
        taskService.register(center.taskHandlers());
    }

    private static MongoClient startMongo() {
        MongoServer server = new MongoServer(new MemoryBackend());
        // Port 0 lets the operating system pick a free port, and the client then connects to
        // whatever port getLocalAddress reports.
        server.bind("127.0.0.1", 0);
        return new MongoClient("127.0.0.1", server.getLocalAddress().getPort());
    }

    /**
     * Waits, polling, at most ten seconds for what a listener or task does.
     */
    static void await(BooleanSupplier condition) {
        // The deadline is 10 000 ms after the call. The condition is tested before any sleep, so a
        // condition that is already true returns at once.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Past the deadline the assertion fails the test instead of polling forever.
            assertTrue(System.currentTimeMillis() < deadline, "not done in 10 s");
            try {
                // A 10 ms interval means roughly a thousand checks before the deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped in an unchecked exception because await declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    String register(String username, String nickname) {
        return register(username, nickname, null);
    }

    String register(String username, String nickname, String avatar) {
        // The password is always "pw-" plus the username, so "alice" gets "pw-alice".
        // UserServiceTest relies on this when it verifies, and it compares the returned string
        // with the stored user's id.
        return center.userService().register(UserRegisterRequest.newBuilder()
                .tenantId(TENANT)
                .credentials(username, "pw-" + username)
                .nickname(nickname)
                .avatar(avatar)
                .build());
    }

    Terminal connect(String clientId, String deviceId) {
        // The remote endpoint is "clientId@deviceId", for example "alice@i1". received looks up
        // messages by this endpoint.
        Terminal terminal = new Terminal(TENANT, clientId, deviceId, "gateway", clientId + "@" + deviceId);
        sessions.connect(terminal);
        return terminal;
    }

    DeviceRecord bind(String clientId, String deviceId, String platform) {
        // The push token is "token-" plus the device id, and push is always enabled.
        return center.deviceService().bind(DeviceBindRequest.newBuilder()
                .tenantId(TENANT)
                .clientId(clientId)
                .deviceId(deviceId)
                .systemPlatform(platform)
                .pushToken("token-" + deviceId)
                .pushEnabled(true)
                .build());
    }

    List<String> deviceIds(String clientId) {
        // Sorted, so comparisons do not depend on the order in which devices are stored.
        return center.deviceService().list(DeviceListRequest.newBuilder().tenantId(TENANT).clientIds(clientId).build())
                .devices().stream().map(DeviceRecord::deviceId).sorted().collect(Collectors.toList());
    }

    /**
     * Creates a user discussion and waits until its first avatar is stored, which the avatar
     * listener does by storing the whole discussion again.
     */
    DiscussionDetail create(String operator, String... members) {
        DiscussionDetail created = center.discussionService().create(DiscussionCreateRequest.newBuilder()
                .tenantId(TENANT)
                .userType()
                .name("team")
                .operator(operator)
                .members(Arrays.asList(members))
                .build());
        // Polls the stored detail, because the detail returned by create may not have an avatar
        // yet.
        await(() -> detail(created.discussionId()).avatar() != null);
        // Reads the detail again so the result carries the stored avatar rather than the earlier
        // value in created.
        return detail(created.discussionId());
    }

    DiscussionDetail detail(String discussionId) {
        return center.discussionService().getDetail(new DiscussionDetailRequest(TENANT, discussionId));
    }

    /**
     * Runs an action that makes the avatar listener store a new avatar, and waits for it.
     */
    void andNewAvatar(String discussionId, Runnable action) {
        // Captured before the action, so the change is detected by inequality. Objects.equals also
        // covers a null avatar before the action.
        String avatar = detail(discussionId).avatar();
        action.run();
        // If the action stores the same avatar value again, no change is seen and await fails
        // after 10 s.
        await(() -> !Objects.equals(avatar, detail(discussionId).avatar()));
    }

    List<Message> offline(String owner) {
        // Keeps only stored OFFLINE requests whose owner matches, and returns their messages in
        // stored order.
        return messageService.stored().stream()
                .filter(it -> it.type() == MessageStoreRequest.Type.OFFLINE && owner.equals(it.owner()))
                .map(MessageStoreRequest::message)
                .collect(Collectors.toList());
    }

    boolean hasOffline(String owner, String to, String operation) {
        // True when one of the owner's offline messages is addressed to `to` and carries the given
        // "operation" value in its body.
        return offline(owner).stream().anyMatch(it -> to.equals(it.to()) && operation.equals(it.body().get("operation")));
    }

    boolean received(Terminal terminal, Message.Type type, String operation) {
        // Matches both the message type and the body's "operation", so a NOTICE never satisfies a
        // check for a CMD.
        return sessions.received(terminal.remoteEndpoint()).stream()
                .anyMatch(it -> it.type() == type && operation.equals(it.body().get("operation")));
    }
}
