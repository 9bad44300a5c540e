/*
 * Writes a small M3G file by hand and checks that Loader rebuilds its objects from a local path
 * and from a URL, rejects damaged files, and loads a PNG as an Image2D. serveTarget starts an HTTP
 * server that answers each path with the file of that name under target, so each test writes its
 * file there before loading it by URL. sample() assembles the file from obj, which encodes one
 * object as a type byte followed by big-endian fields, and section, which frames objects and keeps
 * a running Adler-32 checksum.
 */
package javax.microedition.m3g;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.Adler32;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LoaderTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void serveTarget() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request path is mapped to a file under target, and that file's bytes are returned
        // with status 200.
        server.createContext("/", x -> {
            byte[] f = Files.readAllBytes(new File("target" + x.getRequestURI().getPath()).toPath());
            x.sendResponseHeaders(200, f.length);
            x.getResponseBody().write(f);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * The identifier that opens the file and is the first input to the running checksum. Zeroing
     * its first byte makes the load fail.
     */
    private static final byte[] ID = {(byte) 0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34, (byte) 0xBB, 0x0D, 0x0A, 0x1A, 0x0A};

    private static byte[] obj(int type, Object... fields) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.write(type);
        for (Object x : fields) {
            if (x instanceof Integer) {
                d.writeInt((Integer) x);
            } else if (x instanceof Float) {
                d.writeFloat((Float) x);
            } else if (x instanceof Boolean) {
                d.writeBoolean((Boolean) x);
            } else {
                // Integers and floats take four bytes and booleans one. Every other field must be
                // a Byte, written as a single byte.
                d.write((Byte) x);
            }
        }
        return b.toByteArray();
    }

    private static void section(DataOutputStream f, Adler32 sum, byte[]... objs) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // The body starts with the checksum of everything summed so far, followed by each object
        // as its type byte, a four-byte data length and the data.
        d.writeInt((int) sum.getValue());
        for (byte[] o : objs) {
            d.write(o[0]);
            d.writeInt(o.length - 1);
            d.write(o, 1, o.length - 1);
        }
        // The zero byte and the length, which counts the body plus these five framing bytes, come
        // first. Only the zero byte and the body go into the running checksum.
        f.write(0);
        f.writeInt(b.size() + 5);
        f.write(b.toByteArray());
        sum.update(0);
        sum.update(b.toByteArray());
    }

    /** A header section, a section with a Camera, a Background and a World, and an empty section. */
    private static byte[] sample() throws IOException {
        byte[][] objs = {
            obj(5, 5, 0, 0, true, 1f, 2f, 3f, 1f, 1f, 1f, 0f, 0f, 0f, 1f, false, true, true, (byte) 255, -1, false,
                (byte) Camera.PERSPECTIVE, 45f, 1f, 1f, 10f),
            obj(4, 6, 0, 0, 0xFF0000FF, 0, (byte) 32, (byte) 32, 0, 0, 8, 8, true, true),
            obj(22, 1, 0, 0, false, false, true, true, (byte) 255, -1, false, 1, 2, 2, 3)};
        // total is the full file length, which the header object records. It is 12 for the
        // identifier, 21 for the header section (9 framing bytes plus a 12-byte object), 9 framing
        // bytes for the object section, and 9 for the empty section. Each object in the middle
        // section adds its type, length field and data, which comes to 4 plus its encoded length.
        int total = 12 + 21 + 9 + 9;
        for (byte[] o : objs) {
            total += 4 + o.length;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream f = new DataOutputStream(b);
        Adler32 sum = new Adler32();
        f.write(ID);
        sum.update(ID);
        section(f, sum, obj(0, (byte) 1, (byte) 0, false, total));
        section(f, sum, objs);
        section(f, sum);
        return b.toByteArray();
    }

    @Test
    public void anM3GFileLoadsBackIntoItsObjects() throws IOException {
        File file = new File("target/scene.m3g");
        Files.write(file.toPath(), sample());
        // The same file is loaded twice, once by path and once by URL, and both must give the same
        // graph.
        for (String name : new String[] {file.getPath(), base + "scene.m3g"}) {
            Object3D[] roots = Loader.load(name);
            assertEquals(1, roots.length);
            // The single root is the World. Its active camera is also its first child, with the
            // World as that camera's parent.
            World w = (World) roots[0];
            Camera c = w.getActiveCamera();
            assertSame(c, w.getChild(0));
            assertSame(w, c.getParent());
            float[] p = new float[4];
            assertEquals(Camera.PERSPECTIVE, c.getProjection(p));
            assertArrayEquals(new float[] {45, 1, 1, 10}, p, 0);
            c.getTranslation(p);
            assertEquals(2, p[1], 0);
            assertEquals(5, c.getUserID());
            assertEquals(0xFF0000FF, w.getBackground().getColor());
            assertEquals(8, w.getBackground().getCropHeight());
            // find locates the background by its user ID, 6.
            assertSame(w.getBackground(), w.find(6));
        }
    }

    @Test
    public void truncatedUnknownCompressedOrCorruptedFilesThrow() throws IOException {
        byte[] f = sample();
        // Each pair is an offset and the value written there. Offset 33 is the first byte of the
        // second section, its compression byte, changed from 0 to 1. Offset 50 lies inside the
        // Camera's data, which the checksum at the start of the next section covers. Cutting the
        // last three bytes truncates the final section.
        int[][] faults = {{0, 0}, {33, 1}, {50, 9}};
        bad(Arrays.copyOf(f, f.length - 3));
        for (int[] x : faults) {
            byte[] g = f.clone();
            g[x[0]] = (byte) x[1];
            bad(g);
        }
    }

    private static void bad(byte[] f) {
        try {
            // Loads from the byte array starting at offset 0, and expects an IOException.
            Loader.load(f, 0);
            fail();
        } catch (IOException e) {
        }
    }

    @Test
    public void aPngLoadsAsAnImage2DOfItsSize() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB), "png", b);
        Files.write(new File("target/pic.png").toPath(), b.toByteArray());
        // The same 5 by 3 ARGB PNG is loaded from bytes and by URL. Each must yield an RGBA
        // Image2D of that size.
        for (Object3D o : new Object3D[] {Loader.load(b.toByteArray(), 0)[0], Loader.load(base + "pic.png")[0]}) {
            Image2D i = (Image2D) o;
            assertEquals(5, i.getWidth());
            assertEquals(3, i.getHeight());
            assertEquals(Image2D.RGBA, i.getFormat());
        }
    }
}
