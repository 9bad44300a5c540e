package com.sonyericsson.mmedia;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.TimeBase;
import javax.microedition.media.control.StopTimeControl;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

import com.sun.midp.lcdui.DefaultEventHandler;

/**
 * The player is its own TimeBase and StopTimeControl. Each public lifecycle call (realize,
 * prefetch, start, stop, deallocate, close, setMediaTime, getMediaTime, getDuration, getControl)
 * has an abstract do* counterpart that the concrete player implements.
 */
public abstract class BasicPlayer implements Player, TimeBase, StopTimeControl {
    /**
     * Media player internal FSM states. These are equivalent
     * to FSM states in MN layer.
     */
    protected static final int MMEDIA_FSM_STATE_UNKNOWN = 0;
    /**
     * nativeGetInternalState returns these codes, so every value must stay equal to its native
     * counterpart. Changing a value only here breaks the state matching.
     */
    protected static final int MMEDIA_FSM_STATE_PLAYING = 1;
    protected static final int MMEDIA_FSM_STATE_STOPPED = 2;

    /* additional start-up states. */
    protected static final int MMEDIA_FSM_STATE_GET_CHANNEL = 3;
    protected static final int MMEDIA_FSM_STATE_FAILED = 4;
    protected static final int MMEDIA_FSM_STATE_REALIZED = 5;
    protected static final int MMEDIA_FSM_STATE_INIT_PLAYER = 6;
    protected static final int MMEDIA_FSM_STATE_SUSPENDED = 7;

    /**
     * Async operation status. Used to control time-consuming non-blocking
     * operations (especially 'start').
     */
    protected static final int JAVA_MMEDIA_ASYNCH_OPERATION_NO_ASYNC = 0;  /* mark as no async op pending*/
    /**
     * NO_ASYNC is 0, which is also the default of any int field, so a freshly created int already
     * reads as "no async operation pending".
     */
    protected static final int JAVA_MMEDIA_ASYNCH_OPERATION_SUCCESS  = 1;  /* mark async op success */
    protected static final int JAVA_MMEDIA_ASYNCH_OPERATION_FAILURE  = 2;  /* mark async op failure */
    protected static final int JAVA_MMEDIA_ASYNCH_OPERATION_CONTINUE = 3;  /* used if there are multiple
                                                                           ** back-end operations for this operation
                                                                           */
    /**
     * Flag that makes start operations synchronous: start returns only
     * after the player has been started.
     */
    protected boolean synchronousStart;

    /**
     * Flag to make TCK tests pass better
     */
    protected boolean makeTCKSmile;

    /* Id of the next player to be created: a counter */
    protected static int pcount;

    /* Map of playerId <-> BasicPlayer */
    protected static Hashtable mplayers;

    /*
     * Lock to synchronize Java player Id creation.
     */
    protected static Object idLock;

    /**
     * Names of the optional controls
     */
    protected static final String pkgName = "javax.microedition.media.control.";
    /**
     * Prefixing any of these with pkgName gives the fully qualified interface name. For example,
     * pkgName + vocName is javax.microedition.media.control.VolumeControl.
     */
    protected static final String fpcName = "FramePositioningControl";
    protected static final String mdcName = "MetaDataControl";
    protected static final String micName = "MIDIControl";
    protected static final String picName = "PitchControl";
    protected static final String racName = "RateControl";
    protected static final String recName = "RecordControl";
    protected static final String stcName = "StopTimeControl";
    protected static final String tecName = "TempoControl";
    protected static final String tocName = "ToneControl";
    protected static final String guiName = "GUIControl";
    protected static final String vicName = "VideoControl";
    protected static final String vocName = "VolumeControl";

    /* All optional controls */
    private static String[] allCtrls;

    /* Optional data source for player instances */
    protected DataSource source;
    protected SourceStream stream;

    /**
     * Private, so subclasses must go through getTimeBase and setTimeBase.
     */
    private TimeBase timeBase;

    /* State of player */
    protected int state;

    /*
     * End Of Media flag.
     */
    protected boolean EOM;
    /*
     * Whether to loop after end of media.
     */
    boolean loopAfterEOM;

