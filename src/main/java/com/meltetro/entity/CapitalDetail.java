/*
 * Holds one funds-detail record: its transaction type, amount, time and remark, all kept as
 * strings with getters only, so nothing here parses amounts or times.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 资金明细
 */
public class CapitalDetail implements Serializable {
    private String transType;//交易类型
    private String transAmount;//交易金额
    private String transTime;//交易时间
    private String logRemark;//备注

    public String getTransType() {
        return transType;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getLogRemark() {
        return logRemark;
    }
}
