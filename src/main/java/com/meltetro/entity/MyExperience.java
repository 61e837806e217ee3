/*
 * Holds one trial-fund entry: its id, name, amount, status, expiry time and term, all as strings
 * with getters only. The status comment gives values 1 to 5, but nothing here checks or converts
 * it.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 我的体验金
 */
public class MyExperience implements Serializable {
    private String id;
    private String name;//名称
    private String experienceMoney;//体验金金额
    private String status;//状态 1-5
    private String endTime;//到期时间
    private String limitTime;//期限

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExperienceMoney() {
        return experienceMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLimitTime() {
        return limitTime;
    }
}