    /*
     * Number of times to loop media.
     */
    protected int loopCountSet;

    /**
     * Package-private, unlike loopCountSet, so subclasses outside com.sonyericsson.mmedia cannot
     * read it.
     */
    int loopCount;

    protected Vector listeners;

    protected long stopTime;

    EvtQ evtQ;
    Object evtLock;

    /* Id for this player instance, valid only while player is open */
    protected int pID;

    private long origin;
    private long offset;
    private long time;
    private long sysOffset;
    private boolean useSystemTime;

    /**
     * Static, so one MMCreator is shared by every player. setMMCreator accepts a plain Object,
     * while this field is typed MMCreator.
     */
    static MMCreator mmc;

    static {
        mplayers = new Hashtable();
        idLock = new Object();
        allCtrls = new String[] {fpcName, mdcName, micName, picName, racName, recName, stcName,
                tecName, tocName, guiName, vicName, vocName};
        // 135: the media JSR's events
        DefaultEventHandler.getEventHandler().registerJSREventHandler(135, new MMediaEventHandler());
    }

    /**
     * Gives the player for a stream's content type (locator null) or for a locator.
     *
     * @throws MediaException if this platform does not play the type or the protocol
     */
    public static BasicPlayer createPlayer(String type, String locator) throws MediaException {
        if (locator != null) {
            int i = locator.indexOf("://");
            if (i > 0 && has(MediaPrefs.getProtocols(null), locator.substring(0, i))) {
                if (locator.startsWith("rtsp:")) {
                    return RTPStreamingPlayer.createPlayer(locator);
                }
                if (locator.equals("capture://video")) {
                    return new CameraCapturePlayer();
                }
            }
        } else if (has(MediaPrefs.getFormats(null), type)) {
            if (type.endsWith("midi")) {
                return new MIDIPlayer();
            }
            if (type.startsWith("video/") || type.equals("image/gif")) {
                return new OPA_VideoPlayer();
            }
        }
        throw new MediaException("Cannot play " + (locator == null ? type : locator));
    }

