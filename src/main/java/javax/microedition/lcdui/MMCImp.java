package javax.microedition.lcdui;

import com.sonyericsson.mmedia.MMCreator;
import com.sonyericsson.mmedia.MMItemListener;

/**
 * Package-private implementation of MMCreator, so it can reach lcdui package members.
 */
class MMCImp implements MMCreator {

    /**
     * setMMCanvas and resetMMCanvas take the same canvas and listener pair.
     */
    public void setMMCanvas(Canvas mmc, MMItemListener listener) {

    }

    /**
     * Takes the same pair as setMMCanvas. It does nothing here.
     */
    public void resetMMCanvas(Canvas mmc, MMItemListener listener) {

    }

    /**
     * Takes the Canvas to be used for video.
     */
    public void mmSetVideoCanvas(Canvas videoCanvas) {

    }

    /**
     * Static and package-visible. It takes the GUI id as an Object and a visibility flag.
     */
    static void mmShow(Object GuiId, boolean visible) {

    }
}
