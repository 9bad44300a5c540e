package javax.microedition.m3g;

/**
 * This class is a common parent for all scene objects that can be
 * transformed.  It therefore has a component {@link Transform} part
 * whose value can be directly modified by the user.
 *
 */
public abstract class Transformable extends Object3D {

    private static native void initializeClass0();

    Transformable( int p ) {
        super( p );
    }

    Transformable() {}

    private Transform m_transform;


    // Relative comparison of two floats; zeros are replaced by a small epsilon.
    private static boolean nearEq( float a , float b ) {
        float eps = (1e-06f);
        if(a==0)
         a = eps;
        if(b==0)
         b = eps;
        a = Math.abs(a);
        b = Math.abs(b);
        return Math.abs((a/b)-1)<(1e-05f) || a<(1e-05f);
    }

    /**
     * Modifies the transformation of this object by loading the absolute
     * orientation (rotation) values.
     *
     * @param angle The absolute rotation angle in degrees.
     * @param ax The x-component of the rotation axis.
     * @param ay The y-component of the rotation axis.
     * @param az The z-component of the rotation axis.
     *
     */
    public native void setOrientation( float angle , float ax , float ay , float az );


    /**
     * Pre-rotates this Object3D by the given values.
     * The rotation matrix is defined by the given
     * vector [ax ay az] and the angle in degrees.
     *
     * @param angle The rotation angle in degrees.
     * @param ax The x-component of the rotation axis.
     * @param ay The y-component of the rotation axis.
     * @param az The z-component of the rotation axis.
     */
    public native void preRotate( float angle , float ax , float ay , float az );


    /**
     * Post-rotates this Object3D by the given values.  The rotation matrix is
     * defined by the vector [<code>ax, ay, az</code>] and the angle
     * <code>angle</code> in degrees.
     *
     * @param angle The rotation angle in degrees.
     * @param ax The x-component of the rotation axis.
     * @param ay The y-component of the rotation axis.
     * @param az The z-component of the rotation axis.
     */
    public native void postRotate( float angle , float ax , float ay , float az );


    private native void NTVgetOrientation( float [] angleAxis );


    /**
     * Gets the current orientation as an angle and an axis of rotation.
     *
     * @param  angleAxis A four-element array where the angle (in degrees)
     * and axis are to be stored, or null if not needed.
     */
    public void getOrientation( float [] angleAxis ) {
        this.NTVgetOrientation( angleAxis );
    }


    /**
     * Modifies the transformation of this object by loading the absolute
     * scale values.
     *
     * @param sx The x-component of the scaling vector.
     * @param sy The y-component of the scaling vector.
     * @param sz The z-component of the scaling vector.
     *
     */
    public native void setScale( float sx , float sy , float sz );


    /**
     * Scales this Object3D by the given scale values.
     *
     * @param sx The x-component of the scaling vector.
     * @param sy The y-component of the scaling vector.
     * @param sz The z-component of the scaling vector.
     */
    public native void scale( float sx , float sy , float sz );


    private native void NTVgetScale( float [] xyz );


    /**
     * Gets the current scale factors, that is, the components
     * of the current scaling vector.
     *
     * @param  scale A three-element array where the scale factors
     * are to be stored, or null if not needed.
     */
    public void getScale( float [] scale ) {
        this.NTVgetScale( scale );
    }


    /**
     * Modifies the transformation of this object by loading the absolute
     * translation values.
     *
     * @param tx The absolute x component of the new translation of this
     * object.
     * @param ty The absolute y component of the new translation of this
     * object.
     * @param tz The absolute z component of the new translation of this
     * object.
     *
     */
    public native void setTranslation( float tx , float ty , float tz );


    /**
     * Translates this object by the given values.
     *
     * @param tx The delta x component of the translation of this
     * object.
     * @param ty The delta y component of the translation of this
     * object.
     * @param tz The delta z component of the translation of this
     * object.
     */
    public native void translate( float tx , float ty , float tz );


    private native void NTVgetTranslation( float [] xyz );


    /**
     * Gets the current translation components.
     *
     * @param  translation A three-element array where the translation
     * components are to be stored, or null if not needed.
     */
    public void getTranslation( float [] translation ) {
        this.NTVgetTranslation( translation );
    }


    private native void NTVsetTransform( Transform transform );


    /**
     * Sets this Object3D's transformation matrix.
     *
     * @param transform The transformation matrix to be associated with
     * this Object3D.
     */
    public void setTransform( Transform transform ) {
        this.NTVsetTransform( transform );
    }


    private native void NTVgetTransform( Transform transform );


    /**
     * Writes the current transformation matrix into a transform object.
     *
     * @param transform a Transform into which the transformation matrix
     * is copied.
     */
    public void getTransform( Transform transform ) {
        this.NTVgetTransform( transform );
    }


    private native void NTVgetCompositeTransform( Transform transform );


    /**
     * Gets the composite transformation of this Transformable.
     *
     * @param  transform A Transform object to which the composite
     * transformation is written, replacing the current contents.
     */
    public void getCompositeTransform( Transform transform ) {
        this.NTVgetCompositeTransform( transform );
    }


}
