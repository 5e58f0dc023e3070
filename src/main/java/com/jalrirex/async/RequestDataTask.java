package com.jalrirex.async;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinDetailStruct;
import com.jalrirex.model.CaiPinPingFenStruct;
import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.model.CaiPinWeekStruct;
import com.jalrirex.model.CanTingDiaoChaItemStruct;
import com.jalrirex.model.CanTingStaffStruct;
import com.jalrirex.model.ChaXuTipsStruct;
import com.jalrirex.model.ChengPinUpdateInfo;
import com.jalrirex.model.ChildrenMenuList;
import com.jalrirex.model.CommentListResult;
import com.jalrirex.model.ContentListResult;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.DingCanDetailStruct;
import com.jalrirex.model.FavAddResult;
import com.jalrirex.model.NewsProduct;
import com.jalrirex.model.PlayBillStruct;
import com.jalrirex.model.RereCommendStruct;
import com.jalrirex.model.SaleEntity;
import com.jalrirex.model.UserAddress;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.UserInfo;
import com.jalrirex.model.YuanGongStruct;
import com.jalrirex.model.ZaZhiCommentStruct;
import com.jalrirex.model.ZaZhiItemNewStruct;
import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.model.ZhuanTiInfo;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.model.request.DaZhuanTiListReq;
import com.jalrirex.model.response.ConListData;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.util.sp.SpRefreshTimeUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.FileTool;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;
import com.ocean.util.ObjTool;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求接口: execute(url[, req[, label]]) GETs the url, or POSTs the request's properties as JSON;
 * the reply is parsed into the type that the url's callers read. onSuccess gets it when it is no
 * ObjResult or its code is 0, onError otherwise; a failed connection gives onError an ObjResult.
 */
public class RequestDataTask extends AsyncTask<Object, Integer, Object> {
	private static final int CODE_NET_ERROR = -1;
	/** 登录需要图片验证码 */
	private static final int CODE_IMAGE_CODE = 20207;
	private final NetCallBack callback;

