package com.sun.midp.midlet;

/**
 * Watchdog thread of the scheduler.
 */
class Scheduler$Watchdog extends Thread {
     /** The milliseconds to spend. */
     int msec;

     /** Instance of the system interface */
     private com.sonyericsson.jsi.System system;

     /** So it can notify the scheduler. */
     private Scheduler scheduler;

     Scheduler$Watchdog(Scheduler sch, int ms) {
         scheduler = sch;
         msec = ms;
         setDaemon(true);
     }

     /**
      * Because this extends Thread, run executes on the watchdog's own thread once start is
      * called.
      */
     public void run() {
         try {
             sleep(msec);
         } catch (InterruptedException e) {
             return;
         }
         scheduler.killCurrent();
     }
}
