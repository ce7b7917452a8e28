/*
 * Decoding runs on the main thread here, inside the Runnable that load() posts, whereas the
 * library decodes on a background task and returns to the main thread only to report the result.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served). It opens the
 * document with the served pdfium (PdfiumCore) and reports the page count, or reports the failure
 * through OnErrorListener, on the main thread after load() has returned, as the library does after
 * its decoding task. It renders no pages. pdfium is a native library: where it does not load (on
 * the JVM), opening fails with UnsatisfiedLinkError and that is the error reported.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = PDFView.class.getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean annotationRendering;
    private int spacing;
    private DefaultScrollHandle scrollHandle;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream);
    }

    public PdfDocument.Meta getDocumentMeta() {
        if (pdfDocument == null) {
            return null;
        }
        return pdfiumCore.getDocumentMeta(pdfDocument);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        if (pdfDocument == null) {
            return new ArrayList<>();
        }
        return pdfiumCore.getTableOfContents(pdfDocument);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public int getSpacing() {
        return spacing;
    }

    private void recycle() {
        if (pdfiumCore != null && pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
        }
        pdfDocument = null;
        pageCount = 0;
        currentPage = 0;
    }

    private static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public class Configurator {

        private final File file;
        private final InputStream stream;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean enableAnnotationRendering;
        private int spacing;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file, InputStream stream) {
            this.file = file;
            this.stream = stream;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.enableAnnotationRendering = annotationRendering;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /**
         * Pages are never rendered here, so this listener is kept but never called.
         */
        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public void load() {
            recycle();
            swipeEnabled = enableSwipe;
            annotationRendering = enableAnnotationRendering;
            PDFView.this.spacing = spacing;
            // The library attaches the scroll handle by calling its setupLayout once loading
            // completes; this stub adds it as a child inside load(), before any decoding, and only
            // when the handle has no parent yet.
            if (scrollHandle != null && scrollHandle.getParent() == null) {
                PDFView.this.scrollHandle = scrollHandle;
                addView(scrollHandle);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode();
                }
            });
        }

        private void decode() {
            try {
                PdfiumCore core = new PdfiumCore(getContext());
                PdfDocument document;
                if (file != null) {
                    document = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                } else {
                    document = core.newDocument(toByteArray(stream));
                }
                pdfiumCore = core;
                pdfDocument = document;
                pageCount = core.getPageCount(document);
            } catch (Throwable t) {
                // pdfium's native calls throw UnsatisfiedLinkError where the library did not load.
                if (onErrorListener != null) {
                    onErrorListener.onError(t);
                } else {
                    Log.e(TAG, "load pdf error", t);
                }
                return;
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}
