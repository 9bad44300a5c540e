package javax.microedition.m3g;

/**
 * Controls the position, speed and weight of the animation
 * tracks that refer to it.
 *
 */
public class AnimationController extends Object3D {

    private native int makeI();

    native void closeI();

    AnimationController( int p ) {
        super( p );
    }

    /**
     * Creates an AnimationController that is always active,
     * with sequence time equal to world time.
     */
    public AnimationController() {
        this.makeI();
    }


    protected native void finalize();

}
