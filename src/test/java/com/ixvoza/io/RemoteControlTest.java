/*
 * Tests RemoteControl.send by granting the irda permission through a system property, sending
 * RemoteControlData objects, and reading back irda.txt under handset.root, which holds one line
 * per data object. It also checks the exceptions for denial and bad arguments.
 */
package com.ixvoza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class RemoteControlTest {
    private static final File PORT = new File(System.getProperty("handset.root"), "irda.txt");

    /**
     * Clears the permission after each test so that refusesDenialAndBadArguments starts without
     * it, whatever order the tests run in.
     */
    @After
    public void deny() {
        System.clearProperty("handset.permission.irda");
    }

    @Test
    public void sendsTwoCarriers() throws Exception {
        System.setProperty("handset.permission.irda", "yes");
        // Removes any earlier file so that the lines read below come from this send only.
        PORT.delete();
        RemoteControlData a = new RemoteControlData();
        RemoteControlData b = new RemoteControlData();
        a.setCarrier(0, 38000);
        a.setPulse(0, 4500, 9000);
        a.setLogicalPulse(0, 560, 1690, 560, 560);
        a.setRepeat(0, 2);
        a.setData(0, new byte[] {(byte) 0xA5});
        b.setCarrier(1, 40000);
        b.setData(1, new byte[] {1, 2});
        RemoteControl.send(2, new RemoteControlData[] {a, b});
        // Each data byte is written as eight bits, high bit first: 0xA5 gives 10100101 and {1, 2}
        // gives 0000000100000010. Object b, with only carrier and data set, reports zeros for
        // pulse, logical and repeat.
        assertEquals(Arrays.asList(
            "carrier=0 frequency=38000 pulse=4500,9000 logical=560,1690,560,560 repeat=2 bits=10100101",
            "carrier=1 frequency=40000 pulse=0,0 logical=0,0,0,0 repeat=0 bits=0000000100000010"),
            Files.readAllLines(PORT.toPath()));
    }

    @Test
    public void refusesDenialAndBadArguments() {
        RemoteControlData d = new RemoteControlData();
        RemoteControlData[] one = {d};
        d.setData(0, new byte[] {1});
        try {
            // No permission is set at this point, since deny cleared it, so a SecurityException is
            // expected.
            RemoteControl.send(1, one);
            fail("denied");
        } catch (SecurityException e) {
        }
        System.setProperty("handset.permission.irda", "yes");
        try {
            d.setCarrier(4, 38000);
            fail("carrier");
        } catch (IllegalArgumentException e) {
        }
        try {
            d.setData(0, null);
            fail("null data");
        } catch (NullPointerException e) {
        }
        try {
            RemoteControl.send(2, one);
            fail("count");
        } catch (IllegalArgumentException e) {
        }
        try {
            RemoteControl.send(1, new RemoteControlData[] {new RemoteControlData()});
            fail("no data");
        } catch (IllegalArgumentException e) {
        }
    }
}
