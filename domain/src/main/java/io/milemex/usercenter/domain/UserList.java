/*
 * Wraps one page of users with a total count and offers stream and iteration helpers over it. The
 * users accessor replaces a null list with an empty one, and every helper goes through it.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * 用户列表返回值对象。
 * </p>
 *
 */
public class UserList implements Serializable {

	private static final long serialVersionUID = -1317063963727964092L;
	
	//~ Instance fields ==========================================================================
	private long totalCount;
	private List<User> users;
	
	//~ Constructors =============================================================================
	UserList() {
		
	}
	
	/**
	 * totalCount is taken as given and not derived from users.size().
	 */
	public UserList(long totalCount, List<User> users) {
		this.totalCount = totalCount;
		this.users = users;
	}
	
	//~ Methods ==================================================================================
	public long totalCount() {
		return totalCount;
	}
	
	public List<User> users() {
		// Returning an immutable empty list for null lets stream, parallelStream and forEach run
		// on an empty UserList without NullPointerException.
		return (null == users) ? Collections.emptyList() : users;
	}
	
	public Stream<User> stream() {
		return users().stream();
	}
	
	public Stream<User> parallelStream() {
		return users().parallelStream();
	}
	
	public void forEach(Consumer<? super User> action) {
		users().forEach(action);
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
}
