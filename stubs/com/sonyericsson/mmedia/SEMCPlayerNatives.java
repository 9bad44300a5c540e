/*
 * Stands in for the handset's media engine behind SEMCPlayer (and its file calls): a clock per
 * player, durations through javax.sound.midi / javax.sound.sampled (else unknown), end of media
 * and stop time posted to the native event queue. No sound is made.
 */
package com.sonyericsson.mmedia;

import java.io.File;
import java.io.FileOutputStream;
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
        int state;
        TimerTask task;
    }

    private static final Map<Integer, Engine> players = new HashMap<>();
    private static final Map<Integer, String> files = new HashMap<>();
    private static final Timer timer = new Timer(true);
    private static int nextFile;

    /** Creates the player for a file, or for an rtsp:// stream once its host answers. */
    static synchronized int create(int id, String url) {
        Engine e = new Engine();
        players.put(id, e);
        e.state = BasicPlayer.MMEDIA_FSM_STATE_REALIZED;
        if (!url.startsWith("rtsp:")) {
            e.dur = duration(new File(url));
            return 0;
        }
        e.state = BasicPlayer.MMEDIA_FSM_STATE_INIT_PLAYER;
        new Thread(() -> {
            URI u = URI.create(url);
            try (Socket s = new Socket()) {
                // Port 554 is the standard RTSP port, used when the URL names none. This stub only
                // opens and closes a TCP connection to the host, with a 5 second timeout, and
                // sends no RTSP request; a real stream player negotiates the session before the
                // player counts as realized. Either outcome posts the same event, so the caller
                // must read the player's state to tell success from failure.
                s.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 554 : u.getPort()), 5000);
                e.state = BasicPlayer.MMEDIA_FSM_STATE_REALIZED;
            } catch (Exception x) {
                e.state = BasicPlayer.MMEDIA_FSM_STATE_FAILED;
            }
            EventsNatives.postJSREvent(135, new int[] {5, id, 0});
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

    private static long pos(Engine e) {
        long p = e.startedAt < 0 ? e.pos : e.pos + System.currentTimeMillis() - e.startedAt;
        return e.dur < 0 ? p : Math.min(p, e.dur);
    }

    /* (Re)schedules the end of media or stop time of a running player; posts it when reached. */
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
                        nativeStopPlayer(id);
                        e.pos = at;
                        EventsNatives.postJSREvent(135, new int[] {at < end ? 3 : 1, id, (int) at});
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
        return new File(System.getProperty("handset.root", "handset"), "java").getAbsolutePath() + "/";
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
        return players.containsKey(playerNo) ? Math.max(0, Math.min(level, 100)) : -1;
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

    /** Runs the clock from the present position; the product does the looping. */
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

    public static void finalize(SEMCPlayer p) {
        nativeRemovePlayer(p.pID);
    }

    public static void nativeRemoveTempStorageFile(String fileName) {
        new File(fileName).delete();
    }

    public static int nativeCreateFile(SEMCPlayer p, String fileName) {
        new File(fileName).delete();
        return nativeOpenFile(p, fileName);
    }

    public static synchronized int nativeOpenFile(SEMCPlayer p, String fileName) {
        files.put(nextFile, fileName);
        return nextFile++;
    }

    public static synchronized int nativeWriteFileData(SEMCPlayer p, int bufID, int length, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(files.get(bufID), true)) {
            out.write(data, 0, length);
            return length;
        } catch (Exception x) {
            return -1;
        }
    }

    public static synchronized int nativeCloseFile(SEMCPlayer p, int bufID) {
        return files.remove(bufID) == null ? -1 : 0;
    }
}
