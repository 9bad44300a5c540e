package javax.microedition.m3g;

import java.io.IOException;

class Loader$RawObject {

  int       typ;
  int       uBound;
  byte[]    objs;
  boolean[] marks;
  int       cBoundU,cBoundV;

  void parse ( Loader$SectionData sec ) throws IOException {
   throw new IOException();
  }

 }
