package com.sonyericsson.mmedia;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.TimeBase;
import javax.microedition.media.control.StopTimeControl;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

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

    int getPlayerId() {
        return 0;
    }

    protected void setID(int playerId) {
    }

    /**
     * Same as passing false for synchronousStartFlag.
     */
    BasicPlayer() {
        this(false);
    }

    BasicPlayer(boolean synchronousStartFlag) {
    }

    public void setSource(DataSource ds) throws IOException, MediaException {
    }

    protected void chkClosed(boolean flag) {
    }

    public void setLoopCount(int count) {
    }

    public void setTimeBase(TimeBase tb) throws MediaException {
    }

    /**
     * realize, prefetch, start, stop, deallocate, close, setMediaTime, setStopTime, doLoop,
     * getTime and updateTimeBase all lock this player, so they run one at a time per instance.
     * getMediaTime, getState and getDuration take no lock.
     */
    public synchronized void realize() throws MediaException {
    }

    protected abstract void doRealize() throws MediaException;

    public synchronized void prefetch() throws MediaException {
    }

    protected abstract void doPrefetch() throws MediaException;

    public synchronized void start() throws MediaException {
    }

    /**
     * The only lifecycle hook that returns a value, so a subclass must report a boolean outcome
     * for start.
     */
    protected abstract boolean doStart() throws MediaException;

    public synchronized void stop() throws MediaException {
    }

    protected abstract void doStop() throws MediaException;

    public synchronized void deallocate() {
    }

    protected abstract void doDeallocate();

    public synchronized void close() {
    }

    protected abstract void doClose();

    public synchronized long setMediaTime(final long now) throws MediaException {
        return 0L;
    }

    protected abstract long doSetMediaTime(long now) throws MediaException;

    public long getMediaTime() {
        return 0L;
    }

    protected abstract long doGetMediaTime();

    public TimeBase getTimeBase() {
        return null;
    }

    public int getState() {
        return 0;
    }

    public String getContentType() {
        return null;
    }

    public long getDuration() {
        return 0L;
    }

    /**
     * Implementation for getDuration(), implemented in the subclass that
     * represents the final player type.
     *
     * @return The duration or the MMediaAPI constant DURATION_UNKNOWN
     */
    protected abstract long doGetDuration();

    public void addPlayerListener(PlayerListener playerListener) {
    }

    public void removePlayerListener(PlayerListener playerListener) {
    }

    public void sendEvent(final String event, final Object data) {
    }

    synchronized void doLoop() {
    }

    /**
     * Final, so no subclass can change how the control list is produced.
     */
    public final Control[] getControls() {
        return null;
    }

    public Control getControl(String s) {
        return null;
    }

    protected abstract Control doGetControl(String s);

    public long getStopTime() {
        return 0L;
    }

    public synchronized void setStopTime(long time) {
    }

    /**
     * Empty by default, so players that do not override it ignore stop times here. SEMCPlayer
     * overrides it and marks its version final.
     */
    protected void doSetStopTime(long time) {

    }

    protected void satev() {
    }

    static BasicPlayer get(int playerId) {
        return null;
    }

    /**
     * Sets the volume level (required by VolumeControl).
     *
     * @param level The volume level (0 - 100)
     * @return The new level (-1 if failed)
     */
    protected int doSetLevel(int level) {
        return 0;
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
    }

    /**
     * Skip a given number of bytes in the data stream.
     * @param n The number of bytes to skip.
     * @throws IOException If an I/O Exception occurs
     * @throws MediaException If a Media Exception occurs
     */
    protected void skipFully(int n)
            throws IOException, MediaException {
    }

    /**
     * Part of TimeBase and locks the player like the lifecycle calls, so reading the time waits
     * while one of those calls holds the lock.
     */
    public synchronized long getTime() {
        return 0L;
    }

    public synchronized void updateTimeBase(boolean finalPause) {
    }

    public static void setMMCreator(Object o) {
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
        return 0;
    }
}
