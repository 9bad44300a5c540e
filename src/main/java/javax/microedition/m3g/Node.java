package javax.microedition.m3g;

/**
 * The parent class for all scene graph scene objects
 * that can occur in a scene graph.
 *
 */
public abstract class Node extends Transformable {

    private static native void initializeClass0();

    Node( int p ) {
        super( p );
    }

    Node() {}


    private Node m_zRef;
    private Node m_yRef;


    /**
     * Sets whether rendering should be enabled for the node and
     * its children. Disabling rendering can be useful if the node is
     * used e.g. in intersection queries only.
     *
     * @param enable The desired rendering flag
     */
    public void setRenderingEnable( boolean enable ) {
        this.NTVsetRenderingEnable( enable );
    }

    private native void NTVsetRenderingEnable( boolean enable );


    /**
     * Sets whether picking should be enabled for the node and
     * its children.
     *
     * @param enable The desired picking flag
     */
    public void setPickingEnable( boolean enable ) {
        this.NTVsetPickingEnable( enable );
    }

    private native void NTVsetPickingEnable( boolean enable );


    /**
     * Specifies a user-defined scope mask for the node.
     *
     * @param s The user-defined scope mask for this node.
     */
    public void setScope( int s ) {
        this.NTVsetScope( s );
    }

    private native void NTVsetScope( int s );


    /**
     * Sets a per-node alpha factor.
     *
     * @param alpha The alpha factor.
     */
    public void setAlphaFactor( float alpha ) {
        this.NTVsetAlphaFactor( alpha );
    }

    private native void NTVsetAlphaFactor( float alpha );


    /**
     * Gets the current rendering enable flag value.
     *
     * @return The rendering enable flag
     */
    public boolean isRenderingEnabled() {
        return this.NTVisRenderingEnabled();
    }

    private native boolean NTVisRenderingEnabled();


    /**
     * Gets the current picking enable flag value.
     *
     * @return The picking enable flag
     */
    public boolean isPickingEnabled() {
        return this.NTVisPickingEnabled();
    }

    private native boolean NTVisPickingEnabled();


    /**
     * Gets the current scope mask of the node.
     *
     * @return The scope mask
     */
    public int getScope() {
        return this.NTVgetScope();
    }

    private native int NTVgetScope();


    /**
     * Gets the current alpha factor of the node.
     *
     * @return The alpha factor
     */
    public float getAlphaFactor() {
        return this.NTVgetAlphaFactor();
    }

    private native float NTVgetAlphaFactor();


    /**
     * Gets a reference to the parent group of this node.
     *
     * @return The parent or null if not available.
     */
    public Node getParent() {
        this.NTVgetParent();
        return (Node) this.tmpRefs[0];
    }

    private native int NTVgetParent();


    /**
     * Composes a transform that converts a point from this node's
     * coordinate system to another node's coordinate system.
     *
     * @param  target The destination node to which the transformation is computed.
     * @param  transform A Transform object into which the transformation
     * is to be copied.
     * @return A boolean flag indicating whether the transform
     * calculation was successful or not.
     */
    public boolean getTransformTo( Node target , Transform transform ) {
        return this.NTVgetTransformTo( target, transform );
    }

    private native boolean NTVgetTransformTo( Node target , Transform transform );


    /**
     * Aligns this node to another node according to the
     * referenced nodes and aligning method specified in
     * {@link #setAlignment}.
     */
    public final void align( Node reference ) {
        this.NTValign( reference );
    }

    private native void NTValign( Node reference );


    // Accepts only the alignment targets NONE to Z_AXIS.
    private void checkTarget( int target ) {
    if(target<NONE || target>Z_AXIS){
     throw(new IllegalArgumentException());
    }
   }

    /**
     * Sets up an alignment for the z and y axis.
     *
     * @param  zRef The reference object for the generated z axis.
     * @param  zTarget The method for generating the z axis.
     * @param  yRef The reference object for the generated y axis.
     * @param  yTarget The method for generating the y axis.
     */
    public void setAlignment( Node zRef , int zTarget , Node yRef , int yTarget ) {
        this.checkTarget( zTarget );
        this.checkTarget( yTarget );
        this.m_zRef = zRef;
        this.m_yRef = yRef;
        this.NTVsetAlignment( zRef, zTarget, yRef, yTarget );
    }

    private native void NTVsetAlignment( Node zRef , int zTarget , Node yRef , int yTarget );


    /**
     * Do not align the axis to anything.
     */
    public final static int NONE = 144;


    /**
     * Align the axis to the origin of the reference coordinate system.
     *
     */
    public final static int ORIGIN = 145;


    /**
     * Align the axis to the x axis of the reference coordinate system.
     *
     */
    public final static int X_AXIS = 146;


    /**
     * Align the axis to the y axis of the reference coordinate system.
     *
     */
    public final static int Y_AXIS = 147;


    /**
     * Align the axis to the z axis of the reference coordinate system.
     *
     */
    public final static int Z_AXIS = 148;


}
