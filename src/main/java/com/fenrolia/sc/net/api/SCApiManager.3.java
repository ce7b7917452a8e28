package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAddJobResponse;
import com.fenrolia.sc.model.SCAllUserListResponse;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarOrderReponse;
import com.fenrolia.sc.model.SCEmployeeListResponse;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.model.SCJobListModel;
import com.fenrolia.sc.model.SCJobModel;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.List;
import java.util.Map;

/**
 * Each method builds a new RequestManager for one endpoint, given by a string-resource id, and
 * adds the body or query fields. It then sends the request with a BybResponseListener that parses
 * the reply into the named model class. Methods that take a LayoutLoadingView hand it to the
 * listener. Most others create a DefaultLoadingView from lifecycleContext.getCurrContext(), so
 * lifecycleContext must not be null there. A few pass no loading view at all.
 */
public class SCApiManager {
	/**
	 * Every call replaces this field with a fresh RequestManager, so it only refers to the request
	 * built most recently.
	 */
	private RequestManager requestManager1;

	/**
	 * 创建或更新销售单
	 * @param isEdit 是否是更新
	 * @param goodsId 商品id
	 * @param saleType 仅在创建时提交
	 */
	public void addCarOrder(RequestLifecycleContext lifecycleContext,boolean isEdit,Long goodsId,Integer saleStatus,Long sellerUserId,String sellerName,
							Long sellerMerchantId,Long userId,String sellerMerchantName,String sellerMerchantPhone,String transactionDate,
							Integer goodsType,Integer downPayment,Integer finalPayment,Integer transactionPrice,
							String buyerName,Long buyerUserId,String remarks,
							Integer orderId,Integer isCoSaleGoods,Integer isCrossRegion,
							Long coSaleMerchantId,String coSaleMerchantName,String coSaleMerchantPhone,
							Long coSaleUnionId,String coSaleUnionName,
							String goodsName,String frameNumber,
							String orderMaker, Integer saleType,
							Long commission,Long otherCosts,SCResponseListener responseListener){
		// url holds a string-resource id, not a URL. The same id is given to both the
		// RequestManager and the listener, so both must come from this one variable.
		int url = R.string.url_add_car_order;
		if(isEdit){
			url = R.string.url_update_car_order;
		}
		requestManager1 = new RequestManager(url);
		requestManager1.addParam("goodsId",goodsId);
		requestManager1.addParam("saleStatus",saleStatus);
		requestManager1.addParam("sellerUserId",sellerUserId);
		requestManager1.addParam("sellerName",sellerName);
		requestManager1.addParam("sellerMerchantName",sellerMerchantName);
		requestManager1.addParam("sellerMerchantPhone",sellerMerchantPhone);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("sellerMerchantId",sellerMerchantId);
		// Several wire names differ from the parameter names: transactionDate is sent as
		// tradeDate, transactionPrice as tradePrice, goodsName as carName, frameNumber as vcode,
		// orderMaker as operator and otherCosts as incidental. Keep these keys when renaming
		// parameters.
		requestManager1.addParam("tradeDate",transactionDate);
		requestManager1.addParam("goodsType",goodsType);
		requestManager1.addParam("downPayment",downPayment);
		requestManager1.addParam("finalPayment",finalPayment);
		requestManager1.addParam("tradePrice",transactionPrice);
		requestManager1.addParam("buyerName",buyerName);
		requestManager1.addParam("buyerUserId",buyerUserId);
		requestManager1.addParam("remarks",remarks);
		requestManager1.addParam("orderId",orderId);
		requestManager1.addParam("isCoSaleGoods",isCoSaleGoods);
		requestManager1.addParam("isCrossRegion",isCrossRegion);
		requestManager1.addParam("coSaleMerchantId",coSaleMerchantId);
		requestManager1.addParam("coSaleMerchantName",coSaleMerchantName);
		requestManager1.addParam("coSaleMerchantPhone",coSaleMerchantPhone);
		requestManager1.addParam("coSaleUnionId",coSaleUnionId);
		requestManager1.addParam("coSaleUnionName",coSaleUnionName);
		requestManager1.addParam("carName",goodsName);
		requestManager1.addParam("vcode",frameNumber);
		requestManager1.addParam("operator",orderMaker);
		requestManager1.addParam("commission",commission);
		requestManager1.addParam("incidental",otherCosts);
		// saleType is sent only when creating. On update it is dropped even if non-null, so it
		// cannot be changed through this call.
		if(!isEdit){
			requestManager1.addParam("saleType",saleType);
		}

		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()),url));
	}

	/**
	 * 获取交易单
	 * @param carId 车辆id
	 */
	public void getCarOrder(RequestLifecycleContext lifecycleContext,Long carId,Integer saleStatus,SCResponseListener responseListener){
		requestManager1 = new RequestManager(R.string.url_get_car_order);
		// Both values go into the query string, and the reply is parsed as SCCarOrderReponse.
		requestManager1.addGetParam("carId",carId);
		requestManager1.addGetParam("saleStatus",saleStatus);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCCarOrderReponse>(SCCarOrderReponse.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_car_order));
	}

	/**
	 * 删除车源
	 * @param merchantId 商户id
	 * @param operator 操作人id
	 * @param goodsId 车辆id
	 */
	public void deleteCar(RequestLifecycleContext lifecycleContext, Long merchantId, Long operator,Long goodsId, SCResponseListener responseListener) {
		requestManager1 = new RequestManager(R.string.url_delete_car);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("operator", operator);
		// goodsId goes out under the key carId.
		requestManager1.addParam("carId", goodsId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				responseListener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_delete_car));
	}
	/**
	 * 获取所有车辆的品牌信息
	 */
	public void getCarAllBrandList(RequestLifecycleContext lifecycleContext,Long id,SCResponseListener responseListener){
		requestManager1 = new RequestManager(R.string.url_get_all_car_brand);
		// The brand lookup is a GET with the id in the query string.
		requestManager1.addGetParam("id",id);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCCarBrandResponse>(SCCarBrandResponse.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_all_car_brand));
	}
	/**
	 * 获取商户的用户列表
	 */
	public void getMerchantList(RequestLifecycleContext lifecycleContext,Long merchantId,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_user_list);
		requestManager1.addGetParam("merchantId",merchantId);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCAllUserListResponse>(SCAllUserListResponse.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_user_list));
	}
	/**
	 * 获取在职员工列表
	 */
	public void getMerchantOnJobList(RequestLifecycleContext lifecycleContext,Long merchantId,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_user_list);
		requestManager1.addGetParam("merchantId",merchantId);
		// Uses the same endpoint as getMerchantList. The only difference is the staffStatus filter
		// with value 1.
		requestManager1.addGetParam("staffStatus",1);//在职员工
		requestManager1.get(lifecycleContext,new BybResponseListener<SCAllUserListResponse>(SCAllUserListResponse.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_user_list));
	}
	/**
	 * 获取其他商户列表（第一页，每页100条）
	 */
	public void getOtherMerchantList(RequestLifecycleContext lifecycleContext,Long merchantId,String searchChannel,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_merchant_list);
		// The member class, page size and page number are fixed. Only the first page of up to 100
		// merchants is requested, and no loading view is shown.
		requestManager1.addParam("memberClass",40);//会员类别
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("pageSize",100);//分页大小
		requestManager1.addParam("pageNo",1);//第几页
		requestManager1.addParam("searchChannel",searchChannel);
		requestManager1.post(lifecycleContext,new BybResponseListener<SCMerchantListResponse>(SCMerchantListResponse.class,
				listener,null,null, R.string.url_merchant_list));
	}
	/**
	 * 分配（移交）客户
	 * @param customerId 客户id，可以传多个
	 * @param targetCustomerManager 新的客户经理id，为-1时不提交
	 * @param targetMerchantId 移交到的商户id，为-1时不提交
	 * @param followDetail 跟进记录
	 */
	public void distributeCustomer(RequestLifecycleContext lifecycleContext,Long customerId[],Long targetCustomerManager,Long targetMerchantId,String followDetail,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.customer_manage_distribution);
		// The acting user and merchant come from the stored current-user info, not from the
		// arguments. A user must be logged in before this is called.
		requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());//当前人id
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());//当前商户id
		// Both targets use -1 to mean "leave out". The Long is unboxed for the comparison, so
		// passing null instead of -1 throws a NullPointerException rather than omitting the field.
		if(targetCustomerManager!=-1){
			requestManager1.addParam("targetCustomerManager",targetCustomerManager);//需要移交的客户经理id
		}
        if(targetMerchantId!=-1) {
            requestManager1.addParam("targetMerchantId", targetMerchantId);//需要移交到哪个商户
        }
        requestManager1.addParam("followDetail",followDetail);
		// The whole id array goes under one key, so several customers can be moved in one request.
		requestManager1.addParam("customerIds",customerId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null,null, R.string.customer_manage_distribution));
	}

	/**
	 * 获取所有权限列表
	 */
	public void getPermissionList(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,SCResponseListener listener){
		// No parameters are sent. Progress is shown only through the given layoutLoadingView.
		requestManager1 = new RequestManager(R.string.url_get_all_permissions);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCJobPermissionModel>(SCJobPermissionModel.class,
				listener,layoutLoadingView, null, R.string.url_get_all_permissions));
	}
	/**
	 * 获取职位详情
	 */
	public void getDetailJob(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,Long roleID,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_detail_job);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId", roleID);
		// Goes through postCache rather than post, as do getJobList and getEmployeeList. The other
		// write and lookup calls use plain post.
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCJobModel>(SCJobModel.class,
				listener,layoutLoadingView, null, R.string.url_get_detail_job));
	}

	/**
	 * 获取职位列表
	 */
	public void getJobList(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,int pageNo,int pageSize,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_all_jobs);
		requestManager1.addParam("merchantId", merchantId);
		// pageSize and pageNo come straight from the caller. Nothing here checks their range.
		requestManager1.addParam("pageSize", pageSize);
		requestManager1.addParam("pageNo", pageNo);
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCJobListModel>(SCJobListModel.class,
				listener,layoutLoadingView, null, R.string.url_get_all_jobs));
	}
	/**
	 * 增加职位
	 */
	public void addJob(RequestLifecycleContext lifecycleContext,Long merchantId,String roleName,List initPermId,String roleDesc,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_add_job);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("roleName", roleName);
        // initPermId is a raw List and is added as a single field. Its element type is whatever
        // the caller put in.
        requestManager1.addParam("initPermId", initPermId);
        requestManager1.addParam("roleDesc", roleDesc);
		requestManager1.post(lifecycleContext, new BybResponseListener<SCAddJobResponse>(SCAddJobResponse.class,
			listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_add_job));
	}
	/**
	 * 更新职位
	 */
	public void updateJob(RequestLifecycleContext lifecycleContext,Long merchantId,Long roleId,String roleName,List initPermId,String roleDesc,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_update_job);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId",roleId);
		requestManager1.addParam("roleName", roleName);
		// Same field set as addJob plus roleId. The reply is parsed only as BaseResponseModel,
		// while addJob parses SCAddJobResponse.
		requestManager1.addParam("initPermId", initPermId);
		requestManager1.addParam("roleDesc", roleDesc);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_update_job));
	}
	/**
	 * 删除职位
	 */
	public void deleteJob(RequestLifecycleContext lifecycleContext,Long merchantId,Long roleId,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_delete_job);
		// Both the merchant and role ids are needed to identify the job being removed.
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId",roleId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_delete_job));
	}

	/**
	 * 获取员工信息
	 */
	public void getDetailEmployee(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,Long userId,Long id,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_detail_employee);
		requestManager1.addParam("merchantId", merchantId);
		// Three ids are sent. Any of them may be null and is passed on as given.
		requestManager1.addParam("userId", userId);
		requestManager1.addParam("id",id);
		requestManager1.post(lifecycleContext,new BybResponseListener<SCEmployeeModel>(SCEmployeeModel.class,
				listener,layoutLoadingView, null, R.string.url_get_detail_employee));
	}

	/**
	 * 获取员工列表
	 */
	public void getEmployeeList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView, Long userId, Long merchantId, int pageSize, int pageNo, SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_get_list_employee);
		requestManager1.addParam("merchantId", merchantId);
		// Paging values are passed through unchanged to a cached post.
		requestManager1.addParam("userId", userId);
		requestManager1.addParam("pageSize", pageSize);
		requestManager1.addParam("pageNo", pageNo);
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCEmployeeListResponse>(SCEmployeeListResponse.class,
				listener,layoutLoadingView, null, R.string.url_get_list_employee));
	}
	/**
	 * 更新员工信息
	 */
	public void updateEmployee(RequestLifecycleContext lifecycleContext, Long userId,Long merchantId,String name,String phone,String headPic,Long roleId,String positionName,Integer workStatus,String remark,Integer isUnionContact,Integer isBroker,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_update_employee);
		requestManager1.addParam("merchantId", merchantId);
		// positionName is sent as roleName, name as fullname, headPic as face and workStatus as
		// staffStatus. addEmployee uses the same keys, and these two methods must stay aligned.
		requestManager1.addParam("roleName", positionName);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("fullname", name);
		requestManager1.addParam("phone", phone);
		requestManager1.addParam("face", headPic);
		requestManager1.addParam("roleId", roleId);
		requestManager1.addParam("staffStatus", workStatus);
		requestManager1.addParam("remark", remark);
		requestManager1.addParam("isUnionContact", isUnionContact);
		requestManager1.addParam("isBroker", isBroker);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_update_employee));
	}
	/**
	 * 新增员工
	 */
	public void addEmployee(RequestLifecycleContext lifecycleContext,Long merchantId,String name,String phone,String headPic,Long roleId,String positionName,Integer workStatus,String remark,Integer isUnionContact,Integer isBroker,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_add_employee);
		// Unlike updateEmployee, no userId is sent. The user is identified only by the merchant
		// and the personal fields.
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleName", positionName);
		requestManager1.addParam("fullname", name);
		requestManager1.addParam("phone", phone);
		requestManager1.addParam("face", headPic);
		requestManager1.addParam("roleId", roleId);
		requestManager1.addParam("staffStatus", workStatus);
		requestManager1.addParam("remark", remark);
		requestManager1.addParam("isUnionContact", isUnionContact);
		requestManager1.addParam("isBroker", isBroker);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_add_employee));

	}

	/**
	 * 删除员工
	 */
	public void deleteEmployee(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_delete_employee);
		// The ids are sent as query parameters of a GET request, even though this removes an
		// employee.
		requestManager1.addGetParam("merchantId", merchantId);
		requestManager1.addGetParam("userId",userId);
		requestManager1.get(lifecycleContext,new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_delete_employee));
	}


	/**
	 * 获取商户详情
	 * @param merchantID 商户id
	 */
	public void getMerchantDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantID,SCResponseListener listener){
		requestManager1=new RequestManager(R.string.url_get_merchant_detail);
		// The detail lookup is a GET. The reply is parsed into SCMerchantDetailModel, the same
		// model returned by register and edit.
		requestManager1.addGetParam("merchantId",merchantID);
		requestManager1.get(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,layoutLoadingView, null, R.string.url_get_merchant_detail));
	}

	/**
	 * 注册商户
	 * @param userId 用户id
	 * @param companyName 商户名称
	 * @param registedName 商户负责人
	 * @param companyPhone 商户联系电话
	 * @param address 详细地址
	 * @param lat 纬度，为空时不提交
	 * @param lon 经度，为空时不提交
	 */
	public void registerMerchant(RequestLifecycleContext lifecycleContext,Long userId,String companyName,String registedName,String companyPhone,
								 Integer province,Integer city,Integer district,String address,Double lat,Double lon,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_register_merchant);
		// companyName is sent as merchantName and registedName as owner.
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",companyName);
		requestManager1.addParam("owner",registedName);
		requestManager1.addParam("phone",companyPhone);
		requestManager1.addParam("province",province);
		requestManager1.addParam("city",city);
		requestManager1.addParam("city",city);
		requestManager1.addParam("district",district);
		requestManager1.addParam("address",address);
		// Latitude and longitude are each left out of the body when null. One may be sent without
		// the other.
		if(lat!=null){
			requestManager1.addParam("lat",lat);
		}
		if(lon!=null){
			requestManager1.addParam("lon",lon);
		}
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_register_merchant));
	}
	/**
	 * 商户认证
	 * @param merchantId 商户id
	 * @param userId 用户id
	 * @param merchantName 商户名称
	 * @param legalPerson 法人姓名
	 * @param idNo 法人身份证号
	 * @param license 营业执照号码
	 * @param licensePic 营业执照照片
	 * @param storePic 门店照片
	 * @param idFrontPic 身份证正面照片
	 * @param idBackPic 身份证反面照片
	 */
	public void authMerchant(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,String merchantName,String legalPerson,String idNo,String license,
							 String licensePic,String storePic,String idFrontPic,String idBackPic,String objectType,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_auth_merchant);
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("legalPerson",legalPerson);
		requestManager1.addParam("idNo",idNo);
		requestManager1.addParam("license",license);
		requestManager1.addParam("licensePic",licensePic);
		requestManager1.addParam("storePic",storePic);
		requestManager1.addParam("idFrontPic",idFrontPic);
		requestManager1.addParam("idBackPic",idBackPic);
		// objectType is passed through as a string with no check here.
		requestManager1.addParam("objectType",objectType);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_auth_merchant));
	}

	/**
	 * 编辑商户
	 * @param merchantId 商户id
	 * @param userId 用户id
	 * @param merchantName 商户名称
	 * @param merchantAbbreviation 商户简称
	 * @param registedName 商户负责人
	 * @param companyPhone 商户联系电话
	 * @param address 详细地址
	 * @param phone 电话
	 * @param merchantLogoPic 商户logo
	 * @param merchantProfile 商户简介
	 * @param lat 纬度，为空时不提交
	 * @param lon 经度，为空时不提交
	 * @param storePicPath 门店照片
	 */
	public void eitdMerchant(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,String merchantName,String merchantAbbreviation,String registedName,String companyPhone,
							 Integer province,Integer city,Integer district,String address,String phone,String merchantLogoPic,String merchantProfile,Integer status,Double lat,Double lon,String storePicPath,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_edit_merchant);
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("merchantAbbreviation",merchantAbbreviation);
		requestManager1.addParam("owner",registedName);
		requestManager1.addParam("phone",companyPhone);
		requestManager1.addParam("province",province);
		requestManager1.addParam("city",city);
		requestManager1.addParam("district",district);
		requestManager1.addParam("address",address);
		// companyPhone is sent as phone and the separate phone argument as telephone. Swapping the
		// two arguments swaps the fields on the server.
		requestManager1.addParam("telephone",phone);
		requestManager1.addParam("merchantLogoPic",merchantLogoPic);
		requestManager1.addParam("merchantProfile",merchantProfile);
		// The store picture is sent under storePic, the same key authMerchant uses.
		requestManager1.addParam("storePic",storePicPath);
		requestManager1.addParam("status",status);
		// As in registerMerchant, a null latitude or longitude is omitted, not sent empty.
		if(lat!=null){
			requestManager1.addParam("lat",lat);
		}
		if(lon!=null){
			requestManager1.addParam("lon",lon);
		}
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_edit_merchant));
	}
	/***
	 * 注销公司
	 */
	public void cancellationCompany(RequestLifecycleContext lifecycleContext,Long merchantID,String operator,SCResponseListener listener){
		requestManager1=new RequestManager(R.string.cancellation_company);
		// operator is a String here, while deleteCar takes it as a Long. No loading view is shown
		// for this request.
		requestManager1.addParam("merchantId",merchantID);
		requestManager1.addParam("operator",operator);
		requestManager1.post(lifecycleContext,new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, null, R.string.cancellation_company));
	}

	/**
	 * 商户搜索
	 * @param merchantName 商户名称
	 * @param keyWord 关键字
	 */
	public void searchMerchant(RequestLifecycleContext lifecycleContext,String merchantName,String keyWord,int pageNo,int pageSize,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_search_merchant);
		// Both the name and the keyword are sent. Either may be null, and the caller controls
		// paging.
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("keyWord",keyWord);
		requestManager1.addParam("pageSize",pageSize);
		requestManager1.addParam("pageNo",pageNo);
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantListResponse>(SCMerchantListResponse.class,
				listener,null,null, R.string.url_search_merchant));
	}

	/**
	 * 创建联盟
	 * @param inviterUserId 邀请人用户id
	 * @param inviterMerchantId 邀请人商户id
	 * @param unionInviteMerchantInfos 受邀商户信息
	 * @param unionName 联盟名称
	 * @param unionLogo 联盟logo
	 * @param unionRule 联盟规则
	 * @param remark 备注
	 */
	public void createUnion(RequestLifecycleContext lifecycleContext,Long inviterUserId,Long inviterMerchantId,List<Map> unionInviteMerchantInfos,String unionName,String unionLogo,String unionRule,String remark,String unionSlogan,SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_create_union);
		requestManager1.addParam("inviterUserId",inviterUserId);
		requestManager1.addParam("inviterMerchantId",inviterMerchantId);
		// The invitee list of maps is added as one field with no per-entry check.
		requestManager1.addParam("unionInviteMerchantInfos",unionInviteMerchantInfos);

		requestManager1.addParam("unionName",unionName);
		requestManager1.addParam("unionLogo",unionLogo);
		requestManager1.addParam("unionRule",unionRule);
		requestManager1.addParam("remark",remark);
		// unionSlogan is sent even though the method comment does not list it.
		requestManager1.addParam("unionSlogan",unionSlogan);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_create_union));
	}


	/**
	 * 邀请成员
	 * @param unionId 联盟id
	 * @param inviteeMerchantIds 受邀商户id
	 * @param inviterUserId 邀请人id
	 */
	public void inviteUnionMember(RequestLifecycleContext lifecycleContext,Long unionId,List inviteeMerchantIds,Long inviterUserId, SCResponseListener listener){
		requestManager1 = new RequestManager(R.string.url_invite_union_member);
		requestManager1.addParam("unionId",unionId);
		// The raw list of invitee merchant ids is sent as one field. An empty list is passed on
		// unchanged.
		requestManager1.addParam("inviteeMerchantIds",inviteeMerchantIds);
		requestManager1.addParam("inviterUserId",inviterUserId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_invite_union_member));

	}

}
