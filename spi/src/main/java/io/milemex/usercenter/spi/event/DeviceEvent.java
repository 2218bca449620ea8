/*
 * Records a device change as a Type, the Device and an occurrence time kept by PlatformEvent. The
 * static of factories build instances, with the two-argument form using the current clock. equals
 * and hashCode both use type, device and time, so the same change stamped at different
 * milliseconds gives unequal events.
 */
package io.milemex.usercenter.spi.event;

import io.atworkcommons.PlatformEvent;
import io.milemex.usercenter.domain.Device;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DeviceEvent extends PlatformEvent {

    private static final long serialVersionUID = 1848755830568718618L;

    public enum Type {

        REGISTERED,
        UNREGISTERED,
        PROFILE_RESET,
        SETTINGS_RESET
    }

    private Type type;
    private Device device;

    /**
     * Leaves type and device null; it is package-private, so code outside the package creates
     * events through the factories.
     */
    DeviceEvent() {
    }

    DeviceEvent(Type type, Device device, long occurredTime) {
        super(occurredTime);
        this.type = type;
        this.device = device;
    }

    public Type type() {
        return type;
    }

    public Device device() {
        return device;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, device, occurredTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        DeviceEvent that = (DeviceEvent) obj;
        return Objects.equals(type, that.type)
                && Objects.equals(device, that.device)
                && Objects.equals(occurredTime(), that.occurredTime());
    }

    @Override
    public String toString() {
        // Reflection reads the fields of this class and its superclasses, so the device appears
        // through its own toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static DeviceEvent of(Type type, Device device) {
        // Stamps the event with System.currentTimeMillis(); two calls with equal arguments in the
        // same millisecond yield equal events.
        return of(type, device, System.currentTimeMillis());
    }

    public static DeviceEvent of(Type type, Device device, long occurredTime) {
        return new DeviceEvent(type, device, occurredTime);
    }
}
