/*
 * Each Builder setter copies its arguments, unchecked, into public fields of one config object and
 * returns the Builder for chaining. build hands back that object itself. Fields that are never set
 * keep Java's defaults of zero, false or null, and no code here reads them to lay out or draw a
 * page.
 */
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Stand-in for the Geetest OneLogin SDK (com.geetest.onelogin, not served): the look of the
 * one-tap authorization page. It only keeps what the Builder is given; the page is never shown
 * here (see OneLoginHelper).
 */
public class OneLoginThemeConfig {

    // 弹窗
    public boolean isDialogTheme;
    public int dialogWidth;
    public int dialogHeight;
    public int dialogX;
    public int dialogY;
    public boolean isDialogBottom;
    public boolean isWebViewDialogTheme;
    public String authBGImgPath;

    // 状态栏
    public int statusBarColor;
    public UserInterfaceStyle statusBarStyle;
    public boolean isLightColor;

    // 导航栏
    public int navColor;
    public int navHeight;
    public boolean navTextNormal;
    public boolean navHidden;
    public String navText;
    public int navTextColor;
    public int navTextSize;
    public boolean navTextHidden;
    public String navWebViewText;
    public int navWebViewTextColor;
    public int navWebViewTextSize;
    public Typeface navTextTypeface;
    public Typeface navWebViewTextTypeface;
    public String navReturnImgPath;
    public int navReturnImgWidth;
    public int navReturnImgHeight;
    public boolean navReturnImgHidden;
    public int navReturnImgOffsetX;

    // logo
    public String logoImgPath;
    public int logoWidth;
    public int logoHeight;
    public boolean logoHidden;
    public int logoOffsetY;
    public int logoOffsetBottomY;
    public int logoOffsetX;

    // slogan、号码、切换账号
    public int sloganColor;
    public int sloganSize;
    public int sloganOffsetY;
    public int sloganOffsetBottomY;
    public int sloganOffsetX;
    public int numberColor;
    public int numberSize;
    public int numberOffsetY;
    public int numberOffsetBottomY;
    public int numberOffsetX;
    public String switchText;
    public int switchColor;
    public int switchSize;
    public boolean switchHidden;
    public int switchOffsetY;
    public int switchOffsetBottomY;
    public int switchOffsetX;

    // 登录按钮
    public String logBtnImgPath;
    public String logBtnUncheckedImgPath;
    public int logBtnWidth;
    public int logBtnHeight;
    public int logBtnOffsetY;
    public int logBtnOffsetBottomY;
    public int logBtnOffsetX;
    public String logBtnText;
    public int logBtnColor;
    public int logBtnTextSize;
    public String loadingView;
    public int loadingViewWidth;
    public int loadingViewHeight;
    public int loadingViewOffsetRight;

    // 隐私条款
    public String unCheckedImgPath;
    public String checkedImgPath;
    public boolean privacyState;
    public int privacyCheckBoxWidth;
    public int privacyCheckBoxHeight;
    public int privacyCheckBoxOffsetY;
    public int privacyLayoutWidth;
    public int privacyOffsetY;
    public int privacyOffsetBottomY;
    public int privacyOffsetX;
    public boolean isUseNormalWebActivity;
    public int baseClauseColor;
    public int clauseColor;
    public int privacyClauseTextSize;
    public Typeface privacyClauseBaseTypeface;
    public Typeface privacyClauseTypeface;
    public String privacyTextViewTv1;
    public String privacyTextViewTv2;
    public String privacyTextViewTv3;
    public String privacyTextViewTv4;
    public String privacyUnCheckedToastText;
    public String[] privacyClauseTextStrings;
    public boolean privacyAddFrenchQuotes;
    public String clauseNameOne;
    public String clauseUrlOne;
    public String clauseNameTwo;
    public String clauseUrlTwo;
    public String clauseNameThree;
    public String clauseUrlThree;

    public static class Builder {

        private final OneLoginThemeConfig config = new OneLoginThemeConfig();

        public Builder setDialogTheme(boolean isDialogTheme, int width, int height, int x, int y,
                                      boolean isDialogBottom, boolean isWebViewDialogTheme) {
            config.isDialogTheme = isDialogTheme;
            config.dialogWidth = width;
            config.dialogHeight = height;
            config.dialogX = x;
            config.dialogY = y;
            config.isDialogBottom = isDialogBottom;
            config.isWebViewDialogTheme = isWebViewDialogTheme;
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean isLightColor) {
            config.statusBarColor = color;
            config.statusBarStyle = style;
            config.isLightColor = isLightColor;
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int height, boolean navTextNormal, boolean navHidden) {
            config.navColor = navColor;
            config.navHeight = height;
            config.navTextNormal = navTextNormal;
            config.navHidden = navHidden;
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden,
                                          String webViewText, int webViewColor, int webViewSize) {
            config.navText = text;
            config.navTextColor = color;
            config.navTextSize = size;
            config.navTextHidden = hidden;
            config.navWebViewText = webViewText;
            config.navWebViewTextColor = webViewColor;
            config.navWebViewTextSize = webViewSize;
            return this;
        }

