/*
 * Defines an integer-coded event message for the greenrobot EventBus. Each EventBusSkip pairs an
 * action code with an optional payload of type T and is posted on the process-wide default bus, so
 * any subscriber registered for this class receives it. Callers either use the static
 * postEvent(int) for payload-free codes, or build an instance with data and call postevent(),
 * which posts a fresh copy. Both paths filter through a switch, so only the codes listed there
 * reach the bus; the public constants are the shared values that senders and subscribers compare
 * action against.
 */
package com.fenrolia.sc.ui.upload;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus dispatches by event class, and generics are erased at runtime, so a subscriber for
 * EventBusSkip receives every instance whatever T is. It must branch on action and cast data
 * itself; several posts below use the raw type.
 */
public class EventBusSkip<T> {
    /**
     * Codes are plain ints compared by value, not by name. The constants are not declared in
     * numeric order (92 sits before 89, 90 and 91, and 77 to 85 come near the end), so check the
     * whole list for an existing value before picking a new one.
     */
    public static final int PILIANG_STOPED = 1;
    /**
     * Several codes lie far outside the small sequential range: 1021 here, plus 1000086, 871, 881,
     * 1141 and 1011. None of them appears in either posting switch, so they reach subscribers only
     * when an instance is posted to EventBus directly.
     */
    public static final int DELETE_CAR_SUCCESS = 1021;
    public static final int DELETE_EVALUATE = 86;
    public static final int PILIANG_REFRESH1 = 2;
    public static final int PILIANG_REFRESH2 = 3;
    public static final int CHOOSEMESSAGE = 4;
    public static final int HIDETOOLBAR = 5;
    public static final int SHOWTOOLBAR = 6;
    public static final int SHOWYIKOUJIA = 7;
    public static final int SCROLLTOFINDCAR = 8;
    public static final int SCROLLTOHOTPOWER = 9;
    public static final int BACKTOFINDCAR = 10;
    public static final int BACKTOVIPCHEYUAN = 11;
    public static final int BACKTOKUAICHEDAO = 12;
    /**
     * REFRESHCITYTOFINDCAR and REFRESHCITYTOMAINTOOL are absent from postEvent(int) and are
     * handled only by postevent(), which sends data with them. So postEvent(13) posts nothing.
     */
    public static final int REFRESHCITYTOFINDCAR = 13;//搜索界面点击同城按钮
    public static final int REFRESHCITYTOMAINTOOL = 14;//首页
    public static final int HOLDEMAINPAGER = 15;
    public static final int HOLDEFINDCAR = 16;
    public static final int HOLDEPIFA = 17;
    public static final int HOLDEMAINMINE = 18;
    public static final int HOLDETOPIFA = 19;
    public static final int HOLDETOKUAICHEDAO = 20;
    public static final int HOLDETONEWPUBLISH = 21;
    public static final int HOLDETOLOWPRICE = 22;
    //排行诚信文化被按钮点击弹框
    public static final int GUIDETOPIFA = 23;
    public static final int SHOWGUIDE = 24;
    public static final int SHOWPOP = 25;
    public static final int HIDEGUIDE = 26;
    public static final int SHOWGUIDEINPIFA = 27;
    public static final int SHOWCLOSEBUTTON = 28;
    public static final int CLOSEBUTTONCLICK = 29;
    public static final int DISCLOSEBUTTON = 30;
    public static final int SHOWDUOXUAN = 31;
    public static final int DUOXUANSURECLICK = 32;
    public static final int DUOXUANCANCLECLICK = 33;
    public static final int DISDUOXUAN = 34;
    public static final int BACKTOLEVE2 = 35;
    public static final int BACKTOLEVE1 = 36;
    public static final int BACKTOLEVE = 37;
    public static final int HOLDTOFINCAR = 38;//首页至找车
    public static final int HOLDTOFINCARWITHFILT = 39;//至带筛选找车
    public static final int HASNEWMESSAGE = 40;//有新消息
    public static final int HOLDETOFINCARWITHSEACH = 41;//首页预览图到找车
    public static final int ACTIONSHARE = 42;//分享
    /**
     * Of these three upload codes, only 44 is in postEvent(int). 43 and 45 reach the bus only
     * through postevent(), carrying the instance's data.
     */
    public static final int UPLOADPROGRESS = 43;//上传图片进度
    public static final int UPLOAD_IMG_SUCCESS = 44;//上传图片成功
    public static final int UPLOAD_IMG_FIALED = 45;//上传图片失败
    public static final int CLICK_CAR_DETAIL_PIC = 46;//点击车辆详情页图片
    public static final int BATCH_SELECT_CLUE = 47;
    public static final int CANCLE_BATCH_SELECT_CLUE = 48;
    public static final int SALE_MULT_SELECT_TEXT_CHANGE = 49;
    public static final int CHANGE_CLUE_TAB = 50;//切换线索tab
    public static final int BATCH_SELECT_SALE_CLUE = 51;
    public static final int CANCLE_BATCH_SELECT_SALE_CLUE = 52;
    public static final int REFRESH_SALE_CLUE = 53;
    public static final int SHOWPICTOTEXT = 54;
    public static final int QUERYVINTEXT = 55;
    public static final int CANCELBORDE = 56;
    /**
     * Codes 57 through 75 appear in neither posting switch, so postEvent(int) and postevent() both
     * ignore them.
     */
    public static final int MULT_SELECT_FIRST_BRAND = 57;//首页下面顶部品牌多选
    public static final int BRAND_SELECT_CAR_TYPE = 58;//品牌车型详情页点击选车型进入选车界面
    public static final int FIRST_NOT_LIMIT_BRAND = 59;//首页下面顶部品牌不限
    public static final int START_ACTIVITY_TO_AREA = 60;        //选择地区
    public static final int START_ACTIVITY_TO_BRAND = 61;       //选择品牌
    public static final int START_ACTIVITY_TO_PRICE = 62;       //选择价格
    public static final int START_ACTIVITY_TO_YEAR = 63;        //选择上牌时间
    public static final int CLICK_CARLEVEL_LIST = 64;        //车辆级别筛选
    public static final int CLICK_CARTYPE_LIST = 65;        //车辆类型筛选
    public static final int CLICK_DISCHARGE_LIST = 66;        //车辆排放筛选
    public static final int CLICK_COLOR_LIST = 67;        //车辆颜色筛选
    public static final int CLICK_CARAUTO_LIST = 68;        //车辆变速箱筛选
    public static final int CLICK_FOUR_LIST = 69;        //车辆四驱筛选
    public static final int CLICK_WHOLESALE_LIST = 70;
    public static final int WHOLESALE_SHARE = 71;        //批发大厅分享
    public static final int WHOLESALE_CALL = 72;        //批发大厅打电话   统计用
    public static final int WHOLESALE_COMPANY = 73;        //批发大厅门店
    public static final int FILTER_STOCK_OPEN_VIP = 74;        //筛选车源开通vip
    public static final int FILTER_RANGE_TOUCH_START = 75;        //范围滑动事件首次点击
    /**
     * CAR_LIST_CONDITION_CLICK is 92, although it is declared before 89, 90 and 91.
     */
    public static final int CAR_LIST_CONDITION_CLICK = 92;        //车辆列表条件筛选展示日志埋点
    public static final int CLICK_STRUCTURE_LIST = 89;
    public static final int CLICK_FACTORY_LIST = 90;
    public static final int CLICK_COUNTRY_LIST = 91;

