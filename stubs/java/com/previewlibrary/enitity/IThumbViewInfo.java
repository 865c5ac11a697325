/*
 * Stand-in for the preview library (com.previewlibrary, not served by any registry):
 * one image to preview.
 */
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    /** The image's address (URL or file path). */
    String getUrl();
}
