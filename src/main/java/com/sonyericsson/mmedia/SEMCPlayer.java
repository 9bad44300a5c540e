/*
 * Implements BasicPlayer's hooks with native player calls keyed by the player id pID. At realize,
 * a DataSource stream, if there is one, is copied into a temporary file named from pID and the
 * subclass's extension, and close deletes that file. Times are kept in microseconds on the Java
 * side and in milliseconds on the native side, with conversions in both directions. Native
 * callbacks delivered by MMediaEventHandler land in stoppedAtTime, endOfMedia and stopped; each
 * holds the player's lock and acts only while the state is STARTED.
 */
package com.sonyericsson.mmedia;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public abstract class SEMCPlayer extends BasicPlayer {
    protected String tempStorageFileName;
    /**
     * The last media time read from native code, in microseconds; kept so that a failed native
     * read can return it.
     */
    protected long mediaTime;

    protected abstract String getFileExt();

    static {
        nativeInitializeClass();
    }

    static String getTempStorageFileName(int playerId, String ext) {
        // Example: player 3 with extension "3gp" gives the Java root path followed by
        // "mmedia3.3gp".
        return nativeGetJavaRootPath() + "mmedia" + playerId + "." + ext;
    }


    static void removeTempStorageFile(String tempStorageFileName) {
        if (tempStorageFileName != null) {
            nativeRemoveTempStorageFile(tempStorageFileName);
        }
    }

    private static native void nativeInitializeClass();

    /*
     * Sets the stop time of the native player.
     */
    private native void nativeSetStopTime(int playerNo, int ms);

    private static native int nativeGetDuration(int playerNo);

    private native int nativeSetLevel(int playerNo, int level);

    private native int nativeGetMediaTime(int playerNo);

    private native int nativeSetMediaTime(int playerNo, long position);

    protected static native boolean nativeStartPlayer(int playerNo, int loopCount,
            int stopTime);
    protected static native void nativeStopPlayer(int playerNo);

    protected static native void nativeClosePlayer(int playerNo);

    protected static native int nativeClosePlayer_Asynch(int playerNo);

    protected static native void nativeRemovePlayer(int playerNo);

    protected static native void nativeSuspendPlayer(int playerNo);
    protected static native void nativeResumePlayer(int playerNo);

    private native int nativeCreateFile(String fileName);
    private native int nativeWriteFileData(int bufID, int length, byte[] data);
    private native int nativeOpenFile(String fileName);
    private native int nativeCloseFile(int bufID);
    private native String nativeTranslateFileName(String fileName);
    private native int nativeGetClockTick();
    static native String nativeGetJavaRootPath();
    protected static native void nativeRemoveTempStorageFile(String fileName);

    protected native void finalize();

    SEMCPlayer() {
    }

    public static void dummy() {
    }

    void stoppedAtTime(int pID) {
        synchronized (this) {
            if (state == STARTED) {
                satev();
            }
        }
    }

    void endOfMedia(int pID) {
        synchronized (this) {
            if (state != STARTED) {
                return;
            }
            Long t = new Long(doGetMediaTime());
            // A loop count of 1 means this is the last pass, and negative counts never decrease,
            // so they loop on. Example with 3: the first end of media goes from 3 to 2 and loops,
            // the second from 2 to 1 and loops, and the third stops and restores 3 for the next
            // start.
            if (loopCount != 1) {
                sendEvent(PlayerListener.END_OF_MEDIA, t);
                if (loopCount > 0) {
                    loopCount--;
                }
                doLoop();
            } else {
                loopCount = loopCountSet;
                // EOM makes the next start rewind to 0 first; updateTimeBase(true) switches the
                // time base to the system clock.
                EOM = true;
                state = PREFETCHED;
                updateTimeBase(true);
                sendEvent(PlayerListener.END_OF_MEDIA, t);
            }
        }
    }

    void stopped(int pID) {
        synchronized (this) {
            if (state == STARTED) {
                state = PREFETCHED;
                updateTimeBase(true);
                sendEvent(PlayerListener.STOPPED, new Long(doGetMediaTime()));
            }
        }
    }

    /**
     * Sets the volume level. Takes the volume value (0-100).
     *
     * @param level The new volume level
     * @return The new Volume level if succes, -1 otherwise.
     */
    protected final int doSetLevel(int level) {
        return nativeSetLevel(pID, level);
    }

    protected int getVolumeForNativePlayer() {
        VolumeControl vc = (VolumeControl) doGetControl(pkgName + vocName);
        // Gives 100 without a VolumeControl, 0 when muted, and otherwise the control's level.
        return vc == null ? 100 : vc.isMuted() ? 0 : vc.getLevel();
    }

    /*
     * Converts the given stop time to the format of the native player.
     * Subclasses can override to handle any necessary format conversions.
     */
    protected int convertStopTimeToNativeFormat(long time) {
        // Converts microseconds to milliseconds, clamped to the range 0 through Integer.MAX_VALUE:
        // 2,500,000 gives 2500, and a negative time gives 0.
        return (int) Math.max(0, Math.min(time / 1000, Integer.MAX_VALUE));
    }

    protected int getStopTimeForNativePlayer() {
        return convertStopTimeToNativeFormat(stopTime);
    }

    protected final void doSetStopTime(long time) {
        nativeSetStopTime(pID, convertStopTimeToNativeFormat(time));
    }

    protected void doRealize() throws MediaException {
        if (stream != null) {
            // Only players given a DataSource get a temporary file; otherwise the name stays null.
            tempStorageFileName = getTempStorageFileName(pID, getFileExt());
            try {
                writeStreamToFile(tempStorageFileName);
            } catch (IOException e) {
                throw new MediaException(e.getMessage());
            }
        }
    }

    protected void doPrefetch() throws MediaException {
        // Fails prefetch when the native player reports the FAILED state.
        if (getInternalState() == MMEDIA_FSM_STATE_FAILED) {
            throw new MediaException("Native player failed");
        }
    }

    protected void doStop() {
        nativeStopPlayer(pID);
    }

    protected void doClose() {
        // Close frees the native player, removes it and deletes the temporary file; doDeallocate
        // only closes the native player and keeps the file.
        nativeClosePlayer(pID);
        nativeRemovePlayer(pID);
        removeTempStorageFile(tempStorageFileName);
    }

    protected void doDeallocate() {
        nativeClosePlayer(pID);
    }

    protected long doGetDuration() {
        int d = nativeGetDuration(pID);
        // Example: 4000 ms gives 4,000,000 microseconds; a negative reading means the duration is
        // unknown.
        return d < 0 ? TIME_UNKNOWN : d * 1000L;
    }

    protected void prepareNativeFile(String fileName) throws IOException {
        // Creates the file before any chunk is written, so a file that cannot be made fails early
        // with an IOException.
        int id = nativeCreateFile(fileName);
        if (id < 0) {
            throw new IOException("Cannot create " + fileName);
        }
        nativeCloseFile(id);
    }

    protected void writeStreamToFile(String tempStorageFileName) throws IOException {
        prepareNativeFile(tempStorageFileName);
        byte[] buf = new byte[4096];
        int n;
        // Copies in 4096-byte chunks until read returns 0 or less; each chunk opens and closes the
        // file again.
        while ((n = stream.read(buf, 0, buf.length)) > 0) {
            writeStreamToFile(buf, n, tempStorageFileName);
        }
    }

    protected void writeStreamToFile(byte[]sourceData, int length, String targetFileName)
            throws IOException {
        int id = nativeOpenFile(targetFileName);
        // A failed open forces n to -1 so the length check throws; the file is closed even after a
        // short write.
        int n = id < 0 ? -1 : nativeWriteFileData(id, length, sourceData);
        if (id >= 0) {
            nativeCloseFile(id);
        }
        if (n != length) {
            throw new IOException("Cannot write " + targetFileName);
        }
    }

    protected final long doSetMediaTime(long now) throws MediaException {
        // Example: 1,500,999 microseconds asks for 1500 ms. The returned value is the position the
        // native player reports, times 1000.
        int ms = nativeSetMediaTime(pID, now / 1000);
        if (ms < 0) {
            throw new MediaException("Cannot set media time");
        }
        return mediaTime = ms * 1000L;
    }

    protected final synchronized long doGetMediaTime() {
        int ms = nativeGetMediaTime(pID);
        // A negative native reading keeps the previous cached value.
        if (ms >= 0) {
            mediaTime = ms * 1000L;
        }
        return mediaTime;
    }
}
