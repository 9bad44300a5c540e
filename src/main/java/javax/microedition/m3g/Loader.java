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

 private static final byte[] M3G_ID= { (byte)0xAB,0x4A,0x53,0x52,0x31,0x38,0x34,(byte)0xBB,0x0D,0x0A,0x1A,0x0A };

 private DataInputStream dis;
 Adler32                 checksum;

 private DataInputStream in;
 private Vector          objs= new Vector();
 private Vector          refd= new Vector();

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
   throw new IOException( e.toString() );
  }
 }

 static int intAt( byte[] d, int o ) {
  return (d[o]<<24)|((d[o+1]&0xff)<<16)|((d[o+2]&0xff)<<8)|(d[o+3]&0xff);
 }

 // The number of objects in the section at pos: the raw objects its SectionData parses.
 private static int count( byte[] d, int pos ) {
  int n= 0, end= ( pos+5<=d.length && d[pos]==0 ) ? Math.min( d.length, pos+intAt( d, pos+1 ) ) : 0;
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
   o.writeByte( 0 );
   o.writeInt( n+5 );
   o.write( data, offset, n );
   this.dis= new DataInputStream( new ByteArrayInputStream( b.toByteArray() ) );
   Loader$SectionData sec= new Loader$SectionData( this, 1, this.dis, N_PNG );
   sec.parse( 1 );
   return new Object3D[]{ new Image2D( sec.getRawObjects()[0].objs ) };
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
  this.objs.addElement( null );
  Loader$FileHeader head= null;
  for ( int pos= 12; head==null || pos<head.totalSize; ){
   int sum= (int)this.checksum.getValue(), c= ( head==null ) ? 1 : count( data, offset+pos );
   Loader$SectionData sec= new Loader$SectionData( this, c, this.dis, 0 );
   sec.parse( c );
   if ( sec.getChecksum()!=sum ){
    throw new IOException();
   }
   pos+= sec.getTotalLength();
   Loader$RawObject[] raws= sec.getRawObjects();
   for ( int i= raws.length-1; i>=0; i-- ){
    if ( head==null ){
     head= new Loader$FileHeader( raws[i] );
    }
    this.objs.addElement( ( this.objs.size()==1 ) ? null : this.build( raws[i] ) );
   }
  }
  Vector roots= new Vector();
  for ( int i= 0; i<this.objs.size(); i++ ){
   Object o= this.objs.elementAt( i );
   if ( o!=null && !this.refd.contains( o ) ){
    roots.addElement( o );
   }
  }
  Object3D[] r= new Object3D[roots.size()];
  roots.copyInto( r );
  return r;
 }

 private int rI() throws IOException { return this.in.readInt(); }
 private int rB() throws IOException { return this.in.readUnsignedByte(); }
 private float rF() throws IOException { return this.in.readFloat(); }
 private boolean rZ() throws IOException { return this.in.readBoolean(); }

 private float[] rF( int n ) throws IOException {
  float[] f= new float[n];
  for ( int i= 0; i<n; i++ ){
   f[i]= this.rF();
  }
  return f;
 }

 private Object3D ref() throws IOException {
  Object3D o= (Object3D)this.objs.elementAt( this.rI() );
  if ( o!=null ){
   this.refd.addElement( o );
  }
  return o;
 }

 private byte[] bytes() throws IOException {
  byte[] b= new byte[this.rI()];
  this.in.readFully( b );
  return b;
 }

 private Object3D build( Loader$RawObject raw ) throws IOException {
  this.in= new DataInputStream( new ByteArrayInputStream( raw.objs ) );
  int t= raw.typ, uid= this.rI(), n;
  Vector tracks= new Vector();
  for ( n= this.rI(); n>0; n-- ){
   tracks.addElement( this.ref() );
  }
  Hashtable params= null;
  for ( n= this.rI(); n>0; n-- ){
   params= ( params==null ) ? new Hashtable() : params;
   params.put( new Integer( this.rI() ), this.bytes() );
  }
  boolean node= t==5 || t==9 || t==14 || t==18 || t==22, al= false;
  float[] c= null, m= null;
  if ( node || t==17 ){
   c= this.rZ() ? this.rF( 10 ) : null;
   m= this.rZ() ? this.rF( 16 ) : null;
  }
  int[] nf= null;
  Node zr= null, yr= null;
  if ( node ){
   nf= new int[]{ this.rB(), this.rB(), this.rB(), this.rI(), 0, 0 };
   al= this.rZ();
   if ( al ){
    nf[4]= this.rB();
    nf[5]= this.rB();
    zr= (Node)this.ref();
    yr= (Node)this.ref();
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
    o= new AnimationTrack( ks, this.rI() );
    ((AnimationTrack)o).setController( ac );
    break;
   case 3:
    o= new Appearance();
    this.in.skipBytes( 17 );
    n= this.rI();
    for ( int i= 0; i<n; i++ ){
     ((Appearance)o).setTexture( i, (Texture2D)this.ref() );
    }
    break;
   case 4:
    Background b= new Background();
    b.setColor( this.rI() );
    b.setImage( (Image2D)this.ref() );
    b.setImageMode( this.rB(), this.rB() );
    b.setCrop( this.rI(), this.rI(), this.rI(), this.rI() );
    b.setDepthClearEnable( this.rZ() );
    b.setColorClearEnable( this.rZ() );
    o= b;
    break;
   case 5:
    Camera k= new Camera();
    int p= this.rB();
    if ( p==Camera.GENERIC ){
     Transform g= new Transform();
     g.set( this.rF( 16 ) );
     k.setGeneric( g );
    }else if ( p==Camera.PARALLEL ){
     k.setParallel( this.rF(), this.rF(), this.rF(), this.rF() );
    }else{
     k.setPerspective( this.rF(), this.rF(), this.rF(), this.rF() );
    }
    o= k;
    break;
   case 9:
   case 22:
    Group g= ( t==9 ) ? new Group() : new World();
    for ( n= this.rI(); n>0; n-- ){
     g.addChild( (Node)this.ref() );
    }
    if ( t==22 ){
     ((World)g).setActiveCamera( (Camera)this.ref() );
     ((World)g).setBackground( (Background)this.ref() );
    }
    o= g;
    break;
   case 10:
    int f= this.rB();
    boolean mut= this.rZ();
    int w= this.rI(), h= this.rI();
    if ( !mut && this.bytes().length!=0 ){
     throw new IOException();  // palettes are not supported
    }
    o= mut ? new Image2D( f, w, h ) : new Image2D( f, w, h, this.bytes() );
    break;
   case 11:
    int e= this.rB(), first= ( e==0 ) ? this.rI() : 0;
    int[] idx= ( e==0 ) ? null : new int[this.rI()];
    for ( int i= 0; idx!=null && i<idx.length; i++ ){
     idx[i]= this.rI();
    }
    int[] strips= new int[this.rI()];
    for ( int i= 0; i<strips.length; i++ ){
     strips[i]= this.rI();
    }
    o= ( idx==null ) ? new IndexBuffer( first, strips ) : new IndexBuffer( idx, strips );
    break;
   case 14:
    VertexBuffer vb= (VertexBuffer)this.ref();
    IndexBuffer[] ib= new IndexBuffer[this.rI()];
    Appearance[] ap= new Appearance[ib.length];
    for ( int i= 0; i<ib.length; i++ ){
     ib[i]= (IndexBuffer)this.ref();
     ap[i]= (Appearance)this.ref();
    }
    o= new Mesh( vb, ib, ap );
    break;
   case 17:
    Texture2D x= new Texture2D( (Image2D)this.ref() );
    x.setBlendColor( this.rI() );
    x.setBlending( this.rB() );
    x.setWrapping( this.rB(), this.rB() );
    int lf= this.rB();
    x.setFiltering( this.rB(), lf );
    o= x;
    break;
   case 18:
    Image2D im= (Image2D)this.ref();
    Appearance a= (Appearance)this.ref();
    Sprite3D s= new Sprite3D( this.rZ(), im, a );
    s.setCrop( this.rI(), this.rI(), this.rI(), this.rI() );
    o= s;
    break;
   case 19:
    int ip= this.rB();
    this.in.skipBytes( 1 );
    if ( this.rB()!=0 ){
     throw new IOException();  // only float keyframes
    }
    this.in.skipBytes( 12 );
    int cc= this.rI();
    n= this.rI();
    o= new KeyframeSequence( n, cc, ip );
    for ( int i= 0; i<n; i++ ){
     ((KeyframeSequence)o).setKeyframe( i, this.rI(), this.rF( cc ) );
    }
    break;
   case 20:
    int size= this.rB(), vc= this.rB(), enc= this.rB();
    n= this.in.readUnsignedShort();
    short[] v= new short[n*vc];
    for ( int i= 0; i<v.length; i++ ){
     v[i]= (short)( ( size==1 ? this.in.readByte() : this.in.readShort() ) + ( enc==1 && i>=vc ? v[i-vc] : 0 ) );
    }
    o= new VertexArray( n, vc, size );
    ((VertexArray)o).set( 0, n, v );
    break;
   case 21:
    VertexBuffer vbuf= new VertexBuffer();
    vbuf.setDefaultColor( this.rI() );
    VertexArray va= (VertexArray)this.ref();
    float[] bias= this.rF( 3 );
    vbuf.setPositions( va, this.rF(), bias );
    vbuf.setNormals( (VertexArray)this.ref() );
    vbuf.setColors( (VertexArray)this.ref() );
    n= this.rI();
    for ( int i= 0; i<n; i++ ){
     va= (VertexArray)this.ref();
     bias= this.rF( 3 );
     vbuf.setTexCoords( i, va, this.rF(), bias );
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
  if ( c!=null ){
   ((Transformable)o).setTranslation( c[0], c[1], c[2] );
   ((Transformable)o).setScale( c[3], c[4], c[5] );
   ((Transformable)o).setOrientation( c[6], c[7], c[8], c[9] );
  }
  if ( m!=null ){
   Transform g= new Transform();
   g.set( m );
   ((Transformable)o).setTransform( g );
  }
  if ( node ){
   Node d= (Node)o;
   d.setRenderingEnable( nf[0]!=0 );
   d.setPickingEnable( nf[1]!=0 );
   d.setAlphaFactor( nf[2]/255f );
   d.setScope( nf[3] );
   if ( al ){
    d.setAlignment( zr, nf[4], yr, nf[5] );
   }
  }
  return o;
 }

}
