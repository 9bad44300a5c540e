/*
 * Stand-in for the handset's image encoder: the native side of ImageEncoder. An encoder encodes
 * the image's pixels in the area through javax.imageio on a worker thread (PNG, or JPEG at the
 * quality option, 75 when none is set), answering EVENT_RETRY and signalling the product's
 * _syncObject until it is done.
 */
package com.ixvoza.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.microedition.lcdui.Image;

import jp.co.aplix.cldc.vscl20.NativeJoinnerObject;

class ImageEncoderNatives {
    private static final Map<Integer, Encoder> ENCODERS = new ConcurrentHashMap<Integer, Encoder>();
    private static int next;

    private static class Encoder {
        String format;
        int quality;
        Thread worker;
        byte[] bytes;
        volatile boolean done;
    }

    static synchronized int create(String format) {
        Encoder e = new Encoder();
        e.format = format;
        ENCODERS.put(++next, e);
        return next;
    }

    static int nativeEncodeOption(int encoder, int option) {
        ENCODERS.get(encoder).quality = option == 0 ? 75 : option;
        return 0;
    }

    static int nativeEncodeOffscreen(int encoder, Image image, int x, int y, int w, int h) {
        Encoder e = ENCODERS.get(encoder);
        if (e.worker == null) {
            int[] argb = new int[w * h];
            image.getRGB(argb, 0, w, x, y, w, h);
            BufferedImage bi = new BufferedImage(w, h, e.format.equals("png")
                    ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            bi.setRGB(0, 0, w, h, argb, 0, w);
            e.worker = new Thread(() -> encode(e, bi));
            e.worker.start();
            return -2;
        }
        return !e.done ? -2 : e.bytes == null ? -1 : e.bytes.length;
    }

    private static void encode(Encoder e, BufferedImage bi) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageWriter writer = ImageIO.getImageWritersByFormatName(e.format).next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            if (e.format.equals("jpeg")) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(e.quality / 100f);
            }
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                writer.write(null, new IIOImage(bi, null, null), param);
            }
            writer.dispose();
            e.bytes = out.toByteArray();
        } catch (Exception ex) {
            // bytes stay null: the encode failed
        }
        e.done = true;
        try {
            Field f = ImageEncoder.class.getDeclaredField("_syncObject");
            f.setAccessible(true);
            ((NativeJoinnerObject) f.get(null)).signal();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static int nativeGetEncodedImage(int encoder, byte[] image) {
        System.arraycopy(ENCODERS.get(encoder).bytes, 0, image, 0, image.length);
        return 0;
    }

    static void nativeDestroyEncoder(int encoder) {
        ENCODERS.remove(encoder);
    }
}
