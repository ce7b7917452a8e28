package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): told when the current page changes.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
