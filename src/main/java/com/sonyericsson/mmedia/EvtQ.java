package com.sonyericsson.mmedia;

import java.util.Vector;

import javax.microedition.media.PlayerListener;

/**
 * Queue delivering a player's events to its listeners.
 */
class EvtQ extends Thread {
    private BasicPlayer player;
    /* event, data, event, data, ... */
    private Vector events = new Vector();

    EvtQ(BasicPlayer p) {
        player = p;
        setDaemon(true);
        start();
    }

    synchronized void put(String event, Object data) {
        events.addElement(event);
        events.addElement(data);
        notify();
    }

    /**
     * Delivers the events in order until CLOSED has been delivered.
     */
    public void run() {
        String event;
        do {
            Object data;
            synchronized (this) {
                while (events.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
                event = (String) events.elementAt(0);
                data = events.elementAt(1);
                events.removeElementAt(0);
                events.removeElementAt(0);
            }
            Object[] ls;
            synchronized (player.listeners) {
                ls = new Object[player.listeners.size()];
                player.listeners.copyInto(ls);
            }
            for (int i = 0; i < ls.length; i++) {
                ((PlayerListener) ls[i]).playerUpdate(player, event, data);
            }
        } while (!PlayerListener.CLOSED.equals(event));
    }
}
