package javax.microedition.m3g;

/**
 * Associates a keyframe sequence with an animation controller
 * and an animatable property of an {@link Object3D}.
 *
 */
public class AnimationTrack extends Object3D {

    native void closeI();

    AnimationTrack( int p ) {
        super( p );
    }

    private native int makeI( KeyframeSequence sequence , int property );

    /**
     * Creates an AnimationTrack of a keyframe sequence for a property.
     *
     * @param sequence The keyframe sequence.
     * @param property The property to animate.
     */
    public AnimationTrack( KeyframeSequence sequence , int property ) {
        this.makeI( sequence, property );
    }


    /**
     * Sets the controller of this track; a track without one is not applied.
     *
     * @param controller The animation controller.
     */
    public void setController( AnimationController controller ) {
        this.NTVsetController( controller );
    }

    private native void NTVsetController( AnimationController controller );


    /**
     * Specifies the translation of a Transformable as the target.
     */
    public static final int TRANSLATION = 275;


    protected native void finalize();

}
