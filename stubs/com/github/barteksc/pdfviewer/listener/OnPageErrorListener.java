package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): told when a page cannot be rendered.
 */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
