/*
 * Carries one list entry's values as strings, each through its own getter and setter, plus a
 * toString that prints all twelve fields. No field is computed from another, so
 * tenderProgressRate, balanceMoney, borrowSum and tenderSum stay whatever text was set, even if
 * they disagree. Any unset field reads and prints as null.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 理财界面数据实体类
 */
public class Financial implements Serializable {
    //标状态
    private String borrowStatus;
    //标名字
    private String borrowTitle;
    //利率
    private String rate;
    //发布时间
    private String publishTime;
    //标编号
    private String borrowEid;
    //借款总额
    private String borrowSum;
    //标类型:体验标、新手标、正常标
    private String borrowType;
    //担保标/信用标
    private String isVouch;
    //投资期限
    private String borrowTimeLimit;
    //进度比率
    public String getTenderProgressRate() {
        return tenderProgressRate;
    }

    public void setTenderProgressRate(String tenderProgressRate) {
        this.tenderProgressRate = tenderProgressRate;
    }
    /**
     * Declared after its accessors and kept as plain text with no range check, so values such as
     * 45, 45% or 0.45 are all stored unchanged.
     */
    private String tenderProgressRate;
    /**
     * Stored independently of borrowSum and tenderSum; setting either of those does not update it,
     * and setting it does not update them.
     */
    private String balanceMoney;

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getBorrowEid() {
        return borrowEid;
    }

    public void setBorrowEid(String borrowEid) {
        this.borrowEid = borrowEid;
    }

    public String getBorrowSum() {
        return borrowSum;
    }

    public void setBorrowSum(String borrowSum) {
        this.borrowSum = borrowSum;
    }

    /**
     * Holds the type code as free text; nothing here restricts it to the BorrowType constants.
     */
    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    public String getIsVouch() {
        return isVouch;
    }

    public void setIsVouch(String isVouch) {
        this.isVouch = isVouch;
    }

    /**
     * No unit is attached, so the text carries whatever unit the setter received.
     */
    public String getBorrowTimeLimit() {
        return borrowTimeLimit;
    }

    public void setBorrowTimeLimit(String borrowTimeLimit) {
        this.borrowTimeLimit = borrowTimeLimit;
    }

    public String getTenderSum() {

        return tenderSum;
    }

    public void setTenderSum(String tenderSum) {
        this.tenderSum = tenderSum;
    }

    /**
     * Declared last, after its accessors, yet toString prints it with the others, and it is just
     * as independent of borrowSum.
     */
    private String tenderSum;//出借总额

    @Override
    public String toString() {
        // Wraps string values in single quotes, so a null field prints as borrowTitle='null' and
        // cannot be told apart from the literal text null.
        return "Financial{" +
                "borrowStatus='" + borrowStatus + '\'' +
                ", borrowTitle='" + borrowTitle + '\'' +
                ", rate='" + rate + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", borrowEid='" + borrowEid + '\'' +
                ", borrowSum='" + borrowSum + '\'' +
                ", borrowType='" + borrowType + '\'' +
                ", isVouch='" + isVouch + '\'' +
                ", borrowTimeLimit='" + borrowTimeLimit + '\'' +
                ", tenderProgressRate='" + tenderProgressRate + '\'' +
                ", balanceMoney='" + balanceMoney + '\'' +
                ", tenderSum='" + tenderSum + '\'' +
                '}';
    }
}
