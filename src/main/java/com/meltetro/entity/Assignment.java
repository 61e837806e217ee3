/*
 * Carries one record's values as plain strings through getters and setters. Nothing is parsed,
 * validated or derived, so amounts, times and counts keep exactly the text that was set, and any
 * field never set reads as null.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 债权转让
 */

public class Assignment implements Serializable {
    private String borrowTitle;//固定投资标的
    private String stayingMoney;//剩余金额
    private String tenderEid;//流转的借款编号
    private String tenderTime;//流转的投资时间
    private String balanceDay;//剩余天数

    public String getTenderMoney() {
        return tenderMoney;
    }

    public void setTenderMoney(String tenderMoney) {
        this.tenderMoney = tenderMoney;
    }

    private String tenderMoney;



    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getStayingMoney() {
        return stayingMoney;
    }

    public void setStayingMoney(String stayingMoney) {
        this.stayingMoney = stayingMoney;
    }

    public String getTenderEid() {
        return tenderEid;
    }

    public void setTenderEid(String tenderEid) {
        this.tenderEid = tenderEid;
    }

    public String getTenderTime() {
        return tenderTime;
    }

    public void setTenderTime(String tenderTime) {
        this.tenderTime = tenderTime;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getBalanceDay() {
        return balanceDay;
    }

    public void setBalanceDay(String balanceDay) {
        this.balanceDay = balanceDay;
    }

    /**
     * Stored as one string rather than two numbers, so a value such as 3/12 must be split by
     * whoever reads it. Nothing here checks that the first part does not exceed the second.
     */
    private String totalPeriod;//已还期数/总期数
}
