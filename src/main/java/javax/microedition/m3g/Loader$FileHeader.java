package javax.microedition.m3g;

import java.io.IOException;

class Loader$FileHeader {

  int totalSize;

  // The header object: version (two bytes), external references flag, total file size, ...
  Loader$FileHeader ( Loader$RawObject raw ) throws IOException {
   if ( raw.type!=0 ){
    throw new IOException();
   }
   this.totalSize= Loader.intAt( raw.data, 3 );
  }

 }
