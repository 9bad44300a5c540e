/*
 * Drives the MIDlet scheduler with a MIDlet compiled during the test, whose lifecycle methods
 * append to a shared static log. The test compares that log, and a counter kept on the native
 * side, against the expected call sequence. buildJar compiles the source once per class against
 * the test class path and packs the class into a JAR. suite() clears the log and builds a
 * descriptor that points at that JAR, with a Mode property that decides whether startApp throws.
 * Each test must therefore build its suite before any lifecycle call is made.
 */
package com.sun.midp.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.midp.io.Properties;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.tools.ToolProvider;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SchedulerTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The generated MIDlet appends here by its fully qualified name, so the field must stay public
     * and static. Vector is synchronized, so the scheduler thread can append while the test thread
     * reads the size.
     */
    public static final Vector<String> log = new Vector<String>();
    private static String jar;

    /** Builds a JAR holding a MIDlet that logs its lifecycle calls; the JAD's Mode steers it. */
    @BeforeClass
    public static void buildJar() throws Exception {
        File dir = tmp.newFolder();
        File src = new File(dir, "TestMIDlet.java");
        String logCall = "com.sun.midp.midlet.SchedulerTest.log.add";
        // startApp logs, throws in mode "throw", and calls notifyDestroyed on its second start. A
        // single pause and resume cycle therefore ends the MIDlet.
        Files.write(src.toPath(), ("public class TestMIDlet extends javax.microedition.midlet.MIDlet {"
            + " int starts; protected void startApp() { " + logCall + "(\"start\");"
            + " if (getAppProperty(\"Mode\").equals(\"throw\")) throw new RuntimeException(\"boom\");"
            + " if (++starts == 2) notifyDestroyed(); }"
            + " protected void pauseApp() { " + logCall + "(\"pause\"); }"
            + " protected void destroyApp(boolean u) { " + logCall + "(\"destroy \" + u); } }")
            .getBytes());
        // The compiler returns 0 on success. Passing the test class path lets the generated source
        // resolve its reference to this class's log.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
            dir.getPath(), "-cp", System.getProperty("java.class.path"), src.getPath()));
        jar = new File(dir, "t.jar").getPath();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("TestMIDlet.class"));
            out.write(Files.readAllBytes(new File(dir, "TestMIDlet.class").toPath()));
        }
    }

    private static MIDletSuite suite(String mode, String className) {
        log.clear();
        Properties p = new Properties();
        // The MIDlet-1 value is name, icon and class name, with the icon left empty.
        p.setProperty("MIDlet-1", "Test, , " + className);
        p.setProperty("Mode", mode);
        return new MIDletSuite("test", p, jar);
    }

    /**
     * Polls every 10 ms, up to 500 times (about five seconds), until the log holds n entries. On
     * timeout it returns quietly, so the next assertion reports the failure.
     */
    private static void await(int n) throws InterruptedException {
        for (int i = 0; i < 500 && log.size() < n; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void startPauseResumeAndEndOnNotifyDestroyed() throws Exception {
        final Scheduler s = Scheduler.getScheduler();
        final MIDletSuite suite = suite("pause", "TestMIDlet");
        int paused = SchedulerNatives.pausedReports;
        // schedule blocks until the MIDlet ends, so it runs on its own thread while the test
        // suspends and resumes it. Any exception is logged, so it shows up in the log comparison.
        Thread t = new Thread() {
            public void run() {
                try {
                    s.schedule(suite);
                } catch (Exception e) {
                    log.add(e.toString());
                }
            }
        };
        t.start();
        await(1);
        // Suspending after the first "start" causes the "pause" entry that await(2) waits for.
        s.suspend();
        await(2);
        // Resuming runs startApp a second time, which calls notifyDestroyed. schedule then
        // returns, and join waits at most five seconds for that.
        s.resume();
        t.join(5000);
        assertEquals("[start, pause, start]", log.toString());
        // Exactly one pause is reported to the native side, and no MIDlet remains current
        // afterwards.
        assertEquals(paused + 1, SchedulerNatives.pausedReports);
        assertEquals(null, s.getCurrent());
    }

    @Test
    public void aThrowingStartAppEndsOnlyThatMIDletAndAMissingClassIsReported()
            throws Exception {
        // When startApp throws, destroyApp(true) is called and schedule returns normally instead
        // of passing the exception on.
        Scheduler.getScheduler().schedule(suite("throw", "TestMIDlet"));
        assertEquals("[start, destroy true]", log.toString());
        try {
            // For a class that is missing from the JAR, ClassNotFoundException is thrown before
            // any lifecycle method runs, so the log stays empty.
            Scheduler.getScheduler().schedule(suite("throw", "NoSuchMIDlet"));
            fail();
        } catch (ClassNotFoundException e) {
            assertEquals("[]", log.toString());
        }
    }
}
