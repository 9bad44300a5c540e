package com.sonyericsson.aplix.event;

import com.sonyericsson.jsi.event.Event;
import com.sonyericsson.jsi.event.EventListener;
import com.sonyericsson.jsi.security.SecurityToken;

/**
 * This Event Handler is used to handle events for the Aplix Java Runtime.
 */
public class AplixEventHandler implements EventListener {

    /**
     * Event ID used to recognise events that are messages from Aplix.
     */
    private static int aplixEventId;

    /**
     * Thread lock object.
     */
    private static Object lockObject;

    /**
     * Singleton instance of this event listener.
     */
    private static AplixEventHandler instance = null;

    /**
     * Number of arguments that a message from Aplix contains.
     */
    private static final int NUMBER_OF_ARGS_TO_SEND = 10;

    /**
     * Static, so one flag is shared by every instance. startAplixEventHandler is static
     * synchronized and locks the class object, so any access to this flag made inside it is
     * serialized with other calls to it.
     */
    private static boolean eventHandlerStarted = false;

    /**
     * Starts the Aplix event handler.
     */
    public static synchronized void startAplixEventHandler() {
        if (!eventHandlerStarted) {
            SecurityToken token = new SecurityToken();
            armToken(token);
            lockObject = new Object();
            instance = new AplixEventHandler();
            aplixEventId = getEventId();
            com.sonyericsson.jsi.System.getSystem(token).registerEventListener(aplixEventId, instance);
            eventHandlerStarted = true;
        }
    }

    /**
     * Constructor is private, this is a singleton class.
     */
    private AplixEventHandler() {
    }

    /**
     * Decides whether this listener should process the event or not.
     * @see EventListener#eventReceived
     * @param event - the received event
     */
    public void eventReceived(final Event event) {
        if (event.getId() == aplixEventId) {
            synchronized (lockObject) {
                repostEventToAplixQueue(event.getData(), 1, NUMBER_OF_ARGS_TO_SEND);
            }
        }
    }

    /**
     * Re-posts a JSI event to the Aplix queue for processing by the APLIX
     * Java Runtime.
     * @param evtData - Array of int data containing the message contents.
     * @param offset - how many initial elements of the evtData array
     *            shall not be copied to the reposted array
     * @param count - number of elements in the evtData array that shall be
     *            copied to the reposted event
     * @see com.sonyericsson.jsi.event.Event
     * @return JSI call return value, true = success
     */
    private static native boolean
                        repostEventToAplixQueue(int[] evtData, int offset, int count);

    /**
     * Retrieves the aplix event id.
     * @return Event ID used by Aplix Platform Object
     */
    private static native int getEventId();

    /**
     * Arm the global security token.
     */
    private static native void armToken(final SecurityToken token);
}