    public static final int AREA_SELECT = 93;
    public static final int AREA_SELECT2 = 94;
    public static final int PUBLISH_BUY_SUCCESS = 95;
    public static final int CAR_ISVIP_EVENT = 96;

    public static final int BRAND_ZISHURU = 97;

    public static final int SOUSUO_RETURN = 98;

    public static final int XIAJIA_CAR_MULT_OPERATE = 99;   //车源多选下架按钮点击
    public static final int REFRESHCITYTOFINDCARYEAR = 100;     //找车年限选择
    public static final int REFRESHCITYTOFINDCARPRICE = 101;    //找车价钱选择
    public static final int REFRESHCITYTOFINDCARTUIHUAN = 102;    //找车车型
    /**
     * EVENT_103 to EVENT_107 have the values their names show, and neither posting switch handles
     * them.
     */
    public static final int EVENT_103 = 103;
    public static final int EVENT_104 = 104;
    public static final int EVENT_105 = 105;
    public static final int EVENT_106 = 106;
    public static final int EVENT_107 = 107;

    /**
     * HOLDEPIFANEW, CAINIXHUAN and HUABIALERT (108 to 110) are posted only without data through
     * postEvent(int). GIFTSUCCESS (111) is posted only with data through postevent().
     */
    public static final int HOLDEPIFANEW = 108;

