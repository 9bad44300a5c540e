package javax.microedition.m3g;

import java.io.DataInputStream;
import java.io.IOException;

class Loader$SectionData {

  private byte            comp;
  private int             uncLen,totLen;
  private byte[]          data,orgData;
  private int             addLen,checksum;
  private Loader$RawObject[] rawObjs;
  private Loader$FileHeader  fhead;
  private boolean         skip,finished;
  private int             compNum,fileType;
  private Loader          loader;

  
  Loader$SectionData ( Loader loader , int count , DataInputStream in , int fileType ) throws IOException {

   this.loader = loader;
   this.fileType = fileType;
  }

  private byte[] decomp ( byte[] compd ) throws IOException {

    // Uncompressed sections ('comp' is zero) are returned as they are,
    // and 'uncLen' is set to the total length.
    // Compressed sections are not supported and cause an exception.

   switch(this.comp){
    case 0:
     this.uncLen= this.totLen;
     return(compd);
    default:
     throw new IOException();
   }
  }

  int getChecksum() { return(this.checksum); }
  int getFileType() { return(this.fileType); }
  boolean isFin() { return(this.finished); }
  void deemFin() { this.finished= true; }

  boolean isSkip() { return(this.skip); }
  int getCompNum() { return(this.compNum); }
  boolean isPNG() { return(this.finished || 
                                 (this.data[0]==(byte)0x89 &&
                                  this.data[1]==(byte)0x50 &&
                                  this.data[2]==(byte)0x4e &&
                                  this.data[3]==(byte)0x47)); }

  int getTotalLength() { return(this.totLen); }
  int getUncLength()   { return(this.uncLen); }

  byte[] getRawData()  { return(this.data); }
  byte[] getOrgData()  { return(this.orgData); }

  Loader$RawObject[] getRawObjects() { return(this.rawObjs); }
  Loader$FileHeader getFileHeader()  { return(this.fhead); }

  

  void parse ( int count ) throws IOException {

    // Reads one byte for the compression flag, four bytes for the
    // total length and then the (length-5) bytes of section data,
    // which are decompressed. PNG data becomes a single raw object;
    // otherwise 'count' raw objects are parsed from the data.
    // The checksum is taken from the first four data bytes.

   byte[] compd;
   int             rem,off,n;
   DataInputStream in;

   in= loader.getDIS();
   do{
    this.comp= in.readByte();
    this.totLen= in.readInt();
    if ( this.totLen<5 ){
     throw new IOException();
    }
    this.skip= false;
    this.addLen= 5;
    compd= new byte[this.totLen-5];
    this.loader.checksum.update( this.comp );
    rem= compd.length;
    off= 0;
    while ( rem>0 ){
     n= in.read( compd , off , rem );
     if ( n<0 ){
      throw new IOException();
     }
     off= off+n;
     rem= rem-n;
    }
    this.loader.checksum.update( compd );
    this.data= this.decomp( compd );
    this.orgData= this.data;
   }while ( false );
   this.fhead= null;
   if ( (this.data[0]==(byte)0x89 && this.data[1]==(byte)0x50 && 
         this.data[2]==(byte)0x4e && this.data[3]==(byte)0x47) ){
    if( this.fileType == Loader.N_PNG ) { 
      // PNG contents are returned as raw data
      this.rawObjs= new Loader$RawObject[1];
      this.rawObjs[0]= new Loader$RawObject();
      this.rawObjs[0].type= Loader.N_PNG;
      this.rawObjs[0].length= 0;
      this.rawObjs[0].data= this.data;
      this.rawObjs[0].marks= new boolean[1];
      this.rawObjs[0].start= 0;
      this.rawObjs[0].end= 0;
      return;
    }else{
      // PNG files cannot be placed in other type of files.
      throw new IOException();
    }
   }else{
    if( this.fileType == Loader.N_PNG ) { 
      // other contents can't be in png file.
      throw new IOException();
    }
   }
   if(count==0){
    this.rawObjs= new Loader$RawObject[count];
   }else{
    this.rawObjs= new Loader$RawObject[count];
    do{
     rawObjs[--count]= new Loader$RawObject();
     rawObjs[count].parse( this );
    }while ( count!=0 );
   }
   this.checksum= this.data[0];
   this.checksum= (this.checksum<<8)|(this.data[1]&0x000000ff);
   this.checksum= (this.checksum<<8)|(this.data[2]&0x000000ff);
   this.checksum= (this.checksum<<8)|(this.data[3]&0x000000ff);
   this.finished= false;
  }

 }
