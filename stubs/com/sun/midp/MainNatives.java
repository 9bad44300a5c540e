/*
 * Stand-in for the handset's native side of com.sun.midp.Main: the command state kept in a file
 * under handset.root (so it outlives the VM), the exit of the VM, the armed token.
 */
package com.sun.midp;

import com.sonyericsson.jsi.security.SecurityToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MainNatives {
    static SecurityToken token;

    private static File file() {
        return new File(System.getProperty("handset.root", "handset"), "command-state");
    }

    public static void saveCommandState(CommandState state) {
        Properties p = new Properties();
        if (state.suiteId != null) {
            p.setProperty("suite", state.suiteId);
        }
        if (state.midletClassName != null) {
            p.setProperty("midlet", state.midletClassName);
        }
        file().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file())) {
            p.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void restoreCommandState(CommandState state) {
        Properties p = new Properties();
        if (file().exists()) {
            try (InputStream in = new FileInputStream(file())) {
                p.load(in);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        state.suiteId = p.getProperty("suite");
        state.midletClassName = p.getProperty("midlet");
    }

    public static void exitInternal(int exitCode, int msgId) {
        if (msgId != 0) {
            System.err.println("message " + msgId);
        }
        System.exit(exitCode);
    }

    public static void armToken(SecurityToken t) {
        token = t;
    }
}
