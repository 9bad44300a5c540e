package javax.microedition.lcdui;

import com.sonyericsson.mmedia.BasicPlayer;
import com.sonyericsson.mmedia.MMItemListener;

/**
 * Base class for applications that draw on the display themselves.
 */
public abstract class Canvas {

    /**
     * The size of the handset's display in pixels.
     */
    static final int SCREEN_WIDTH = 176, SCREEN_HEIGHT = 220;

    /**
     * The media listener attached by <code>MMCImp</code>, painted over the canvas; or <code>null</code>.
     */
    MMItemListener mmListener;

    /**
     * What the canvas shows, as last painted.
     */
    Image screen;

    /**
     * Constructs a new <code>Canvas</code> object.
     */
    protected Canvas() {
    }

    public int getWidth() {
        return SCREEN_WIDTH;
    }

    public int getHeight() {
        return SCREEN_HEIGHT;
    }

    /**
     * Paints the canvas, then the attached media listener's video, onto the display at once.
     */
    public final void repaint() {
        if (screen == null) {
            screen = Image.createImage(getWidth(), getHeight());
        }
        Graphics g = screen.getGraphics();
        paint(g);
        if (mmListener != null) {
            mmListener.mmPaintVideoCanvas(g);
        }
    }

    /**
     * Renders the <code>Canvas</code>.
     * @param g the <code>Graphics</code> object to be used for rendering
     */
    protected abstract void paint(Graphics g);

    static {
        BasicPlayer.setMMCreator(new MMCImp());
    }
}
