/*
 * Holds a withdrawal bank card: bank name, full card number, bank code, and the codes of the
 * province and city where the account was opened, all as strings with getters only.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 提现银行卡
 */
public class WithDraw implements Serializable {
    private String bankName;//银行名称
    private String bankAccount;//银行卡号
    private String bankCode;//银行代码
    private String provinceCode;//开户省份代码
    private String cityCode;//开户城市代码

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