    public static final int CAINIXHUAN = 109;

    public static final int HUABIALERT = 110;

    public static final int GIFTSUCCESS = 111;

    public static final int FINDCAR_PERSOANL_CAR = 112; //车源搜索——个人车源

    public static final int NO_CONTACT_CLUE_FILTER = 113;       //筛选 未跟进线索
    public static final int DEALED_CLUE_FILTER = 114;    //筛选 已处理线索
    public static final int CLUE_ONRESUME = 115;               //线索页面onresume
    public static final int SELL_CAR_LIST_BUY = 116;           //自售车源、我卖出的车
    public static final int ADD_FOLLOW = 117;    //线索跟进添加

    public static final int EVENT_118 = 118;    //拍照帮卖关闭主界面popwindow
    public static final int POPHEIGHT = 119;    //拍照帮卖弹框调整界面

    public static final int POPDISMISS = 120;    //弹框底部点击空白处消失
    public static final int POPCENTERHEIGHT = 121;    //拍照帮卖弹框提高居中
    /**
     * The number in these names does not give the value: EVENT_119 is 122, EVENT_120 is 123 and
     * EVENT_121 is 124, while EVENT_118 is 118. Subscribers must compare against the constant, not
     * a number read off the name.
     */
    public static final int EVENT_119 = 122;    //拍照帮卖主界面状态更新
    public static final int EVENT_120 = 123;    //自售车源车辆详情点击修改车牌
    public static final int EVENT_121 = 124;    //自售车源车辆详情点击修改车牌失败

    /**
     * VIN_ANALYSIS is 1000086, outside every range that either switch handles.
     */
    public static final int VIN_ANALYSIS = 1000086;    //扫描车牌后vin解析
    public static final int MAIN_MORE = 125;    //首页更多界面事件

    public static final int JSBUNDLE = 126;    //jsbundle下载失败重试

    public static final int REACTNATIVELISTENER = 127;//rn 打开Listener

    public static final int REACTNATIVELOGIN = 128;//rn 登录

    /**
     * uploadSuccess (129), like 44, 54 and 55, is listed in both switches. postEvent posts it with
     * null data and postevent() posts it with the instance's data, so a subscriber can see either
     * form for the same action.
     */
    public static final int uploadSuccess = 129;//原生拍套件上传成功

    public static final int uploadCancel = 130;//原生拍套件上传切换到后台，取消上传

    public static final int RELOADREACTNATIVE = 131;//重新加载jsbundle

    public static final int FINDCAR_AUCTION_CAR = 132;//发现频道

    public static final int VIDEO_DISCONNECT = 133;//视频销毁

    public static final int VIDEO_DISCONNECT_DIAL = 134;//视频销毁并播放电话号码

    /**
     * The EVNET_ names are used as declared. Codes 132 through 165 appear in neither posting
     * switch.
     */
    public static final int EVNET_135 = 135;//释放

    public static final int EVNET_136 = 136;

    public static final int EVNET_137 = 137;

    public static final int EVNET_138 = 138;

    public static final int EVNET_139 = 139;

    public static final int EVNET_140 = 140;

    public static final int EVNET_141 = 141;    //订单提交开取VIP弹框

    public static final int EVNET_142 = 142;    //订单提交使用优惠券弹框

    public static final int EVNET_143 = 143;    //优惠券列表使用优惠券弹框

    public static final int EVNET_144 = 144;    //地址列表添加地址

    public static final int EVNET_145 = 145;    //地址列表编辑地址

    public static final int EVNET_146 = 146;    //地址列表设置默认地址

    public static final int EVNET_147 = 147;    //图集直播


    public static final int EVNET_148 = 148;    //云端相册选中的图片数量计数

    public static final int EVNET_149 = 149;    //云端相册 拍照

    public static final int EVNET_150 = 150;    //云端相册 图片管理

    public static final int EVNET_151 = 151;    //云端相册 文件删除

    public static final int EVNET_152 = 152;    //云端相册 取消编辑

    public static final int EVNET_153 = 153;    //云端相册  编辑

    public static final int EVNET_154 = 154;    // 关闭图片选择

    public static final int EVNET_155 = 155;//筛选发现频道

