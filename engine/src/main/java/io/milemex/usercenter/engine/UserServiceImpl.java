/*
 * Manages tenant-scoped user accounts looked up by username: registering, removing, verifying
 * passwords and replacing profile, roles, permissions or credentials. Mutations share one path:
 * load the user through UserOperations, build a new value from the request, let
 * UserCredentialsOperations strengthen any credentials, store the user, then publish a UserEvent
 * to the listener on a background thread. Passwords are checked only through
 * UserCredentialsOperations.verify, and any failure there surfaces as
 * UserCredentialsIncorrectException. The listener and credentials operations have defaults and are
 * plain fields replaced through setters and read on each call.
 */
package io.milemex.usercenter.engine;

import io.milemex.usercenter.api.UserCredentialsForceResetRequest;
import io.milemex.usercenter.api.UserCredentialsIncorrectException;
import io.milemex.usercenter.api.UserCredentialsResetRequest;
import io.milemex.usercenter.api.UserExistsException;
import io.milemex.usercenter.api.UserGetRequest;
import io.milemex.usercenter.api.UserListRequest;
import io.milemex.usercenter.api.UserMultiGetRequest;
import io.milemex.usercenter.api.UserNotFoundException;
import io.milemex.usercenter.api.UserPermsResetRequest;
import io.milemex.usercenter.api.UserProfileResetRequest;
import io.milemex.usercenter.api.UserRecord;
import io.milemex.usercenter.api.UserRecordList;
import io.milemex.usercenter.api.UserRegisterRequest;
import io.milemex.usercenter.api.UserRolesResetRequest;
import io.milemex.usercenter.api.UserService;
import io.milemex.usercenter.api.UserUnregisterRequest;
import io.milemex.usercenter.api.UserVerifyRequest;
import io.milemex.usercenter.domain.QUser;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.domain.UserCredentials;
import io.milemex.usercenter.domain.UserList;
import io.milemex.usercenter.domain.UserProfile;
import io.milemex.usercenter.spi.NopUserCredentialsOperations;
import io.milemex.usercenter.spi.UserCredentialsOperations;
import io.milemex.usercenter.spi.UserOperations;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 用户服务默认实现
 */
public class UserServiceImpl implements UserService {

    private final UserOperations userOps;

    /**
     * No-op listener by default, so events are created and discarded until setUserListener
     * replaces it.
     */
    private UserListener userListener = evt -> {};

    /**
     * Default credentials operations until setUserCredentialsOps is called; both strengthen and
     * verify go through this field.
     */
    private UserCredentialsOperations userCredentialsOps = new NopUserCredentialsOperations();

    public UserServiceImpl(UserOperations userOps) {
        Assert.notNull(userOps, "userOps must not be null.");
        this.userOps = userOps;
    }

    @Override
    public UserRecord get(UserGetRequest request) {
        Optional<User> userOpt = userOps.ofUsername(request.tenantId(), request.username());
        // Returns null rather than throwing when the username is unknown, since toUserRecord maps
        // null to null.
        return toUserRecord(userOpt.orElse(null));
    }

    @Override
    public List<UserRecord> multiGet(UserMultiGetRequest request) {
        // Maps the returned users in their order; any null entry becomes a null record.
        List<User> users = userOps.ofUsernames(request.tenantId(), request.usernames());
        return users.stream().map(this::toUserRecord).collect(Collectors.toList());
    }

    /**
     * Flattens id, tenant, the username from the credentials, the profile fields, roles and perms
     * into an api record; the password is not copied.
     */
    private UserRecord toUserRecord(User user) {
        if (user == null) {
            return null;
        }
        return UserRecord.newBuilder()
                .id(user.id())
                .tenantId(user.tenantId())
                .username(user.credentials().username())
                .nickname(user.profile().nickname())
                .email(user.profile().email())
                .phone(user.profile().phone())
                .avatar(user.profile().avatar())
                .originalAvatar(user.profile().originalAvatar())
                .roles(user.roles())
                .perms(user.perms())
                .moreInfo(user.profile().moreInfo())
                .build();
    }

    @Override
    public UserRecordList list(UserListRequest request) {
        Assert.notNull(request, "request must not be null.");
        // doCounting is passed through with the keyword and paging; the totalCount reported comes
        // straight from the returned UserList.
        QUser qUser = QUser.tenantId(request.tenantId())
                .kw(request.kw())
                .skip(request.skip())
                .limit(request.limit())
                .doCounting(request.doCounting())
                .build();
        UserList userList = userOps.list(qUser);
        return new UserRecordList(userList.totalCount(),
                userList.stream().map(this::toUserRecord).collect(Collectors.toList()));
    }

