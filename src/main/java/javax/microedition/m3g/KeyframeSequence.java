package javax.microedition.m3g;

/**
 * Stores keyframes: values of an animated property at given times.
 *
 */
public class KeyframeSequence extends Object3D {

    private native int makeI( int numKeyframes , int numComponents , int interpolation );

    native void closeI();

    KeyframeSequence( int p ) {
        super( p );
    }

    /**
     * Creates a KeyframeSequence with all keyframes at time zero and of value zero.
     *
     * @param numKeyframes The number of keyframes.
     * @param numComponents The number of components in each keyframe value.
     * @param interpolation The interpolation mode.
     */
    public KeyframeSequence( int numKeyframes , int numComponents , int interpolation ) {
        this.makeI( numKeyframes, numComponents, interpolation );
    }


    /**
     * Sets the time and value of a keyframe.
     *
     * @param index The index of the keyframe.
     * @param time The time of the keyframe.
     * @param value The value of the keyframe.
     */
    public void setKeyframe( int index , int time , float [] value ) {
        this.NTVsetKeyframe( index, time, value );
    }

    private native void NTVsetKeyframe( int index , int time , float [] value );


    /**
     * Interpolates linearly between keyframes.
     */
    public static final int LINEAR = 176;


    protected native void finalize();

}
