/*
 * Wraps one page of personal conversations together with a total count, and lets callers stream or
 * iterate the page directly. Both values come in through the public constructor and are not
 * recomputed.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * 个人活动会话列表返回值对象。
 * </p>
 *
 */
public class UserConversationList implements Serializable {

	private static final long serialVersionUID = -4705728034047673717L;
	
	//~ Instance fields ==========================================================================
	private long totalCount;
	private List<UserConversation> conversations;
	
	//~ Constructors =============================================================================
	UserConversationList() {
		
	}

	public UserConversationList(long totalCount, List<UserConversation> conversations) {
		this.totalCount = totalCount;
		this.conversations = conversations;
	}

	//~ Methods ==================================================================================
	public long totalCount() {
		return totalCount;
	}
	
	public List<UserConversation> conversations() {
		return conversations;
	}
	
	public Stream<UserConversation> stream() {
		// Uses the conversations field directly with no null guard. A list built with null
		// conversations therefore throws NullPointerException from stream, parallelStream and
		// forEach.
		return conversations.stream();
	}
	
	public Stream<UserConversation> parallelStream() {
		return conversations.parallelStream();
	}
	
	public void forEach(Consumer<? super UserConversation> action) {
		conversations.forEach(action);
	}
	
	@Override
	public String toString() {
		// Reflection prints both fields, totalCount and the conversations list, in short-prefix
		// style.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
