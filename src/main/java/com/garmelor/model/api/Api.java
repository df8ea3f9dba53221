/*
 * Declares the Retrofit contract for every backend call the app makes. The calls cover login and
 * SMS captcha, home content, loan-order intake and review, compensation, collections, archive
 * mailing, vehicle storage in and out, and merchant agents. Each method is a form-encoded POST
 * whose whole body comes from one @FieldMap, so the caller builds a map and Retrofit sends each
 * entry as a form field. Each call hands back an RxJava Observable of the bean the response is
 * parsed into: submit calls such as saveDocs or reject yield BaseBean, while reads yield dedicated
 * beans or BaseListBean wrappers. Collection-result calls sit in the nested Debt interface, which
 * needs its own proxy. Two methods, queryLoanMemberForPage and customerList, post to the same path
 * but parse into different types, MClientBean and BaseListBean<MClientBean.DataBean>.
 */
package com.garmelor.model.api;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.debt.DebtResultBean;
import com.garmelor.model.debt.DebtResultDetailBean;
import com.garmelor.model.debt.DebtResultInfoBean;
import com.garmelor.model.debt.SubmitDebtBean;
import com.garmelor.model.entity.AttachBean;
import com.garmelor.model.entity.BannerBean;
import com.garmelor.model.entity.CertificationBean;
import com.garmelor.model.entity.ChangePsdEntity;
import com.garmelor.model.entity.CheckVersionBean;
import com.garmelor.model.entity.CommentEntity;
import com.garmelor.model.entity.ContractBean;
import com.garmelor.model.entity.ContractTypeBean;
import com.garmelor.model.entity.DebtResultCodeBean;
import com.garmelor.model.entity.DesensitizationBean;
import com.garmelor.model.entity.DoorTypeBean;
import com.garmelor.model.entity.FeeAccountBean;
import com.garmelor.model.entity.FeeCorpBean;
import com.garmelor.model.entity.FinaceInfoBean;
import com.garmelor.model.entity.GpsCorpBean;
import com.garmelor.model.entity.GuarantorInfoBean;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.entity.MailArchiveEntity;
import com.garmelor.model.entity.MailingFileDetailBean;
import com.garmelor.model.entity.MaterialTypeBean;
import com.garmelor.model.entity.MemberInfoBean;
import com.garmelor.model.entity.MoreBean;
import com.garmelor.model.entity.MyDebtApplyBean;
import com.garmelor.model.entity.OrderInfoBean;
import com.garmelor.model.entity.OrderNumBean;
import com.garmelor.model.entity.PackageTypeBean;
import com.garmelor.model.entity.PledgeInfoBean;
import com.garmelor.model.entity.PoundageInfoFragmentBean;
import com.garmelor.model.entity.ProductTypeBean;
import com.garmelor.model.entity.VersionHostBean;
import com.garmelor.model.home.AgentManagementEntity;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.home.DebtManagerStatEntity;
import com.garmelor.model.home.DebtRecordDetailEntity;
import com.garmelor.model.home.HeadlineEntity;
import com.garmelor.model.home.MsgHistoryDetailEntity;
import com.garmelor.model.home.MsgHistoryEntity;
import com.garmelor.model.home.WaitReceiveOrderEntity;
import com.garmelor.model.home.carbrand.CarBrandBean;
import com.garmelor.model.home.carbrand.CarSeriesBean;
import com.garmelor.model.home.carbrand.CarsModelBean;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.home.carbrand.RegionsBean;
import com.garmelor.model.home.mailRecord.MailCategoryBean;
import com.garmelor.model.home.mailRecord.MailCoustomersBean;
import com.garmelor.model.home.storageInOut.ChooseAarageBean;
import com.garmelor.model.home.storageInOut.GetHandelBean;
import com.garmelor.model.home.storageInOut.StorageInDetailBean;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;
import com.garmelor.model.home.storageInOut.StorageManagerBean;
import com.garmelor.model.home.storageInOut.StorageOutDetail;
import com.garmelor.model.loanAgent.LoanAgentBackBean;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.loanAgent.LoanAgentManagerBean;
import com.garmelor.model.loanAgent.LoanAgentSelectorBean;
import com.garmelor.model.loanAgent.LoanAgentYollon;
import com.garmelor.model.order.CarBean;
import com.garmelor.model.order.OrderBean;
import com.garmelor.model.workbench.BillDetailBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    //第三方合作商列表
    @FormUrlEncoded
    @POST("/openapi/fbs/loans//loan/fee/corp")
    Observable<FeeCorpBean> getFeeCorp(@FieldMap Map<String, String> params);

    //第三方合作商绑定的账号
    @FormUrlEncoded
    @POST("/openapi/fbs/loans//loan/fee/corp/account")
    Observable<FeeAccountBean> getFeeAccount(@FieldMap Map<String, String> params);
    // 登录
    @FormUrlEncoded
    @POST("/openapi/common/user/login")
    Observable<UserInfoEntity> psdLogin(@FieldMap Map<String, Object> params);

    //手机登录 获取验证码
    @FormUrlEncoded
    @POST("/openapi/common/sms/captcha")
    Observable<StringBean> sendCode(@FieldMap Map<String, Object> params);

    //手机登陆
    @FormUrlEncoded
    @POST("/openapi/common/sms/confirmCaptcha")
    Observable<StringBean> confirmCaptcha(@FieldMap Map<String, Object> params);

    //获取首页头条新闻
    @FormUrlEncoded
    @POST("/openapi/common/cms/headlines")
    Observable<BaseListBean<HeadlineEntity>> headlines(@FieldMap Map<String, String> params);

    //获取首页banner图
    @FormUrlEncoded
    @POST("/openapi/common/cms/banners")
    Observable<BannerBean> bannerList(@FieldMap Map<String, String> params);

    //获取各订单状态下的数量
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/statistics")
    Observable<OrderNumBean> getOrderNum(@FieldMap Map<String, String> params);

    /**
     * Yields the list wrapper BaseListBean with OrderBean elements, while getOrderList3 below uses
     * a different path and yields LoanOrderEntity elements. A screen moved from one to the other
     * must also change the item type it binds. All filters come from the caller's map; nothing is
     * fixed here.
     */
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/page")//订单列表查询接口
    Observable<BaseListBean<OrderBean>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * Shares the BaseListBean wrapper with getOrderList but posts to merchant/order instead of
     * page and parses items as LoanOrderEntity. Sending the same map to both calls therefore still
     * gives two different item types, and the results cannot be mixed in one typed list.
     */
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/merchant/order")//订单列表查询3.0接口
    Observable<BaseListBean<LoanOrderEntity>> getOrderList3(@FieldMap Map<String, String> params);

    //获取省份state
    @FormUrlEncoded
    @POST("/openapi/common/listRegion")
    Observable<RegionsBean> listRegion(@FieldMap Map<String, String> params);


    /**
     * Posts to the regions path, not listRegion's, yet parses into the same RegionsBean. Code that
     * reads a RegionsBean can take the result of either call without a second model type.
     */
    @FormUrlEncoded
    @POST("/openapi/common/regions")
    Observable<RegionsBean> regions(@FieldMap Map<String, String> params);

    //获取汽车厂商
    @FormUrlEncoded
    @POST("/openapi/common/cars/brand")
    Observable<CarBrandBean> carsBrand(@FieldMap Map<String, String> params);

    //获取车型
    @FormUrlEncoded
    @POST("/openapi/common/cars/model")
    Observable<CarsModelBean> carsModel(@FieldMap Map<String, String> params);

    //获取品牌系列 vendor
    @FormUrlEncoded
    @POST("/openapi/common/cars/series")
    Observable<CarSeriesBean> carsSeries(@FieldMap Map<String, String> params);

    //查询枚举接口
    @FormUrlEncoded
    @POST("/openapi/common/enum/all")
    Observable<EnumBean> listEnum(@FieldMap Map<String, String> params);

    // ======================================List====================================================

    //查询产品类型列表
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/products/merchant/list")
    Observable<ProductTypeBean> listProductType(@FieldMap Map<String, String> params);

    //查询产品包
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/products/product/packages")
    Observable<PackageTypeBean> listPackageType(@FieldMap Map<String, String> params);

    //查询产品材料
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/products/product/doc")
    Observable<MaterialTypeBean> listMaterialType(@FieldMap Map<String, String> params);

    //查询进件人类型
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/user")
    Observable<DoorTypeBean> listDoorType(@FieldMap Map<String, String> params);

    //查询合同内容
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/contract")
    Observable<ContractTypeBean> listContractType(@FieldMap Map<String, String> params);

    //保存/修改附件
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/doc/update")
    Observable<BaseBean> saveDocs(@FieldMap Map<String, String> params);

    //保存/修改合同
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/contract/update")
    Observable<BaseBean> saveContracts(@FieldMap Map<String, String> params);

    //提交进件资料
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/merchant/submit")
    Observable<BaseBean> submitAfterDoc(@FieldMap Map<String, String> params);

    // =========================================Reshow=================================================

    //获取进件人信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/member")
    Observable<MemberInfoBean> memberInfo(@FieldMap Map<String, String> params);

    //更新进件人信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/member/update")
    Observable<BaseBean> updateMemberInfo(@FieldMap Map<String, String> params);

    //获取汽车信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/car")
    Observable<CarBean> getCarInfo(@FieldMap Map<String, String> params);

    //获取合同信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/contract/detail")
    Observable<ContractBean> reshowContract(@FieldMap Map<String, String> params);

    //获取某个订单的进件资料
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/doc")
    Observable<AttachBean> reshowDocs(@FieldMap Map<String, String> params);

    // ==========================================Comment===============================================

    //获取评论列表
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/review/pageReview")
    Observable<BaseListBean<CommentEntity>> commentList(@FieldMap Map<String, String> params);

    //添加评论
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/review/add")
    Observable<BaseBean> comment(@FieldMap Map<String, String> params);

    // ==========================================Financing===============================================

    //获取融资信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/financing")
    Observable<FinaceInfoBean> finaceInfo(@FieldMap Map<String, String> params);

    //修改融资信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/financing/update")
    Observable<BaseBean> updateFinaceInfo(@FieldMap Map<String, String> params);

    // ==========================================Guarantor===============================================

    //获取担保人信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/guarantee")
    Observable<GuarantorInfoBean> guarantorInfo(@FieldMap Map<String, String> params);

    // ==========================================Car===============================================

    //退回理由
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/reject")
    Observable<BaseBean> reject(@FieldMap Map<String, String> params);

    //抵押车信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/car/mortgage/info")
    Observable<PledgeInfoBean> pledgeInfo(@FieldMap Map<String, String> params);

    // ==========================================GPS===============================================

    //GPS派单
    @FormUrlEncoded
    @POST("/openapi/fbs/loans//loan/gps")
    Observable<BaseBean> gpsDispatch(@FieldMap Map<String, String> params);

    //GPS供应商列表
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/gps/vendor")
    Observable<GpsCorpBean> gpsCorpList(@FieldMap Map<String, String> params);

    // ==========================================Order===============================================

    //提交放款认证
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/car/auth")
    Observable<BaseBean> submitAuth(@FieldMap Map<String, String> params);

    //提交手续费信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/fee")
    Observable<BaseBean> submitPoundage(@FieldMap Map<String, String> params);

    //查看手续费信息
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/fee/voucher/info")
    Observable<PoundageInfoFragmentBean> poundageInfo(@FieldMap Map<String, String> params);

    //确认接单
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/merchant/confirm")
    Observable<BaseBean> confirmReceiveOrder(@FieldMap Map<String, String> params);


    //订单详情
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/detail")
    Observable<OrderInfoBean> orderDetail(@FieldMap Map<String, String> params);

    //客户管理列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/member/queryLoanMemberForPage")
    Observable<MClientBean> queryLoanMemberForPage(@FieldMap Map<String, String> params);

    //获取认证资料
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/certificate")
    Observable<CertificationBean> getCertificationData(@FieldMap Map<String, String> params);

    //上传认证资料
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/certificate/add")
    Observable<BaseBean> uploadCertification(@FieldMap Map<String, String> params);

    //客户管理
    @FormUrlEncoded
    @POST("/openapi/afterloan/member/queryLoanMemberForPage")
    Observable<BaseListBean<MClientBean.DataBean>> customerList(@FieldMap Map<String, String> params);

    //修改密码
    @FormUrlEncoded
    @POST("/openapi/common/user/password/update")
    Observable<ChangePsdEntity> changePsd(@FieldMap Map<String, String> params);

    //检验版本更新
    @FormUrlEncoded
    @POST("/openapi/common/versions/version")
    Observable<CheckVersionBean> checkVersion(@FieldMap Map<String, String> params);

    //获取版本服务器地址
    @FormUrlEncoded
    @POST("/openapi/common/versions/version/host")
    Observable<VersionHostBean> versionHost(@FieldMap Map<String, String> params);

    //代偿 客户列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/comp/customer/list")
    Observable<LoanAgentSelectorBean> compCustomerList(@FieldMap Map<String, String> params);

    //代偿 提交订单
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/comp/submit/order")
    Observable<BaseBean> compSubmitOrder(@FieldMap Map<String, String> params);

    //代偿 获取订单列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/comp/order/list")
    Observable<LoanAgentDetailBean> getCompOrderList(@FieldMap Map<String, String> params);

    //代偿 获取还款记录
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/payback/record")
    Observable<LoanAgentBackBean> getPaybackRecord(@FieldMap Map<String, String> params);

    //代偿 第三方管理员列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/get/yollon")
    Observable<LoanAgentYollon> getYollon(@FieldMap Map<String, String> params);


    //代偿 回款账号设置
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/updateMerchantCompensationAmt")
    Observable<BaseBean> updateMerchantCompensationAmt(@FieldMap Map<String, String> params);

    //代偿 取消代偿
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/comp/cancel/order")
    Observable<BaseBean> loanOrderCancle(@FieldMap Map<String, String> params);

    //代偿 获取代偿后台账号
    @FormUrlEncoded
    @POST("/openapi/afterloan/compensation/getMerchantCompensationCount")
    Observable<LoanAgentManagerBean> getMerchantCompensationCount(@FieldMap Map<String, String> params);

    //查询敏感日志开关状态
    @FormUrlEncoded
    @POST("/openapi/common/sensitives")
    Observable<DesensitizationBean> getDesensitizationData(@FieldMap Map<String, String> params);

    /**
     * Posts to the path that groups SMS records by sender and returns them in the shared list
     * wrapper as MsgHistoryEntity items. msgHistoryDetail below uses the ungrouped record path
     * with MsgHistoryDetailEntity items, so the two calls read the same records at two levels.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/sms/pageSmsRecordGroupBySender")
    Observable<BaseListBean<MsgHistoryEntity>> msgHistory(@FieldMap Map<String, String> params);

    /**
     * Ungrouped counterpart of msgHistory, with items typed MsgHistoryDetailEntity. The only link
     * between the two calls is whatever fields the caller puts in the map; nothing here ties a
     * detail request to a sender chosen from msgHistory.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/sms/pageSmsRecord")
    Observable<BaseListBean<MsgHistoryDetailEntity>> msgHistoryDetail(@FieldMap Map<String, String> params);

    //债务处置 催收记录
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/query/collection/record")
    Observable<DebtRecordDetailEntity> debtRecordDetail(@FieldMap Map<String, String> params);

    //债务处置 任务量统计
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/collection/statistical")
    Observable<DebtManagerStatEntity> receiveOrderStat(@FieldMap Map<String, String> params);

    //债务处置 接单
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/update/collectionorder")
    Observable<BaseBean> receiveOrder(@FieldMap Map<String, String> params);

    //债务处置 待接单列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/query/receiverorder")
    Observable<BaseListBean<WaitReceiveOrderEntity>> waitReceiveOrderList(@FieldMap Map<String, String> params);

    //债务处置 任务列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/query/mytimer")
    Observable<BaseListBean<DebtManagerEntity>> taskList(@FieldMap Map<String, String> params);

    //债务处置 待办任务列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/exprise/remind")
    Observable<BaseListBean<DebtManagerEntity>> taskDueList(@FieldMap Map<String, String> params);

    //债务处置 快速申请
    @FormUrlEncoded
    @POST("/openapi/afterloan/remind/saveAlRemindExtApplyInfo")
    Observable<BaseBean> quickDebtSubmit(@FieldMap Map<String, String> params);

    //债务处置 我的申请列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/remind/getAlRemindExtApplyPage")
    Observable<BaseListBean<MyDebtApplyBean>> myDebtApply(@FieldMap Map<String, String> params);

    //邮寄管理 列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/archives/manage/getAlArchivesMailMgtRecord")
    Observable<BaseListBean<MailArchiveEntity>> mailArchive(@FieldMap Map<String, String> params);

    //确认邮寄原件
    @FormUrlEncoded
    @POST("/openapi/afterloan/archives/manage/confirmMailArchives")
    Observable<BaseBean> confirmMailArchives(@FieldMap Map<String, String> params);

    //获取档案分类列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/archives/manage/getAlArchivesCategoryList")
    Observable<MailCategoryBean> getAlArchivesCategoryList(@FieldMap Map<String, String> params);

    //获取需要邮寄资料的客户列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/archives/manage/getAlArchivesLoanMember")
    Observable<MailCoustomersBean> getAlArchivesLoanMember(@FieldMap Map<String, String> params);


    //获取邮件存档列表
    @FormUrlEncoded
    @POST("/openapi/afterloan/archives/manage/getAlArchivesDetail")
    Observable<MailingFileDetailBean> getAlArchivesDetail(@FieldMap Map<String, String> params);

    //邮寄泽转交回执单 出库 保存接口

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/storage/apply")
    Observable<BaseBean> storageApply(@FieldMap Map<String, Object> params);

    // 车辆管理 调入档位接口

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/update/garage")
    Observable<BaseBean> updateGarage(@FieldMap Map<String, String> params);

//车辆管理 查看申请单接口

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/query/detail")
    Observable<StorageInDetailBean> queryDetail(@FieldMap Map<String, String> params);

//进库申请记录

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/query/garage")
    Observable<StorageManagerBean> queryGarage(@FieldMap Map<String, String> params);

    //进库申请 搜客户
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/search/customer")
    Observable<StorageInSearchBean> searchCustomer(@FieldMap Map<String, String> params);

    //出库申请记录 搜客户
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/out/garage")
    Observable<StorageInSearchBean> searchOutGarage(@FieldMap Map<String, String> params);

    //出库申请
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/out/apply")
    Observable<BaseBean> outApply(@FieldMap Map<String, String> params);

    //出库申请记录
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/out/applyList")
    Observable<StorageInHistoryBean> outApplyList(@FieldMap Map<String, String> params);

    //出库申请 申请单状态 接口

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/outgarage/approval")
    Observable<BaseBean> outgarageApproval(@FieldMap Map<String, String> params);


    //出库确认收款

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/outgarage/bill")
    Observable<BaseBean> outgarageBill(@FieldMap Map<String, String> params);

    //出库单 查看申请单

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/outGarage/detail")
    Observable<StorageOutDetail> outGarageDetail(@FieldMap Map<String, String> params);

    //车辆管理 工单状态

    @FormUrlEncoded
    @POST("/openapi/afterloan/car/approval")
    Observable<BaseBean> carApproval(@FieldMap Map<String, String> params);

    /**
     * Reads from car/choose/garage and parses into ChooseAarageBean. Like the other storage calls
     * it takes only the caller's map, and its response type is not shared with any other method in
     * this interface.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/choose/garage")
    Observable<ChooseAarageBean> chooseAarage(@FieldMap Map<String, String> params);

    /**
     * Posts to car/upload/receipt and returns only the BaseBean envelope. Callers learn success or
     * failure but get no record back, so anything shown after the upload has to be fetched again
     * through another call.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/upload/receipt")
    Observable<BaseBean> uploadReceipt(@FieldMap Map<String, String> params);

    /**
     * Posts to car/getHandel and parses into GetHandelBean. The method name keeps the path's
     * spelling, so a search for the path text also finds this method.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/getHandel")
    Observable<GetHandelBean> carGetHandel(@FieldMap Map<String, String> params);

    /**
     * Returns StorageInHistoryBean, the same type as outApplyList, though the path is
     * car/apply/record rather than car/out/applyList. Code that renders a StorageInHistoryBean can
     * take either response, and a change to that bean affects both calls.
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/car/apply/record")
    Observable<StorageInHistoryBean> applyRecord(@FieldMap Map<String, String> params);

    //客户经理添加
    @FormUrlEncoded
    @POST("/openapi/merchants/merchant/agents/agent/add")
    Observable<StringBean> agentAdd(@FieldMap Map<String, String> params);

    // 客服经理列表
    @FormUrlEncoded
    @POST("/openapi/merchants/merchant/agents")
    Observable<BaseListBean<AgentManagementEntity>> agentsList(@FieldMap Map<String, String> params);

    // 客服经理设置账户
    @FormUrlEncoded
    @POST("/openapi/merchants/merchant/agents/agent/account")
    Observable<StringBean> setStoreAccount(@FieldMap Map<String, String> params);


    /**
     * Posts to merchants/merchant/info and parses the reply into MoreBean. Like every method here
     * it must be given a non-null map even when no field is needed.
     */
    @FormUrlEncoded
    @POST("/openapi/merchants/merchant/info")
    Observable<MoreBean> getMoreInfo(@FieldMap Map<String, String> params);

    // 催收详情
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/bill")
    Observable<BillDetailBean> billDetail(@FieldMap Map<String, String> params);

    /**
     * A member interface of an interface is implicitly public and static, and
     * Retrofit.create(Api.class) proxies only the methods declared directly in Api. These
     * collection calls therefore need a separate Retrofit.create(Api.Debt.class). They share the
     * base URL, converters and RxJava adapter only if that proxy comes from the same Retrofit
     * instance.
     */
    interface Debt {
        /**
         * Posts to collection/apply and parses the reply as SubmitDebtBean rather than the plain
         * BaseBean used by most submit calls. Callers can read a result body back from the
         * application instead of only a success flag.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/collection/apply")
        Observable<SubmitDebtBean> applyDebt(@FieldMap Map<String, String> params);

        /**
         * Reads from query/collection/resulter into DebtResultCodeBean. Nothing in this interface
         * ties this call to any other, so calling it before or after the other Debt methods is up
         * to the caller.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/query/collection/resulter")
        Observable<DebtResultCodeBean> collectionResulter(@FieldMap Map<String, String> params);

        /**
         * Returns DebtResultDetailBean even though the method is named collectionsInfo, while
         * debtResultDetail below returns DebtResultInfoBean. Bean names and method names are
         * crossed, so go by the declared return type when binding the response.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/collection/info")
        Observable<DebtResultDetailBean> collectionsInfo(@FieldMap Map<String, String> params);

        /**
         * Posts to the collections loan path and parses into DebtResultBean. It is the only Debt
         * method returning that type, so changes to DebtResultBean touch only this call.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/loan")
        Observable<DebtResultBean> collectionsLoan(@FieldMap Map<String, String> params);

        /**
         * Saves an outColl record and returns StringBean. collectionsSaveOutCollResult below saves
         * a result through a sibling path; the two are separate requests, and nothing here
         * enforces that one runs before the other.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/save/outColl/record")
        Observable<StringBean> collectionsSaveOutCollRecord(@FieldMap Map<String, String> params);

        /**
         * Sibling of collectionsSaveOutCollRecord that posts to save/outColl/result and also
         * yields StringBean. Both calls parse into the same type, so a caller cannot tell which
         * one replied from the response type alone.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/save/outColl/result")
        Observable<StringBean> collectionsSaveOutCollResult(@FieldMap Map<String, String> params);

        /**
         * Reads from collection/result/detail into DebtResultInfoBean. The path differs from
         * submitDebtResult's only by the trailing /detail segment, so check the path carefully
         * when editing either call.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/collection/result/detail")
        Observable<DebtResultInfoBean> debtResultDetail(@FieldMap Map<String, String> params);

        /**
         * Posts to collection/result and yields only the BaseBean envelope. After a submit, the
         * saved result has to be read back through debtResultDetail if the screen needs it.
         */
        @FormUrlEncoded
        @POST("/openapi/afterloan/collections/collection/result")
        Observable<BaseBean> submitDebtResult(@FieldMap Map<String, String> params);


    }
}
