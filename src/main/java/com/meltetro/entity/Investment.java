/*
 * Holds the string parameters of a transfer request and renders them all as one key=value text
 * joined by & in toString. Each field is set through a plain setter and read back through its
 * getter. No setter checks or converts its input, so any value, null included, is kept as given
 * until toString reads it. Every field is a String, including the flags, the URLs and the
 * loan-order list.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 投资实体类
 */
public class Investment implements Serializable {

    /**
     * Always the first key in toString's output, and the only pair there not preceded by &.
     */
    private String SignInfo;//签名
    private String TransferAction;//站内转账动作
    private String TransferType;//站内转账类型
    /**
     * Lower-case unlike its neighbours; toString writes its key as the literal interfaceAddress,
     * so renaming the field leaves that key unchanged.
     */
    private String interfaceAddress;//接口地址

    /**
     * A flag held as text like the other fields; this class does not limit which values it may
     * take.
     */
    private String NeedAudit;//是否需要审核
    private String Remark2;//备注2
    private String Remark3;//备注3
    private String DelayTransfer;//是否延迟放款
    private String Remark1;//备注1
    /**
     * Carried as a single string; this class neither builds nor parses the list inside it.
     */
    private String LoanJsonList;//放款订单信息
    private String Action;//操作类型
    private String PlatformMoneymoremore;//第三方支付平台ID
    private String NotifyURL;//后台通知
    private String ReturnURL;//前台通知


    public String getSignInfo() {
        return SignInfo;
    }

    public void setSignInfo(String signInfo) {
        SignInfo = signInfo;
    }

    public String getTransferAction() {
        return TransferAction;
    }

    public void setTransferAction(String transferAction) {
        TransferAction = transferAction;
    }

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String transferType) {
        TransferType = transferType;
    }

    public String getInterfaceAddress() {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress) {
        this.interfaceAddress = interfaceAddress;
    }

    public String getNeedAudit() {
        return NeedAudit;
    }

    public void setNeedAudit(String needAudit) {
        NeedAudit = needAudit;
    }

    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String remark2) {
        Remark2 = remark2;
    }

    public String getRemark3() {
        return Remark3;
    }

    public void setRemark3(String remark3) {
        Remark3 = remark3;
    }

    public String getDelayTransfer() {
        return DelayTransfer;
    }

    public void setDelayTransfer(String delayTransfer) {
        DelayTransfer = delayTransfer;
    }

    public String getRemark1() {
        return Remark1;
    }

    public void setRemark1(String remark1) {
        Remark1 = remark1;
    }

    public String getLoanJsonList() {
        return LoanJsonList;
    }

    public void setLoanJsonList(String loanJsonList) {
        LoanJsonList = loanJsonList;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getPlatformMoneymoremore() {
        return PlatformMoneymoremore;
    }

    public void setPlatformMoneymoremore(String platformMoneymoremore) {
        PlatformMoneymoremore = platformMoneymoremore;
    }

    public String getNotifyURL() {
        return NotifyURL;
    }

    public void setNotifyURL(String notifyURL) {
        NotifyURL = notifyURL;
    }

    public String getReturnURL() {
        return ReturnURL;
    }

    public void setReturnURL(String returnURL) {
        ReturnURL = returnURL;
    }

    /**
     * Emits all fourteen fields in declaration order as key=value pairs separated by &, with each
     * value appended unchanged. A null field prints as the text null, so with only SignInfo set to
     * abc the output begins SignInfo=abc&TransferAction=null&TransferType=null. The keys are fixed
     * literals, so renaming a field does not change its key here.
     */
    @Override
    public String toString() {
        return "SignInfo=" + SignInfo+
                "&TransferAction=" + TransferAction +
                "&TransferType=" + TransferType +
                "&interfaceAddress=" + interfaceAddress +

                "&NeedAudit=" + NeedAudit +
                "&Remark2=" + Remark2 +
                "&Remark3=" + Remark3 +
                "&DelayTransfer=" + DelayTransfer +
                "&Remark1=" + Remark1 +
                "&LoanJsonList=" + LoanJsonList +
                "&Action=" + Action +
                "&PlatformMoneymoremore=" + PlatformMoneymoremore +
                "&NotifyURL=" + NotifyURL +
                "&ReturnURL=" + ReturnURL;

    }
}
