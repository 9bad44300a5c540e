package javax.microedition.lcdui;

import com.sonyericsson.mmedia.MMCreator;
import com.sonyericsson.mmedia.MMItemListener;

/**
 * Package-private implementation of MMCreator, so it can reach lcdui package members.
 */
class MMCImp implements MMCreator {

    /**
     * The Canvas showing the output of a video player, or null.
     */
    private static Canvas videoCanvas;

    /**
     * setMMCanvas and resetMMCanvas take the same canvas and listener pair.
     */
    public void setMMCanvas(Canvas canvas, MMItemListener listener) {
        canvas.mmListener = listener;
        mmSetVideoCanvas(canvas);
    }

    /**
     * Takes the same pair as setMMCanvas and detaches the listener from the canvas.
     */
    public void resetMMCanvas(Canvas canvas, MMItemListener listener) {
        if (canvas.mmListener == listener) {
            canvas.mmListener = null;
        }
    }

    /**
     * Takes the Canvas to be used for video.
     */
    public void mmSetVideoCanvas(Canvas videoCanvas) {
        MMCImp.videoCanvas = videoCanvas;
    }

    /**
     * Static and package-visible. It takes the GUI id as an Object and a visibility flag.
     */
    static void mmShow(Object guiId, boolean visible) {
        Canvas c = videoCanvas;
        if (c != null && c == guiId && c.mmListener != null) {
            if (visible) {
                c.mmListener.mmShow();
            } else {
                c.mmListener.mmHide();
            }
        }
    }
}
