package javax.microedition.m3g;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class Loader$FileHeader {

  int totalSize;

  // The header object: version (two bytes), external references flag, total file size, ...
  Loader$FileHeader ( Loader$RawObject raw ) throws IOException {
   DataInputStream in= new DataInputStream( new ByteArrayInputStream( raw.objs ) );
   in.skipBytes( 3 );
   this.totalSize= in.readInt();
  }

 }
