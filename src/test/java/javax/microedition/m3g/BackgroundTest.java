package javax.microedition.m3g;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackgroundTest {
    @Test
    public void colourSetIsReadBackFromTheEngine() {
        Background b = new Background();
        b.setColor(0x80112233);
        assertEquals(0x80112233, b.getColor());
    }
}
