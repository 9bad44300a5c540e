package com.ixvoza.util;

import javax.microedition.lcdui.Image;

import jp.co.aplix.cldc.vscl20.NativeJoinnerObject;
import jp.co.aplix.cldc.vscl20.NativeJoinnerThread;

/**
 * The ImageEncoder class provides APIs for encoding an image off the Offscreen.<br>
 * The apps can get an encoded image corresponding to the specified format from the image data off the Offscreen.
 */
public class ImageEncoder {
    /**
     * Constant indicating the PNG format.
     */
    public static final int FORMAT_PNG  = 0;

    /**
     * Constant indicating the JPEG format.
     */
    public static final int FORMAT_JPEG = 1;


    /**
     * The flag holds a value indicating that an event was completed.
     * The field is used internally and is not for public use.
     */ 
    private static final int EVENT_SUCCESS     = 0;
    /**
     * The flag holds a value indicating that an event error occurred.
     * The field is used internally and is not for public use.
     */ 
    private static final int EVENT_ERROR       = -1;
    /**
     * The flag holds a value that means processing is again required to complete the wrapper event.
     * The field is used internally and is not for public use.
     */
    private static final int EVENT_RETRY       = -2;
    

    /**
     * The field that holds the NativeJoinnerThread object used for synchronization.
     */ 
    private static NativeJoinnerThread _nativeJoinner = null;
    /**
     * The field that holds NativeJoinnerObject indicating the synchronization destination object.
     */
    private static NativeJoinnerObject _syncObject    = null;

    /**
     * Sets the encode option of the native encoder.
     * @param encoder the native image encoder.<br>
     * @param encodeOption the encode option (JPEG quality).
     */  
    private static final native int nativeEncodeOption(int encoder, int encodeOption);
    
    /**
     * Encodes the specified area of the offscreen image.
     * @param encoder the native image encoder.<br>
     * @param offscreenImage the encoding target image created by the app.<br>
     * @param x The upper left x coordinate of the encoding target area.<br>
     * @param y The upper left y coordinate of the encoding target area.<br>
     * @param width width of the encoding target area.<br>
     * @param height height of the encoding target area.<br>
     */
    private static final native int nativeEncodeOffscreen(int encoder, Image offscreenImage,
                                                          int x, int y, int width, int height);

    /**
     * Copies the encoded image data into the given byte array.
     * @param encoder the native image encoder.<br>
     * @param pngImage this saves the image encoded.<br>
     */
    private static final native int nativeGetEncodedImage(int encoder, byte[] pngImage);

    /**
     * Destroys the native image encoder.
     * @param encoder the native image encoder.
     */
    private static final native void nativeDestroyEncoder(int encoder);


    /**
     * The encode option (JPEG quality) of this encoder.
     * It is used internally and is not for public use.
     */
    int _encodeOption;
    /**
     * The field that holds Object for calling wait() when the model has not been yet initialized.
     */ 
    private static Object _blockObject;

    /** 
     * Constant that indicates the number of times to retry when an error occurs.
     * The field is used internally and is not for public use.
     */
    private static final int MAX_RETRY_COUNT = 10;

    static {
        _blockObject = new Object();
    }

    /**
     * Returns the native image encoder.
     * @return image Encoder.
     */
    int createEncoderInner() {
        // Subclasses override this to supply their format's native encoder handle. That handle is
        // the int passed as the encoder argument to the native methods. The base version yields 0.
        return 0;
    }
    
    /**
     * ImageEncoder constructor.
     */
    ImageEncoder() {
    }

    /**
     * Returns the ImageEncoder class object with the format specified.
     * @param format the encode format [ImageEncoder.FORMAT_PNG or FORMAT_JPEG].
     * @return ImageEncoder Image Encoder object.
     */
    public static ImageEncoder createEncoder(int format) {
        if (format == FORMAT_PNG) {
            return new PNGImageEncoder();
        } else if (format == FORMAT_JPEG) {
            return new JPEGImageEncoder();
        }
        throw new IllegalArgumentException("format " + format);
    }


    /**
     * Set the encode quality (JPEG quality) of JPEG.
     * @param jpegQuality JPEG image quality.
     */
    public void setJpegOption(int jpegQuality) {
        // the PNG format takes no option
    }

    /**
     * Encodes the image data off the offscreen and gets it as byte array.
     * @param offscreenImg offscreen image created by the app.<br>
     * @param x upper left x coordinate of the encoding target area.<br>
     * @param y upper left y coordinate of the encoding target area.<br>
     * @param w the width of the encoding target area.<br>
     * @param h the height of the encoding target area.<br>
     * @return Encoded image.
     */
    public byte[] encodeOffscreen(Image offscreenImg, int x, int y, int w, int h) {
        byte[] encodeImage = null;
        if (!offscreenImg.isMutable() || x < 0 || y < 0 || w <= 0 || h <= 0
                || x + w > offscreenImg.getWidth() || y + h > offscreenImg.getHeight()) {
            throw new IllegalArgumentException();
        }
        synchronized (_blockObject) {
            if (_nativeJoinner == null) {
                _nativeJoinner = new NativeJoinnerThread();
                _syncObject = new NativeJoinnerObject();
            }
            int encoder = createEncoderInner();
            try {
                int size = nativeEncodeOption(encoder, _encodeOption);
                if (size == EVENT_SUCCESS) {
                    size = nativeEncodeOffscreen(encoder, offscreenImg, x, y, w, h);
                    for (int i = 0; size == EVENT_RETRY && i < MAX_RETRY_COUNT; i++) {
                        _nativeJoinner.join(_syncObject);
                        size = nativeEncodeOffscreen(encoder, offscreenImg, x, y, w, h);
                    }
                }
                if (size > 0) {
                    encodeImage = new byte[size];
                    if (nativeGetEncodedImage(encoder, encodeImage) == EVENT_ERROR) {
                        encodeImage = null;
                    }
                }
            } finally {
                nativeDestroyEncoder(encoder);
            }
        }
        return encodeImage;
    }

}
