/*
 * Describes one repayment instalment of a user's loan: its period position, title, amounts, rate,
 * status, and the ids and path of the related agreement. Every value is a String filled through
 * setters, so no field is parsed or validated here, and period numbers or amounts compare as text.
 * toString prints all ten fields.
 */
package com.meltetro.entity;

import java.io.Serializable;

public class MyBorrow implements Serializable {
    /**
     * Read together with totalPeriod; for example, currentPeriod 3 and totalPeriod 12 mark the
     * third of twelve instalments. Both are text, so nothing here keeps the current period within
     * the total.
     */
    private String currentPeriod;//当前期数
    private String title;//借款标题
    private String repaymentAmount;//还款金额
    /**
     * Kept apart from eid, which the comment below ties to the agreement; the two ids are set and
     * read independently.
     */
    private String erepayId;//还款id
    private String repaymentStatus;//还款状态
    private String totalMoney;//总金额
    private String annualInterestRate;//年利率
    private String agreementPath;//下载路径
    private String eid;//协议id
    /**
     * Paired with currentPeriod; toString prints it right after that field rather than at its
     * declared position.
     */
    private String totalPeriod;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getErepayId() {
        return erepayId;
    }

    public void setErepayId(String erepayId) {
        this.erepayId = erepayId;
    }

    public String getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(String currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(String annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public String getAgreementPath() {
        return agreementPath;
    }

    public void setAgreementPath(String agreementPath) {
        this.agreementPath = agreementPath;
    }


    /**
     * Output order differs from declaration order, and a null field appears as 'null' inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "MyBorrow{" +
                "currentPeriod='" + currentPeriod + '\'' +
                ", totalPeriod='" + totalPeriod + '\'' +
                ", title='" + title + '\'' +
                ", repaymentAmount='" + repaymentAmount + '\'' +
                ", erepayId='" + erepayId + '\'' +
                ", repaymentStatus='" + repaymentStatus + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", annualInterestRate='" + annualInterestRate + '\'' +
                ", agreementPath='" + agreementPath + '\'' +
                ", eid='" + eid + '\'' +
                '}';
    }
}
