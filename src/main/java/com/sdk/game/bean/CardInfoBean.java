/*
 * Describes one card node and how tapping it navigates. status decides whether it is shown, and
 * jumpType picks between an in-SDK URL, an app page with a product id, or a fallback H5 URL. At
 * most two nested payloads are attached: a VIP discount card and a coupon card. Both nested
 * classes are plain value holders reached through getVipConfigCard and getVipCouponCard. A field
 * the payload leaves out reads back as 0 for ints and null for objects and Strings.
 */
package com.sdk.game.bean;

public class CardInfoBean {
	/**
	 * status : 1：正常节点，如果该状态有字段为空的情况游戏隐藏 jumpType : 0:sdk内跳转
	 * 1：打开第三方app(安卓端限制需要迭代，目前Ios不会出现) 2：跳转第三方H5(sdk一个弹窗展示，目前验证小游戏不会出现)
	 * sdkJumpUrl : 打开微信小游戏就跳到这个链接，不打开微信小游戏弹Web内置浏览器，会有一次web页面拦截 appJumpPageType :
	 * 0：默认首页 1:活动页面-目前有的仓卡活动 appPlatformProductId :
	 * H5降级时候需要游戏id（PlatformPayActivity的mProductId游戏id）
	 * （哪个游戏导致的需要关联变量）如果不是其他游戏直接应用到该游戏 appJumpUrl :
	 * H5降级时候的跳转链接（例如领取优惠券后点击确认返回到的链接）
	 * vipConfigCard : 是否有值表示会卡值 vipCouponCard : 领取的是否是优惠券。是否有值表示领取优惠券
	 */

	private int status;
	/**
	 * Left at 0 when the payload omits it, which the notes above treat as an in-SDK jump.
	 */
	private int jumpType;
	private String sdkJumpUrl;
	/**
	 * Also 0 when absent, which maps to the default home page.
	 */
	private int appJumpPageType;
	/**
	 * An int, so a missing product id reads as 0 rather than null.
	 */
	private int appPlatformProductId;
	private String appJumpUrl;
	/**
	 * Null unless the payload carries a discount card; check it before calling getAmount on it.
	 */
	private VipConfigCard vipConfigCard;
	/**
	 * Null when absent; check it before reading amount or couponDesc.
	 */
	private VipCouponCard vipCouponCard;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public void setSdkJumpUrl(String sdkJumpUrl) {
		this.sdkJumpUrl = sdkJumpUrl;
	}

	public void setAppJumpPageType(int appJumpPageType) {
		this.appJumpPageType = appJumpPageType;
	}

	public void setAppPlatformProductId(int appPlatformProductId) {
		this.appPlatformProductId = appPlatformProductId;
	}

	public void setAppJumpUrl(String appJumpUrl) {
		this.appJumpUrl = appJumpUrl;
	}

	public void setVipConfigCard(VipConfigCard vipConfigCard) {
		this.vipConfigCard = vipConfigCard;
	}

	public void setVipCouponCard(VipCouponCard vipCouponCard) {
		this.vipCouponCard = vipCouponCard;
	}

	public int getAppJumpPageType() {
		return appJumpPageType;
	}

	public String getAppJumpUrl() {
		return appJumpUrl;
	}

	public int getAppPlatformProductId() {
		return appPlatformProductId;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getSdkJumpUrl() {
		return sdkJumpUrl;
	}

	public int getStatus() {
		return status;
	}

	public VipConfigCard getVipConfigCard() {
		return vipConfigCard;
	}

	public VipCouponCard getVipCouponCard() {
		return vipCouponCard;
	}

	/**
	 * Plain value holder whose int amount reads 0 when unset.
	 */
	public static class VipCouponCard {
		/**
		 * amount : 优惠券金额 couponDesc : 优惠券描述
		 */

		private int amount;
		private String couponDesc;

		public void setCouponDesc(String couponDesc) {
			this.couponDesc = couponDesc;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public int getAmount() {
			return amount;
		}

		public String getCouponDesc() {
			return couponDesc;
		}
	}

	public static class VipConfigCard {
		/**
		 * amount : 主题折扣值 showAmountContent : 展示的金额文案 vipConfigTitle :
		 * 标题
		 */

		private int amount;
		private String showAmountContent;
		private String vipConfigTitle;

		public void setVipConfigTitle(String vipConfigTitle) {
			this.vipConfigTitle = vipConfigTitle;
		}

		public void setShowAmountContent(String showAmountContent) {
			this.showAmountContent = showAmountContent;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public int getAmount() {
			return amount;
		}

		public String getShowAmountContent() {
			return showAmountContent;
		}

		public String getVipConfigTitle() {
			return vipConfigTitle;
		}
	}
}
