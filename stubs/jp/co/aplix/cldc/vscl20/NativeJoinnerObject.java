/*
 * Stand-in for the VM vendor's NativeJoinnerObject (the object a Java thread waits on until a
 * native operation completes); only the members the product uses.
 */
package jp.co.aplix.cldc.vscl20;

public class NativeJoinnerObject {
    private boolean done;

    /** Called by the native side when its operation completes. */
    public synchronized void signal() {
        done = true;
        notifyAll();
    }

    synchronized void await() {
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
        done = false;
    }
}
