package javax.microedition.m3g;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The parent class of all 3D objects.
 *
 */
public abstract class Object3D {

    private static native void initializeClass0();

    Object3D( int p ) {
        this.p = p;
    }

    Object3D() {}

    abstract void closeI();



    private Vector             m_animationTracks;
    Object              userObject;
    Hashtable           localUserObject;
    Hashtable           userParameters;
    Object3D []         tmpRefs;
    int                 p; // pointer to the native object
    int                 cid; // class id


    void dispose(){}


    /**
     * This method is used to compare Object3D instances.
     *
     * @param  target The object to be compared.
     * @return True if Object3Ds are the same.
     */
    public boolean equals( Object target ) {
        boolean ret=false;
        if( target instanceof Object3D){
          Object3D o= (Object3D)target;
          ret= this.p==o.p && this.cid==o.cid;
        }
        return(ret);
    }


    /**
     * Gives a hash code that agrees with {@link #equals}.
     *
     * @return The hash code of the native object.
     */
    public int hashCode() {
        return this.p;
    }


    /**
     * Creates a duplicate of this object.
     *
     * @return The duplicated object.
     */
    final public Object3D duplicate() {
        this.NTVclone();
        return this.tmpRefs[0];
    }

    private native int NTVclone();


    /**
     * Sets the user object associated with this Object3D.
     *
     * @param obj The user object
     */
    public void setUserObject( Object obj ) {
        this.userObject = obj;
    }


    private native int NTVgetUserParameterCount();


    private native int NTVgetUserParameterSizes( int [] sizes );


    private native int NTVgetUserParameterValue( int id , byte [] access );


    /**
     * Gets the user object associated with this Object3D.
     *
     * @return The user object
     */
    public Object getUserObject() {
        return this.userObject;
    }


    private native int NTVgetReferences( int [] objs );


    /**
     * Gets the number of the objects referenced by this object.
     *
     * @param references An array for the references, or null if not needed.
     * @return The total number of other objects this object references.
     *
     */
    public int getReferences( Object3D [] references ) {
        int n= this.NTVgetReferences( null );
        if ( references != null ) {
            System.arraycopy( this.tmpRefs, 0, references, 0, n );
        }
        return(n);
    }


    /**
     * Sets the user ID of the object. The ID is intended to enabled
     * the application to distinguish between different kinds of objects.
     *
     * @param id The user ID.
     */
    public void setUserID( int id ) {
        this.NTVsetUserID( id );
    }

    private native void NTVsetUserID( int id );


    /**
     * Gets the user ID of the Object3D.
     *
     * @return The user ID.
     */
    public int getUserID() {
        return this.NTVgetUserID();
    }

    private native int NTVgetUserID();


    /**
     * Searches for a specific object among this Object3D and its children.
     *
     * @param id The user ID to search for.
     * @return The object with the given ID or null if the object was
     * not found.
     */
    public Object3D find( int id ) {
        this.NTVfind( id );
        return this.tmpRefs[0];
    }

    private native int NTVfind( int id );


    private native void NTVaddAnimationTrack( AnimationTrack track );


    /**
     * Adds an animation track to this object.
     *
     * @param track The animation track to add.
     */
    public void addAnimationTrack( AnimationTrack track ) {
        this.NTVaddAnimationTrack( track );
        if ( this.m_animationTracks == null ) {
            this.m_animationTracks = new Vector();
        }
        this.m_animationTracks.addElement( track );
    }


    private native int NTVgetAnimationTrack( int i );


    /**
     * Gets an animation track of this object.
     *
     * @param index The index of the track.
     * @return The animation track.
     */
    public AnimationTrack getAnimationTrack( int index ) {
        if ( this.m_animationTracks == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (AnimationTrack) this.m_animationTracks.elementAt( index );
    }


    private native void NTVremoveAnimationTrack( AnimationTrack track );


    /**
     * Removes an animation track from this object.
     *
     * @param track The animation track to remove.
     */
    public void removeAnimationTrack( AnimationTrack track ) {
        this.NTVremoveAnimationTrack( track );
        if ( this.m_animationTracks != null ) {
            this.m_animationTracks.removeElement( track );
        }
    }


    private native int NTVgetAnimationTrackCount();


    /**
     * Gets the number of animation tracks of this object.
     *
     * @return The number of animation tracks.
     */
    public int getAnimationTrackCount() {
        return this.NTVgetAnimationTrackCount();
    }


    /**
     * Animates this Object3D and the objects reachable from it
     * to the given time.
     *
     * @param  time The input time value for the animation sequence.
     * @return The value returned by the native animation.
     */
    public final int animate( int time ) {
        return this.NTVanimate( time );
    }

    private native int NTVanimate( int time );


}
