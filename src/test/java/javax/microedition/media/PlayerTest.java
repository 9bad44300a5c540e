package javax.microedition.media;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.control.StopTimeControl;
import javax.microedition.media.control.VolumeControl;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

public class PlayerTest {
    /** Records events and the threads they come on. */
    static class Events implements PlayerListener {
        /**
         * got and data stay index-aligned: entry i of each comes from the same playerUpdate call,
         * so a test reads an event's data by its position.
         */
        final List<String> got = new ArrayList<>();
        final List<Object> data = new ArrayList<>();
        Thread thread;

        /**
         * Synchronized with await; notifyAll wakes a waiting await so it can recount the events at
         * once instead of sleeping out its 100 ms slice.
         */
        public synchronized void playerUpdate(Player p, String event, Object d) {
            got.add(event);
            data.add(d);
            thread = Thread.currentThread();
            notifyAll();
        }

        /**
         * Waits up to about five seconds, in 100 ms slices, for at least n events. It returns a
         * copy of what has arrived, which holds fewer than n if time runs out. The copy keeps
         * events that arrive later from changing the list a test compares.
         */
        synchronized List<String> await(int n) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (got.size() < n && System.currentTimeMillis() < end) {
                wait(100);
            }
            return new ArrayList<>(got);
        }
    }

    /** A MIDI file of one note, 12 ticks at 24 per quarter and 120 bpm: 250 ms. */
    static byte[] midi() throws Exception {
        Sequence s = new Sequence(Sequence.PPQ, 24);
        Track t = s.createTrack();
        t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
        t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 12));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // File type 0 is the single-track MIDI format, which is enough for this one track.
        MidiSystem.write(s, 0, out);
        return out.toByteArray();
    }

    static Player midiPlayer(Events ev) throws Exception {
        Player p = Manager.createPlayer(new ByteArrayInputStream(midi()), "audio/midi");
        p.addPlayerListener(ev);
        // Leaves the player REALIZED, so getControl works; refusesWhatItDoesNotPlay shows that
        // getControl throws before realize.
        p.realize();
        return p;
    }

    @Test
    public void playsMidiToEndOfMediaAndCloses() throws Exception {
        Events ev = new Events();
        Player p = midiPlayer(ev);
        p.prefetch();
        // getDuration is in microseconds, so the 250 ms note gives 250000.
        assertEquals(250000, p.getDuration());
        long t0 = System.currentTimeMillis();
        p.start();
        assertEquals(Arrays.asList("started", "endOfMedia"), ev.await(2));
        // The engine's clock runs in real time, so end of media cannot come much before the note's
        // 250 ms; the bound of 240 allows a little clock slack.
        assertTrue(System.currentTimeMillis() - t0 >= 240);
        // Listener events must arrive on another thread, not inside the caller's start.
        assertNotSame(Thread.currentThread(), ev.thread);
        assertEquals(Long.valueOf(250000), ev.data.get(1));
        // After end of media the player falls back to PREFETCHED rather than staying STARTED.
        assertEquals(Player.PREFETCHED, p.getState());
        VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
        assertEquals(50, vc.setLevel(50));
        p.close();
        // await(4) waits for two more events: the volume change is the third and the close the
        // fourth.
        assertEquals(Arrays.asList("volumeChanged", "closed"), ev.await(4).subList(2, 4));
        // The volumeChanged event carries the VolumeControl itself as its data.
        assertSame(vc, ev.data.get(2));
        assertEquals(Player.CLOSED, p.getState());
        try {
            p.start();
            fail();
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void loopsAndStopsAtTime() throws Exception {
        Events ev = new Events();
        Player p = midiPlayer(ev);
        // A loop count of 2 plays the media twice, and each pass posts started and then
        // endOfMedia.
        p.setLoopCount(2);
        p.start();
        assertEquals(Arrays.asList("started", "endOfMedia", "started", "endOfMedia"), ev.await(4));
        StopTimeControl stc = (StopTimeControl) p.getControl("StopTimeControl");
        // 100000 microseconds is 100 ms into the 250 ms note, so this third start must end with
        // stoppedAtTime rather than endOfMedia.
        stc.setStopTime(100000);
        p.start();
        assertEquals(Arrays.asList("started", "stoppedAtTime"), ev.await(6).subList(4, 6));
        long at = (Long) ev.data.get(5);
        // The time reported is in microseconds and may run past 100 ms by the timer's delay;
        // anything from 150 ms up counts as a miss.
        assertTrue(at >= 100000 && at < 150000);
        // Once reached, the stop time is cleared back to RESET.
        assertEquals(StopTimeControl.RESET, stc.getStopTime());
        p.close();
    }

    @Test
    public void refusesWhatItDoesNotPlay() throws Exception {
        // A null protocol asks for the content types of every protocol.
        List<String> types = Arrays.asList(Manager.getSupportedContentTypes(null));
        assertTrue(types.containsAll(Arrays.asList("audio/midi", "audio/sp-midi", "video/3gpp", "video/mp4")));
        assertFalse(types.contains("audio/x-wav"));
        assertArrayEquals(new String[] {"rtsp"}, Manager.getSupportedProtocols("audio/amr"));
        try {
            // An unknown content type is refused when the player is created, not later at realize.
            Manager.createPlayer(new ByteArrayInputStream(new byte[1]), "audio/x-unknown");
            fail();
        } catch (MediaException e) {
        }
        Player p = Manager.createPlayer(new ByteArrayInputStream(midi()), "audio/midi");
        try {
            // The player is still UNREALIZED here, which is why getControl throws.
            p.getControl("VolumeControl");
            fail();
        } catch (IllegalStateException e) {
        }
        try {
            p.setLoopCount(0);
            fail();
        } catch (IllegalArgumentException e) {
        }
        p.realize();
        // The system time base is accepted, but the time base of another player is refused with
        // MediaException.
        p.setTimeBase(Manager.getSystemTimeBase());
        try {
            p.setTimeBase(midiPlayer(new Events()).getTimeBase());
            fail();
        } catch (MediaException e) {
        }
    }

    @Test
    public void realizesStreamWhenTheEngineReachesIt() throws Exception {
        // Port 0 picks a free port, and the listener is bound to loopback. The engine's connect
        // completes against the listen queue even though accept is never called.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            Player p = Manager.createPlayer("rtsp://127.0.0.1:" + server.getLocalPort() + "/a.amr");
            p.realize();
            assertEquals(Player.REALIZED, p.getState());
            p.close();
        }
        // Nothing is expected to listen on loopback port 1, so the engine's connect fails and
        // realize throws MediaException.
        Player p = Manager.createPlayer("rtsp://127.0.0.1:1/a.3gp");
        try {
            p.realize();
            fail();
        } catch (MediaException e) {
        }
    }
}
