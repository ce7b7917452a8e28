package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): told the page count once the document is open.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
