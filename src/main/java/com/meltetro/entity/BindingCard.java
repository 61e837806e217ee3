/*
 * Holds the parameters of a request made up of a card number, withholding limits and dates, and
 * notify and return URLs, each kept as a string. toString turns these parameters into a
 * query-style string. Callers fill the fields through the setters and then read toString.
 * interfaceAddress is stored alongside the others but is the one field left out of that string.
 * The setters assign the capitalized fields without this. because each parameter name starts
 * lowercase and so never shadows its field.
 */
package com.meltetro.entity;

import java.io.Serializable;

public class BindingCard implements Serializable {

    /**
     * Each field's name matches the key toString writes for it, e.g. CardNo=. The keys are
     * separate literals, though, so renaming a field leaves its key unchanged.
     */
    private String Action;
    private String WithholdEndDate;
    private String CardNo;
    private String TotalWithholdLimit;
    private String SingleWithholdLimit;
    private String WithholdBeginDate;
    private String interfaceAddress;
    private String PlatformMoneymoremore;

    public String getSignInfo() {
        return SignInfo;
    }

    public void setSignInfo(String signInfo) {
        SignInfo = signInfo;
    }

    /**
     * Written first in the toString output; this class only stores it and computes no signature
     * from the other fields.
     */
    private String SignInfo;
    private String NotifyURL;
    private String ReturnURL;
    private String MoneymoremoreId;
    private String Remark1;
    private String Remark2;
    private String Remark3;

    public String getInterfaceAddress() {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress) {
        this.interfaceAddress = interfaceAddress;
    }

    public String getWithholdBeginDate() {
        return WithholdBeginDate;
    }

    public void setWithholdBeginDate(String withholdBeginDate) {
        WithholdBeginDate = withholdBeginDate;
    }

    public String getMoneymoremoreId() {
        return MoneymoremoreId;
    }

    public void setMoneymoremoreId(String moneymoremoreId) {
        MoneymoremoreId = moneymoremoreId;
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

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getRemark1() {
        return Remark1;
    }

    public void setRemark1(String remark1) {
        Remark1 = remark1;
    }

    public String getSingleWithholdLimit() {
        return SingleWithholdLimit;
    }

    public void setSingleWithholdLimit(String singleWithholdLimit) {
        SingleWithholdLimit = singleWithholdLimit;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getWithholdEndDate() {
        return WithholdEndDate;
    }

    public void setWithholdEndDate(String withholdEndDate) {
        WithholdEndDate = withholdEndDate;
    }

    public String getTotalWithholdLimit() {
        return TotalWithholdLimit;
    }

    public void setTotalWithholdLimit(String totalWithholdLimit) {
        TotalWithholdLimit = totalWithholdLimit;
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

    @Override
    public String toString() {
        // Joins fourteen key=value pairs with & in a fixed order that differs from field order.
        // Values are neither URL-encoded nor escaped, and a null field is written as the text
        // null. For example, with only CardNo set to 6222, the result begins
        // SignInfo=null&MoneymoremoreId=null and contains &CardNo=6222&.
        return "SignInfo=" + SignInfo + "&" +
                "MoneymoremoreId=" + MoneymoremoreId + "&" +
                "WithholdBeginDate=" + WithholdBeginDate + "&" +
                "Remark2=" + Remark2 + "&" +
                "Remark3=" + Remark3 + "&" +
                "CardNo=" + CardNo + "&" +
                "Remark1=" + Remark1 + "&" +
                "SingleWithholdLimit=" + SingleWithholdLimit + "&" +
                "Action=" + Action + "&" +
                "WithholdEndDate=" + WithholdEndDate + "&" +
                "TotalWithholdLimit=" + TotalWithholdLimit + "&" +
                "PlatformMoneymoremore=" + PlatformMoneymoremore + "&" +
                "NotifyURL=" + NotifyURL + "&" +
                "ReturnURL=" + ReturnURL;
    }
}
