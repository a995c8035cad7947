/*
 * Declares the numeric request codes and the service calls of an HTTP data-access layer. Each call
 * takes a BaseRequest and returns a BaseResponse<?>, so the signature does not fix the payload
 * type and a caller has to know what each call yields. Codes are grouped by number, and a
 * follow-up code often carries its base code's digits as a prefix: 2 and 21, 4 and 41–42, 6 and
 * 61–64, 9 and 91–93, 7 and 711–713. REQ_LOCAL_DATA is -1, below every other code, and stands for
 * local cached data.
 */
package librarys.http.dao;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;

/**
 * Fields here are implicitly public static final and methods implicitly public abstract, so an
 * implementing class must provide every call. A new code should follow its group's numbering so it
 * does not reuse an existing value.
 */
public interface Request {

	/**
	 * 本地缓存
	 */
	public static final int REQ_LOCAL_DATA = -1;

	// 总接口 1
	public static final int REQ_SUMMARY = 1;
	// 游戏列表 2
	public static final int REQ_GAME_LIST = 2;
	// 问题列表 3
	public static final int REQ_PROBLEM_LIST = 3;
	// 礼包列表 4
	public static final int REQ_GIFT_LIST = 4;
	// 会员接口 6
	public static final int REQ_MEMBER = 6;
	// 工具 7
	public static final int REQ_UTILS_LIST = 7;
	// 游戏信息 8
	public static final int REQ_GAME_INFO = 8;
	// 浮标控制接口 9
	public static final int REQ_FLOAT_CONTROL = 9;
	
	// 游戏详情接口: 21
	public static final int REQ_GAME_DETAIL = 21;

	// 客户服务: 51
	public static final int REQ_CS_REPLY_LIST = 51;
	/**
	 * Codes 52 to 55 continue the customer-service block that starts at 51, and in order they
	 * match CsAsk, CsReplyDetail, CsReplyQuestion and CsReplyDeleteQs; 56 closes the block.
	 */
	public static final int REQ_CS_ASK = 52;
	public static final int REQ_CS_REPLY_DETAIL = 53;
	public static final int REQ_CS_REPLY_ASK = 54;
	/**
	 * 55 pairs with CsReplyDeleteQs and must stay distinct from 56, which checks the count of
	 * reply updates.
	 */
	public static final int REQ_CS_REPLY_DELETE = 55;
	// 玩家疑问回复更新数量:56
	public static final int REQ_CS_REPLY_CHECK_COUNT = 56;

	// 用户拥有的礼包:41
	public static final int REQ_GIFT_OWNED_LIST = 41;
	// 取礼包：42
	public static final int REQ_GIFT_GET_GIFT = 42;

	// 会员信息：61
	public static final int REQ_MEMBER_DETAIL = 61;
	// 会员更新：62
	public static final int REQ_MEMBER_UPDATE = 62;
	// 会员取礼包：63
	public static final int REQ_MEMBER_GET_GIFT = 63;
	// 会员取积分：64
	public static final int REQ_MEMBER_GET_REWARD = 64;

	// 平台通知：91
	public static final int REQ_PLATFORM_NOTICE = 91;
	// 扩展包下载：92
	public static final int REQ_ACT_EXTENSION_DOWNLOAD = 92;
	// 获取活动通知礼包：93
	public static final int REQ_ACT_NOTICE_GET_GIFT = 93;

	// 提问图片：711
	public static final int REQ_PIC_ASK_FROM_PHONE = 711;
	// 提问图片：712
	public static final int REQ_PIC_ASK_FROM_THUMB = 712;
	// 提问图片：713
	public static final int REQ_PIC_ASK_CUT = 713;

	/** 请求总接口 */
	public BaseResponse<?> summary(BaseRequest bean);

	/** 取游戏列表 */
	public BaseResponse<?> gameList(BaseRequest req);

	/** 取问题分类的 */
	public BaseResponse<?> problemList(BaseRequest req);

	/** 取可领取的礼包 */
	public BaseResponse<?> giftList(BaseRequest req);

	/** 会员信息 */
	public BaseResponse<?> member(BaseRequest req);

	/** 更新会员信息 */
	public BaseResponse<?> memberUpdate(BaseRequest req);

	/** 工具接口 */
	public BaseResponse<?> utilsList(BaseRequest req);

	/** 游戏信息 */
	public BaseResponse<?> gameInfos(BaseRequest req);

	/** 浮标控制 */
	public BaseResponse<?> floatControl(BaseRequest req);

	/** 游戏详情 */
	public BaseResponse<?> gameDetail(BaseRequest req);

	/** 问题回复列表 */
	public BaseResponse<?> csReplyList(BaseRequest req);
	
	/** 提问问题 */
	public BaseResponse<?> CsAsk(BaseRequest req);
	
	/** 提问问题回复详情 */
	public BaseResponse<?> CsReplyDetail(BaseRequest req);
	
	/** 追问问题 */
	public BaseResponse<?> CsReplyQuestion(BaseRequest req);
	
	/** 删除问题 */
	public BaseResponse<?> CsReplyDeleteQs(BaseRequest req);
	
	/** 刷新： 检查问题回复数量*/
	public BaseResponse<?> CsReplyCheckCounts(BaseRequest req);
	
	/** 取礼包 */
	public BaseResponse<?> giftGetGift(BaseRequest req);
	
	/** 用户拥有的礼包 */
	public BaseResponse<?> giftOwnedList(BaseRequest req);
	
	/** 平台公告*/
	public BaseResponse<?> platformNotice(BaseRequest req);
	
	/** 客户端发送图片 */
	public BaseResponse<?> submitPic(BaseRequest req);
	
	/** 获取活动通知礼包*/
	public BaseResponse<?> actNoticesGetGift(BaseRequest req);
	
	/** 活动页：扩展包下载*/
	public BaseResponse<?> actExtensionDownload(BaseRequest req);
	
	/** 会员获取游戏礼包 */
	public BaseResponse<?> memberGetGift(BaseRequest req);
	
	/** 会员详情 */
	public BaseResponse<?> memberDetail(BaseRequest req);
	
	/** 会员获取积分：积分领取 */
	public BaseResponse<?> memberGetReward(BaseRequest req);
	
	

}