    private static boolean has(String[] a, String s) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals(s)) {
                return true;
            }
        }
        return false;
    }

    int getPlayerId() {
        return pID;
    }

    protected void setID(int playerId) {
        pID = playerId;
        mplayers.put(new Integer(playerId), this);
    }

    /**
     * Same as passing false for synchronousStartFlag.
     */
    BasicPlayer() {
        this(false);
    }

    BasicPlayer(boolean synchronousStartFlag) {
        synchronousStart = synchronousStartFlag;
        state = UNREALIZED;
        listeners = new Vector();
        evtLock = new Object();
        stopTime = RESET;
        loopCountSet = loopCount = 1;
        timeBase = this;
        useSystemTime = true;
        synchronized (idLock) {
            setID(pcount++);
        }
    }

    public void setSource(DataSource ds) throws IOException, MediaException {
        source = ds;
        ds.connect();
        stream = ds.getStreams()[0];
    }

    /**
     * @param unrealizedIllegal true if the UNREALIZED state is illegal too
     */
    protected void chkClosed(boolean unrealizedIllegal) {
        if (state == CLOSED || (unrealizedIllegal && state == UNREALIZED)) {
            throw new IllegalStateException("Player is " + (state == CLOSED ? "closed" : "unrealized"));
        }
    }

    public void setLoopCount(int count) {
        chkClosed(false);
        if (state == STARTED) {
            throw new IllegalStateException("Player is started");
        }
        if (count == 0) {
            throw new IllegalArgumentException("Loop count 0");
        }
        loopCountSet = loopCount = count;
    }

    public void setTimeBase(TimeBase tb) throws MediaException {
        chkClosed(true);
        if (state == STARTED) {
            throw new IllegalStateException("Player is started");
        }
        if (tb != null && tb != this && tb != Manager.getSystemTimeBase()) {
            throw new MediaException("Time base not supported");
        }
        timeBase = tb == null ? this : tb;
    }

    /**
     * realize, prefetch, start, stop, deallocate, close, setMediaTime, setStopTime, doLoop,
     * getTime and updateTimeBase all lock this player, so they run one at a time per instance.
     * getMediaTime, getState and getDuration take no lock.
     */
    public synchronized void realize() throws MediaException {
        chkClosed(false);
        if (state == UNREALIZED) {
            doRealize();
            state = REALIZED;
        }
    }

    protected abstract void doRealize() throws MediaException;

    public synchronized void prefetch() throws MediaException {
        chkClosed(false);
        if (state < PREFETCHED) {
            realize();
            doPrefetch();
            state = PREFETCHED;
        }
    }

    protected abstract void doPrefetch() throws MediaException;

    public synchronized void start() throws MediaException {
        chkClosed(false);
        if (state == STARTED) {
            return;
        }
        prefetch();
        if (EOM) {
            doSetMediaTime(0);
            EOM = false;
        }
        if (!doStart()) {
            throw new MediaException("Cannot start");
        }
        state = STARTED;
        updateTimeBase(false);
        sendEvent(PlayerListener.STARTED, new Long(getMediaTime()));
    }

    /**
     * The only lifecycle hook that returns a value, so a subclass must report a boolean outcome
     * for start.
     */
    protected abstract boolean doStart() throws MediaException;

    public synchronized void stop() throws MediaException {
        chkClosed(false);
        if (state == STARTED) {
            doStop();
            state = PREFETCHED;
            updateTimeBase(true);
            sendEvent(PlayerListener.STOPPED, new Long(getMediaTime()));
        }
    }

    protected abstract void doStop() throws MediaException;

    public synchronized void deallocate() {
        chkClosed(false);
        if (state == STARTED) {
            try {
                stop();
            } catch (MediaException e) {
            }
        }
        if (state == PREFETCHED) {
            doDeallocate();
            state = REALIZED;
        }
    }

    protected abstract void doDeallocate();

    public synchronized void close() {
        if (state != CLOSED) {
            doClose();
            state = CLOSED;
            mplayers.remove(new Integer(pID));
            sendEvent(PlayerListener.CLOSED, null);
        }
    }

    protected abstract void doClose();

    public synchronized long setMediaTime(final long now) throws MediaException {
        chkClosed(true);
        long t = doSetMediaTime(now < 0 ? 0 : now);
        EOM = false;
        if (state == STARTED) {
            updateTimeBase(false);
        }
        return t;
    }

    protected abstract long doSetMediaTime(long now) throws MediaException;

    public long getMediaTime() {
        chkClosed(false);
        return doGetMediaTime();
    }

    protected abstract long doGetMediaTime();

    public TimeBase getTimeBase() {
        chkClosed(true);
        return timeBase;
    }

    public int getState() {
        return state;
    }

    public String getContentType() {
        chkClosed(true);
        return source == null ? null : source.getContentType();
    }

    public long getDuration() {
        chkClosed(false);
        return doGetDuration();
    }

    /**
     * Implementation for getDuration(), implemented in the subclass that
     * represents the final player type.
     *
     * @return The duration or the MMediaAPI constant DURATION_UNKNOWN
     */
    protected abstract long doGetDuration();

    public void addPlayerListener(PlayerListener playerListener) {
        chkClosed(false);
        if (playerListener != null && !listeners.contains(playerListener)) {
            listeners.addElement(playerListener);
        }
    }

    public void removePlayerListener(PlayerListener playerListener) {
        chkClosed(false);
        listeners.removeElement(playerListener);
    }

    public void sendEvent(final String event, final Object data) {
        synchronized (evtLock) {
            if (evtQ == null) {
                evtQ = new EvtQ(this);
            }
            evtQ.put(event, data);
        }
    }

    synchronized void doLoop() {
        try {
            doSetMediaTime(0);
            if (doStart()) {
                sendEvent(PlayerListener.STARTED, new Long(0));
                return;
            }
        } catch (MediaException e) {
        }
        state = PREFETCHED;
        sendEvent(PlayerListener.ERROR, "Cannot loop");
    }

    /**
     * Final, so no subclass can change how the control list is produced.
     */
    public final Control[] getControls() {
        chkClosed(true);
        Vector v = new Vector();
        for (int i = 0; i < allCtrls.length; i++) {
            Control c = getControl(pkgName + allCtrls[i]);
            if (c != null && !v.contains(c)) {
                v.addElement(c);
            }
        }
        Control[] a = new Control[v.size()];
        v.copyInto(a);
        return a;
    }

    public Control getControl(String s) {
        chkClosed(true);
        if (s.indexOf('.') < 0) {
            s = pkgName + s;
        }
        return s.equals(pkgName + stcName) ? this : doGetControl(s);
    }

    protected abstract Control doGetControl(String s);

    public long getStopTime() {
        chkClosed(true);
        return stopTime;
    }

    public synchronized void setStopTime(long time) {
        chkClosed(true);
        if (state == STARTED && stopTime != RESET) {
            throw new IllegalStateException("Stop time already set");
        }
        stopTime = time;
        doSetStopTime(time);
    }

    /**
     * Empty by default, so players that do not override it ignore stop times here. SEMCPlayer
     * overrides it and marks its version final.
     */
    protected void doSetStopTime(long time) {

    }

    protected void satev() {
        state = PREFETCHED;
        updateTimeBase(true);
        stopTime = RESET;
        doSetStopTime(RESET);
        sendEvent(PlayerListener.STOPPED_AT_TIME, new Long(getMediaTime()));
    }

    static BasicPlayer get(int playerId) {
        return (BasicPlayer) mplayers.get(new Integer(playerId));
    }

    /**
     * Sets the volume level (required by VolumeControl).
     *
     * @param level The volume level (0 - 100)
     * @return The new level (-1 if failed)
     */
    protected int doSetLevel(int level) {
        return -1;
    }

    /*
     * Support methods.
     */

    /**
     * Reads data to a buffer, reads as much as the buffer has space for
     * @param buf The buffer
     * @param off Offset for reading data into the buffer
     * @param len The length of the buffer
     * @throws IOException If an I/O Exception occurs
     * @throws MediaException If a Media Exception occurs.
     */
    protected void readFully(byte[] buf, int off, int len)
            throws IOException, MediaException {
        while (len > 0) {
            int n = stream.read(buf, off, len);
            if (n < 0) {
                throw new MediaException("End of data");
            }
            off += n;
            len -= n;
        }
    }

    /**
     * Skip a given number of bytes in the data stream.
     * @param n The number of bytes to skip.
     * @throws IOException If an I/O Exception occurs
     * @throws MediaException If a Media Exception occurs
     */
    protected void skipFully(int n)
            throws IOException, MediaException {
        readFully(new byte[n], 0, n);
    }

    /**
     * Part of TimeBase and locks the player like the lifecycle calls, so reading the time waits
     * while one of those calls holds the lock.
     */
    public synchronized long getTime() {
        long now = useSystemTime ? System.currentTimeMillis() * 1000 - sysOffset
                : origin + doGetMediaTime() - offset;
        if (now > time) {
            time = now;
        }
        return time;
    }

    /**
     * Makes the time base follow the media time (finalPause false, the player plays) or the
     * system clock (finalPause true), going on from its present time.
     */
    public synchronized void updateTimeBase(boolean finalPause) {
        long now = getTime();
        useSystemTime = finalPause;
        sysOffset = System.currentTimeMillis() * 1000 - now;
        origin = now;
        offset = doGetMediaTime();
    }

    public static void setMMCreator(Object o) {
        mmc = (MMCreator) o;
    }

    protected static native boolean nativeMMAPI_IsSuspended();

    /*
     * Handles async operations called by Java, sent to MMedia thread.
     */
    protected native int nativeGetStartAsyncId(int javaPlayerId);

    /*
     * Returns the current player internal state (FSM) in MN layer.
     * Return codes are those defined by MMEDIA_FSM_STATE_ ....
     */
    protected native int nativeGetInternalState(int javaPlayerId);

    int getInternalState() {
        return nativeGetInternalState(pID);
    }
}
