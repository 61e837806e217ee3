/*
 * Gathers the server endpoints the client calls into one set of string constants, each built by
 * appending a relative path to baseUrl. Because baseUrl is a final String set from a literal and
 * every path is a literal, each URL is a compile-time constant. The Java compiler copies such
 * constants into the classes that read them, so a change to baseUrl or to a path only takes effect
 * in callers that are recompiled. The paths fall under the appBorrow, appContent, appIndex,
 * appUser and userCenter prefixes, and all of them end in .app. channelCode is the one field that
 * is not final, so it can be reassigned at runtime and every later reader sees the new value.
 */
package com.meltetro.base;

public class ApiUrls {
	/**
	 * Ends with a slash, so every path appended below starts without one. A path that began with /
	 * would produce a double slash, so any change here must keep the trailing slash.
	 */
	public final static String baseUrl = "https://203.0.113.10/";

	/**
	 * Each URL is plain concatenation with no encoding or joining logic, so myBorrowUrl is exactly
	 * baseUrl immediately followed by appBorrow/myappBorrow.app.
	 */
	public static final String myBorrowUrl = baseUrl + "appBorrow/myappBorrow.app";
	public static final String transferPageUrl = baseUrl + "appBorrow/userTransferPage.app";
	public final static String preferentialRedUrl = baseUrl + "userCenter/preferentialRed.app";
	public final static String openRedEnvelopeUrl = baseUrl + "userCenter/openEnveloppeRouge.app";
	public final static String experienceMoneyUrl = baseUrl + "userCenter/experienceMoney.app";
	public final static String integralRuleUrl = baseUrl + "appUser/integralRule.app";
	public final static String autoTenderPlanUrl = baseUrl + "userCenter/autoTenderPlan.app";
	public final static String bankListUrl = baseUrl + "userCenter/bankList.app";
	public final static String addBankCardUrl = baseUrl + "userCenter/addBankCard.app";
	public final static String toRechargeUrl = baseUrl + "userCenter/toRecharge.app";
	public final static String rechargeUrl = baseUrl + "userCenter/Recharge.app";
	public final static String toWithdrawUrl = baseUrl + "userCenter/toWithdrawls.app";
	public final static String withdrawUrl = baseUrl + "userCenter/Withdrawls.app";
	public final static String capitalRecordUrl = baseUrl + "userCenter/capitalRecord.app";
	/**
	 * Split across two lines only for length; the + still folds into one constant string at
	 * compile time.
	 */
	public final static String preferentialScoreUrl = baseUrl
			+ "userCenter/preferentialScore.app";
	public final static String invitationFriendsUrl = baseUrl
			+ "appContent/invitationFriends.app";
	public final static String invitationRecordUrl = baseUrl + "appContent/invitationRecord.app";

	public final static String tenderInformationUrl = baseUrl
			+ "userCenter/tenderInformation.app";

	// 获取版本号
	public final static String appVersionUrl = baseUrl + "appUser/getAppVersion.app";

	// 发送邮件
	public final static String sendEmailUrl = baseUrl + "appContent/sendEmail.app";
	
	public final static String authorizeUrl=baseUrl+"userCenter/authorize.app";

	// 安全退出
	public final static String loginOutUrl = baseUrl + "appUser/loginOut.app";
    //app首页
	public final static String indexUrl = baseUrl + "appContent/index.app";

	// 联系客服
	public final static String servicePhoneUrl = baseUrl + "appContent/servicePhone.app";

	// 登陆
	public final static String loginUrl = baseUrl + "appUser/login.app";

	// 注册发送短信验证码
	public final static String sendSmsCodeUrl = baseUrl + "appUser/sendSmsCode.app";

	// 注册
	public final static String registUrl = baseUrl + "appUser/regist.app";

	/**
	 * Shares the appUser/regist prefix with registUrl but is a separate full string; neither
	 * constant is derived from the other.
	 */
	public final static String registTposUrl = baseUrl + "appUser/registTpos.app";

	// 重设密码
	public final static String resetPasswordUrl = baseUrl + "appUser/resetPassword.app";

	// 随心约
	public final static String dueOnDemandDetailsUrl = baseUrl
			+ "appBorrow/getDueOnDemandDetails.app";

	// 借款项目列表
	public final static String borrowPageUrl = baseUrl + "appIndex/borrowPage.app";

	// 借款项目详情页
	public final static String borrowDetailUrl = baseUrl + "userCenter/borrowDetail.app";

	// 预约投标操作
	public final static String saveTenderUrl = baseUrl + "appBorrow/saveTender.app";

	// 标详情页面tender
	public final static String moreTenderListUrl = baseUrl
			+ "userCenter/moreTenderList.app";
	
	// 个人标详情接口
	public final static String getBorrowDetailUrl = baseUrl + "userCenter/getBorrowDetail.app";

	// 账户中心 随心约 赎回
	public final static String dueOnDemandRedeemUrl = baseUrl
			+ "appBorrow/dueOnDemandLogRedeem.app";

	// 随心约 复投
	public final static String dueOnDemandBuyUrl = baseUrl + "appBorrow/dueOnDemandBuy.app";

	public final static String rateCouponListUrl = baseUrl + "userCenter/rateCouponList.app";
	public final static String redListUrl = baseUrl + "userCenter/redList.app";
	public final static String sevenDaysRateUrl = baseUrl + "appBorrow/sevenDaysRate.app";
	public final static String accountIndexUrl = baseUrl + "userCenter/accountIndex.app";
	public final static String setCenterUrl = baseUrl + "userCenter/setCenter.app";
	public final static String userMessageListUrl = baseUrl + "userCenter/userMessageList.app";
	public final static String getMessageUrl = baseUrl + "userCenter/getMessage.app";
	public final static String saveResetPasswordUrl = baseUrl + "userCenter/saveResetPassword.app";

	/**
	 * Differs from preferentialRedUrl and preferentialScoreUrl only in the last path segment; each
	 * is a complete URL, not a prefix of the others.
	 */
	public final static String preferentialUrl=baseUrl+"userCenter/preferential.app";
	//个人标列表接口
	public final static String userBorrowPageUrl=baseUrl+"appBorrow/userBorrowPage.app";

	// 借款列表
	public final static String borrowDataUrl=baseUrl+"appBorrow/getBorrowData.app";

	// 渠道号
	public static String channelCode = "dayingjia";
}
