/*
 * Holds one coupon shown to a user: its name, validity window, the amount it applies to, the added
 * rate, a status and two ids. All eight fields are strings set and read through plain accessors.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 我的优惠券信息实体类
 */
public class MyCoupons implements Serializable {
    private String status;//状态
    private String eventName;//名称
    private String beginTime;//开始时间
    /**
     * End of validity, paired with beginTime; both are text, and nothing here checks that one
     * comes before the other.
     */
    private String validTime;//有效期至
    private String useMoney;//投资金额
    /**
     * Added rate held as text; no percent conversion happens in this class.
     */
    private String riseRate;//加息利率
    /**
     * Kept apart from rateCouponUserEid, the id of a use record; neither id is derived from the
     * other here.
     */
    private String couponId;//加息卷id
    private String rateCouponUserEid;//加息券使用id

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRateCouponUserEid() {
        return rateCouponUserEid;
    }

    public void setRateCouponUserEid(String rateCouponUserEid) {
        this.rateCouponUserEid = rateCouponUserEid;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getRiseRate() {
        return riseRate;
    }

    public void setRiseRate(String riseRate) {
        this.riseRate = riseRate;
    }

    /**
     * Prints status last although it is declared first.
     */
    @Override
    public String toString() {
        return "MyCoupons{" +
                "eventName='" + eventName + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", validTime='" + validTime + '\'' +
                ", useMoney='" + useMoney + '\'' +
                ", riseRate='" + riseRate + '\'' +
                ", couponId='" + couponId + '\'' +
                ", rateCouponUserEid='" + rateCouponUserEid + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
