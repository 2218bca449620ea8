/*
 * Records a user change as a Type, the User and an occurrence time kept by PlatformEvent. The
 * static of factories build instances, with the two-argument form using the current clock. equals
 * and hashCode both use type, user and time, so the same change stamped at different milliseconds
 * gives unequal events.
 */
package io.milemex.usercenter.spi.event;

import io.atworkcommons.PlatformEvent;
import io.milemex.usercenter.domain.User;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserEvent extends PlatformEvent {

    private static final long serialVersionUID = 4310419878383575590L;

    public enum Type {

        CREATED,
        REMOVED,
        ROLES_CHANGED,
        PERMS_CHANGED,
        PROFILE_CHANGED,
        CREDENTIALS_CHANGED,
        AVATAR_CHANGED
    }

    private Type type;
    private User user;

    /**
     * Leaves type and user null; it is package-private, so code outside the package creates events
     * through the factories.
     */
    UserEvent() {
    }

    UserEvent(Type type, User user, long occurredTime) {
        super(occurredTime);
        this.type = type;
        this.user = user;
    }

    public Type type() {
        return type;
    }

    public User user() {
        return user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, user, occurredTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        UserEvent that = (UserEvent) obj;
        return Objects.equals(this.type, that.type)
                && Objects.equals(this.user, that.user)
                && Objects.equals(occurredTime(), that.occurredTime());
    }

    @Override
    public String toString() {
        // Reflection reads the fields of this class and its superclasses, so the user appears
        // through its own toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static UserEvent of(Type type, User user) {
        // Stamps the event with System.currentTimeMillis(); two calls with equal arguments in the
        // same millisecond yield equal events.
        return of(type, user, System.currentTimeMillis());
    }

    public static UserEvent of(Type type, User user, long occurredTime) {
        return new UserEvent(type, user, occurredTime);
    }
}