        public Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface navWebViewTextTypeface) {
            config.navTextTypeface = navTextTypeface;
            config.navWebViewTextTypeface = navWebViewTextTypeface;
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            config.navReturnImgPath = path;
            config.navReturnImgWidth = width;
            config.navReturnImgHeight = height;
            config.navReturnImgHidden = hidden;
            config.navReturnImgOffsetX = offsetX;
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden,
                                      int offsetY, int offsetBottomY, int offsetX) {
            config.logoImgPath = path;
            config.logoWidth = width;
            config.logoHeight = height;
            config.logoHidden = hidden;
            config.logoOffsetY = offsetY;
            config.logoOffsetBottomY = offsetBottomY;
            config.logoOffsetX = offsetX;
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            config.sloganColor = color;
            config.sloganSize = size;
            config.sloganOffsetY = offsetY;
            config.sloganOffsetBottomY = offsetBottomY;
            config.sloganOffsetX = offsetX;
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            config.numberColor = color;
            config.numberSize = size;
            config.numberOffsetY = offsetY;
            config.numberOffsetBottomY = offsetBottomY;
            config.numberOffsetX = offsetX;
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden,
                                     int offsetY, int offsetBottomY, int offsetX) {
            config.switchText = text;
            config.switchColor = color;
            config.switchSize = size;
            config.switchHidden = hidden;
            config.switchOffsetY = offsetY;
            config.switchOffsetBottomY = offsetBottomY;
            config.switchOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnLayout(String imgPath, int width, int height,
                                       int offsetY, int offsetBottomY, int offsetX) {
            // Passes imgPath as both images, so the button looks the same whether or not the
            // privacy box is ticked.
            return setLogBtnLayout(imgPath, imgPath, width, height, offsetY, offsetBottomY, offsetX);
        }

        /**
         * The second image is the button while the privacy box is not ticked.
         */
        public Builder setLogBtnLayout(String imgPath, String uncheckedImgPath, int width, int height,
                                       int offsetY, int offsetBottomY, int offsetX) {
            config.logBtnImgPath = imgPath;
            config.logBtnUncheckedImgPath = uncheckedImgPath;
            config.logBtnWidth = width;
            config.logBtnHeight = height;
            config.logBtnOffsetY = offsetY;
            config.logBtnOffsetBottomY = offsetBottomY;
            config.logBtnOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            config.logBtnText = text;
            config.logBtnColor = color;
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnLoadingView(String loadingView, int width, int height, int offsetRight) {
            config.loadingView = loadingView;
            config.loadingViewWidth = width;
            config.loadingViewHeight = height;
            config.loadingViewOffsetRight = offsetRight;
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState,
                                          int width, int height) {
            // Sets the check box's vertical offset to 0.
            return setPrivacyCheckBox(unCheckedImgPath, checkedImgPath, privacyState, width, height, 0);
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState,
                                          int width, int height, int offsetY) {
            config.unCheckedImgPath = unCheckedImgPath;
            config.checkedImgPath = checkedImgPath;
            config.privacyState = privacyState;
            config.privacyCheckBoxWidth = width;
            config.privacyCheckBoxHeight = height;
            config.privacyCheckBoxOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX,
                                        boolean isUseNormalWebActivity) {
            config.privacyLayoutWidth = width;
            config.privacyOffsetY = offsetY;
            config.privacyOffsetBottomY = offsetBottomY;
            config.privacyOffsetX = offsetX;
            config.isUseNormalWebActivity = isUseNormalWebActivity;
            return this;
        }

        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int size) {
            config.baseClauseColor = baseClauseColor;
            config.clauseColor = clauseColor;
            config.privacyClauseTextSize = size;
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            config.privacyClauseBaseTypeface = baseTypeface;
            config.privacyClauseTypeface = clauseTypeface;
            return this;
        }

        public Builder setPrivacyTextView(String tv1, String tv2, String tv3, String tv4) {
            config.privacyTextViewTv1 = tv1;
            config.privacyTextViewTv2 = tv2;
            config.privacyTextViewTv3 = tv3;
            config.privacyTextViewTv4 = tv4;
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            config.privacyUnCheckedToastText = text;
            return this;
        }

        /**
         * The texts and clauses in reading order: lead-in, then for each clause its separator,
         * name and URL, then the closing text.
         */
        public Builder setPrivacyClauseTextStrings(String... strings) {
            // Keeps the caller's array itself rather than a copy, so later writes to that array
            // show through in the config.
            config.privacyClauseTextStrings = strings;
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean addFrenchQuotes) {
            config.privacyAddFrenchQuotes = addFrenchQuotes;
            return this;
        }

        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo,
                                            String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            config.clauseNameOne = clauseNameOne;
            config.clauseUrlOne = clauseUrlOne;
            config.clauseNameTwo = clauseNameTwo;
            config.clauseUrlTwo = clauseUrlTwo;
            config.clauseNameThree = clauseNameThree;
            config.clauseUrlThree = clauseUrlThree;
            return this;
        }

        /**
         * Each call returns the same instance, so two build calls on one Builder give one shared
         * config.
         */
        public OneLoginThemeConfig build() {
            return config;
        }
    }
}
