/*
 * Holds one tender entry (the user, the time and the amount) as three strings with plain
 * accessors, and a toString that prints all three.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 投资记录信息实体类
 */
public class InvestmentRecord implements Serializable {

    private String tenderUser;
    /**
     * Time kept as text; nothing here checks its format, so sorting or comparing it depends on how
     * callers fill it.
     */
    private String tenderTime;
    private String tenderMoney;

    public String getTenderUser() {
        return tenderUser;
    }

    public void setTenderUser(String tenderUser) {
        this.tenderUser = tenderUser;
    }

    public String getTenderTime() {
        return tenderTime;
    }

    public void setTenderTime(String tenderTime) {
        this.tenderTime = tenderTime;
    }

    public String getTenderMoney() {
        return tenderMoney;
    }

    public void setTenderMoney(String tenderMoney) {
        this.tenderMoney = tenderMoney;
    }

    @Override
    public String toString() {
        return "InvestmentRecord{" +
                "tenderUser='" + tenderUser + '\'' +
                ", tenderTime='" + tenderTime + '\'' +
                ", tenderMoney='" + tenderMoney + '\'' +
                '}';
    }
}
