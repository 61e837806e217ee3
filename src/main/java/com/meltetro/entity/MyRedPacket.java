/*
 * Holds one red packet shown to a user: its activity name, validity, amount, minimum investment,
 * id and status. All six are strings with plain getters and setters. The class does not override
 * toString, so printing an instance gives Object's default class-and-hash text.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 我的红包实体类
 */
public class MyRedPacket implements Serializable {
    private String activityName;//名称
    private String validTime;//有效期
    private String redMoney;//红包金额
    /**
     * Threshold kept as text; no comparison against an investment amount happens in this class.
     */
    private String minMoney;//最小投资金额
    private String redId;
    private String status;

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
