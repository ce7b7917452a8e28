/*
 * Builds a dialog that pages through up to five monthly rankings, one page for each non-empty list
 * in the response given to setRankListResponse. adapter() checks the lists in a fixed order and
 * calls initView(List) for each non-empty one. That method inflates a page, fills the heading and
 * the top three slots, pads the rest of the list to ten rows for a RecyclerView, and appends the
 * page to adapterViews, which NoticeAdapter then serves to the ViewPager. Taps on ranked entries
 * go to ItemClickListener with the entry's id and list type; the close button calls
 * ConfirmListener.cancel and then dismisses.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCRankingResponse;
import com.fenrolia.sc.model.SCUnionListModel;
import com.fenrolia.sc.model.SCUnionRankListResponse;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.home.adapter.NoticeAdapter;
import com.fenrolia.sc.ui.home.adapter.ScUnionDetailsAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.views.preview.wight.BezierBannerView;

import java.util.ArrayList;
import java.util.List;

public class SCUnionDetailsDialogFragment extends BaseDialogFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.bezier)
    BezierBannerView bezier;
    private ConfirmListener listener;
    private ItemClickListener itemClickListener;

    /**
     * Index of the page to open first. It counts only the pages that were built, not the list
     * types, so it shifts when a list before it is empty.
     */
    private int type;
    private SCUnionRankListResponse rankListResponse;
    private List<SCRankingResponse> rankingResponses;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SCUnionRankListResponse getRankListResponse() {
        return rankListResponse;
    }

    /**
     * Must be set before the view is built, because adapter() reads it once from initView; later
     * changes do not rebuild the pages. A null response gives an empty pager.
     */
    public void setRankListResponse(SCUnionRankListResponse rankListResponse) {
        this.rankListResponse = rankListResponse;
    }

    public List<SCRankingResponse> getRankingResponses() {
        return rankingResponses;
    }

    public void setRankingResponses(List<SCRankingResponse> rankingResponses) {
        this.rankingResponses = rankingResponses;
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter());

        // ViewPager clamps this index to the adapter's range, so with two built pages a type of 3
        // opens the last page.
        viewpager.setCurrentItem(type);

        bezier.attachToViewpager(viewpager);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private List<SCUnionListModel> list = new ArrayList<>();
    SCUnionListModel scUnionListModel = new SCUnionListModel();
    List<View> adapterViews;

    /**
     * Starts adapterViews afresh on each call. Pages follow the order union score, merchant score,
     * union co-sell, union total cars, merchant co-sell, and null or empty lists are skipped. With
     * only the two merchant lists present, page 0 is merchant score and page 1 is merchant
     * co-sell.
     */
    private PagerAdapter adapter() {
        adapterViews = new ArrayList<>();
        if (rankListResponse != null) {
            if (rankListResponse.getUnionScoreRanking() != null && rankListResponse.getUnionScoreRanking().size() > 0)
                initView(rankListResponse.getUnionScoreRanking());
            if (rankListResponse.getMerchantScoreRanking() != null && rankListResponse.getMerchantScoreRanking().size() > 0)
                initView(rankListResponse.getMerchantScoreRanking());
            if (rankListResponse.getUnionCoSellCarsRanking() != null && rankListResponse.getUnionCoSellCarsRanking().size() > 0)
                initView(rankListResponse.getUnionCoSellCarsRanking());
            if (rankListResponse.getUnionTotalCarsRanking() != null && rankListResponse.getUnionTotalCarsRanking().size() > 0)
                initView(rankListResponse.getUnionTotalCarsRanking());
            if (rankListResponse.getMerchantCoSellCarsRanking() != null && rankListResponse.getMerchantCoSellCarsRanking().size() > 0)
                initView(rankListResponse.getMerchantCoSellCarsRanking());
        }
        return new NoticeAdapter(adapterViews);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        if (listener != null) {
            listener.cancel();
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_union_details_diglog;
    }

    private View footerView;
    LinearLayoutManager linearLayoutManager;
    private ScUnionDetailsAdapter adapter;
    Unbinder unbinder;
    Unbinder unbinderView;

    /**
     * Builds one ranking page and appends it to adapterViews. It needs at least one entry, because
     * the heading and the score format come from the first entry's list type; adapter() guarantees
     * this by skipping empty lists. The parameter hides the field of the same name.
     */
    private void initView(List<SCRankingResponse> rankingResponses) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_home_union_list_details, null);
        TextView tv_union_rank = (TextView) view.findViewById(R.id.tv_union_rank);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);

        ImageView img_union_first = (ImageView) view.findViewById(R.id.img_union_first);
        ImageView img_union_send = (ImageView) view.findViewById(R.id.img_union_send);
        ImageView img_union_third = (ImageView) view.findViewById(R.id.img_union_third);

        TextView tv_first_name = (TextView) view.findViewById(R.id.tv_first_name);
        TextView tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
        TextView tv_third_name = (TextView) view.findViewById(R.id.tv_third_name);
        TextView tv_first_score = (TextView) view.findViewById(R.id.tv_first_score);
        TextView tv_send_score = (TextView) view.findViewById(R.id.tv_send_score);
        TextView tv_third_score = (TextView) view.findViewById(R.id.tv_third_score);

        LinearLayout line_first = (LinearLayout) view.findViewById(R.id.line_first);
        LinearLayout line_send = (LinearLayout) view.findViewById(R.id.line_send);
        LinearLayout line_third = (LinearLayout) view.findViewById(R.id.line_third);

        // Each top slot forwards its entry only if the list is long enough, so tapping the third
        // slot of a two-entry list does nothing. itemClickListener is used without a null check,
        // so it must be set before any slot is tapped.
        line_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingResponses.size() >= 1) {
                    itemClickListener.item(rankingResponses.get(0).getItemId(), rankingResponses.get(0).getListType());
                }
            }
        });

        line_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingResponses.size() >= 2) {
                    itemClickListener.item(rankingResponses.get(1).getItemId(), rankingResponses.get(1).getListType());
                }
            }
        });

        line_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingResponses.size() >= 3) {
                    itemClickListener.item(rankingResponses.get(2).getItemId(), rankingResponses.get(2).getListType());
                }
            }
        });

        // The heading is chosen by the first entry's list type, 1 to 5. Only types 3 to 5 also set
        // the tip line, and any other type leaves both views with the layout's own text.
        if (rankingResponses.get(0).getListType() == 1) {
            tv_union_rank.setText(rankListResponse.getMonth() + "月联盟活跃度排名");
        } else if (rankingResponses.get(0).getListType() == 2) {
            tv_union_rank.setText(rankListResponse.getMonth() + "月商家活跃度排名");
        } else if (rankingResponses.get(0).getListType() == 3) {
            tv_union_rank.setText(rankListResponse.getMonth() + "月联盟共卖量排名");
            tvTip.setText("* 共卖量为本月共卖数量");
        } else if (rankingResponses.get(0).getListType() == 4) {
            tv_union_rank.setText(rankListResponse.getMonth() + "月商家共卖量排名");
            tvTip.setText("* 共卖量为本月共卖数量");
        } else if (rankingResponses.get(0).getListType() == 5) {
            tv_union_rank.setText(rankListResponse.getMonth() + "月联盟总库存排名");
            tvTip.setText("* 库存为截至当前的总库存");
        }

        // n counts 1, 2, 3 alongside i, so only the first three entries fill the top slots. With
        // two entries the third slot keeps its layout content, and entries past the third match no
        // case.
        int n = 0;
        for (int i = 0; i < rankingResponses.size(); i++) {
            switch (++n) {
                case 1:
                    GlideUtil.loadRoundImg(getContext(), rankingResponses.get(0).getItemLogo(), img_union_first, R.mipmap.pic_default_company_logo_round);
                    tv_first_name.setText(rankingResponses.get(0).getItemName());
                    // Types 1 and 2 show the number after a points prefix; every other type shows
                    // it as a count followed by a unit suffix.
                    if (rankingResponses.get(0).getListType() == 1 || rankingResponses.get(0).getListType() == 2) {
                        tv_first_score.setText("积分" + rankingResponses.get(0).getItemNum());
                    } else {
                        tv_first_score.setText(rankingResponses.get(0).getItemNum() + "台");
                    }
                    break;
                case 2:
                    GlideUtil.loadRoundImg(getContext(), rankingResponses.get(1).getItemLogo(), img_union_send, R.mipmap.pic_default_company_logo_round);
                    tv_send_name.setText(rankingResponses.get(1).getItemName());
                    if (rankingResponses.get(0).getListType() == 1 || rankingResponses.get(0).getListType() == 2) {
                        tv_send_score.setText("积分" + rankingResponses.get(1).getItemNum());
                    } else {
                        tv_send_score.setText(rankingResponses.get(1).getItemNum() + "台");
                    }
                    break;
                case 3:
                    GlideUtil.loadRoundImg(getContext(), rankingResponses.get(2).getItemLogo(), img_union_third, R.mipmap.pic_default_company_logo_round);
                    tv_third_name.setText(rankingResponses.get(2).getItemName());
                    if (rankingResponses.get(0).getListType() == 1 || rankingResponses.get(0).getListType() == 2) {
                        tv_third_score.setText("积分" + rankingResponses.get(2).getItemNum());
                    } else {
                        tv_third_score.setText(rankingResponses.get(2).getItemNum() + "台");
                    }
                    break;
            }
        }

        // The page is added before its list is filled. Because the same view object is held, the
        // rows set up below still show in the pager.
        adapterViews.add(view);
        // adapter and linearLayoutManager are fields replaced for every page, so after adapter()
        // returns they refer only to the last page built. Each RecyclerView keeps the adapter it
        // was given.
        adapter = new ScUnionDetailsAdapter(getActivity(), new ArrayList<>());
        RecyclerView rvUnion = (RecyclerView) view.findViewById(R.id.rv_union);
        rvUnion.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvUnion.setLayoutManager(linearLayoutManager);
        // The padding and trimming below act on this new list, so the list that was passed in
        // keeps its size.
        List<SCRankingResponse> responses = new ArrayList<>();
        responses.addAll(rankingResponses);
        int size = rankingResponses.size();
        // pad the ranking up to ten entries with placeholder rows
        if (rankingResponses.size() < 10) {
            // The bound reads the unpadded list, so the loop runs exactly 10 minus its size times.
            // Placeholders continue the rank numbers from the real count: with 4 entries, six
            // placeholders get ranks 5 to 10.
            for (int i = 0; i < 10 - rankingResponses.size(); i++) {
                SCRankingResponse response = new SCRankingResponse();
                response.setItemName("虚位以待");
                response.setItemNum(0);
                response.setRankNum(++size);
                responses.add(response);
            }
        }
        // the top three are shown above the list, not in it
        for (int i = 0; i < 3; i++) {
            // Three removals never run out of rows. A list shorter than ten was padded to ten, so
            // seven rows remain; a list of ten or more keeps its fourth entry onward, so 12
            // entries give 9 rows.
            responses.remove(0);
        }

        footerView = View.inflate(getActivity(), R.layout.sc_item_union_details, null);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setNewData(responses);
        rvUnion.setAdapter(adapter);
        // Row index i points into the trimmed list, so row 0 is the fourth-ranked entry. Rows
        // whose item number is 0 are not forwarded; this covers every placeholder, and also any
        // real entry whose number is 0.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (responses.get(i).getItemNum() != 0)
                    itemClickListener.item(responses.get(i).getItemId(), responses.get(i).getListType());
            }
        });
        // Each top name is shown grey when its text equals the placeholder name and black
        // otherwise. The check reads the text now in the view, whether it was set above or came
        // from the layout.
        if (tv_first_name.getText().equals("虚位以待")) {
            tv_first_name.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            tv_first_name.setTextColor(getResources().getColor(R.color.text_black));
        }
        if (tv_send_name.getText().equals("虚位以待")) {
            tv_send_name.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            tv_send_name.setTextColor(getResources().getColor(R.color.text_black));
        }
        if (tv_third_name.getText().equals("虚位以待")) {
            tv_third_name.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            tv_third_name.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the close-button click to the inflated view. The Unbinder
        // is kept so that onDestroyView can release the binding.
        unbinderView = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super keeps the bound views in place through the base class's teardown.
        // It relies on onCreateView having run and set unbinderView.
        unbinderView.unbind();
    }

    public interface ConfirmListener {
        void cancel();
    }

    public interface ItemClickListener {
        /**
         * Receives the tapped entry's id and its list type.
         */
        void item(long itemId, int type);
    }
}
