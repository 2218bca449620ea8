/*
 * Unchecked exception carrying neither message nor cause, since its only constructor takes no
 * arguments.
 */
package io.milemex.usercenter.api;

public class DeviceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -8456384565024738167L;
	
	public DeviceNotFoundException() {
		super();
	}

}