    public static final int CLICK_OIL_LIST = 156;   //车辆油耗筛选
    public static final int EVNET_157 = 157;    //筛选车辆油耗
    public static final int EVNET_158 = 158;    //关闭座驾管理
    public static final int EVNET_159 = 159;    //座驾设置
    public static final int EVNET_160 = 160;//座驾设置icon
    public static final int EVNET_161 = 161;//上传座驾图片
    public static final int EVNET_162 = 162;//选择座驾车系
    public static final int EVNET_163 = 163;//车型选择
    public static final int EVNET_164 = 164;//删除座驾
    public static final int EVNET_165 = 165;//保存座驾
    /**
     * HIDE_MAIN_TAB is 88 and SHOW_MAIN_TAB is 87, the reverse of their declaration order, so
     * compare by constant rather than assuming hide comes first.
     */
    public static final int HIDE_NAVIGATIONBAR = 871;//信息流界面隐藏HeadBar
    public static final int SHOW_NAVIGATIONBAR = 881;//信息流界面显示HeadBar
    public static final int HIDE_MAIN_TAB = 88;//详情界面隐藏主界面Tab
    public static final int SHOW_MAIN_TAB = 87;//详情界面显示主界面Tab


    public static final int CARDETAIL_SCREEHOT = 85;//截屏

    /**
     * Codes 77 to 84, declared here out of order, are also outside both switches.
     */
    public static final int SELL_CAR_CANCEL_MULT_OPERATE = 81;   //我的车源取消主界面
    public static final int SELL_CAR_MULT_OPERATE = 80;   //我的车源加速到期提醒弹框
    public static final int WHOLESALE_CAR_CANCEL_MULT_OPERATE = 83;    //批发车源取消主界面
    public static final int WHOLESALE_CAR_MULT_OPERATE = 82;    //批发车源加速到期提醒弹框
    public static final int SELL_CAR_MODIFY_CAR_PIC = 84;

    public static final int FILTER_NEW_CAR_REMIND_RESULT = 79;          //筛选车源——应用到新车提醒结果
    public static final int FILTER_RANGE_MILE_RESULT = 77;           //筛选车源——范围筛选
    public static final int FILTER_RANGE_STOCK_RESULT = 78;          //筛选车源——范围筛选上线库存


    /**
     * UNDEALED_CLUE_FILTER is 1141, not adjacent to the related values 113 and 114.
     */
    public static final int UNDEALED_CLUE_FILTER = 1141;

    public static final int OPEN_VIP_SUCCESS = 1011;
    /**
     * action selects the branch in postevent(). It is public and mutable, so changing it before
     * calling postevent() changes which branch runs and which code is posted.
     */
    public int action;
    /**
     * data stays null when the one-argument constructor is used. postevent() passes this reference
     * into the new event; the object it points to is shared, not copied.
     */
    public T data;

    /**
     * 没有参数的时候调用此方法
     */
    public EventBusSkip(int action) {
        // data keeps its default of null, so subscribers receive no payload for events built this
        // way.
        this.action = action;
    }


    /**
     * 有参数的时候使用此方法
     */
    public EventBusSkip(int action, T data) {
        // Nothing is posted here. The caller must still call postevent(), or post the instance to
        // EventBus itself.
        this.action = action;
        this.data = data;
    }

