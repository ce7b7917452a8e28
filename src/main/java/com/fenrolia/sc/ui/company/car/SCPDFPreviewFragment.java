/*
 * Shows a PDF report in a PDFView, loading it either from a remote URL or from a local file path
 * taken from the fragment arguments. initView reads the arguments through getData, creates the
 * loading view, then calls showPDF; a non-empty netUrl takes priority over localPath. For a URL,
 * getNetWorkPDF opens the stream on a background task and hands it to the view on the main thread.
 * Both load paths record the current page and switch tvError and loadingView on success or
 * failure. The share menu item is shown only when showShare is set and the report came from
 * netUrl; choosing it builds a share object from netUrl, carName, vin and imgLogo.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SCPDFPreviewFragment extends BaseActivityFragment {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    Unbinder unbinder;
    /**
     * Zero-based index of the current page, updated by both page-change listeners; only the
     * local-file path passes it back as defaultPage, so a file load opens on the last recorded
     * page.
     */
    private int pageNumber = 0;
    /**
     * File name cut from whichever source is used: the text after the last separator, so
     * ".../reports/x.pdf" gives "x.pdf"; with no separator, lastIndexOf returns -1 and the whole
     * string is kept.
     */
    private String pdfFileName;
    private String localPath;
    private String netUrl;
    /**
     * Read in gotoShare to pick the share title; it stays false when the argument is missing.
     */
    private boolean fromTestReport;//判断来源，是车检测报告还是车维保报告
    private String carName;//车名
    private String vin;//vin码
    private String imgLogo;
    /**
     * Stays false if there are no arguments at all, because getData's default of true applies only
     * when a Bundle exists.
     */
    private boolean showShare;
    private DefaultLoadingView loadingView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("报告详情");
        // Must run before showPDF, which chooses the source from netUrl and localPath; loadingView
        // must also exist before any load listener can fire.
        getData();
        loadingView = new DefaultLoadingView(getContext());
        showPDF();
    }

    /**
     * True when the report came from netUrl and false for a local file; onCreateOptionsMenu reads
     * it to show or hide the share item, so it is meaningful only after showPDF has run.
     */
    private boolean chaType;

    private void showPDF() {
        // If both netUrl and localPath are empty, nothing is loaded and chaType keeps its default
        // of false.
        if (!StringUtils.isEmpty(netUrl)) {
            chaType = true;
            pdfFileName = netUrl.substring(netUrl.lastIndexOf(File.separator) + 1,
                    netUrl.length());
            getNetWorkPDF(netUrl);
        }
        else if (!StringUtils.isEmpty(localPath)) {
            chaType = false;
            pdfFileName = localPath.substring(localPath.lastIndexOf(File.separator) + 1,
                    localPath.length());
            try {
                // The try only covers building and starting the load; failures found while reading
                // the document are reported later through the onError listener.
                pdfView.fromFile(new File(localPath))
                        .defaultPage(pageNumber)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                pageNumber = page;
                            }
                        })
                        .enableSwipe(false)
                        .enableAnnotationRendering(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                // On success the error hint is hidden and the loading view is told
                                // the load finished; the result of getDocumentMeta is not used.
                                tvError.setVisibility(View.GONE);
                                loadingView.loadSuccess(0, null);
                                pdfView.getDocumentMeta();

                                printBookmarksTree(pdfView.getTableOfContents(),
                                        "-");
                            }
                        })
                        .scrollHandle(new DefaultScrollHandle(getActivity()))             // 滚动条
                        .spacing(0) // in dp
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {
                                Log.e("chj", "onPageError");
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                // On a document-level failure the error hint is shown and the
                                // loading view is marked as failed; a per-page failure only logs.
                                Log.e("chj", "onError");
                                tvError.setVisibility(View.VISIBLE);
                                loadingView.loadFail(0, 0, "");
                            }
                        })
                        .load();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @BindView(R.id.tv_hit_for_error)
    TextView tvError;

    private void getNetWorkPDF(String url) {

        // A one-element array lets the anonymous task write the stream in doInBackground and read
        // it in onPostExecute, since captured locals must be effectively final.
        final InputStream[] input = new InputStream[1];
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Opening the URL does network I/O, so it runs in doInBackground off the main
                    // thread; an IOException is only printed.
                    input[0] = new URL(url).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, possibly after the view is gone; pdfView
                // is null once the bindings are cleared in onDestroyView, so the load is skipped.
                if (pdfView == null) {
                    return;
                }
                // No defaultPage is set here, so a downloaded report opens on the first page.
                pdfView.fromStream(input[0])
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                pageNumber = page;
                            }
                        })
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                loadingView.loadSuccess(0, null);
                                tvError.setVisibility(View.GONE);
                                pdfView.getDocumentMeta();

                                printBookmarksTree(pdfView.getTableOfContents(), "-");

                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Log.e("chj", "onError");
                                loadingView.loadFail(0, 0, "");
                                tvError.setVisibility(View.VISIBLE);
                            }
                        })
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {
                                Log.e("chj", "onPageError");
                            }
                        }).load();
            }
        }.execute();

    }

    /**
     * Walks the bookmark tree depth first, adding one dash to sep per nesting level; each bookmark
     * is only checked for children and nothing else is done with it.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Without arguments every field keeps its Java default: null strings, fromTestReport false and
     * showShare false.
     */
    private void getData() {
        if (getArguments() != null) {
            localPath = getArguments().getString("localPath");
            netUrl = getArguments().getString("netUrl");
            fromTestReport = getArguments().getBoolean("fromTestReport", false);
            carName = getArguments().getString("carName");
            vin = getArguments().getString("vin");
            imgLogo = getArguments().getString("imgLogo");
            showShare = getArguments().getBoolean("showShare", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is what the null check on pdfView in
        // onPostExecute depends on.
        unbinder.unbind();
    }

    private MenuItem menuShare;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
        // Assumes the share entry is the first item in menu_share.
        menuShare = menu.getItem(0);
        // The item is visible only when showShare and chaType are both true; for example, a local
        // file with showShare true stays hidden.
        if (!showShare) {
            menuShare.setVisible(false);
        } else {
            if (chaType) {
                menuShare.setVisible(true);
            } else {
                menuShare.setVisible(false);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuShare) {
            // Sharing happens only for a registered merchant; otherwise the tap does nothing here,
            // and the super call runs either way.
            if (SCUserInfoConfig.isRegisterMerchant()) {
                gotoShare(netUrl);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void gotoShare(String url) {
        //从检测：车辆检测报告   从维保：车辆维保报告
        String shareTitle = fromTestReport ? "车辆检测报告" : "车辆维保报告";
        if (!StringUtils.isEmpty(carName)) {
            // Dashes and hashes become spaces, and the field itself is overwritten, so "A-B#C"
            // becomes "A B C" for later shares as well.
            carName = carName.replace("-", " ").replace("#", " ");
        }
        // The title joins the car name and report type, the description carries the VIN, and
        // netUrl is appended as-is to the web viewer link.
        ShareObj obj = new ShareObj.ShareObjBuilder(carName + shareTitle, "VIN:" + vin,
                "https://m.reports.example/static/readPdf/index/index.html?url=" + url).build();
        if (!StringUtils.isEmpty(imgLogo)) {
            // A share image is added only when a logo path is present, after
            // SCImageUrlUtils.appendImageUrl turns it into the image URL.
            obj.setShareImage(SCImageUrlUtils.appendImageUrl(imgLogo));
        }
        SCShareDialogFragment.newInstance(obj, true).showAllowingStateLoss(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pdf_preview;
    }

}
