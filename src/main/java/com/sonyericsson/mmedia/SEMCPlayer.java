package com.sonyericsson.mmedia;

import java.io.IOException;

import javax.microedition.media.MediaException;

/**
 * Concrete players must supply getFileExt. doSetLevel, doSetStopTime, doSetMediaTime and
 * doGetMediaTime are final here and cannot be replaced.
 */
public abstract class SEMCPlayer extends BasicPlayer {
    protected String tempStorageFileName;
    protected long mediaTime;

    protected abstract String getFileExt();

    static String getTempStorageFileName(int base, String ext) {
        return null;
    }


    static void removeTempStorageFile(String tempStorageFileName) {
    }

    private static native void nativeInitializeClass();

    /*
     * Sets the stop time of the native player.
     */
    private native void nativeSetStopTime(int playerNo, int ms);

    private static native int nativeGetDuration(int playerNo);

    private native int nativeSetLevel(int playerNo, int level);

    private native int nativeGetMediaTime(int playerNo);

    /**
     * Position goes in as a long, but nativeGetMediaTime returns an int, so a reported position
     * tops out at 2,147,483,647.
     */
    private native int nativeSetMediaTime(int playerNo, long position);

    /**
     * stopTime is an int, so a long stop time has to be brought into int range before this call.
     */
    protected static native boolean nativeStartPlayer(int playerNo, int loopCount,
            int stopTime);
    protected static native void nativeStopPlayer(int playerNo);

    protected static native void nativeClosePlayer(int playerNo);

    /**
     * Unlike nativeClosePlayer, this variant returns an int to its caller.
     */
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

    /**
     * The pID parameter shadows the inherited pID field in these three callbacks; use this.pID for
     * the player's own id.
     */
    void stoppedAtTime(int pID) {
    }

    void endOfMedia(int pID) {
    }

    void stopped(int pID) {
    }

    /**
     * Sets the volume level. Takes the volume value (0-100).
     *
     * @param level The new volume level
     * @return The new Volume level if succes, -1 otherwise.
     */
    protected final int doSetLevel(int level) {
        return 0;
    }

    protected int getVolumeForNativePlayer() {
        return 0;
    }

    /*
     * Converts the given stop time to the format of the native player.
     * Subclasses can override to handle any necessary format conversions.
     */
    protected int convertStopTimeToNativeFormat(long time) {
        // An (int) cast of a long keeps only the low 32 bits, so 4,294,967,301 becomes 5. Bound
        // the value before narrowing.
        return 0;
    }

    protected int getStopTimeForNativePlayer() {
        return 0;
    }

    protected final void doSetStopTime(long time) {

    }

    protected void doRealize() throws MediaException {
    }

    protected void doPrefetch() throws MediaException {
    }

    protected void doStop() {
    }

    protected void doClose() {
    }

    protected void doDeallocate() {
    }

    protected long doGetDuration() {
        return 0L;
    }

    protected void prepareNativeFile(String fileName) throws IOException {
    }

    protected void writeStreamToFile(String tempStorageFileName) throws IOException {
    }

    protected void writeStreamToFile(byte[]sourceData, int length, String targetFileName)
            throws IOException {
    }

    protected final long doSetMediaTime(long now) throws MediaException {
        return 0L;
    }

    /**
     * Final and synchronized, so media-time reads lock this player and no subclass can change
     * that.
     */
    protected final synchronized long doGetMediaTime() {
        return 0L;
    }
}
