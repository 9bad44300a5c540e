/*
 * Turns a byte source into Object3D instances. load(String) fetches the bytes from a URL, a suite
 * resource or a file, and load(byte[], int) runs a fresh Loader over them. PNG data becomes one
 * Image2D. M3G data is checked against the identifier and then read section by section; each
 * section's stored checksum is compared with the running Adler-32, and its raw objects are built
 * in file order. Built objects go into objs at their file index, so ref() can resolve an index
 * read by a later object; objects that ref() never returned are the roots.
 */
package javax.microedition.m3g;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.Adler32;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

import com.sun.midp.midlet.MIDletSuite;
import com.sun.midp.midlet.Scheduler;

/**
 * Downloads and deserializes scene graph nodes and node components,
 * as well as entire scene graphs, from M3G and PNG data.
 * An M3G file is its identifier, then sections as Loader$SectionData reads them;
 * a section's checksum (its first four data bytes) is the Adler-32 of all bytes before the
 * section except each earlier section's four length bytes, and its objects are
 * each a type byte, a big-endian length and JSR-184's fields (big-endian, colours as ARGB
 * ints). The first section holds the header object (index 1); index 0 is null.
 *
 */
public class Loader {

 /**
  * The type of a PNG file and of its single raw object.
  */
 static final int N_PNG = 256;

 /**
  * The twelve bytes every M3G file must start with; run compares them one by one, then feeds them
  * to the checksum.
  */
 private static final byte[] M3G_ID= { (byte)0xAB,0x4A,0x53,0x52,0x31,0x38,0x34,(byte)0xBB,0x0D,0x0A,0x1A,0x0A };

 private DataInputStream dis;
 /**
  * Running Adler-32 created in run; its value just before a section is what that section's stored
  * checksum must equal.
  */
 Adler32                 checksum;

 /**
  * Stream over the fields of the raw object being built; build replaces it for each object, so
  * ref, bytes and the read helpers act on that object.
  */
 private DataInputStream in;
 /**
  * Objects by file index; slot 0 and the header's slot hold null, so later indices line up with
  * file order.
  */
 private Vector          objs= new Vector();
 private Vector          referenced= new Vector();

 private Loader() {}

 DataInputStream getDIS() { return this.dis; }


 /**
  * Deserializes Object3D instances from the named resource.
  *
  * @param name A URL (a name holding "://"), downloaded through Connector; else the name of a
  *             resource of the running suite, or of a file.
  * @return The root level objects.
  * @throws IOException If the data cannot be read or is not valid.
  */
 public static Object3D [] load( String name ) throws IOException {
  MIDletSuite suite= Scheduler.getScheduler().getMIDletSuite();
  // A name is a URL only when "://" appears after its first character; for a URL the suite's
  // resources are not consulted.
  boolean url= name.indexOf( "://" )>0;
  byte[] data= ( suite==null || url ) ? null : suite.getResource( name );
  if ( url ){
   InputConnection c= (InputConnection) Connector.open( name, Connector.READ );
   InputStream in= c.openInputStream();
   ByteArrayOutputStream b= new ByteArrayOutputStream();
   byte[] buf= new byte[4096];
   for ( int n; ( n= in.read( buf ) )>0; ){
    b.write( buf, 0, n );
   }
   in.close();
   c.close();
   data= b.toByteArray();
  }
  else if ( data==null ){
   // Neither a URL nor a resource of a running suite: the name is opened as a file and read whole.
   RandomAccessFile f= new RandomAccessFile( name, "r" );
   data= new byte[(int)f.length()];
   f.readFully( data );
   f.close();
  }
  return load( data, 0 );
 }

 /**
  * Deserializes Object3D instances from a byte array.
  *
  * @param data The M3G or PNG data.
  * @param offset The index of the first byte to read.
  * @return The root level objects.
  * @throws IOException If the data is not valid.
  */
 public static Object3D [] load( byte [] data , int offset ) throws IOException {
  try {
   return new Loader().run( data, offset );
  }
  catch ( RuntimeException e ){
   // Runtime failures while parsing, such as an out-of-range index in ref or a failed cast of a
   // referenced object, reach the caller as an IOException whose message is the exception text.
   throw new IOException( e.toString() );
  }
 }

