/*
 * Holds one investment in a user's list: the loan's title, label, term, rate and guarantee flag,
 * the amount invested, an interest figure, the agreement path, and several ids for the tender and
 * the loan. Every field is a String set through a plain setter, so values come back out exactly as
 * callers stored them. toString prints all twelve fields.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 我的投资实体类
 */
public class MyInvestment implements Serializable {
    private String borrowTitle;//标题
    private String bidKind;//标签
    /**
     * tenderId and tenderEid are separate fields, as are borrowId and borrowEid; nothing here
     * links one to the other or derives one from the other, so callers must set each pair
     * themselves.
     */
    private String tenderId;//标id
    private String tenderMoney;//投资金额
    private String rate;//利率
    private String borrowId;//招标id
    private String borrowTimeLimit;//期限
    /**
     * Held as given and not computed here from tenderMoney, rate or borrowTimeLimit; callers that
     * change any of those must refresh it themselves.
     */
    private String interestAmount;//用于反显利息
    private String tenderEid;//投标id
    private String borrowEid;//借款标eid
    /**
     * Guarantee flag kept as text; this class does not fix the set of allowed values.
     */
    private String isVouch;//担保

    private String agreementPath;//合同下载路径

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public String getBidKind() {
        return bidKind;
    }

    public void setBidKind(String bidKind) {
        this.bidKind = bidKind;
    }

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getTenderMoney() {
        return tenderMoney;
    }

    public void setTenderMoney(String tenderMoney) {
        this.tenderMoney = tenderMoney;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getBorrowTimeLimit() {
        return borrowTimeLimit;
    }

    public void setBorrowTimeLimit(String borrowTimeLimit) {
        this.borrowTimeLimit = borrowTimeLimit;
    }

    public String getTenderEid() {
        return tenderEid;
    }

    public void setTenderEid(String tenderEid) {
        this.tenderEid = tenderEid;
    }

    public String getBorrowEid() {
        return borrowEid;
    }

    public void setBorrowEid(String borrowEid) {
        this.borrowEid = borrowEid;
    }

    public String getIsVouch() {
        return isVouch;
    }

    public void setIsVouch(String isVouch) {
        this.isVouch = isVouch;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getAgreementPath() {
        return agreementPath;
    }

    public void setAgreementPath(String agreementPath) {
        this.agreementPath = agreementPath;
    }

    /**
     * Printed order differs from declaration order, starting with borrowTitle and tenderMoney and
     * ending with the id fields; a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "MyInvestment{" +
                "borrowTitle='" + borrowTitle + '\'' +
                ", tenderMoney='" + tenderMoney + '\'' +
                ", rate='" + rate + '\'' +
                ", borrowTimeLimit='" + borrowTimeLimit + '\'' +
                ", tenderEid='" + tenderEid + '\'' +
                ", borrowEid='" + borrowEid + '\'' +
                ", isVouch='" + isVouch + '\'' +
                ", interestAmount='" + interestAmount + '\'' +
                ", agreementPath='" + agreementPath + '\'' +
                ", bidKind='" + bidKind + '\'' +
                ", tenderId='" + tenderId + '\'' +
                ", borrowId='" + borrowId + '\'' +
                '}';
    }
}
