package javax.microedition.m3g;

class Loader$FileHeader {
 }
