/*
 * Stands in for the handset's media engine behind SEMCPlayer (and its file calls): a clock per
 * player, durations read through javax.sound.midi / javax.sound.sampled (unknown otherwise), end
 * of media and stop times posted to the native event queue. No sound is made.
 */
package com.sonyericsson.mmedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.sonyericsson.jsi.event.EventsNatives;

public class SEMCPlayerNatives {
    static class Engine {
        long dur = -1, pos, startedAt = -1, stopAt = Integer.MAX_VALUE;
        int state, level = 100;
        TimerTask task;
    }

    private static final Map<Integer, Engine> players = new HashMap<>();
    private static final Map<Integer, OutputStream> files = new HashMap<>();
    private static final Timer timer = new Timer("media engine", true);
    private static int nextFile;

    /** Creates the engine's player for a file, or connects to an rtsp:// stream's host. */
    static synchronized int create(int id, String url) {
        Engine e = new Engine();
        players.put(id, e);
        if (!url.startsWith("rtsp:")) {
            e.dur = duration(new File(url));
            e.state = BasicPlayer.MMEDIA_FSM_STATE_REALIZED;
            return 0;
        }
        e.state = BasicPlayer.MMEDIA_FSM_STATE_INIT_PLAYER;
        new Thread(() -> {
            boolean ok = true;
            try (Socket s = new Socket()) {
                URI u = URI.create(url);
                s.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 554 : u.getPort()), 5000);
            } catch (IOException | RuntimeException x) {
                ok = false;
            }
            e.state = ok ? BasicPlayer.MMEDIA_FSM_STATE_REALIZED : BasicPlayer.MMEDIA_FSM_STATE_FAILED;
            post(5, id, ok ? 1 : 0);
        }).start();
        return 0;
    }

    private static long duration(File f) {
        try {
            return MidiSystem.getSequence(f).getMicrosecondLength() / 1000;
        } catch (Exception x) {
        }
        try (AudioInputStream in = AudioSystem.getAudioInputStream(f)) {
            return (long) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        } catch (Exception x) {
            return -1;
        }
    }

    private static void post(int code, int id, int value) {
        EventsNatives.postJSREvent(135, new int[] {code, id, value});
    }

    private static long pos(Engine e) {
        long p = e.startedAt < 0 ? e.pos : e.pos + System.currentTimeMillis() - e.startedAt;
        return e.dur < 0 ? p : Math.min(p, e.dur);
    }

    /* Schedules the end of media or the stop time of a running player. */
    private static void schedule(Engine e, int id) {
        if (e.task != null) {
            e.task.cancel();
        }
        long end = e.dur < 0 ? Long.MAX_VALUE : e.dur;
        long at = Math.max(Math.min(end, e.stopAt), pos(e));
        if (e.startedAt < 0 || at >= Integer.MAX_VALUE) {
            return;
        }
        e.task = new TimerTask() {
            public void run() {
                synchronized (SEMCPlayerNatives.class) {
                    if (e.task == this) {
                        e.pos = at;
                        e.startedAt = -1;
                        e.state = BasicPlayer.MMEDIA_FSM_STATE_STOPPED;
                        post(at < end ? 3 : 1, id, (int) at);
                    }
                }
            }
        };
        timer.schedule(e.task, at - pos(e));
    }

    static synchronized int state(int id) {
        Engine e = players.get(id);
        return e == null ? BasicPlayer.MMEDIA_FSM_STATE_UNKNOWN : e.state;
    }

    public static void nativeInitializeClass() {
        new File(nativeGetJavaRootPath()).mkdirs();
    }

    public static String nativeGetJavaRootPath() {
        return new File(System.getProperty("handset.root", "handset"), "java").getAbsolutePath()
                + File.separator;
    }

    public static synchronized void nativeSetStopTime(SEMCPlayer p, int playerNo, int ms) {
        Engine e = players.get(playerNo);
        if (e != null) {
            e.stopAt = ms;
            schedule(e, playerNo);
        }
    }

    public static synchronized int nativeGetDuration(int playerNo) {
        Engine e = players.get(playerNo);
        return e == null ? -1 : (int) e.dur;
    }

    public static synchronized int nativeSetLevel(SEMCPlayer p, int playerNo, int level) {
        Engine e = players.get(playerNo);
        return e == null ? -1 : (e.level = Math.max(0, Math.min(level, 100)));
    }

    public static synchronized int nativeGetMediaTime(SEMCPlayer p, int playerNo) {
        Engine e = players.get(playerNo);
        return e == null ? -1 : (int) pos(e);
    }

    public static synchronized int nativeSetMediaTime(SEMCPlayer p, int playerNo, long position) {
        Engine e = players.get(playerNo);
        if (e == null) {
            return -1;
        }
        e.pos = e.dur < 0 ? position : Math.min(position, e.dur);
        e.startedAt = e.startedAt < 0 ? -1 : System.currentTimeMillis();
        schedule(e, playerNo);
        return (int) e.pos;
    }

    /** Plays from the present position; loopCount passes to the end make one (this clock's) run. */
    public static synchronized boolean nativeStartPlayer(int playerNo, int loopCount, int stopTime) {
        Engine e = players.get(playerNo);
        if (e == null || e.state == BasicPlayer.MMEDIA_FSM_STATE_FAILED) {
            return false;
        }
        e.startedAt = System.currentTimeMillis();
        e.stopAt = stopTime;
        e.state = BasicPlayer.MMEDIA_FSM_STATE_PLAYING;
        schedule(e, playerNo);
        return true;
    }

    public static synchronized void nativeStopPlayer(int playerNo) {
        Engine e = players.get(playerNo);
        if (e != null && e.startedAt >= 0) {
            e.pos = pos(e);
            e.startedAt = -1;
            e.state = BasicPlayer.MMEDIA_FSM_STATE_STOPPED;
            schedule(e, playerNo);
        }
    }

    public static void nativeClosePlayer(int playerNo) {
        nativeStopPlayer(playerNo);
    }

    public static synchronized void nativeRemovePlayer(int playerNo) {
        nativeStopPlayer(playerNo);
        players.remove(playerNo);
    }

    public static void nativeRemoveTempStorageFile(String fileName) {
        new File(fileName).delete();
    }

    public static int nativeCreateFile(SEMCPlayer p, String fileName) {
        try {
            new FileOutputStream(fileName).close();
            return nativeOpenFile(p, fileName);
        } catch (IOException x) {
            return -1;
        }
    }

    public static synchronized int nativeOpenFile(SEMCPlayer p, String fileName) {
        try {
            files.put(nextFile, new FileOutputStream(fileName, true));
            return nextFile++;
        } catch (IOException x) {
            return -1;
        }
    }

    public static synchronized int nativeWriteFileData(SEMCPlayer p, int bufID, int length, byte[] data) {
        try {
            files.get(bufID).write(data, 0, length);
            return length;
        } catch (IOException x) {
            return -1;
        }
    }

    public static synchronized int nativeCloseFile(SEMCPlayer p, int bufID) {
        try {
            files.remove(bufID).close();
            return 0;
        } catch (IOException x) {
            return -1;
        }
    }
}