 /**
  * Big-endian signed 32-bit value at o; for example, bytes 00 00 01 02 give 258, and a leading
  * 0xFF gives a negative number.
  */
 static int intAt( byte[] d, int o ) {
  return (d[o]<<24)|((d[o+1]&0xff)<<16)|((d[o+2]&0xff)<<8)|(d[o+3]&0xff);
 }

 // The number of objects in the section at pos: the raw objects its SectionData parses.
 private static int count( byte[] d, int pos ) {
  // Only a section whose first byte is 0 and that has at least five bytes is counted. end is
  // clipped to the array; for example, pos 100 with length 30 gives end 130.
  int n= 0, end= ( pos+5<=d.length && d[pos]==0 ) ? Math.min( d.length, pos+intAt( d, pos+1 ) ) : 0;
  // Objects start at pos+9, and each takes 5 plus its length bytes. Continuing the example,
  // lengths 6 and 5 at offsets 109 and 120 count 2, and offset 130 stops the loop. A negative
  // length, or an offset that wrapped below pos, ends the count.
  for ( int o= pos+9; o>pos && o+5<=end && intAt( d, o+1 )>=0; o+= 5+intAt( d, o+1 ) ){
   n++;
  }
  return n;
 }

 private Object3D[] run( byte[] data, int offset ) throws IOException {
  int n= data.length-offset;
  this.checksum= new Adler32();
  if ( n>4 && data[offset]==(byte)0x89 && data[offset+1]==0x50 && data[offset+2]==0x4e && data[offset+3]==0x47 ){
   // a PNG file is read as a section holding it
   ByteArrayOutputStream b= new ByteArrayOutputStream();
   DataOutputStream o= new DataOutputStream( b );
   // Wraps the PNG in a section header: a zero byte, then a length of n+5 (the PNG's bytes plus
   // this header), so the section code reads it as one object of type N_PNG.
   o.writeByte( 0 );
   o.writeInt( n+5 );
   o.write( data, offset, n );
   this.dis= new DataInputStream( new ByteArrayInputStream( b.toByteArray() ) );
   Loader$SectionData sec= new Loader$SectionData( this, 1, this.dis, N_PNG );
   sec.parse( 1 );
   return new Object3D[]{ new Image2D( sec.getRawObjects()[0].data ) };
  }
  this.dis= new DataInputStream( new ByteArrayInputStream( data, offset, n ) );
  byte[] id= new byte[12];
  this.dis.readFully( id );
  for ( int i= 0; i<12; i++ ){
   if ( id[i]!=M3G_ID[i] ){
    throw new IOException();
   }
  }
  this.checksum.update( id );
  // Index 0 stays null, so a reference of 0 resolves to no object.
  this.objs.addElement( null );
  Loader$FileHeader head= null;
  // The header comes from the first section; the loop then runs until pos, counted from offset,
  // reaches the header's total size.
  for ( int pos= 12; head==null || pos<head.totalSize; ){
   // The checksum is read before parsing because the section's own bytes enter the running
   // checksum as it is read. The first section holds only the header; later object counts come
   // from count.
   int sum= (int)this.checksum.getValue(), c= ( head==null ) ? 1 : count( data, offset+pos );
   Loader$SectionData sec= new Loader$SectionData( this, c, this.dis, 0 );
   sec.parse( c );
   if ( sec.getChecksum()!=sum ){
    throw new IOException();
   }
   pos+= sec.getTotalLength();
   Loader$RawObject[] raws= sec.getRawObjects();
   // Slots are walked from last to first, which is file order, since the section fills its last
   // slot first.
   for ( int i= raws.length-1; i>=0; i-- ){
    if ( head==null ){
     head= new Loader$FileHeader( raws[i] );
    }
    // The header takes index 1 but is not an Object3D, so null is stored there to keep later
    // indices aligned.
    this.objs.addElement( ( this.objs.size()==1 ) ? null : this.build( raws[i] ) );
   }
  }
  Vector roots= new Vector();
  for ( int i= 0; i<this.objs.size(); i++ ){
   Object o= this.objs.elementAt( i );
   if ( o!=null && !this.referenced.contains( o ) ){
    roots.addElement( o );
   }
  }
  Object3D[] r= new Object3D[roots.size()];
  roots.copyInto( r );
  return r;
 }

