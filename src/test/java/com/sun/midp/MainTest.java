/*
 * Runs com.sun.midp.Main in a child JVM with the handset agent and a temporary handset.root, and
 * returns the exit code and error output as one string. The test checks that bad argument lists
 * exit with code 2 and a one-line usage message, and that running an unknown suite exits with 1
 * and message 7.
 */
package com.sun.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the start command in its own VM; gives the exit code and the error output. */
    private String start(String... args) throws Exception {
        File err = tmp.newFile();
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-javaagent:target/handset-agent.jar",
            "-Dhandset.root=" + tmp.getRoot(), "-cp", "target/classes", "com.sun.midp.Main"));
        cmd.addAll(Arrays.asList(args));
        int code = new ProcessBuilder(cmd).redirectError(err).start().waitFor();
        return code + " " + new String(Files.readAllBytes(err.toPath())).trim();
    }

    @Test
    public void aWrongOrMissingArgumentPrintsTheUsageAndAnUnknownSuiteItsMessageId() throws Exception {
        // The wrong lists are: no arguments, -run or -install with no suite, -remove with two
        // names, -run with three, and -start.
        String[][] wrong = {{}, {"-run"}, {"-install"}, {"-remove", "a", "b"},
            {"-run", "a", "b", "c"}, {"-start", "a"}};
        for (String[] args : wrong) {
            String out = start(args);
            assertTrue(out, out.startsWith("2 usage: com.sun.midp.Main [-install <JAD URL> | "));
            assertEquals(out, 1, out.split("\n").length);
        }
        assertEquals("1 message 7", start("-run", "Nobody_Nothing"));
    }
}