    /**
     * 没有参数的时候使用
     */
    public static void postEvent(int action) {
        // Only the codes listed below are posted, and each case builds a fresh event with the same
        // code and null data. For example, postEvent(5) posts an event with action 5, while
        // postEvent(13) or postEvent(1021) falls to default and posts nothing, with no error or
        // log.
        switch (action) {
            case 1://发布或者编辑信息界面批量发送.停止发送
                // new EventBusSkip(1) uses the raw type. Delivery is unaffected, because
                // subscribers match on the class, not the type argument.
                EventBus.getDefault().post(new EventBusSkip(1));
                break;
            case 2:
                EventBus.getDefault().post(new EventBusSkip(2));
                break;
            case 3:
                EventBus.getDefault().post(new EventBusSkip(3));
                break;
            case 4://选择更多的短信模版
                EventBus.getDefault().post(new EventBusSkip(4));
                break;
            case 5://隐藏toolbar
                EventBus.getDefault().post(new EventBusSkip(5));
                break;
            case 6://显示toolbar
                EventBus.getDefault().post(new EventBusSkip(6));
                break;
            case 7://显示一口价
                EventBus.getDefault().post(new EventBusSkip(7));
                break;
            case 8:
                EventBus.getDefault().post(new EventBusSkip(8));
                break;
            case 9://联动到首页的热门车型
                EventBus.getDefault().post(new EventBusSkip(9));
                break;
            case 10:
                EventBus.getDefault().post(new EventBusSkip(10));
                break;
            case 11:
                EventBus.getDefault().post(new EventBusSkip(11));
                break;
            case 12:
                EventBus.getDefault().post(new EventBusSkip(12));
                break;
            // 13 and 14 are skipped here because they are posted only with data, through
            // postevent().
            case 15:
                EventBus.getDefault().post(new EventBusSkip(15));
                break;
            case 16:
                EventBus.getDefault().post(new EventBusSkip(16));
                break;
            case 17:
                EventBus.getDefault().post(new EventBusSkip(17));
                break;
            case 18:
                EventBus.getDefault().post(new EventBusSkip(18));
                break;
            case 19:
                EventBus.getDefault().post(new EventBusSkip(19));
                break;
            case 20:
                EventBus.getDefault().post(new EventBusSkip(20));
                break;
            case 21:
                EventBus.getDefault().post(new EventBusSkip(21));
                break;
            case 22:
                EventBus.getDefault().post(new EventBusSkip(22));
                break;
            case 23:
                EventBus.getDefault().post(new EventBusSkip(23));
                break;
            case 24:
                EventBus.getDefault().post(new EventBusSkip(24));
                break;
            case 25:
                EventBus.getDefault().post(new EventBusSkip(25));
                break;
            case 26://排行诚信支持弹出框没有任何open
                EventBus.getDefault().post(new EventBusSkip(26));
                break;
            case 27://排行诚信支持弹出框只显示了购买pop
                EventBus.getDefault().post(new EventBusSkip(27));
                break;
            case 28:
                EventBus.getDefault().post(new EventBusSkip(28));
                break;
            case 29:
                EventBus.getDefault().post(new EventBusSkip(29));
                break;
            case 30:
                EventBus.getDefault().post(new EventBusSkip(30));
                break;
            case 31:
                EventBus.getDefault().post(new EventBusSkip(31));
                break;
            case 32:
                EventBus.getDefault().post(new EventBusSkip(32));
                break;
            case 33:
                EventBus.getDefault().post(new EventBusSkip(33));
                break;
            case 34:
                EventBus.getDefault().post(new EventBusSkip(34));
                break;
            case 35:
                EventBus.getDefault().post(new EventBusSkip(35));
                break;
            case 36:
                EventBus.getDefault().post(new EventBusSkip(36));
                break;
            case 37:
                EventBus.getDefault().post(new EventBusSkip(37));
                break;
            case 38:
                EventBus.getDefault().post(new EventBusSkip(38));
                break;
            // 39 is missing between 38 and 40; it is posted only with data, through postevent().
            case 40://重定义有新消息显示action
                EventBus.getDefault().post(new EventBusSkip(40));
                break;
            case 41:
                EventBus.getDefault().post(new EventBusSkip(41));
                break;
            case 42:
                EventBus.getDefault().post(new EventBusSkip(42));
                break;
            case 44://上传图片成功
                EventBus.getDefault().post(new EventBusSkip(44));
                break;
            // 54 and 55 (SHOWPICTOTEXT and QUERYVINTEXT) are also in postevent(), so subscribers
            // may receive them with or without data.
            case 54:
                EventBus.getDefault().post(new EventBusSkip(54));
                break;
            case 55:
                EventBus.getDefault().post(new EventBusSkip(55));
                break;
            case 56:
                EventBus.getDefault().post(new EventBusSkip(56));
                break;
            // From here the cases use named constants instead of literals, with the same int
            // values, so matching works as before. The diamond form only infers a type argument,
            // and delivery matches the raw-type posts above.
            case HOLDEPIFANEW:
                EventBus.getDefault().post(new EventBusSkip<>(HOLDEPIFANEW));
                break;
            case CAINIXHUAN:
                EventBus.getDefault().post(new EventBusSkip<>(CAINIXHUAN));
                break;
            case HUABIALERT:
                EventBus.getDefault().post(new EventBusSkip<>(HUABIALERT));
                break;
            case JSBUNDLE:
                EventBus.getDefault().post(new EventBusSkip<>(JSBUNDLE));
                break;
            case REACTNATIVELISTENER:
                EventBus.getDefault().post(new EventBusSkip<>(REACTNATIVELISTENER));
                break;
            case REACTNATIVELOGIN:
                EventBus.getDefault().post(new EventBusSkip<>(REACTNATIVELOGIN));
                break;
            case uploadSuccess:
                EventBus.getDefault().post(new EventBusSkip<>(uploadSuccess));
                break;
            case uploadCancel:
                EventBus.getDefault().post(new EventBusSkip<>(uploadCancel));
                break;
            case RELOADREACTNATIVE:
                EventBus.getDefault().post(new EventBusSkip<>(RELOADREACTNATIVE));
                break;
            // Any other code ends here and is dropped silently, even one with a constant such as
            // 43 or 1000086. A new payload-free code needs its own case before postEvent(int) will
            // send it.
            default:
                break;
        }

    }

