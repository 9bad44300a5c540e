package javax.microedition.m3g;

/**
 * Associates a keyframe sequence with an animation controller
 * and an animatable property of an {@link Object3D}.
 *
 */
public class AnimationTrack extends Object3D {

    private static native void initializeClass0();

    native void closeI();

    AnimationTrack( int p ) {
        super( p );
    }


    /**
     * Gets the property targeted by this track.
     *
     * @return The target property.
     */
    public int getTargetProperty() {
        return this.NTVgetTargetProperty();
    }

    private native int NTVgetTargetProperty();


    /**
     * Specifies the translation of a Transformable as the target.
     */
    public static final int TRANSLATION = 275;


    protected native void finalize();

}