 private int readInt() throws IOException { return this.in.readInt(); }
 private int readUnsignedByte() throws IOException { return this.in.readUnsignedByte(); }
 private float readFloat() throws IOException { return this.in.readFloat(); }
 private boolean readBoolean() throws IOException { return this.in.readBoolean(); }

 private float[] readFloats( int n ) throws IOException {
  float[] f= new float[n];
  for ( int i= 0; i<n; i++ ){
   f[i]= this.readFloat();
  }
  return f;
 }

 private Object3D ref() throws IOException {
  // An index not yet built or out of range throws from elementAt, so references must point
  // backward; index 0 yields null and is not recorded.
  Object3D o= (Object3D)this.objs.elementAt( this.readInt() );
  if ( o!=null ){
   this.referenced.addElement( o );
  }
  return o;
 }

 private byte[] bytes() throws IOException {
  byte[] b= new byte[this.readInt()];
  this.in.readFully( b );
  return b;
 }

 private Object3D build( Loader$RawObject raw ) throws IOException {
  this.in= new DataInputStream( new ByteArrayInputStream( raw.data ) );
  // Every object opens with the Object3D fields: user id, animation track references and user
  // parameters. params stays null when there are none.
  int t= raw.type, uid= this.readInt(), n;
  Vector tracks= new Vector();
  for ( n= this.readInt(); n>0; n-- ){
   tracks.addElement( this.ref() );
  }
  Hashtable params= null;
  for ( n= this.readInt(); n>0; n-- ){
   params= ( params==null ) ? new Hashtable() : params;
   params.put( new Integer( this.readInt() ), this.bytes() );
  }
  // Types 5, 9, 14, 18 and 22 build Camera, Group, Mesh, Sprite3D and World. They, and type 17
  // (Texture2D), carry the Transformable fields, which are read here before the type's own fields.
  boolean node= t==5 || t==9 || t==14 || t==18 || t==22, aligned= false;
  float[] components= null, matrix= null;
  if ( node || t==17 ){
   // Ten floats: translation, scale, and orientation as an angle followed by an axis.
   components= this.readBoolean() ? this.readFloats( 10 ) : null;
   matrix= this.readBoolean() ? this.readFloats( 16 ) : null;
  }
  int[] nodeFields= null;
  Node zRef= null, yRef= null;
  if ( node ){
   // Rendering flag, picking flag, alpha byte and scope. Slots 4 and 5 hold the alignment targets
   // and are read only when alignment is on.
   nodeFields= new int[]{ this.readUnsignedByte(), this.readUnsignedByte(), this.readUnsignedByte(), this.readInt(), 0, 0 };
   aligned= this.readBoolean();
   if ( aligned ){
    nodeFields[4]= this.readUnsignedByte();
    nodeFields[5]= this.readUnsignedByte();
    zRef= (Node)this.ref();
    yRef= (Node)this.ref();
   }
  }
  Object3D o;
  switch ( t ){
   case 1:
    o= new AnimationController();
    break;
   case 2:
    KeyframeSequence ks= (KeyframeSequence)this.ref();
    AnimationController ac= (AnimationController)this.ref();
    // The sequence and controller references come before the property, so they are read into
    // locals first.
    o= new AnimationTrack( ks, this.readInt() );
    ((AnimationTrack)o).setController( ac );
    break;
   case 3:
    o= new Appearance();
    // Skips 17 bytes that are not applied here; what follows is the texture count and one
    // reference per texturing unit, in unit order.
    this.in.skipBytes( 17 );
    n= this.readInt();
    for ( int i= 0; i<n; i++ ){
     ((Appearance)o).setTexture( i, (Texture2D)this.ref() );
    }
    break;
   case 4:
    Background b= new Background();
    b.setColor( this.readInt() );
    b.setImage( (Image2D)this.ref() );
    b.setImageMode( this.readUnsignedByte(), this.readUnsignedByte() );
    b.setCrop( this.readInt(), this.readInt(), this.readInt(), this.readInt() );
    b.setDepthClearEnable( this.readBoolean() );
    b.setColorClearEnable( this.readBoolean() );
    o= b;
    break;
   case 5:
    Camera camera= new Camera();
    int p= this.readUnsignedByte();
    // Any projection value other than GENERIC or PARALLEL is read as perspective.
    if ( p==Camera.GENERIC ){
     Transform transform= new Transform();
     transform.set( this.readFloats( 16 ) );
     camera.setGeneric( transform );
    }else if ( p==Camera.PARALLEL ){
     camera.setParallel( this.readFloat(), this.readFloat(), this.readFloat(), this.readFloat() );
    }else{
     camera.setPerspective( this.readFloat(), this.readFloat(), this.readFloat(), this.readFloat() );
    }
    o= camera;
    break;
   case 9:
   case 22:
    Group g= ( t==9 ) ? new Group() : new World();
    for ( n= this.readInt(); n>0; n-- ){
     g.addChild( (Node)this.ref() );
    }
    if ( t==22 ){
     ((World)g).setActiveCamera( (Camera)this.ref() );
     ((World)g).setBackground( (Background)this.ref() );
    }
    o= g;
    break;
   case 10:
    int f= this.readUnsignedByte();
    boolean mut= this.readBoolean();
    int w= this.readInt(), h= this.readInt();
    // An immutable image must have an empty palette, and its pixels follow; a mutable image has no
    // pixel data in the file.
    if ( !mut && this.bytes().length!=0 ){
     throw new IOException();  // palettes are not supported
    }
    o= mut ? new Image2D( f, w, h ) : new Image2D( f, w, h, this.bytes() );
    break;
   case 11:
    // Encoding 0 stores only the first of a run of consecutive indices; any other value stores an
    // explicit list of 32-bit indices.
    int indexEncoding= this.readUnsignedByte(), first= ( indexEncoding==0 ) ? this.readInt() : 0;
    int[] idx= ( indexEncoding==0 ) ? null : new int[this.readInt()];
    for ( int i= 0; idx!=null && i<idx.length; i++ ){
     idx[i]= this.readInt();
    }
    int[] strips= new int[this.readInt()];
    for ( int i= 0; i<strips.length; i++ ){
     strips[i]= this.readInt();
    }
    o= ( idx==null ) ? new IndexBuffer( first, strips ) : new IndexBuffer( idx, strips );
    break;
   case 14:
    VertexBuffer vb= (VertexBuffer)this.ref();
    IndexBuffer[] ib= new IndexBuffer[this.readInt()];
    Appearance[] ap= new Appearance[ib.length];
    for ( int i= 0; i<ib.length; i++ ){
     ib[i]= (IndexBuffer)this.ref();
     ap[i]= (Appearance)this.ref();
    }
    o= new Mesh( vb, ib, ap );
    break;
   case 17:
    Texture2D texture= new Texture2D( (Image2D)this.ref() );
    texture.setBlendColor( this.readInt() );
    texture.setBlending( this.readUnsignedByte() );
    texture.setWrapping( this.readUnsignedByte(), this.readUnsignedByte() );
    // The level filter precedes the image filter in the data but is setFiltering's second
    // argument. Reading it into a local first stops left-to-right argument evaluation from
    // swapping the two.
    int levelFilter= this.readUnsignedByte();
    texture.setFiltering( this.readUnsignedByte(), levelFilter );
    o= texture;
    break;
   case 18:
    Image2D im= (Image2D)this.ref();
    Appearance a= (Appearance)this.ref();
    // The references precede the scaled flag, while the constructor takes the flag first.
    Sprite3D s= new Sprite3D( this.readBoolean(), im, a );
    s.setCrop( this.readInt(), this.readInt(), this.readInt(), this.readInt() );
    o= s;
    break;
   case 19:
    int interpolation= this.readUnsignedByte();
    this.in.skipBytes( 1 );
    // Only keyframe encoding 0, plain floats, is accepted.
    if ( this.readUnsignedByte()!=0 ){
     throw new IOException();  // only float keyframes
    }
    this.in.skipBytes( 12 );
    int componentCount= this.readInt();
    n= this.readInt();
    o= new KeyframeSequence( n, componentCount, interpolation );
    for ( int i= 0; i<n; i++ ){
     ((KeyframeSequence)o).setKeyframe( i, this.readInt(), this.readFloats( componentCount ) );
    }
    break;
   case 20:
    int size= this.readUnsignedByte(), vertexComponents= this.readUnsignedByte(), encoding= this.readUnsignedByte();
    n= this.in.readUnsignedShort();
    short[] v= new short[n*vertexComponents];
    for ( int i= 0; i<v.length; i++ ){
     // With encoding 1, each value after the first vertex is a delta added to the same component
     // of the previous vertex. With three components, stored 1,2,3,1,1,1 become 1,2,3,2,3,4. The
     // cast to short wraps sums past 16 bits.
     v[i]= (short)( ( size==1 ? this.in.readByte() : this.in.readShort() ) + ( encoding==1 && i>=vertexComponents ? v[i-vertexComponents] : 0 ) );
    }
    o= new VertexArray( n, vertexComponents, size );
    ((VertexArray)o).set( 0, n, v );
    break;
   case 21:
    VertexBuffer vbuf= new VertexBuffer();
    vbuf.setDefaultColor( this.readInt() );
    VertexArray va= (VertexArray)this.ref();
    // The bias is read before the scale, which is setPositions' middle argument.
    float[] bias= this.readFloats( 3 );
    vbuf.setPositions( va, this.readFloat(), bias );
    vbuf.setNormals( (VertexArray)this.ref() );
    vbuf.setColors( (VertexArray)this.ref() );
    n= this.readInt();
    for ( int i= 0; i<n; i++ ){
     va= (VertexArray)this.ref();
     bias= this.readFloats( 3 );
     vbuf.setTexCoords( i, va, this.readFloat(), bias );
    }
    o= vbuf;
    break;
   default:
    throw new IOException();
  }
  o.setUserID( uid );
  for ( int i= 0; i<tracks.size(); i++ ){
   o.addAnimationTrack( (AnimationTrack)tracks.elementAt( i ) );
  }
  o.setUserObject( params );
  if ( components!=null ){
   ((Transformable)o).setTranslation( components[0], components[1], components[2] );
   ((Transformable)o).setScale( components[3], components[4], components[5] );
   ((Transformable)o).setOrientation( components[6], components[7], components[8], components[9] );
  }
  if ( matrix!=null ){
   Transform transform= new Transform();
   transform.set( matrix );
   ((Transformable)o).setTransform( transform );
  }
  if ( node ){
   Node d= (Node)o;
   d.setRenderingEnable( nodeFields[0]!=0 );
   d.setPickingEnable( nodeFields[1]!=0 );
   // The alpha byte maps onto 0..1: 255 gives 1.0, and 128 gives about 0.502.
   d.setAlphaFactor( nodeFields[2]/255f );
   d.setScope( nodeFields[3] );
   if ( aligned ){
    d.setAlignment( zRef, nodeFields[4], yRef, nodeFields[5] );
   }
  }
  return o;
 }

}
