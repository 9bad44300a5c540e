package javax.microedition.m3g;

import java.io.IOException;

class Loader$RawObject {

  int       typ;
  int       uBound;
  byte[]    objs;
  boolean[] marks;
  int       cBoundU,cBoundV;

  // Takes the next object of the section's data: a type byte, a big-endian length and the
  // object's fields. The section parses its last slot first, so the first object is in the
  // last slot; its data starts after the four checksum bytes.
  void parse ( Loader$SectionData sec ) throws IOException {
   byte[] d= sec.getRawData();
   Loader$RawObject[] all= sec.getRawObjects();
   int i= all.length-1;
   while ( all[i]!=this ){
    i--;
   }
   this.cBoundU= ( i==all.length-1 ) ? 4 : all[i+1].cBoundV;
   if ( this.cBoundU+5>d.length ){
    throw new IOException();
   }
   this.typ= d[this.cBoundU]&0xff;
   this.uBound= Loader.intAt( d, this.cBoundU+1 );
   this.cBoundV= this.cBoundU+5+this.uBound;
   if ( this.uBound<0 || this.cBoundV>d.length || this.cBoundV<0 ){
    throw new IOException();
   }
   this.objs= new byte[this.uBound];
   System.arraycopy( d, this.cBoundU+5, this.objs, 0, this.uBound );
   this.marks= new boolean[1];
  }

 }
