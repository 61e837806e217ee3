/*
 * Holds a user's account summary: balances and pending amounts, a deposit-account flag, the
 * account and bank card, an avatar, the auto-bidding rule state, plus status and typeId. All
 * thirteen fields are strings filled through plain setters, so totals such as allMoney are not
 * computed here, and callers must keep them consistent with the parts. toString prints every field
 * in declaration order.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfo implements Serializable {

    private String avatarImg;//用户头像
    private String availableMoney;//可用金额
    private String interest;//待收利息
    /**
     * Set directly, not summed in this class from availableMoney and the pending amounts.
     */
    private String allMoney;//账户总资产
    private String waitRepossessedInterest;//待收利息
    private String waitRepossessedCapital;//待收本金
    /**
     * Flag held as text; this class does not fix which strings mean yes or no.
     */
    private String isDeposit;//是否开通存管账户
    private String userAccount;//用户账号
    /**
     * Stored whole as given; toString prints it in full, like every other field.
     */
    private String bankCard;//银行卡号
    private String mark;//自动标形象

    /**
     * Separate from status below; each has its own setter, and neither is derived from the other.
     */
    private String rulesStatus;//自动投标规则状态
    private String status;
    /**
     * Declared with status and rulesStatus above the accessors; held as text, with no fixed set of
     * values here.
     */
    private String typeId;
    public String getTypeId() {
        return typeId;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRulesStatus() {
        return rulesStatus;
    }

    public void setRulesStatus(String rulesStatus) {
        this.rulesStatus = rulesStatus;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getWaitRepossessedInterest() {
        return waitRepossessedInterest;
    }

    public void setWaitRepossessedInterest(String waitRepossessedInterest) {
        this.waitRepossessedInterest = waitRepossessedInterest;
    }

    public String getWaitRepossessedCapital() {
        return waitRepossessedCapital;
    }

    public void setWaitRepossessedCapital(String waitRepossessedCapital) {
        this.waitRepossessedCapital = waitRepossessedCapital;
    }

    public String getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(String isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * Builds a braced list of name='value' pairs for all thirteen fields; a null field shows as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "avatarImg='" + avatarImg + '\'' +
                ", availableMoney='" + availableMoney + '\'' +
                ", interest='" + interest + '\'' +
                ", allMoney='" + allMoney + '\'' +
                ", waitRepossessedInterest='" + waitRepossessedInterest + '\'' +
                ", waitRepossessedCapital='" + waitRepossessedCapital + '\'' +
                ", isDeposit='" + isDeposit + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", bankCard='" + bankCard + '\'' +
                ", mark='" + mark + '\'' +
                ", rulesStatus='" + rulesStatus + '\'' +
                ", status='" + status + '\'' +
                ", typeId='" + typeId + '\'' +
                '}';
    }
}
