/*
 * Stand-in for the VM vendor's NativeJoinnerThread (the VM's thread that waits for native
 * completions); only the members the product uses.
 */
package jp.co.aplix.cldc.vscl20;

public class NativeJoinnerThread {
    /** Blocks the calling thread until the native side signals the object. */
    public void join(NativeJoinnerObject object) {
        object.await();
    }
}
