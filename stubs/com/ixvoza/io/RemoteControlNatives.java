/*
 * Stand-in for the handset's IrDA port: the native side of RemoteControl. Each carrier sent is
 * recorded as a line of handset.root/irda.txt: carrier, frequency, pulse widths, repeat and the
 * bits of its data (each byte from its highest bit).
 */
package com.ixvoza.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class RemoteControlNatives {
    private static byte[] buffer;
    private static int carriers;

    static void initializeFieldIndex() {
    }

    static void nativeAllocBuffer(int size, int carrierCount) {
        buffer = new byte[size];
        carriers = carrierCount;
    }

    static void nativeFreeBuffer() {
        buffer = null;
    }

    static int nativeSendData(int carrierCount, int offset, RemoteControlData[] data) {
        if (buffer == null || carrierCount > carriers) {
            return -1;
        }
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int i = offset; i < carrierCount; i++) {
            int[] p = data[i]._param;
            byte[] d = data[i]._data;
            System.arraycopy(d, 0, buffer, pos, d.length);
            pos += d.length;
            out.append("carrier=").append(p[0]).append(" frequency=").append(p[7])
               .append(" pulse=").append(p[1]).append(',').append(p[2])
               .append(" logical=").append(p[3]).append(',').append(p[4]).append(',')
               .append(p[5]).append(',').append(p[6]).append(" repeat=").append(p[8])
               .append(" bits=");
            for (int b = 0; b < d.length * 8; b++) {
                out.append((d[b / 8] >> (7 - b % 8)) & 1);
            }
            out.append('\n');
        }
        File f = new File(System.getProperty("handset.root", "handset"), "irda.txt");
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f, true)) {
            w.write(out.toString());
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }
}
