/*
 * Decides which of a client's recorded devices must lose access when a device comes in, with one
 * constant per rule. Each constant overrides reject, taking the incoming device and the recorded
 * list and returning the devices to drop. DeviceCleanHandler then unbinds whatever comes back.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.ImmutableList;

import io.milemex.usercenter.api.DeviceRecord;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 移动设备访问策略
 */
public enum DeviceAccessStrategy {

	/**
	 * 允许所有类型的移动设备同时访问.
	 */
	ALL_PERMIT {
		// Never rejects anything, whatever the inputs.
		@Override
		public List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList) {
			return Collections.emptyList();
		}
	},

	/**
	 * 不允许所有类型的移动设备同时访问.
	 */
	ALL_REJECT {
		// Rejects the incoming device itself first, followed by every recorded one.
		@Override
		public List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList) {
			return ImmutableList.<DeviceRecord>builder().add(accessing).addAll(accessList).build();
		}
	},

	/**
	 * 最多只允许一个移动设备访问.
	 */
	AT_MOST_ONE {
		@Override
		public List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList) {
			// A blank incoming id makes the recorded list come back as given, so every recorded
			// device is rejected. Otherwise all records except those with the same id are
			// rejected: incoming d1 against d1 and d2 rejects d2.
			if (StringUtils.isBlank(accessing.deviceId())) {
				return accessList;
			}
			return accessList.stream()
				.filter(it -> !Objects.equals(accessing.deviceId(), it.deviceId()))
				.collect(Collectors.toList());
		}
	},

	/**
	 * 一种移动设备平台只允许一个可以访问（同种平台不允许有多个）.
	 */
	ONE_PLATFORM_ONE_EACH {
		@Override
		public List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList) {
			// Blank id or platform returns the whole list, as in AT_MOST_ONE. Otherwise other
			// devices on the same platform are rejected, compared ignoring case: incoming ios/d1
			// against IOS/d2 and PC/d3 rejects d2 only.
			if (StringUtils.isBlank(accessing.deviceId()) || StringUtils.isBlank(accessing.systemPlatform())) {
				return accessList;
			}
			return accessList.stream()
				.filter(it -> !Objects.equals(accessing.deviceId(), it.deviceId()))
				.filter(it -> StringUtils.equalsIgnoreCase(accessing.systemPlatform(), it.systemPlatform()))
				.collect(Collectors.toList());
		}
	},

	/**
	 * 不同类型的移动设备允许一个可以同时访问（PC平台/移动平台）.
	 */
	MOBILE_PC_ONE_EACH {
		// The two platform groups are matched after upper-casing, so "android" and "Android" both
		// count as mobile.
		final List<String> PC = ImmutableList.of("PC", "PCWEB");
		final List<String> MOBILE = ImmutableList.of("IOS", "ANDROID", "WINPHONE");

		@Override
		public List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList) {
			if (StringUtils.isBlank(accessing.deviceId()) || StringUtils.isBlank(accessing.systemPlatform())) {
				return accessList;
			}
			String devicePlatform = StringUtils.upperCase(accessing.systemPlatform());
			// Any platform outside PC and PCWEB, an unlisted one included, is handled as mobile.
			// Example: incoming IOS/d1 against ANDROID/d2, PCWEB/d3 and IOS/d1 rejects d2 only.
			List<String> rejectPlatforms = PC.contains(devicePlatform) ? PC : MOBILE;
			return accessList.stream()
				.filter(terminal -> !Objects.equals(accessing.deviceId(), terminal.deviceId()))
				.filter(terminal -> rejectPlatforms.contains(StringUtils.upperCase(terminal.systemPlatform())))
				.collect(Collectors.toList());
		}
	};

	/**
	 * 返回应该拒绝访问的移动设备列表
	 *
	 * @param accessing    访问的移动设备
	 * @param accessList 已经记录在案的允许访问的移动设备列表
	 * @return 应该拒绝访问的移动设备列表
	 */
	public abstract List<DeviceRecord> reject(DeviceRecord accessing, List<DeviceRecord> accessList);

}
