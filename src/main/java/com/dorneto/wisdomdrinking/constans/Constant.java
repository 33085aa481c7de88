/*
 * Holds app-wide static settings: web and API base addresses, page query strings built from them,
 * paging defaults, local storage key names, activity time bounds and the integer codes used for
 * requests and messages. Every field is static, and most are not final, so any code can reassign
 * them at runtime.
 */
package com.dorneto.wisdomdrinking.constans;

public class Constant {
    /**
     * Most page addresses below are joined to these two bases once, when the class is first
     * initialised, so reassigning a base later does not change them.
     */
    public static  String baseweb="https://h5.shopdemo.example";
    public static  String basenewweb="https://m.shopdemo.example";
    /**
     * The token-ending forms expect a caller to append the token, e.g. baseweburl_goods + token
     * yields the base, then "/pages/productionDetail/index?sourceApp=app&token=", then the token.
     */
    public static String baseweburl_news=baseweb+"/index.html?";
    public static String baseweburl_goods_share=basenewweb+"/pages/spellGroup/detail?id=";
    public static String baseweburl_life=basenewweb+"/pages/lifeApp/index?sourceApp=app&token=";
    public static String baseweburl_goods=basenewweb+"/pages/productionDetail/index?sourceApp=app&token=";
    public static String baseweburl_group=basenewweb+"/pages/groupDetail/index?sourceApp=app&token=";
    public static String baseweburl_grouplist=basenewweb+"/pages/groupList/index?sourceApp=app&token=";
    public static String baseweburl_productionList=basenewweb+"/pages/productionList/index?sourceApp=app&token=";
    /**
     * Begins with "?", so it can only be appended to an address that has no query string yet.
     */
    public static  String source = "?sourceApp=app";
    public static  String baseurl="https://api.shopdemo.example/";
    public static  String customer_phone="400 000 0000";
    /**
     * These paging defaults are mutable and shared, so a change made anywhere is seen by every
     * later reader.
     */
    public static int pageNum = 1;
    public static int pageSize = 10;
    public static String CUSTOMERCODE = "YOUR_CUSTOMER_CODE";


    public static String wxAppid ="YOUR_WX_APP_ID";
    /**
     * SP_FILE_NAME names a SharedPreferences file, and the next two are key names inside it.
     */
    public static String SP_FILE_NAME="USERPHONE";
    public static String SP_PHONENUMBER="phonenumber";
    public static String SP_TOKEN="usertoken";

    //活动时间
    public static final String STARTTIME = "00:08:00";
    /**
     * Both bounds use the "HH:mm:ss" text form.
     */
    public static final String ENDTIME = "18:00:00";

    public static   final  int RESULT_LOGIN = 9999;//登录状态码

    /**
     * These four request codes must stay distinct so a result can be matched to the request that
     * produced it.
     */
    public static final int REQUEST_ADDRESS = 10001;
    public static final int REQUEST_ADDRESS_DEVICE_MOVE = 10002;
    public static final int REQUEST_ADDRESS_DEVICE_MOVED = 10003;
    public static final int REQUEST_ADDRESS_DEVICE_INSTALL = 10004;

    public static final int MSG_SET_ALIAS = 1001;


    public static  String waterurl="http://shop.waterdemo.example:9603/api/Home/";


}
