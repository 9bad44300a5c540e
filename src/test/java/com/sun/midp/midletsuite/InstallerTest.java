/*
 * Exercises the over-the-air installer against a local HTTP server that the test runs itself. Each
 * install call builds a fresh JAR and a matching descriptor. serve then answers the descriptor,
 * redirect, JAR and notify paths according to fields the tests set beforehand: charset, auth,
 * locked, jarUrl and stop. Status lines posted to the notify URL collect in posts, and the Cookie
 * header of the JAR request is kept in cookie, so both can be checked after the installer returns.
 * The vendor name includes the nano time, so suites already in storage from other tests or runs do
 * not match.
 */
package com.sun.midp.midletsuite;

import static org.junit.Assert.*;

import com.sun.midp.midlet.MIDletSuite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.jar.*;
import org.junit.*;

public class InstallerTest {
    private final String vendor = "V" + System.nanoTime();
    private final Installer installer = new Installer();
    private final List<String> posts = new ArrayList<String>();
    private HttpServer server;
    /**
     * When auth is set, locked is the path that demands the Authorization header. By default that
     * path is the descriptor.
     */
    private String base, jarUrl, jad, cookie, auth, locked = "/app.jad", charset = "UTF-8";
    private byte[] jar;
    private boolean stop;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The default JAR URL goes through /r, which answers with a 302 to app.jar, so every
        // default install follows a redirect.
        jarUrl = base + "r";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] body = jar;
        // A request for the locked path without the expected header gets a 401 with the challenge
        // in auth and no body.
        if (auth != null && path.equals(locked)
                && !("Basic dXNlcjpwdw==").equals(x.getRequestHeaders().getFirst("Authorization"))) {
            x.getResponseHeaders().add("WWW-Authenticate", auth);
            x.sendResponseHeaders(401, -1);
            return;
        }
        if (path.equals("/notify")) {
            // The notify path records the first line of the posted status. It then falls through
            // to the shared response, which sends the JAR bytes as the body.
            posts.add(new BufferedReader(new InputStreamReader(x.getRequestBody())).readLine());
        } else if (path.equals("/r")) {
            x.getResponseHeaders().add("Location", base + "app.jar");
            x.sendResponseHeaders(302, -1);
            return;
        } else if (path.equals("/app.jad")) {
            // The cookie set here lets the test check that the installer sends it back on the JAR
            // request.
            x.getResponseHeaders().add("Set-Cookie", "s=1; Path=/; Max-Age=60");
            // The descriptor is encoded in the same charset that the Content-Type names, so the
            // installer must decode it with that charset.
            x.getResponseHeaders().add("Content-Type", Installer.JAD_MT + "; charset=" + charset);
            body = jad.getBytes(charset);
        } else {
            // Every other path serves the JAR. When stop is set, installation is cancelled from
            // inside the JAR download.
            cookie = x.getRequestHeaders().getFirst("Cookie");
            x.getResponseHeaders().add("Content-Type", Installer.JAR_MT_2);
            if (stop) {
                installer.stopInstalling();
            }
        }
        x.sendResponseHeaders(200, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    private String install(String url, String name, String version, int sizeError) throws Exception {
        Manifest m = new Manifest();
        Attributes a = m.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("MIDlet-Name", name);
        a.putValue("MIDlet-Vendor", vendor);
        // The manifest replaces each x with 0, but the descriptor keeps the version as given. For
        // example, "1.x" yields 1.0 in the manifest and 1.x in the descriptor.
        a.putValue("MIDlet-Version", version.replace("x", "0"));
        a.putValue("MIDlet-1", name + ",,app.Main");
        a.putValue("MicroEdition-Configuration", "CLDC-1.1");
        a.putValue("MicroEdition-Profile", "MIDP-2.0");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        JarOutputStream j = new JarOutputStream(b, m);
        j.putNextEntry(new JarEntry("app/Main.class"));
        j.write(new byte[] {1, 2, 3});
        j.close();
        jar = b.toByteArray();
        // sizeError is added to the declared JAR size. An error of 1 therefore makes the
        // descriptor claim one byte more than the JAR holds.
        jad = "MIDlet-Name: " + name + "\nMIDlet-Vendor: " + vendor + "\nMIDlet-Version: " + version
            + "\nMIDlet-Jar-URL: " + jarUrl + "\nMIDlet-Jar-Size: " + (jar.length + sizeError)
            + "\nMIDlet-Install-Notify: " + base + "notify\n";
        return installer.install(url, false);
    }

    private String install(String name, String version) throws Exception {
        return install(base + "app.jad", name, version, 0);
    }

    /**
     * Passes only if the install fails with InvalidJadException carrying the expected reason code.
     */
    private void refused(int reason, String name, String version, int sizeError) throws Exception {
        try {
            install(base + "app.jad", name, version, sizeError);
            fail();
        } catch (InvalidJadException e) {
            assertEquals(reason, e.getReason());
        }
    }

    @Test
    public void installedSuiteIsFoundRunAndRemoved() throws Exception {
        String id = install("Game", "1.0");
        // A successful install posts exactly one 900 status. The cookie comes back in the form
        // with the path attribute attached.
        assertEquals("[900 Success]", posts.toString());
        assertEquals("s=1; $Path=/", cookie);
        MIDletSuite s = installer.getMIDletSuite(id);
        assertEquals("Game,,app.Main", s.getProperty("MIDlet-1"));
        assertEquals(jar.length, new File(s.getJarPath()).length());
        // A new Installer finds the suite by name, vendor and version, so the lookup uses stored
        // data rather than this instance's state. Asking for version 1.1 finds nothing.
        assertEquals(id, new Installer().getMIDletSuite("Game", vendor, "1.0", 0).getStorageName());
        assertNull(installer.getMIDletSuite("Game", vendor, "1.1", 0));
        // execute records the suite and the MIDlet class as the next to run. After remove, lookups
        // return null and execute returns false.
        assertTrue(installer.execute(id, "app.Main"));
        assertEquals(id, installer.getNextMIDletSuiteToRun());
        assertEquals("app.Main", installer.getNextMIDletToRun());
        installer.remove(id);
        assertNull(installer.getMIDletSuite(id));
        assertFalse(installer.execute(id, null));
    }

    @Test
    public void badSuitesAreRefusedAndReported() throws Exception {
        // A declared size one byte too large gives 904, and a "1.x" descriptor version gives 906.
        // Each refusal posts its status.
        refused(904, "Game", "1.0", 1);
        refused(906, "Game", "1.x", 0);
        // A relative JAR URL, and a relative descriptor URL, fail with IOException rather than a
        // refusal, and post no status. That is why posts ends up with only three entries.
        jarUrl = "Demo.jar";
        try {
            install("Game", "1.0");
            fail();
        } catch (IOException e) {
        }
        try {
            installer.install("Demo.jad", false);
            fail();
        } catch (IOException e) {
        }
        jarUrl = base + "r";
        // Cancelling during the JAR download gives 902, and afterwards no suite of that name is
        // stored.
        stop = true;
        refused(902, "Game", "1.0", 0);
        assertEquals("[904 JAR Size Mismatch, 906 Invalid Descriptor, 902 User Cancelled]",
                     posts.toString());
        assertNull(installer.getMIDletSuite("Game", vendor, "1.0", 1));
        try {
            // When MIDlet-Jar-URL is missing, parseJad names that attribute in the exception's
            // extra data.
            installer.parseJad(new ByteArrayInputStream(("MIDlet-Name: a\nMIDlet-Vendor: b\n"
                + "MIDlet-Version: 1.0\nMIDlet-Jar-Size: 1\n").getBytes()), "x", new JadProperties());
            fail();
        } catch (InvalidJadException e) {
            assertEquals("MIDlet-Jar-URL", e.getExtraData());
        }
    }

    @Test
    public void olderVersionIsRefusedSameAndNewerInstalled() throws Exception {
        String id = install("Game", "1.1");
        // Version 1.0.9 is older than the installed 1.1, so it is refused with 906. Reinstalling
        // 1.1 returns the same storage name, and 1.2.0 replaces the suite under that same name.
        refused(906, "Game", "1.0.9", 0);
        assertEquals(id, install("Game", "1.1"));
        install("Game", "1.2.0");
        assertEquals("1.2.0", installer.getMIDletSuite(id).getProperty("MIDlet-Version"));
    }

    @Test
    public void jadIsReadInItsCharset() throws Exception {
        // With ISO-8859-1 the accented letters take one byte each. They read back correctly only
        // if the installer honours the Content-Type charset.
        charset = "ISO-8859-1";
        String id = install("Jeu \u00e9t\u00e9", "1.0");
        assertEquals("Jeu \u00e9t\u00e9", installer.getMIDletSuite(id).getProperty("MIDlet-Name"));
    }

    @Test
    public void basicAuthenticationIsAnsweredWithTheUrlCredentials() throws Exception {
        // A Basic challenge fails with IOException when the URL has no user info, and is answered
        // when the URL supplies user info the server accepts. A Digest challenge is refused with
        // 906.
        auth = "Basic realm=\"ota\"";
        try {
            install("Game", "1.0");
            fail();
        } catch (IOException e) {
        }
        String url = base.replace("//", "//user:pw@") + "app.jad";
        assertNotNull(install(url, "Game", "1.0", 0));
        auth = "Digest realm=\"ota\"";
        try {
            install(url, "Game", "1.0", 0);
            fail();
        } catch (InvalidJadException e) {
            assertEquals(906, e.getReason());
        }
        auth = "Basic realm=\"ota\"";
        // Moving the lock to the JAR shows that the URL credentials are also sent for the JAR
        // download. A wrong password then fails with IOException.
        locked = "/app.jar";
        assertNotNull(install(url, "Game", "1.0", 0));
        try {
            install(url.replace(":pw@", ":no@"), "Game", "1.0", 0);
            fail();
        } catch (IOException e) {
        }
    }
}