    /*
    带参数的时候使用此方法
     */
    public void postevent() {
        // Posts a new EventBusSkip built from this instance's action and data, not this instance
        // itself, and only for the listed actions. For example, new EventBusSkip<>(UPLOADPROGRESS,
        // 40).postevent() posts a new event with action 43 and data 40. The same call with action
        // 5 posts nothing, since 5 is handled only by postEvent(int).
        switch (action) {
            case 13:// 找车同城模式
                // Case 13 equals REFRESHCITYTOFINDCAR. Here and in the next few branches (14, 39,
                // 98, 111, 129), the posted code is written as a literal equal to the case value.
                EventBus.getDefault().post(new EventBusSkip(13, data));
                break;
            case REFRESHCITYTOMAINTOOL:
                EventBus.getDefault().post(new EventBusSkip(14, data));
                break;
            case HOLDTOFINCARWITHFILT:// 首页到找车界面，隐藏更多||带筛选
                EventBus.getDefault().post(new EventBusSkip(39, data));
                break;
            case SOUSUO_RETURN:
                EventBus.getDefault().post(new EventBusSkip(98, data));
                break;
            case GIFTSUCCESS:
                EventBus.getDefault().post(new EventBusSkip(111, data));
                break;
            // Same code as the uploadSuccess case in postEvent(int), but this branch carries data.
            case uploadSuccess:
                EventBus.getDefault().post(new EventBusSkip(129, data));
                break;
            case SHOWPICTOTEXT:
                // From here each branch posts the same constant it matches, so the case value and
                // the posted action are identical by construction.
                EventBus.getDefault().post(new EventBusSkip(SHOWPICTOTEXT, data));
                break;
            case QUERYVINTEXT:
                EventBus.getDefault().post(new EventBusSkip(QUERYVINTEXT, data));
                break;
            case UPLOADPROGRESS:// 上传图片进度
                EventBus.getDefault().post(new EventBusSkip(UPLOADPROGRESS, data));
                break;
            case UPLOAD_IMG_SUCCESS:// 上传图片成功
                EventBus.getDefault().post(new EventBusSkip(UPLOAD_IMG_SUCCESS, data));
                break;
            case UPLOAD_IMG_FIALED:// 上传图片失败
                EventBus.getDefault().post(new EventBusSkip(UPLOAD_IMG_FIALED, data));
                break;
            case REFRESHCITYTOFINDCARYEAR://找车年限选择
                EventBus.getDefault().post(new EventBusSkip(REFRESHCITYTOFINDCARYEAR, data));
                break;
            case REFRESHCITYTOFINDCARPRICE://找车价钱选择
                EventBus.getDefault().post(new EventBusSkip(REFRESHCITYTOFINDCARPRICE, data));
                break;
            case REFRESHCITYTOFINDCARTUIHUAN://找车车型
                EventBus.getDefault().post(new EventBusSkip(REFRESHCITYTOFINDCARTUIHUAN, data));
                break;
            case POPHEIGHT:
                EventBus.getDefault().post(new EventBusSkip(POPHEIGHT, data));
                break;
            case POPDISMISS:
                EventBus.getDefault().post(new EventBusSkip(POPDISMISS, data));
                break;
            case POPCENTERHEIGHT:
                EventBus.getDefault().post(new EventBusSkip(POPCENTERHEIGHT, data));
                break;

            // Actions without a branch, such as 1 or 1021, are dropped without posting.
            // SOUSUO_RETURN and GIFTSUCCESS are posted only here, so postEvent(98) or
            // postEvent(111) posts nothing.
            default:
                break;
        }
    }
}
