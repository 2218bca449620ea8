/*
 * Records a discussion's creation and last-modification times as epoch milliseconds. The factories
 * default createTime to the current clock and modifyTime to -1 until refresh() stamps the time.
 * For example, of(1000) gives createTime 1000 and modifyTime -1.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

public class DiscussionTimes implements Serializable {

    private static final long serialVersionUID = -8319733849214865470L;

    private long createTime;
    private long modifyTime;

    DiscussionTimes() {
    }

    DiscussionTimes(long createTime, long modifyTime) {
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    public long createTime() {
        return createTime;
    }

    public long modifyTime() {
        return modifyTime;
    }

    /**
     * Only modifyTime changes; createTime stays as constructed.
     */
    public void refresh(){
        modifyTime = System.currentTimeMillis();
    }

    public static DiscussionTimes of(){
        return of(System.currentTimeMillis());
    }

    public static DiscussionTimes of(long createTime){
        // Delegates with modifyTime -1, the value kept until the first refresh().
        return of(createTime, -1);
    }

    public static DiscussionTimes of(long createTime, long modifyTime){
        return new DiscussionTimes(createTime, modifyTime);
    }

}
