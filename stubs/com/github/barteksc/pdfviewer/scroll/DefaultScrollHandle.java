package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): the scroll handle beside the pages; the PDFView keeps it as a child.
 */
public class DefaultScrollHandle extends RelativeLayout {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