    @Override
    public String register(UserRegisterRequest request) {
        Assert.notNull(request, "request must not be null.");
        // Usernames are unique per tenant here: an existing one ends registration with
        // UserExistsException before anything is built or stored.
        Optional<User> userOpt = userOps.ofUsername(request.tenantId(), request.username());
        if (userOpt.isPresent()) {
            throw new UserExistsException();
        }
        // Registration sets only nickname, both avatars and moreInfo; email and phone stay unset
        // until resetProfile.
        UserProfile profile = UserProfile.newBuilder()
                .nickname(request.nickname())
                .avatar(request.avatar())
                .originalAvatar(request.originalAvatar())
                .moreInfo(request.moreInfo())
                .build();
        User user = User.newBuilder().tenantId(request.tenantId())
                .profile(profile)
                .build();
        UserCredentials raw = UserCredentials.newBuilder().username(request.username())
                .password(request.password())
                .moreIdentifiers(request.moreIdentifiers())
                .build();
        // The raw password goes to strengthen and only its result is attached to the user, so the
        // stored credentials are whatever strengthen returns.
        UserCredentials strengthened = userCredentialsOps.strengthen(raw);
        user.credentials(strengthened);
        userOps.store(user);
        // The event is fired after store and runs asynchronously, so a listener failure cannot
        // undo the registration.
        fire(userListener, aCreatedEventWith(user));
        return user.id();
    }

    /**
     * Runs the listener through CompletableFuture.runAsync on its default executor and discards
     * the future, so callers never wait for listeners, exceptions from onEvent do not reach them,
     * and events from separate calls may be delivered in any order.
     */
    private void fire(UserListener listener, UserEvent event) {
        CompletableFuture.runAsync(() -> listener.onEvent(event));
    }

