/*
 * Stand-in for the VM vendor's NativeJoinnerObject (the object a Java thread waits on until a
 * native operation completes); only the members the product uses.
 */
package jp.co.aplix.cldc.vscl20;

public class NativeJoinnerObject {
}
