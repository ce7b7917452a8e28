package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): told when the document cannot be opened.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
