package javax.microedition.m3g;

import java.io.DataInputStream;
import java.io.IOException;

class Loader$SectionData {

  private byte            comp;
  private int             uncLen,totLen;
  private byte[]          objs,orgObjs;
  private int             addLen,checksum;
  private Loader$RawObject[] rawObjs;
  private Loader$FileHeader  fhead;
  private boolean         iss,isf;
  private int             compNum,fileType;
  private Loader          loader;

  
  Loader$SectionData ( Loader load , int mem , DataInputStream in , int fileType ) throws IOException {

   this.loader = load;
   this.fileType = fileType;
  }

  private byte[] decomp ( byte[] compd ) throws IOException {

    // Uncompressed sections ('comp' is zero) are returned as they are,
    // and 'uncLen' is set to the total length.
    // Compressed sections are not supported and cause an exception.

   byte[] decompd;
   decompd= null;
   switch(this.comp){
    case 0:
     decompd= compd;
     this.uncLen= this.totLen;
     break;
    default:
     throw new IOException();
   }
   return(decompd);
  }

  int getChecksum() { int c=this.checksum; return(c); }
  int getFileType() { int t=this.fileType; return(t); }
  boolean isFin() { boolean ret= this.isf; return(ret); }
  void deemFin() { this.isf= true; }

  boolean isSkip() { boolean ret= this.iss; return(ret); }
  int getCompNum() { int n= this.compNum; return(n); }
  boolean isPNG() { boolean cmp= this.isf || 
                                 (this.objs[0]==(byte)0x89 &&
                                  this.objs[1]==(byte)0x50 &&
                                  this.objs[2]==(byte)0x4e &&
                                  this.objs[3]==(byte)0x47);
                    return(cmp); }

  int getTotalLength() { int t=this.totLen; return(t); }
  int getUncLength()   { int l=this.uncLen; return(l); }

  byte[] getRawData()  { byte[] p=this.objs;    return(p); }
  byte[] getOrgData()  { byte[] p=this.orgObjs; return(p); }

  Loader$RawObject[] getRawObjects() { Loader$RawObject[] p=this.rawObjs; return(p); }
  Loader$FileHeader getFileHeader()  { Loader$FileHeader  h=this.fhead;   return(h); }

  

  void parse ( int memBudget ) throws IOException {

    // Reads one byte for the compression flag, four bytes for the
    // total length and then the (length-5) bytes of section data,
    // which are decompressed. PNG data becomes a single raw object;
    // otherwise 'memBudget' raw objects are parsed from the data.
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
    this.iss= false;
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
    this.objs= this.decomp( compd );
    this.orgObjs= this.objs;
   }while ( false );
   this.fhead= null;
   if ( (this.objs[0]==(byte)0x89 && this.objs[1]==(byte)0x50 && 
         this.objs[2]==(byte)0x4e && this.objs[3]==(byte)0x47) ){
    if( this.fileType == Loader.N_PNG ) { 
      // PNG contents are returned as raw data
      this.rawObjs= new Loader$RawObject[1];
      this.rawObjs[0]= new Loader$RawObject();
      this.rawObjs[0].typ= Loader.N_PNG;
      this.rawObjs[0].uBound= 0;
      this.rawObjs[0].objs= this.objs;
      this.rawObjs[0].marks= new boolean[1];
      this.rawObjs[0].cBoundU= 0;
      this.rawObjs[0].cBoundV= 0;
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
   if(memBudget==0){
    this.rawObjs= new Loader$RawObject[memBudget];
   }else{
    this.rawObjs= new Loader$RawObject[memBudget];
    do{
     rawObjs[--memBudget]= new Loader$RawObject();
     rawObjs[memBudget].parse( this );
    }while ( memBudget!=0 );
   }
   this.checksum= this.objs[0];
   this.checksum= (this.checksum<<8)|(this.objs[1]&0x000000ff);
   this.checksum= (this.checksum<<8)|(this.objs[2]&0x000000ff);
   this.checksum= (this.checksum<<8)|(this.objs[3]&0x000000ff);
   this.isf= false;
  }

 }
