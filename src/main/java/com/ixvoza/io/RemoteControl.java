package com.ixvoza.io;

import com.jblend.security.Permission;

import jp.co.aplix.cldc.vscl20.NativeJoinnerObject;
import jp.co.aplix.cldc.vscl20.NativeJoinnerThread;

/**
 * The RemoteControl class enables control of the IrDA port for
 * remote control output.
 */
public class RemoteControl {
    /**
     * The flag holds a value of IrDA I/O use permission.
     */
    private static Permission permission = null;
    

    /**
     * The flag holds a value indicating that an event was completed.
     * The field is used internally and is not for public use.
     */ 
    private static final int EVENT_SUCCESS = 0;
    /**
     * The flag holds a value indicating that an event error occurred.
     * The field is used internally and is not for public use.
     */ 
    private static final int EVENT_ERROR   = -1;

    /**
     * Initializes the internal field index.
     */
    private static final native void initializeFieldIndex();

    /**
     * Allocates the buffer where data sent from the RemoteControl class is written.
     * @param size of sent data buffer
     * @param carrierCount of number of carriers to be written
     */
    private static final native void nativeAllocBuffer(int size, int carrierCount);
    
    /**
     * Free the allocated buffer.
     */
    private static final native void nativeFreeBuffer();

    /**
     * The field that holds the NativeJoinnerThread object used for synchronization.
     */ 
    private static NativeJoinnerThread _nativeJoinner = null;
    /**
     * The field that holds NativeJoinnerObject indicating the synchronization destination object.
     */ 
    private static NativeJoinnerObject _syncObject = null;

    /**
     * The field holds the number of running send operations.
     * The field is used internally and is not for public use.
     */ 
    private static int _sendCounter = 0;

    /**
     * The field that holds Object for calling wait() when the model has not been yet initialized.
     */ 
    private static Object _blockObject;

    /*
     * Sends RemoteControl data.
     * @param carrierCount number of CH to send
     * @param offset start position of data definition of CH to be sent
     * @param data data definition of CH to send
     */
    private static final native int nativeSendData(int carrierCount,
                                            int offset, RemoteControlData[] data);
    
    /**
     * Package-visible static slot. All RemoteControl state is static and the constructor is
     * private, so every sender in the package shares this one field.
     */
    static RemoteControlData tmpField;

    static {
        initializeFieldIndex();
        _blockObject = new Object();
    }

    /**
     * RemoteControl constructor.
     */
    private RemoteControl() {
    }
    
    
    /**
     * Sends RemoteControl data.
     * @param carrierCount number of CH to be sent.
     * @param data of data definition of CH to be sent specified with number
     *          of elements matching defined as the value of carrierCount.
     */
    public static void send(int carrierCount, RemoteControlData[] data) {
        if (permission == null) {
            permission = new Permission("irda");
        }
        permission.checkPermission();
        if (carrierCount <= 0 || carrierCount != data.length) {
            throw new IllegalArgumentException();
        }
        int size = 0;
        for (int i = 0; i < carrierCount; i++) {
            if (data[i] == null || data[i]._data == null) {
                throw new IllegalArgumentException();
            }
            size += data[i]._data.length;
        }
        int result;
        synchronized (_blockObject) {
            _sendCounter++;
            nativeAllocBuffer(size, carrierCount);
            try {
                result = nativeSendData(carrierCount, 0, data);
            } finally {
                nativeFreeBuffer();
                _sendCounter--;
            }
        }
        if (result == EVENT_ERROR) {
            throw new RuntimeException("IrDA send failed");
        }
    }
}
