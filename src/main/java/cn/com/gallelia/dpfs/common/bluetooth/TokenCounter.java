/*
 * A thread-safe permit count: tryAcquire takes one only while the count is positive, and release
 * always adds one back.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

public final class TokenCounter {
    private int count = 0;

    public TokenCounter(int count) {
        this.count = count;
    }

    public boolean tryAcquire(){
        synchronized(this){
            if(count > 0){
                --count;
                return true;
            }
            return false;
        }
    }

    public void release(){
        synchronized(this){
            ++count;
        }
    }
}
