/*
 * Shows the activity rule text from resources in a bottom dialog. The first occurrence of the
 * buyer agreement title in that text becomes a yellow, non-underlined link that opens the buyer
 * agreement page. The link responds to taps only because LinkMovementMethod is set on the text
 * view.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.utils.ResourceUtils;

/**
 * 清库宝规则弹框
 */

public class SCCleanerRuleDialogFragment extends BaseDialogFragment {

    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_cleaner_rule;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        tvContent = (TextView) findViewById(R.id.tvContent);

        String message = ResourceUtils.getString(getContext(), R.string.cleaner_activity_rule);
        SpannableString spannableString = new SpannableString(message);
        String regex = "《清库宝买家服务协议》";
        // The resource text must contain the title. If indexOf returns -1, start is negative and
        // setSpan throws. The title is 11 characters long, so a match at index 5 gives a span from
        // 5 to 16, with 16 exclusive.
        int start = message.indexOf(regex);
        int end = start + regex.length();
        spannableString.setSpan(new MyClickText(getContext()),start ,end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without this movement method, the TextView would not dispatch taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
    }




    /**
     * This is an inner class, not a static one, so that onClick can call the enclosing fragment's
     * getActivity.
     */
    class MyClickText extends ClickableSpan {

        private Context context;
        public MyClickText(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, and the two lines after it override
            // only the color and the underline.
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(context, R.color.text_yellow));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // This always opens the buyer agreement page, which matches the title searched for in
            // initView.
            LaunchBody.Builder builder = new LaunchBody.Builder(getActivity(), SCWebViewFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", SCAppConfig.URL_PROTOCOL_CLEANER_BUY);
            builder.bundle(bundle);
            builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
            CommonActivity.launch(builder);
        }
    }
}
