/*
 * Wraps one page of devices with a total count that is stored apart from the list, so totalCount
 * can exceed the number of devices held. Every accessor goes through devices(), which substitutes
 * an empty list for null, so stream, parallelStream and forEach work even on an instance whose
 * list was never set.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DeviceList implements Serializable {

    private static final long serialVersionUID = -4279933033123617923L;

    private long totalCount;
    private List<Device> devices;

    /**
     * Leaves totalCount at 0 and devices null; devices() hides the null.
     */
    DeviceList(){

    }

    public DeviceList(long totalCount, List<Device> devices) {
        this.totalCount = totalCount;
        this.devices = devices;
    }

    public long totalCount() {
        return totalCount;
    }

    public List<Device> devices() {
        // Returns the stored list itself, not a copy; the list used for null is the immutable
        // empty list.
        return null == devices ? Collections.emptyList() : devices;
    }

    public Stream<Device> stream() {
        return devices().stream();
    }

    public Stream<Device> parallelStream() {
        return devices().parallelStream();
    }

    public void forEach(Consumer<? super Device> action) {
        devices().forEach(action);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
