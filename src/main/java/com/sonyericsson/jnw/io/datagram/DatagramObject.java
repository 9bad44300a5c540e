/*
 * Wraps a slice of a byte array as a datagram, with the offset kept in the inherited mark field
 * and the end of the data in count, so the length is count minus mark. Reads go through a
 * DataInputStream over this stream and advance pos up to count. Writes store bytes at pos and then
 * set count to pos, so each write cuts the length back to the pointer. The typed writes encode one
 * value into a side buffer and copy it in at once.
 */
package com.sonyericsson.jnw.io.datagram;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Datagram;

/**
 * A datagram over a part of a byte array: buf from mark (the offset) to
 * count (offset plus length). Reads and writes share the pointer pos;
 * a write sets the length to the pointer.
 */
class DatagramObject extends ByteArrayInputStream implements Datagram {

    /** Address of the datagram, datagram://host:port */
    private String address;
    /** Reads the data types at the pointer */
    private DataInputStream in;
    /** Holds the bytes of one data type written */
    private ByteArrayOutputStream written;
    /** Writes the data types to written */
    private DataOutputStream out;

    /**
     * Starts with offset 0 and length len instead of the whole array that super sets.
     */
    DatagramObject(byte[] buffer, int len) {
        super(buffer);
        setData(buffer, 0, len);
        in = new DataInputStream(this);
        written = new ByteArrayOutputStream();
        out = new DataOutputStream(written);
    }

    public String getAddress() {
        return address;
    }

    public byte[] getData() {
        return buf;
    }

    /**
     * Example: after setData(b, 4, 10), mark is 4 and count is 14, so the length is 10.
     */
    public int getLength() {
        return count - mark;
    }

    public int getOffset() {
        return mark;
    }

    public void setAddress(String addr) {
        address = addr;
    }

    public void setAddress(Datagram reference) {
        address = reference.getAddress();
    }

    public void setLength(int len) {
        count = mark + len;
    }

    /**
     * Read and write both start at the offset; calling the inherited mark(int) would move the
     * offset to pos.
     */
    public void setData(byte[] buffer, int offset, int len) {
        buf = buffer;
        pos = mark = offset;
        count = offset + len;
    }

    /**
     * Clears the offset and length as well as the pointer, so afterwards getLength and getOffset
     * both return 0.
     */
    public synchronized void reset() {
        pos = mark = count = 0;
    }

    public void readFully(byte[] b) throws IOException { in.readFully(b); }
    public void readFully(byte[] b, int off, int len) throws IOException { in.readFully(b, off, len); }
    public int skipBytes(int n) throws IOException { return in.skipBytes(n); }
    public boolean readBoolean() throws IOException { return in.readBoolean(); }
    public byte readByte() throws IOException { return in.readByte(); }
    public int readUnsignedByte() throws IOException { return in.readUnsignedByte(); }
    public short readShort() throws IOException { return in.readShort(); }
    public int readUnsignedShort() throws IOException { return in.readUnsignedShort(); }
    public char readChar() throws IOException { return in.readChar(); }
    public int readInt() throws IOException { return in.readInt(); }
    public long readLong() throws IOException { return in.readLong(); }
    public float readFloat() throws IOException { return in.readFloat(); }
    public double readDouble() throws IOException { return in.readDouble(); }
    public String readLine() throws IOException { return in.readLine(); }
    public String readUTF() throws IOException { return in.readUTF(); }

    /**
     * Nothing is checked against the array's size, so the caller must leave room from pos onward.
     */
    public void write(int b) {
        buf[pos++] = (byte) b;
        count = pos;
    }

    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    /**
     * Example: from offset 4 with length 10, writing 4 bytes leaves pos and count at 8, so the
     * length becomes 4.
     */
    public void write(byte[] b, int off, int len) {
        System.arraycopy(b, off, buf, pos, len);
        pos += len;
        count = pos;
    }

    /** Copies what out has written to the pointer. */
    private void flush() {
        // Called after every typed write, so written holds only one value and is emptied before
        // the next one.
        write(written.toByteArray());
        written.reset();
    }

    public void writeBoolean(boolean v) throws IOException { out.writeBoolean(v); flush(); }
    public void writeByte(int v) throws IOException { out.writeByte(v); flush(); }
    public void writeShort(int v) throws IOException { out.writeShort(v); flush(); }
    public void writeChar(int v) throws IOException { out.writeChar(v); flush(); }
    public void writeInt(int v) throws IOException { out.writeInt(v); flush(); }
    public void writeLong(long v) throws IOException { out.writeLong(v); flush(); }
    public void writeFloat(float v) throws IOException { out.writeFloat(v); flush(); }
    public void writeDouble(double v) throws IOException { out.writeDouble(v); flush(); }
    public void writeBytes(String s) throws IOException { out.writeBytes(s); flush(); }
    public void writeChars(String s) throws IOException { out.writeChars(s); flush(); }
    public void writeUTF(String s) throws IOException { out.writeUTF(s); flush(); }
}
