/*
 * Carries one item's detail values as strings, with each field declared right after its getter and
 * setter rather than grouped at the top. Nothing is parsed or checked: minAmount is not compared
 * with maxAmount, and allowTenderTime is not compared with nowTime. balanceMoney and
 * availableMoney are separate fields that never update each other. toString prints every field
 * except tenderProgressRate and maxAmount. The class shares many field names with Financial but
 * has no type relation to it, so neither can stand in for the other.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 理财工具产品详情bean类
 */
public class FinancialDetail implements Serializable {
    //"红包购买用户"
    private String redUser;

    public String getRedUser() {
        return redUser;
    }

    /**
     * Stores the value as text and never converts it to a count, so it must be parsed before any
     * arithmetic.
     */
    public void setRedUser(String redUser) {
        this.redUser = redUser;
    }
    //标状态
    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    private String borrowStatus;
    //标题
    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    private String borrowTitle;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    private String publishTime;

    public String getAllowTenderTime() {
        return allowTenderTime;
    }

    public void setAllowTenderTime(String allowTenderTime) {
        this.allowTenderTime = allowTenderTime;
    }

    /**
     * Time values here are strings in whatever format was set. Comparing allowTenderTime with
     * nowTime therefore means parsing both with the same format first.
     */
    private  String allowTenderTime;
    //标编号
    public String getBorrowEid() {
        return borrowEid;
    }

    public void setBorrowEid(String borrowEid) {
        this.borrowEid = borrowEid;
    }

    private String borrowEid;
    //借款总额:
    public String getBorrowSum() {
        return borrowSum;
    }

    public void setBorrowSum(String borrowSum) {
        this.borrowSum = borrowSum;
    }

    private String borrowSum;
    //还款方式
    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    private String repayType;
    //是否有担保
    public String getIsVouch() {
        return isVouch;
    }

    public void setIsVouch(String isVouch) {
        this.isVouch = isVouch;
    }

    private String isVouch;
    //现在时间
    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * A stored value, not a reading of the device clock. It changes only when setNowTime is
     * called, so it grows stale as the object ages.
     */
    private String nowTime;
    //最小投标金额
    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * A text amount with no lower bound or format check; a value like 100 stays the string 100
     * until someone parses it.
     */
    private String minAmount;
    //利率
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    private String rate;
    //进度
    public String getTenderProgressRate() {
        return tenderProgressRate;
    }

    public void setTenderProgressRate(String tenderProgressRate) {
        this.tenderProgressRate = tenderProgressRate;
    }

    private String tenderProgressRate;
    //剩余可投金额
    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    private String balanceMoney;
    //可用余额
    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    /**
     * Independent of balanceMoney. For example, with balanceMoney 500 and availableMoney 300, no
     * getter returns 300 as a limit; any such minimum has to be worked out outside this class.
     */
    private String availableMoney;
    // 标类型
    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    private String borrowType;
    //加息券使用的用户数
    public String getRateCouponUser() {
        return rateCouponUser;
    }

    public void setRateCouponUser(String rateCouponUser) {
        this.rateCouponUser = rateCouponUser;
    }

    private String rateCouponUser;
    //投资期限
    public String getBorrowTimeLimit() {
        return borrowTimeLimit;
    }

    public void setBorrowTimeLimit(String borrowTimeLimit) {
        this.borrowTimeLimit = borrowTimeLimit;
    }

    private String borrowTimeLimit;

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Left out of toString, so a logged FinancialDetail never shows it.
     */
    private String maxAmount;

    @Override
    public String toString() {
        // Quotes each string value, so an unset field prints as 'null'. Fields appear in
        // declaration order, apart from tenderProgressRate and maxAmount, which are not printed.
        return "FinancialDetail{" +
                "redUser='" + redUser + '\'' +
                ", borrowStatus='" + borrowStatus + '\'' +
                ", borrowTitle='" + borrowTitle + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", allowTenderTime='" + allowTenderTime + '\'' +
                ", borrowEid='" + borrowEid + '\'' +
                ", borrowSum='" + borrowSum + '\'' +
                ", repayType='" + repayType + '\'' +
                ", isVouch='" + isVouch + '\'' +
                ", nowTime='" + nowTime + '\'' +
                ", minAmount='" + minAmount + '\'' +
                ", rate='" + rate + '\'' +
                ", balanceMoney='" + balanceMoney + '\'' +
                ", availableMoney='" + availableMoney + '\'' +
                ", borrowType='" + borrowType + '\'' +
                ", rateCouponUser='" + rateCouponUser + '\'' +
                ", borrowTimeLimit='" + borrowTimeLimit + '\'' +
                '}';
    }
}
