/*
 * Carries one row of excess-compensation data for an investment: the borrower, the compensation
 * proportion, a status, an agreement number and the invested amount. All five are strings with
 * plain getters and setters.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 投资超额赔付 信息实体类
 */
public class InvestmentForMatching implements Serializable {
    private String borrRealName;//借款人
    /**
     * Text, not a number; nothing here parses it or checks its range.
     */
    private String proportion;//超额赔付比例
    private String refundStatus;//状态
    private String agreementNum;//协议编号
    private String investAmount;//投资金额
    public String getProportion() {
        return proportion;
    }
    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
    public String getBorrRealName() {
        return borrRealName;
    }
    public void setBorrRealName(String borrRealName) {
        this.borrRealName = borrRealName;
    }
    public String getRefundStatus() {
        return refundStatus;
    }
    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
    public String getAgreementNum() {
        return agreementNum;
    }
    public void setAgreementNum(String agreementNum) {
        this.agreementNum = agreementNum;
    }
    public String getInvestAmount() {
        return investAmount;
    }
    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }
    
    /**
     * Prints proportion before borrRealName, unlike the field order, and wraps each value in
     * single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "InvestmentForMatching{" +
                "proportion='" + proportion + '\'' +
                ", borrRealName='" + borrRealName + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", agreementNum='" + agreementNum + '\'' +
                ", investAmount='" + investAmount + '\'' +
                '}';
    } 
}
