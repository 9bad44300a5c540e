package javax.microedition.m3g;

import java.io.IOException;

class Loader$RawObject {

  int       type;
  int       length;
  byte[]    data;
  boolean[] marks;
  int       start,end;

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
   this.start= ( i==all.length-1 ) ? 4 : all[i+1].end;
   if ( this.start+5>d.length ){
    throw new IOException();
   }
   this.type= d[this.start]&0xff;
   this.length= Loader.intAt( d, this.start+1 );
   this.end= this.start+5+this.length;
   if ( this.length<0 || this.end>d.length || this.end<0 ){
    throw new IOException();
   }
   this.data= new byte[this.length];
   System.arraycopy( d, this.start+5, this.data, 0, this.length );
   this.marks= new boolean[1];
  }

 }
