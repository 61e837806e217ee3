/*
 * Holds one invitation entry (the registered account, the time it was added and the reward amount)
 * as strings with plain getters and setters, and a toString that prints all three.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 邀请记录信息实体类
 */
public class InviteRecord implements Serializable {

    private String userAccount;//注册用户账号
    private String userAddtime;//邀请时间
    private String inviteMoney;//邀请奖励

    public String getUserAddtime() {
        return userAddtime;
    }

    public void setUserAddtime(String userAddtime) {
        this.userAddtime = userAddtime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getInviteMoney() {
        return inviteMoney;
    }

    public void setInviteMoney(String inviteMoney) {
        this.inviteMoney = inviteMoney;
    }

    /**
     * Prints userAddtime first although userAccount is declared first; a null value appears as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "InviteRecord{" +
                "userAddtime='" + userAddtime + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", inviteMoney='" + inviteMoney + '\'' +
                '}';
    }
}
