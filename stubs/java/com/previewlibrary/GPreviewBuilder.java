/*
 * Stand-in for the preview library (com.previewlibrary, not served by any registry):
 * collects the images and options and starts the preview activity (GPreviewActivity or a
 * subclass of it).
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_URLS = "previewlibrary.urls";
    static final String KEY_INDEX = "previewlibrary.index";
    static final String KEY_SINGLE_FLING = "previewlibrary.singleFling";
    static final String KEY_DISABLE_DRAG = "previewlibrary.disableDrag";
    static final String KEY_FULLSCREEN = "previewlibrary.fullscreen";
    static final String KEY_TYPE = "previewlibrary.type";

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The activity to start; it must extend GPreviewActivity. */
    public GPreviewBuilder to(Class<?> className) {
        this.target = className;
        return this;
    }

    /**
     * Only each item's url goes into the intent in this stub; the library puts the items
     * themselves into it.
     */
    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : data) {
            urls.add(info.getUrl());
        }
        intent.putStringArrayListExtra(KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    /** Whether a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        intent.putExtra(KEY_DISABLE_DRAG, disableDrag);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(KEY_FULLSCREEN, fullscreen);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }
}
