/*
 * Collects an activity, a listener, a request code and an optional crop shape. launch then hands
 * them all to ImageUtils.startPick with the chooser source.
 */
package com.quarovex.utils;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets the user take or choose a picture; its file path comes back through
 * ImageUtils.ImagePickListener with the given request code.
 */
public class ImagePickerBuilder {

    private final FragmentActivity activity;
    private final ImageUtils.ImagePickListener listener;
    private final int requestCode;
    /**
     * Both stay 0 unless setSize is called, and then ImageUtils keeps the picture uncropped.
     */
    private int aspectX, aspectY;

    public ImagePickerBuilder(FragmentActivity activity, ImageUtils.ImagePickListener listener, int requestCode) {
        this.activity = activity;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    /** The picture is cropped to this width:height shape. */
    public ImagePickerBuilder setSize(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public void launch() {
        // The activity must pass its onActivityResult on to ImageUtils.handleResult, or the
        // listener is never called.
        ImageUtils.startPick(activity, ImageUtils.SOURCE_ANY, requestCode, aspectX, aspectY, listener);
    }
}
