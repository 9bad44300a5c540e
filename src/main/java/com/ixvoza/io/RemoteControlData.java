package com.ixvoza.io;

/**
 * The RemoteControlData class is used to set the logical values and pulse widths 
 * of each port for RemoteControl data output.<br>
 * By calling send(), data is sent from the specified port.<br>
 */
public class RemoteControlData {

    /**
     * The fixed value indicating PPM output.
     */
    public static final int OUTPUT_PPM_LOW_HIGH = 0;
    /**
     * The fixed value indicating PPM output.
     */
    public static final int OUTPUT_PPM_HIGH_LOW = 1;
    /**
     * The fixed value indicating Manchester output.
     */
    public static final int OUTPUT_MANCHESTER   = 2;

    /**
     * The settings of a carrier for sending data.
     * The field is used internally and is not for public use.
     */
    int[] _param;

    /**
     * The flag that holds the value to be modulated and sent.
     * The field is used internally and is not for public use.
     */
    byte[] _data;

    /** The number of carriers. */
    private static final int CARRIER_MAX = 4;

    /** The slots of a carrier in <code>_param</code>. */
    private static final int P_CARRIER = 0, P_LOW = 1, P_HIGH = 2, P_LOW1 = 3, P_HIGH1 = 4,
                             P_LOW0 = 5, P_HIGH0 = 6, P_FREQUENCY = 7, P_REPEAT = 8;

    /**
     * Creates the settings of a carrier.
     */
    public RemoteControlData() {
        _param = new int[P_REPEAT + 1];
    }

    /**
     * Checks the carrier number and keeps it.
     * @param carrierCount number of the carrier.
     */
    private void carrier(int carrierCount) {
        if (carrierCount < 0 || carrierCount >= CARRIER_MAX) {
            throw new IllegalArgumentException("carrier " + carrierCount);
        }
        _param[P_CARRIER] = carrierCount;
    }

    /**
     * Sets the pulse widths for the designated carrier.
     * @param carrierCount number of the carrier to be set.
     * @param low low time of the pulse.
     * @param high high time of the pulse.
     */
    public void setPulse(int carrierCount, int low, int high) {
        carrier(carrierCount);
        _param[P_LOW] = low;
        _param[P_HIGH] = high;
    }

    /**
     * Sets the operation of data to be sent for the designated carrier.
     * @param carrierCount number of carriers whose output is to be set.
     * @param low1 time to set low for the mark part.
     * @param high1 time to set high for the mark part.
     * @param low0 time to set low for the space part.
     * @param high0 time to set high for the space part.
     */
    public void setLogicalPulse(int carrierCount, int low1, int high1, int low0, int high0) {
        carrier(carrierCount);
        _param[P_LOW1] = low1;
        _param[P_HIGH1] = high1;
        _param[P_LOW0] = low0;
        _param[P_HIGH0] = high0;
    }
    
    /**
     * Sets the carrier output frequency to the specified carrier.
     * @param carrierCount number of carriers whose frequency is to be set.
     * @param frequency frequency of the setting target carrier.
     */
    public void setCarrier(int carrierCount, int frequency) {
        carrier(carrierCount);
        _param[P_FREQUENCY] = frequency;
    }

    /**
     * Sets the data to modulate and output using the specified carrier.
     * @param carrierCount number of carriers whose data is to be set.<br>
     * @param data data of the setting target carrier.
     */ 
    public void setData(int carrierCount, byte[] data) {
        if (data == null) {
            throw new NullPointerException();
        }
        carrier(carrierCount);
        _data = data;
    }

    /**
     * Sets the transmission repeat count.
     * @param carrierCount number of carriers to send.
     * @param repeatCount repeat count.
     */
    public void setRepeat(int carrierCount, int repeatCount) {
        carrier(carrierCount);
        _param[P_REPEAT] = repeatCount;
    }
}
