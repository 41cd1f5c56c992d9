/*
 * Keeps one process-wide listener. setListener replaces any earlier one, and dispatch forwards a
 * barcode's value and format to it or drops the call when none is set.
 */
package com.quarovex.utils;

/**
 * Hands a scanned barcode from the scanner screen to the screen that opened it.
 */
public final class EventDispatcher {

    public interface Listener {
        void onBarcodeScanned(String value, String format);
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * Only one at a time; setting null stops delivery.
     */
    private Listener listener;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(String value, String format) {
        if (listener != null) {
            listener.onBarcodeScanned(value, format);
        }
    }
}
