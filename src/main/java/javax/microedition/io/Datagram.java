package javax.microedition.io;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A datagram packet: a buffer that can be read and written as data.
 */
public interface Datagram extends DataInput, DataOutput {
}
