/*
 * Records a conversation's create time and last modify time in epoch milliseconds. The static
 * of(...) factories fill in missing values, and refresh() moves the modify time to now.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

public class UserConversationTimes implements Serializable {

	private static final long serialVersionUID = -8002695971062923265L;
	
	//~ Instance fields ==========================================================================
	private long createTime;
	private long modifyTime;
	
	//~ Constructors =============================================================================
	UserConversationTimes() {
		
	}
	
	UserConversationTimes(long createTime, long modifyTime) {
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}
	
	//~ Methods ==================================================================================
	public long createTime() {
		return createTime;
	}

	public long modifyTime() {
		return modifyTime;
	}
	
	public void refresh() {
		this.modifyTime = System.currentTimeMillis();
	}
	
	public static UserConversationTimes of() {
		return of(System.currentTimeMillis());
	}
	
	public static UserConversationTimes of(final long createTime) {
		// A modify time of -1 is kept until refresh() runs; for example, of(1000) gives createTime
		// 1000 and modifyTime -1.
		return of(createTime, -1);
	}
	
	public static UserConversationTimes of(final long createTime, final long modifyTime) {
		return new UserConversationTimes(createTime, modifyTime);
	}

}
