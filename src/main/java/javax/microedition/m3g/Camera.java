package javax.microedition.m3g;

/**
 * Camera represents a node that defines the user's viewpoint
 * for rendering a scene.  The view is defined either by a parallel
 * or perspective projection, or by an arbitrary projection given as a
 * {@link Transform} matrix.
 * Note that for lighting and culling to work correctly, the input
 * matrix must be constructed so that the forward direction is along the
 * negative z axis, and the up direction along the positive y axis, as
 * customary in OpenGL.
 *
 */
public class Camera extends Node {

    private static native void initializeClass0();

    private native int makeI();

    native void closeI();

    Camera( int p ) {
        super( p );
    }


    private Transform m_transform;


    /**
     * Creates a Camera.
     */
    public Camera() {
        this.makeI();
    }


    /**
     * Sets the camera to use parallel projection.
     *
     * @param  fovy The field of view in the y direction
     * expressed as the height of the view volume.
     * @param  aspectRatio The frustum aspect ratio,
     * defined as width/height.
     * @param  near The distance to the near clipping plane.
     * @param  far The distance to the far clipping plane.
     */
    public void setParallel( float fovy , float aspectRatio , float near , float far ) {
        this.NTVsetParallel( fovy, aspectRatio, near, far );
    }

    private native void NTVsetParallel( float fovy, float aspectRatio, float near, float far );


    /**
     * Sets up the camera to use perspective projection.
     *
     * @param  fovy The field of view in the y direction in degrees.
     * @param aspectRatio The frustum aspect ratio,
     * defined as width/height.
     * @param near The distance to the near clipping plane.
     * @param far The distance to the far clipping plane.
     */
    public void setPerspective( float fovy , float aspectRatio , float near , float far ) {
        this.NTVsetPerspective( fovy, aspectRatio, near, far );
    }

    private native void NTVsetPerspective( float fovy, float aspectRatio, float near, float far );


    /**
     * Sets up a generic projection matrix.
     *
     * @param  transform The user-defined projection matrix.
     */
    public void setGeneric( Transform transform ) {
        this.NTVsetGeneric( transform );
    }

    private native void NTVsetGeneric( Transform transform );


    /**
     * Retrieves the projection of the current camera.
     *
     * @param  transform an optional transform into which the camera's
     * projection matrix is to be copied, or null if not needed
     * @return The projection type GENERIC, PERSPECTIVE or PARALLEL.
     */
    public int getProjection( Transform transform ) {
        return this.NTVgetProjection( transform );
    }

    private native int NTVgetProjection( Transform transform );


    /**
     * Retrieves the projection parameters of current camera.
     *
     * @param  params A 4-element array for returning the parameters
     * @return The projection type GENERIC, PERSPECTIVE or PARALLEL.
     */
    public int getProjection( float [] params ) {
        return this.NTVgetProjection2( params );
    }

    private native int NTVgetProjection2( float [] params );


    /**
     * The camera uses generic projection, that is, it is
     * described with a user-defined matrix.
     */
    public final static int GENERIC     = 48;

    /**
     * The camera uses parallel projection.
     */
    public final static int PARALLEL    = 49;

    /**
     * The camera uses perspective projection.
     */
    public final static int PERSPECTIVE = 50;


    protected native void finalize();

}
