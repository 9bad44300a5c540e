/* Stands in for the handset's form layout behind MMItem: the native video bound to each item. */
package com.sonyericsson.mmedia;

import java.util.Map;
import java.util.WeakHashMap;

public class MMItemNatives {
    static final Map<MMItem, Integer> bound = new WeakHashMap<>();

    static synchronized void nativeSetVideoPlayer(MMItem item, int ptr, int type) {
        bound.put(item, ptr);
    }
}
