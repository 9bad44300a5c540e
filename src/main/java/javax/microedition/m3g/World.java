package javax.microedition.m3g;

/**
 * A {@link Group} that is the top-level container of a scene graph,
 * holding its background and active camera.
 *
 */
public class World extends Group {

    private static native void initializeClass0();

    private native int makeI();

    native void closeI();

    World( int p ) {
        super( p );
    }

    public World() {
        super( null );
        this.makeI();
    }


    /**
     * The background of this world.
     */
    private Background m_background;


    private native void NTVsetBackground( Background background );


    /**
     * Sets a background for the world.
     *
     * @param background The background to be used.
     * If <code>null</code>, no background is used. 
     */
    public void setBackground( Background background ) {
        this.m_background = background;
        this.NTVsetBackground( background );
    }


    private native int NTVgetBackground();


    /**
     * Gets the background resource that is currently set for
     * the world. 
     *
     * @return The current background object reference, or <code>null</code>
     * if not set.
     */
    public Background getBackground() {
        this.NTVgetBackground();
        return (Background) this.tmpRefs[0];
    }


    /**
     * The current active camera.
     */
    private Camera m_camera;


    private native void NTVsetActiveCamera( Camera camera );


    /**
     * Sets the active camera for the world, replacing
     * any previously set camera.
     *
     * @param camera The camera to be set as the active
     * camera.
     */
    public void setActiveCamera( Camera camera ) {
        this.m_camera = camera;
        this.NTVsetActiveCamera( camera );
    }


    private native int NTVgetActiveCamera();


    /**
     * Gets the current scene camera used for
     * rendering.
     *
     * @return The active camera, or <code>null</code> if no active camera
     * has been set.
     */
    public Camera getActiveCamera() {
        this.NTVgetActiveCamera();
        return (Camera) this.tmpRefs[0];
    }


    protected native void finalize();

}