	public RequestDataTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String url = (String) params[0];
		Object req = params.length > 1 ? params[1] : null;
		try {
			String json;
			if (req == null) {
				json = NetConUtil.sendGetRequest(url);
			} else {
				json = NetConUtil.sendPostRequestByJson(url, ServerPath.wrapperJson(new JSONObject(JSON.toJSONString(req))));
			}
			Object result = getLocalData(url, json);
			if (req instanceof ConListReq && ((ConListReq) req).getPage() == 1 && isSuccess(result))
				saveListCache(((ConListReq) req).getCatid(), json);
			if (req instanceof DaZhuanTiListReq && isSuccess(result))
				saveListCache(((DaZhuanTiListReq) req).getCatid(), json);
			return result;
		} catch (Exception e) {
			LogUtils.e("RequestDataTask " + url + ": " + e);
			Object failed = emptyOf(typeOf(url));
			ObjResult result = failed instanceof ObjResult ? (ObjResult) failed : new ObjResult();
			result.setCode(CODE_NET_ERROR);
			result.setMessage("网络连接失败,请稍后重试");
			return result;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback == null)
			return;
		if (isSuccess(result))
			callback.onSuccess(result);
		else
			callback.onError(result);
	}

	private static boolean isSuccess(Object result) {
		return !(result instanceof ObjResult) || ((ObjResult) result).getCode() == 0;
	}

	/** 列表缓存: the first page's raw reply and the time it came, read back by the list views */
	private static void saveListCache(String catId, String json) {
		if (!ObjTool.isNotNull(catId))
			return;
		try {
			FileTool.createDirPrefixx(CommonData.LIST_CONTENT_PATH);
			FileOutputStream out = new FileOutputStream(new File(CommonData.LIST_CONTENT_PATH + catId));
			out.write(json.getBytes("UTF-8"));
			out.close();
			SpRefreshTimeUtil.save(catId, "" + SpServerTimeUtil.getSystemTime());
		} catch (Exception e) {
			LogUtils.e("saveListCache: " + e.getMessage());
		}
	}

	/**
	 * 解析接口数据 into the type that url's callers read; an empty json gives an empty result of
	 * that type, never null.
	 */
	public static Object getLocalData(String url, String json) {
		Type type = typeOf(url);
		if (!ObjTool.isNotNull(json))
			return emptyOf(type);
		if (url.equals(ServerPath.CHENGPIN_LOGIN) && JSON.parseObject(json).getIntValue("code") == CODE_IMAGE_CODE)
			type = new TypeReference<SingleResult<UserInfo>>() {}.getType();
		if (url.equals(ServerPath.HEAD_CONTDET) && JSON.parseObject(json).getIntValue("code") != 0)
			type = ObjResult.class;
		return JSON.parseObject(json, type);
	}

	/** An empty result of that type. */
	private static Object emptyOf(Type type) {
		try {
			return ((Class<?>) (type instanceof Class ? type : ((ParameterizedType) type).getRawType())).newInstance();
		} catch (Exception e) {
			return new ObjResult();
		}
	}

	private static Type typeOf(String url) {
		if (url.equals(ServerPath.CHENGPIN_UPDATE))
			return new TypeReference<SingleResult<ChengPinUpdateInfo>>() {}.getType();
		if (url.equals(ServerPath.HEAD_CONTS_LIST) || url.equals(ServerPath.INTERST_LIST))
			return new TypeReference<SingleResult<ConListData>>() {}.getType();
		if (url.startsWith(ServerPath.ZHENG_WU_MENU))
			return new TypeReference<SingleResult<ChildrenMenuList>>() {}.getType();
		if (url.equals(ServerPath.HEAD_CATCONTS_LIST))
			return new TypeReference<SingleResult<ZhuanTiInfo>>() {}.getType();
		if (url.equals(ServerPath.HEAD_CONTDET))
			return ContentStruct.class;
		if (url.equals(ServerPath.HEAD_PLAYURL_DB) || url.equals(ServerPath.HEAD_PLAYURL_ZB))
			return new TypeReference<SingleResult<ContentStruct>>() {}.getType();
		if (url.equals(ServerPath.HEAD_PLAYBILL_LIST))
			return new TypeReference<ListResult<PlayBillStruct>>() {}.getType();
		if (url.equals(ServerPath.HEAD_FAV_LIST) || url.equals(ServerPath.HEAD_BOOKMARK_LIST))
			return new TypeReference<SingleResult<ContentListResult>>() {}.getType();
		if (url.equals(ServerPath.HEAD_COMMENT_LIST))
			return new TypeReference<SingleResult<CommentListResult>>() {}.getType();
		if (url.equals(ServerPath.HEAD_ADD_FAV))
			return new TypeReference<SingleResult<FavAddResult>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_LOGIN) || url.equals(ServerPath.CHENGPIN_GET_CODE) || url.equals(ServerPath.CHENGPIN_FORGET_CODE)
				|| url.equals(ServerPath.CHENGPIN_FORGET) || url.equals(ServerPath.CHENGPIN_INFO))
			return new TypeReference<SingleResult<UserBean>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_REGIST) || url.equals(ServerPath.CHENGPIN_LOGINOUT))
			return new TypeReference<SingleResult<Object>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_WANGQI_LIST))
			return new TypeReference<ListResult<ZaZhiStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_ZAZHI_SLIDE) || url.equals(ServerPath.CHENGPIN_LXYZ_SLIDE) || url.equals(ServerPath.CHENGPIN_CHAXU_SLIDE))
			return new TypeReference<SingleResult<ZaZhiItemNewStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_ZAZHI_FIND) || url.equals(ServerPath.LXYZ_API))
			return new TypeReference<ListResult<ZaZhiItemNewStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_WENZHANG_LIST) || url.equals(ServerPath.CHENGPIN_CHAXU_LIST) || url.equals(ServerPath.CHENGPIN_GENERAL_LIST))
			return new TypeReference<ListResult<ZaZhiItemStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_DETAIL) || url.equals(ServerPath.CHENGPIN_RECOMMEND_DETAIL) || url.equals(ServerPath.CHENGPIN_SALE_DETAIL))
			return new TypeReference<SingleResult<RereCommendStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_COMMENT_LIST))
			return new TypeReference<ListResult<ZaZhiCommentStruct>>() {}.getType();
		if (url.equals(ServerPath.USER_ADDRESS_GET_LIST))
			return new TypeReference<ListResult<UserAddress>>() {}.getType();
		if (url.equals(ServerPath.USER_ADDRESS_ADD))
			return new TypeReference<SingleResult<UserAddress>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_RECOMMEND_LIST))
			return new TypeReference<ListResult<NewsProduct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_SALE_LIST))
			return new TypeReference<ListResult<SaleEntity>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_CHAXU_TIPS))
			return new TypeReference<SingleResult<ChaXuTipsStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_MY_DINGCAN))
			return new TypeReference<ListResult<DingCanDetailStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_DINGCAN_DETAIL))
			return new TypeReference<SingleResult<DingCanDetailStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_CAIPIN_DETAIL))
			return new TypeReference<SingleResult<CaiPinDetailStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_WEEK_STAR_TYPE))
			return new TypeReference<ListResult<YuanGongStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_WEEK_STAR_LIST_WITH_TYPE))
			return new TypeReference<ListResult<CanTingStaffStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_WEEK_SHIPU_LIST_NEW))
			return new TypeReference<SingleResult<CaiPinWeekStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_CAIPIN_DINGCAN_LIST) || url.equals(ServerPath.CHENGPIN_SHANGZHOU_REXIAO_LIST))
			return new TypeReference<ListResult<CaiPinStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_SHANSHI_PINGFEN_LIST))
			return new TypeReference<ListResult<CaiPinPingFenStruct>>() {}.getType();
		if (url.equals(ServerPath.CHENGPIN_MANYI_DIAOCHA_LIST))
			return new TypeReference<ListResult<CanTingDiaoChaItemStruct>>() {}.getType();
		return ObjResult.class;
	}
}
