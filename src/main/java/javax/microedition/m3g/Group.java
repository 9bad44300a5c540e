package javax.microedition.m3g;

/**
 * A scene graph node that stores an unordered set of nodes as its children.
 *
 */
public class Group extends Node {

    private native int makeI();

    native void closeI();

    Group( int p ) {
        super( p );
    }

    // For subclasses that make their own native object.
    Group( Object none ) {}

    /**
     * Creates a Group with no children.
     */
    public Group() {
        this.makeI();
    }

    /**
     * Adds the given node to this Group.
     *
     * @param child The node to add; it must not have a parent.
     */
    public void addChild( Node child ) {
        this.NTVaddChild( child );
    }

    private native void NTVaddChild( Node child );


    /**
     * Removes the given node from this Group.
     *
     * @param child The node to remove.
     */
    public void removeChild( Node child ) {
        this.NTVremoveChild( child );
    }

    private native void NTVremoveChild( Node child );


    /**
     * Gets a child by its index.
     *
     * @param index The index of the child.
     * @return The child node.
     */
    public Node getChild( int index ) {
        this.NTVgetChild( index );
        return (Node) this.tmpRefs[0];
    }

    private native int NTVgetChild( int index );


    /**
     * Gets the number of children in this Group.
     *
     * @return The number of children.
     */
    public int getChildCount() {
        return this.NTVgetChildCount();
    }

    private native int NTVgetChildCount();


    protected native void finalize();

}