    private UserEvent aCreatedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.CREATED, user);
    }

    @Override
    public void unregister(UserUnregisterRequest request) {
        Assert.notNull(request, "request must not be null.");
        Optional<User> opt = userOps.ofUsername(request.tenantId(), request.username());
        // Unregistering an unknown user returns quietly and fires no event.
        if (!opt.isPresent()) {
            return;
        }
        userOps.remove(opt.get());
        fire(userListener, anRemovedEventWith(opt.get()));
    }

    private UserEvent anRemovedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.REMOVED, user);
    }

    @Override
    public void verify(UserVerifyRequest request) {
        // Separates an unknown username (UserNotFoundException) from a wrong password
        // (UserCredentialsIncorrectException); returns normally only on a match.
        Optional<User> userOpt = userOps.ofUsername(request.tenantId(), request.username());
        if (!userOpt.isPresent()) {
            throw new UserNotFoundException();
        }
        doVerify(request, userOpt.get());
    }

    /**
     * Candidate credentials take username and password from the request but moreIdentifiers from
     * the stored user, so a verify request never supplies identifiers.
     */
    private void doVerify(UserVerifyRequest request, User user) {
        UserCredentials raw = UserCredentials.newBuilder().username(request.username())
                .password(request.password())
                .moreIdentifiers(user.credentials().moreIdentifiers())
                .build();
        doVerify(user, raw);
    }

    /**
     * Any exception from verify, including the one thrown inside this try for a false result, is
     * rethrown as a new UserCredentialsIncorrectException, so callers see one failure type and the
     * original cause is dropped.
     */
    private void doVerify(User user, UserCredentials raw) {
        try {
            if (!userCredentialsOps.verify(user.credentials(), raw)) {
                throw new UserCredentialsIncorrectException();
            }
        } catch (Exception e) {
            throw new UserCredentialsIncorrectException();
        }
    }

    @Override
    public UserRecord verifyAndGet(UserVerifyRequest request) {
        Optional<User> userOpt = userOps.ofUsername(request.tenantId(), request.username());
        if (!userOpt.isPresent()) {
            throw new UserNotFoundException();
        }
        User user = userOpt.get();
        doVerify(request, user);
        return toUserRecord(user);
    }

    @Override
    public void resetProfile(UserProfileResetRequest request) {
        Assert.notNull(request, "request must not be null.");
        User user = ofUser(request.tenantId(), request.username());
        // The old avatar is captured before the profile is replaced, for the avatar-change check
        // below.
        String avatar = user.profile().avatar();
        // The whole profile is rebuilt from the request; no stored profile field is carried over.
        UserProfile profile = UserProfile.newBuilder()
                .email(request.email())
                .phone(request.phone())
                .nickname(request.nickname())
                .avatar(request.avatar())
                .originalAvatar(request.originalAvatar())
                .moreInfo(request.moreInfo())
                .build();
        user.profile(profile);
        this.userOps.store(user);
        fire(userListener, aProfileChangedEventWith(user));
        // AVATAR_CHANGED follows PROFILE_CHANGED only when the avatar differs ignoring case; two
        // nulls count as equal, so null to null fires nothing while null to "a.png" fires it. Both
        // events run asynchronously, so their delivery order is not fixed.
        if (!StringUtils.equalsIgnoreCase(avatar, request.avatar())) {
            fire(userListener, anAvatarChangedEventWith(user));
        }
    }

    private UserEvent aProfileChangedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.PROFILE_CHANGED, user);
    }

    private UserEvent anAvatarChangedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.AVATAR_CHANGED, user);
    }

    @Override
    public void resetRoles(UserRolesResetRequest request) {
        Assert.notNull(request, "request must not be null.");
        User user = ofUser(request.tenantId(), request.username());
        // Roles, like perms in resetPerms, replace the stored value outright with no merge.
        user.roles(request.roles());
        userOps.store(user);
        fire(userListener, anRolesChangedEventWith(user));
    }

    private UserEvent anRolesChangedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.ROLES_CHANGED, user);
    }

    @Override
    public void resetPerms(UserPermsResetRequest request) {
        Assert.notNull(request, "request must not be null.");
        User user = ofUser(request.tenantId(), request.username());
        user.perms(request.perms());
        userOps.store(user);
        fire(userListener, aPermsChangedEventWith(user));
    }

    private UserEvent aPermsChangedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.PERMS_CHANGED, user);
    }

    @Override
    public void resetCredentials(UserCredentialsResetRequest request) {
        Assert.notNull(request, "request must not be null.");
        // When old and new passwords are equal, including both null, the call returns before the
        // lookup and verification, so neither an unknown user nor a wrong password raises
        // anything.
        if (Objects.equals(request.password(), request.newPassword())) {
            return;
        }
        User user = ofUser(request.tenantId(), request.username());
        // Unlike verify, this current-password check uses moreIdentifiers from the request, not
        // the stored ones.
        UserCredentials raw = UserCredentials.newBuilder().username(request.username())
                .password(request.password())
                .moreIdentifiers(request.moreIdentifiers())
                .build();
        doVerify(user, raw);
        // The new credentials keep the stored moreIdentifiers.
        UserCredentials newCredentials = UserCredentials.newBuilder()
                .username(request.username())
                .password(request.newPassword())
                .moreIdentifiers(user.credentials().moreIdentifiers()).build();
        // Only the strengthened form of the new password is attached and stored.
        UserCredentials strengthen = userCredentialsOps.strengthen(newCredentials);
        user.credentials(strengthen);
        userOps.store(user);
        fire(userListener, aCredentialsChangedEventWith(user));
    }

    @Override
    public void forceResetCredentials(UserCredentialsForceResetRequest request) {
        // Replaces credentials without checking the current password, taking moreIdentifiers from
        // the request instead of keeping the stored ones.
        User user = ofUser(request.tenantId(), request.username());
        UserCredentials credentials = UserCredentials.newBuilder()
                .username(request.username())
                .password(request.password())
                .moreIdentifiers(request.moreIdentifiers())
                .build();
        UserCredentials strengthen = userCredentialsOps.strengthen(credentials);
        user.credentials(strengthen);
        userOps.store(user);
        fire(userListener, aCredentialsChangedEventWith(user));
    }

    private UserEvent aCredentialsChangedEventWith(User user) {
        return UserEvent.of(UserEvent.Type.CREDENTIALS_CHANGED, user);
    }

    /**
     * Shared lookup for the reset operations: an unknown username becomes UserNotFoundException
     * instead of an empty Optional.
     */
    private User ofUser(String tenantId, String username) {
        Optional<User> userOpt = userOps.ofUsername(tenantId, username);
        return userOpt.orElseThrow(UserNotFoundException::new);
    }

    /**
     * Null is rejected; to silence events pass a no-op listener instead.
     */
    public void setUserListener(UserListener userListener) {
        Assert.notNull(userListener, "userListener must not be null.");
        this.userListener = userListener;
    }

    public void setUserCredentialsOps(UserCredentialsOperations userCredentialsOps) {
        // The replacement both strengthens new credentials and verifies existing ones, so it must
        // handle credentials already stored by the previous one.
        Assert.notNull(userCredentialsOps, "userCredentialsOps must not be null.");
        this.userCredentialsOps = userCredentialsOps;
    }
}
