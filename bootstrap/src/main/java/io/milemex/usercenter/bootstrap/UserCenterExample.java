/*
 * Runs one register-then-verify round against a fresh UserCenter. It exits with 2 on bad usage,
 * exits with 1 when a PlatformException is raised, and returns normally when both calls succeed.
 */
package io.milemex.usercenter.bootstrap;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.atworkcommons.PlatformException;
import io.milemex.mediastorage.api.InMemoryMediaService;
import io.milemex.msgcenter.api.InMemoryMessageService;
import io.milemex.schdcenter.api.InMemoryTaskService;
import io.milemex.sessioncenter.api.InMemorySessions;
import io.milemex.tokencenter.api.LoggingTokenService;
import io.milemex.usercenter.api.UserRecord;
import io.milemex.usercenter.api.UserRegisterRequest;
import io.milemex.usercenter.api.UserVerifyRequest;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Plays the host: hands UserCenter a MongoDB connection and the stand-ins of the platform's other
 * services, then registers the user named on the command line and verifies a password.
 * <p>
 * Usage: {@code <tenant> <username> <password> <nickname> [password to verify]}. MongoDB is the
 * server at the system property {@code usercenter.mongo.uri} or, without it, an in-memory
 * mongo-java-server on 127.0.0.1.
 */
public final class UserCenterExample {

    public static void main(String[] args) {
        // Checked before any server or client is created, so a bad command line leaves nothing to
        // close.
        if (args.length < 4) {
            System.err.println("usage: UserCenterExample <tenant> <username> <password> <nickname> [password to verify]");
            System.exit(2);
        }
        String uri = System.getProperty("usercenter.mongo.uri");
        MongoServer server = null;
        if (uri == null) {
            server = new MongoServer(new MemoryBackend());
            server.bind("127.0.0.1", 0);
            uri = "mongodb://127.0.0.1:" + server.getLocalAddress().getPort() + "/usercenter";
        }
        MongoClientURI clientUri = new MongoClientURI(uri);
        MongoClient client = new MongoClient(clientUri);
        int status = 0;
        try {
            InMemoryTaskService taskService = new InMemoryTaskService();
            InMemorySessions sessions = new InMemorySessions();
            // The database comes from the URI's path, or is usercenter when the URI names none.
            // The one InMemorySessions object serves as both the terminal and the session service,
            // so both see the same sessions.
            UserCenter userCenter = new UserCenter(
                    new MongoTemplate(client, clientUri.getDatabase() == null ? "usercenter" : clientUri.getDatabase()),
                    taskService, new InMemoryMessageService(), sessions, sessions,
                    new LoggingTokenService(), new InMemoryMediaService());
            // Registered before any service call so that tasks submitted by the listeners during
            // register() find their handlers.
            taskService.register(userCenter.taskHandlers());

            userCenter.userService().register(UserRegisterRequest.newBuilder()
                    .tenantId(args[0])
                    .credentials(args[1], args[2])
                    .nickname(args[3])
                    .build());
            UserRecord record = userCenter.userService().verifyAndGet(UserVerifyRequest.newBuilder()
                    .tenantId(args[0])
                    .username(args[1])
                    .password(args.length > 4 ? args[4] : args[2])
                    .build());
            System.out.println(record);
        } catch (PlatformException e) {
            System.out.println("error " + e.errorCode() + ": " + e.getClass().getSimpleName());
            status = 1;
        } finally {
            client.close();
            if (server != null) {
                server.shutdownNow();
            }
        }
        // System.exit is only called on failure; the success path returns from main.
        if (status != 0) {
            System.exit(status);
        }
    }
}
