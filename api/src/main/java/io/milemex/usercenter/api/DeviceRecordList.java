/*
 * Holds a list of device records plus a total count supplied separately by the caller; the
 * constructor stores the list as given. Every accessor goes through devices(), so a null list
 * never reaches callers.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class DeviceRecordList implements Serializable {

	private static final long serialVersionUID = -4279933033123617923L;
	
	private long totalCount;

	private List<DeviceRecord> devices;

	DeviceRecordList() {

	}

	public DeviceRecordList(final long totalCount, final List<DeviceRecord> devices) {
		this.totalCount = totalCount;
		this.devices = devices;
	}

	public long totalCount() {
		return totalCount;
	}

	public List<DeviceRecord> devices() {
		// A null list, as left by the no-argument constructor, becomes an unmodifiable empty list.
		return null == devices ? Collections.emptyList() : devices;
	}

	public Stream<DeviceRecord> stream() {
		return devices().stream();
	}

	public Stream<DeviceRecord> parallelStream() {
		return devices().parallelStream();
	}

	public void forEach(Consumer<? super DeviceRecord> action) {
		devices().forEach(action);
	}

}
