/*
 * Declares the app's HTTP API as a Retrofit service interface, which Retrofit turns into a working
 * client at runtime through Retrofit.create. Each method names a relative path and an HTTP verb,
 * and Retrofit resolves that path against the base URL set on the builder. Most methods take the
 * Authorization value as an explicit argument, so callers pass it on every request. POST methods
 * take a RequestBody that the caller has already serialized. Return values are either a retrofit2
 * Call, which the caller runs with execute or enqueue, or an RxJava Observable, which needs an
 * RxJava call adapter registered on the Retrofit builder or Retrofit rejects those methods.
 */
package com.dorneto.wisdomdrinking.api;

import com.dorneto.wisdomdrinking.adapter.DeviceListBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountDetailBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountItemBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveListBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveResultBean;
import com.dorneto.wisdomdrinking.ui.coupon.OrderCouponBean;
import com.dorneto.wisdomdrinking.ui.coupon.OrderDiscountItemListBean;
import com.dorneto.wisdomdrinking.ui.coupon.ShopcarCalculateBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BindWaterBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceAllBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceTipsBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.RepairListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterModelListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterStatisticsBean;
import com.dorneto.wisdomdrinking.ui.goods.classification.SecondSortBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.LxGoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductEntityIdBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.ActivityProductBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.ActivityRecordBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.ActivityRecordDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupBuyBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupAllListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalcuateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupExpressResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderPageBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GasOrderBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GetInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InteractionNumBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.VersionUpdataBean;
import com.dorneto.wisdomdrinking.ui.home.entity.WaterOrderBean;
import com.dorneto.wisdomdrinking.ui.home.entity.WeatherBean;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AddPartnerBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.OrderStatusNumBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.PartnerInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.RechargeBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UploadBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ExpressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderPayBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopGoodsBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    //登录注册
    //验证码登录
    @POST("doLogin")
    Call<IsRegisteredBean> yzcodelogin(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //密码登录
    @POST("doLogin")
    Call<IsRegisteredBean> dologin(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取验证码
    //"type"= "AUTHCODE"登录
    //"type"= "REGISTER"注册
    @GET("message/get")
    Call<IsRegisteredBean> getYzcode(@Header("Authorization") String Authorization, @Query("mobile") String mobile, @Query("type") String type, @Query("digit") int digit);

    //验证验证码
    //type AUTHCODE REGISTER
    @GET("message/check")
    Call<IsRegisteredBean> checkYzcode(@Header("Authorization") String Authorization, @Query("mobile") String mobile, @Query("type") String type, @Query("messageCode") String messageCode);

    //判断是否注册
    @GET("user/isRegistered")
    Call<IsRegisteredBean> isRegistered(@Header("Authorization") String Authorization, @Query("mobile") String mobile);

    //微信登录
    @POST("doLogin")
    Call<IsRegisteredBean> wxlogin(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //绑定已注册用户
    @POST("user/binding")
    Call<IsRegisteredBean> weixinlogin(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //绑定未注册用户
    @POST("user/binding")
    Call<IsRegisteredBean> noregiste(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //注册
    @POST("user/register")
    Call<IsRegisteredBean> registe(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //已注册账号绑定
    @POST("user/bindingWithRegistered")
    Call<IsRegisteredBean> registed(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //忘记密码修改密码
    @POST("user/pwdChange")
    Call<IsRegisteredBean> pwdChange(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //版本号检测
    @GET("apkInfo/check")
    Call<VersionUpdataBean> versionUpdata(@Header("Authorization") String Authorization);

    //获取不限量
    @GET("productManager/randProduct")
    Call<ShopGoodsBean> getNoLimitelist(@Header("Authorization") String Authorization);

    //限量
    //全部
    //lx
    @GET("productManager/staticProduct")
    Call<ShopGoodsBean> getLimitelist(@Header("Authorization") String Authorization);

    /**
     * Same GET path as getLimitelist, but the response is decoded into LxGoodsBean rather than
     * ShopGoodsBean. The server returns the same payload either way, and the converter fills
     * whichever model the caller picks, so choose the method by the fields the screen needs. A
     * field that exists in the JSON but not in the chosen bean is simply not read.
     */
    @GET("productManager/staticProduct")
    Call<LxGoodsBean> staticProduct(@Header("Authorization") String Authorization);

    //橱窗商品(随机扭蛋)
    @GET("product/list")
    Call<RandomBean> getOrderBylist(@Header("Authorization") String Authorization, @Query("orderBy") String orderBy, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //ny商品/商品
    @GET("product/list")
    Call<GoodsBean> getGoodslist(@Header("Authorization") String Authorization, @Query("isScore") String isScore, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    /**
     * Filters product/list by second-level category, and Retrofit appends the queries in
     * declaration order. For example, secondCategoryId "12", pageSize "20" and pageNo "1" request
     * product/list?secondCategoryId=12&pageSize=20&pageNo=1. Passing null for the category drops
     * that parameter, so the request falls back to the unfiltered listing that getGoodslist-style
     * calls use.
     */
    @GET("product/list")
    Call<GoodsBean> getSortlistGoods(@Header("Authorization") String Authorization, @Query("secondCategoryId") String secondCategoryId, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    /**
     * Search over product/list by name and/or id; either one may be null, and Retrofit then omits
     * it. For example, name "tea" with id null sends product/list?name=tea&pageSize=10&pageNo=1.
     * Because encoded defaults to false here, Retrofit percent-encodes the name, so callers pass
     * raw text. This differs from getWeather, where city is marked encoded and must already be
     * escaped by the caller.
     */
    @GET("product/list")
    Call<GoodsBean> aftersearch(@Header("Authorization") String Authorization, @Query("name") String name, @Query("id") String id, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //各种商品  推荐，新品
    @GET("productManager/page")
    Call<GoodsBean> goodslist(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo, @Query("source") String source);

    //新品
    @GET("productManager/newArrivals")
    Call<GoodsBean> newArrivals(@Header("Authorization") String Authorization);

    //随机新品
    @GET("productManager/newArrivals")
    Call<GoodsBean> getRandomProduct(@Header("Authorization") String Authorization);

    //获取普通商品
    @GET("product/list")
    Call<GoodsBean> getApplyCouponProduct(@Header("Authorization") String Authorization, @Query("discountItemId") String discountItemId);

    //获取用户地址列表
    @GET("address/list")
    Call<List<AddressListBean.ResultBean>> getAddresslist(@Header("Authorization") String Authorization);

    //删除收货地址
    @POST("address/delete")
    Call<IsRegisteredBean> deleteAddress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //新建地址
    @POST("address/add")
    Call<IsRegisteredBean> addAddress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //修改地址
    @POST("address/update")
    Call<IsRegisteredBean> updateAddress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取省
    @GET("area/province")
    Call<List<String>> getProvince(@Header("Authorization") String Authorization);

    //获取市
    @GET("area/city")
    Call<List<String>> getCity(@Header("Authorization") String Authorization, @Query("province") String province);

    //获取区
    @GET("area/area")
    Call<List<String>> getArea(@Header("Authorization") String Authorization, @Query("province") String province, @Query("city") String city);

    //订单详情
    @GET("order/get")
    Call<OrderDetailBean> orderdetail(@Header("Authorization") String Authorization, @Query("id") String id);

    //购物车列表
    @GET("shoppingCart/all")
    Call<ShopCarBean> getShopcarlist(@Header("Authorization") String Authorization);

    //提交订单
    @POST("order/createOrder")
    Call<OrderPayBean> orderpay(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //订单详情页支付
    @POST("order/payOrder")
    Call<OrderPayBean> orderdetailpay(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //确认收货
    @GET("order/confirmReceipt")
    Call<IsRegisteredBean> suregetgoods(@Header("Authorization") String Authorization, @Query("id") String id);

    //查看物流
    @POST("order/queryExpress")
    Call<ExpressBean> queryExpress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //带分类商品列表
    @GET("category/showList")
    Call<SortBean> sortList(@Header("Authorization") String Authorization);

    //增加商品到购物车
    @POST("shoppingCart/newAdd")
    Call<BaseInfoBean> addtoshopcar(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //删除购物车
    @POST("shoppingCart/delete")
    Call<IsRegisteredBean> deletegoods(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //修改商品数量
    @POST("shoppingCart/updateProductEntityNum")
    Call<BaseInfoBean> updateShopCarNum(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //购物车计算价格
    @POST("shoppingCart/calculate")
    Call<ShopcarCalculateBean> shopcarcalculate(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //查询我的获客码
    @GET("user/getHkUserId")
    Call<HkBean> getHkUserId(@Header("Authorization") String Authorization);

    //上传图片
    @Multipart
    @POST("file/uploadImage")
    Call<UploadBean> uploadImage(@Part MultipartBody.Part image);

    //获取用户信息
    @GET("user/info")
    Call<UserInfoBean> getUserInfo(@Header("Authorization") String Authorization);

    //退款订单详情
    @GET("order/get")
    Call<SelectAfterSaleBean> selectAfterSalelist(@Header("Authorization") String Authorization, @Query("id") String id, @Query("saleType") String saleType);

    //售后订单列表
    @GET("order/page")
    Call<OrderListBean> getAfterSaleOrderlist(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo, @Query("isSale") String isSale, @Query("saleType") String saleType);

    //售后详情
    @GET("afterSale/getAfterSaleById")
    Call<AfterSaleDetailBean> getAfterSaleDetail(@Header("Authorization") String Authorization, @Query("afterSaleId") String afterSaleId);


    //售后订单选择添加售后信息
    @POST("afterSale/addAfterSales")
    Call<BaseInfoBean> addAfterSales(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //售后订单填写物流信息
    @POST("afterSale/addExpress")
    Call<BaseInfoBean> addExpress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //订单列表
    //全部
    @GET("order/page")
    Call<OrderListBean> getOrderlist(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo, @Query("status") String status);

    //文章列表
    @GET("article/list")
    Call<NoticeBean> getNoticelist(@Header("Authorization") String Authorization, @Query("type") String type);

    //文章列表
    @GET("article/list")
    Observable<ArticleBean> getArticlelist(@Header("Authorization") String Authorization, @Query("type") String type, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //获取banner
    @GET("banner/list")
    Call<BannerBean> getBannerList(@Header("Authorization") String Authorization, @Query("area") String area);


    //热点推荐直接跳商品
    @GET("productManager/getByProductId")
    Call<ProductDetailBean> getByProductId(@Header("Authorization") String Authorization, @Query("productId") String productId);

    //分享优惠券
    @GET("discount/list")
    Call<DiscountReceiveListBean> discountreceiveList(@Header("Authorization") String Authorization, @Query("source") String source, @Query("externalParams") String externalParams);

    //领取新人换新优惠券列表
    @GET("user/registerDiscountItemList")
    Observable<DiscountReceiveListBean> registerDiscountItemList(@Header("Authorization") String Authorization);

    //计算订单信息
    @POST("order/calculate")
    Call<OrderCouponBean> couponCalculation(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //计算订单信息（新的结算页）
    @POST("order/calculate")
    Call<OrderCouponBean> calculation(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //门店优惠券包
    @GET("discountItem/page")
    Call<DiscountItemBean> getCouponList(@Header("Authorization") String Authorization, @Query("useType") String useType, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //获取优惠券详情
    @GET("discountItem/get")
    Call<DiscountDetailBean> discountdetail(@Header("Authorization") String Authorization, @Query("id") String id);

    //领取优惠券
    @POST("discountItem/receive")
    Call<DiscountReceiveResultBean> receiveDiscount(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //会员优惠券使用
    @POST("couponItem/exchange")
    Call<BaseInfoBean> exchangecode(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //门店优惠券使用
    @POST("discountItem/exchange")
    Call<BaseInfoBean> exchangeCoupon(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //查询是否有未读取的通知
    @GET("inform/getTotal")
    Call<UnreadInformBean> getUnreadTotal(@Header("Authorization") String Authorization);

    //查询购物车数量
    @GET("shoppingCart/getTotal")
    Call<UnreadInformBean> getShopTotal(@Header("Authorization") String Authorization);

    //通知类型分类列表
    @GET("inform/getTypeUnreadCount")
    Call<UnreadInfoBean> getTypeUnreadCount(@Header("Authorization") String Authorization);

    //获取通知信息
    @GET("inform/list")
    Call<GetInformBean> getInform(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //获取通知信息的详细信息
    @GET("inform/aRead")
    Call<InformListBean> getInformList(@Header("Authorization") String Authorization, @Query("type") String type, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //修改通知状态
    @POST("inform/updateStatus")
    Call<BaseInfoBean> updateStatus(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取社区互动数量
    @GET("communityTopic/getInteractionNum")
    Call<InteractionNumBean> getInteractionNum(@Header("Authorization") String Authorization);

    //获取活动商品列表
    @GET("activity/get")
    Call<ActivityProductBean> getActivityProduct(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //新建活动订单
    @POST("activityRecord/group")
    Call<GroupBuyBean> activityGroup(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取对应的活动产品列表
    @GET("activityProductEntity/get")
    Call<ProductEntityIdBean> activityProductEntityId(@Header("Authorization") String Authorization, @Query("id") String id);

    //查看可加入的团购页（列表）
    @GET("activityRecord/page")
    Call<ActivityRecordBean> getActivityRecord(@Header("Authorization") String Authorization, @Query("area") String area, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //查看订单详情
    @GET("activityRecord/get")
    Call<ActivityRecordDetailBean> getActivityRecordDetail(@Header("Authorization") String Authorization, @Query("id") String id);

    //取消参加的团购单
    @GET("activityRecord/cancel")
    Call<BaseInfoBean> activityRecordCancle(@Header("Authorization") String Authorization, @Query("id") String id);

    //获取二级分类列表
    @GET("newCategory/pGetLimit")
    Call<SecondSortBean> secondSort(@Header("Authorization") String Authorization, @Query("pid") String pid, @Query("isShow") String isShow);

    //获取新版分类列表
    @GET("newCategory/pGet")
    Call<NewCategoryBean> newCategory(@Header("Authorization") String Authorization, @Query("pid") String pid, @Query("isShow") String isShow);


    //查询订单统计
    @GET("order/getOrderStatusNum")
    Call<OrderStatusNumBean> getOrderStatusNum(@Header("Authorization") String Authorization);

    //门店合伙人添加邀请码
    @POST("partner/addInvitationCode")
    Call<AddPartnerBean> addInvitationCode(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取合伙人信息
    @GET("partner/get")
    Call<PartnerInfoBean> getPartnerInfo(@Header("Authorization") String Authorization);

    //获取收益列表
    @GET("scoreInfo/page")
    Call<ProfitListBean> getPartnerProfitList(@Header("Authorization") String Authorization, @Query("type") String infoType, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //修改手机号码
    @POST("user/mobileChange")
    Call<CommitBean> mobileChange(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取店内工单列表
    @GET("afterSale/getAfterSales")
    Call<WorkListBean> getWorklist(@Header("Authorization") String Authorization, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    //添加维修信息
    @POST("repairInfo/add")
    Call<BaseInfoBean> addRepairInfo(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //积分充值
    @POST("scoreOrder/order")
    Call<RechargeBean> rechargescore(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //修改用户信息
    @POST("user/update")
    Call<CommitBean> updateUserInfo(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //获取维修订单列表
    @GET("repairInfo/page")
    Call<RepairListBean> repairlist(@Header("Authorization") String Authorization, @Query("status") String status);

    //创建gas订单
    @POST("exhibitionGasApply/createGasOrder")
    Call<GasOrderBean> createGasOrder(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //创建water订单
    @POST("exhibitionWaterApply/createWaterOrder")
    Call<WaterOrderBean> createWaterOrder(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购获取团购表
    @GET("group/list")
    Observable<GroupAllListBean> groupList(@Header("Authorization") String Authorization);

    //团购列表
    @GET("shop/groupList")
    Observable<GroupListBean> shopGroupList(@Header("Authorization") String Authorization);

    //组团购的商品详情
    @GET("groupProduct/get")
    Observable<GroupGoodsDetailBean> groupProductGet(@Header("Authorization") String Authorization, @Query("id") String id);

    //组团购-计算订单
    @POST("groupOrder/calculate")
    Call<GroupCalcuateBean> groupOrderCalculate(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //组团购提交订单
    @POST("groupOrder/createOrder")
    Call<GroupPayResultBean> groupOrderCreateOrder(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //组团拼团支付
    @POST("groupOrder/payGroupOrder")
    Call<GroupPayResultBean> payGroupOrder(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //组团购-团购列表
    @GET("groupProduct/groupOrderPage")
    Observable<GroupOrderPageBean> groupProductGroupOrderPage(@Header("Authorization") String Authorization, @Query("groupProductId") String groupProductId, @Query("groupId") String groupId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //团购-团购订单列表
    @GET("groupOrder/page")
    Observable<GroupOrderListBean> groupOrderPage(@Header("Authorization") String Authorization, @Query("statusType") String statusType, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //团购-完成分享,不靠接口问题
    @POST("groupOrder/groupCheck")
    Call<BaseInfoBean> groupCheck(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购-完成分享,不靠接口问题
    @POST("groupOrder/pushCommunity")
    Call<BaseInfoBean> pushCommunity(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购-查看物流
    @POST("groupOrder/queryExpress")
    Call<GroupExpressResultBean> groupOrderExpress(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购-确认收货
    @POST("groupOrder/confirmReceipt")
    Call<BaseInfoBean> confirmReceipt(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购-取消团购
    @POST("groupOrder/cancel")
    Call<BaseInfoBean> groupOrderCancel(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //团购-获取团购分销金额
    @GET("groupProduct/groupOrderDetail")
    Observable<GroupPayBean> groupPayDetail(@Header("Authorization") String Authorization, @Query("groupOrderId") String groupOrderId);

    //团购-团购订单详情
    @GET("groupOrder/get")
    Observable<GroupOrderDetailBean> groupOrder(@Header("Authorization") String Authorization, @Query("id") String id);


    //饮用水-报错解绑
    @POST("newDrinkWater/untying")
    Call<BaseInfoBean> untying(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-绑定用户
    @POST("newDrinkWater/addUser")
    Call<BindWaterBean> waterAddUser(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-启动
    @POST("newDrinkWater/startup")
    Call<BaseInfoBean> waterStartup(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-冲洗
    @POST("newDrinkWater/rinse")
    Call<BaseInfoBean> waterRinse(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-关闭
    @POST("newDrinkWater/shutdown")
    Call<BaseInfoBean> waterShutdown(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-复位
    @POST("newDrinkWater/reset")
    Call<BaseInfoBean> waterSeset(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-其他内容
    @POST("newDrinkWater/getCoreInfo")
    Call<CoreInfoBean> getCoreInfo(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-主页排序
    @GET("HouseKeeper/getAll")
    Call<HomeSortBean> getHomeSort(@Header("Authorization") String Authorization);

    //饮用水-设备提示信息
    @GET("newDrinkWater/getCoreMsg")
    Call<DeviceTipsBean> getCoreMsg(@Header("Authorization") String Authorization);

    //饮用水-获取属于自己的列表
    @GET("newDrinkWater/getList")
    Call<WaterListBean> getDrinkWaterList(@Header("Authorization") String Authorization);

    //管理员-获取所有的设备
    @GET("newDrinkWater/getAllList")
    Call<DeviceListBean> getDeviceList(@Header("Authorization") String Authorization);

    //饮用水-水质信息
    @POST("newDrinkWater/getById")
    Call<WaterDetailBean> getWaterDetail(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //用户的饮水机用户信息
    @GET("user/getDrinkWaterUser")
    Call<DrinkWaterUserBean> getDrinkWaterUser(@Header("Authorization") String Authorization);

    //饮用水数据统计量
    @POST("drinkWaterStatistics/getDrinkWaterStatisticsList")
    Call<WaterStatisticsBean> getDrinkWaterStatisticsList(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //设备的状态信息
    @POST("GetEqData")
    Call<EqDataBean> getEqData(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    //饮用水-关于我们的信息
    @GET("drinkWaterUser/queryByUserId")
    Call<DrinkWaterBean> drinkwater(@Header("Authorization") String Authorization);

    //获取天气信息
    @GET("weather/get")
    Call<WeatherBean> getWeather(@Header("Authorization") String Authorization,@Query(value = "city",encoded = true) String city,@Query("lng") String lng,@Query("lat") String lat);

    //请求饮用水
    @GET("life/drinWaterModelList")
    Observable<WaterModelListBean> drinWaterModelList(@Header("Authorization") String Authorization);

    //预约的饮用水机型
    @GET("drinkWaterModel/all")
    Call<DeviceAllBean> getDeviceAllType(@Header("Authorization") String Authorization);

    //订单可用优惠券列表
    @POST("order/discountItemList")
    Observable<OrderDiscountItemListBean> orderCouponList(@Header("Authorization") String Authorization, @Body RequestBody requestBody);

    /**
     * Sends only the Authorization header, so the server works out which session to end from that
     * value alone. As with every Call here, nothing goes over the network until execute or enqueue
     * is invoked. A Call object can run only once, so a retry needs clone().
     */
    @GET("user/logOut")
    Call<BaseInfoBean> logOut(@Header("Authorization") String Authorization);

    /**
     * Part of a group of device endpoints whose paths are capitalized (AddEqData, OperEq,
     * GetEqMem, GetEqList, EqMenLoad, GetEqData), unlike the rest of the API. They still resolve
     * against the same base URL. addEqData, operEq and eqMenLoad all decode into AddEqBean, so the
     * same result handling serves adding, operating and member loading. The content type of the
     * request comes from the RequestBody the caller builds.
     */
    @POST("AddEqData")
    Call<AddEqBean> addEqData(@Header("Authorization") String Authorization,@Body RequestBody requestBody);

    //饮用水-后台操作设备
    @POST("OperEq")
    Call<AddEqBean> operEq(@Header("Authorization") String Authorization,@Body RequestBody requestBody);

    //饮用水-后台查询会员信息
    @POST("GetEqMem")
    Call<EqMemBean> getEqMem(@Header("Authorization") String Authorization,@Body RequestBody requestBody);

    //饮用水-后台查询设备列表
    @POST("GetEqList")
    Call<EqListBean> getEqList(@Header("Authorization") String Authorization,@Body RequestBody requestBody);

    //饮用水-后台录入会员信息
    @POST("EqMenLoad")
    Call<AddEqBean> eqMenLoad(@Header("Authorization") String Authorization,@Body RequestBody requestBody);

}
