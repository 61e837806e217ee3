/*
 * Holds a bound bank card's bank name and the last four digits of its number, read through getters
 * only.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 绑定的银行卡
 */
public class BankCard implements Serializable {
    private String bankName;//银行名称
    private String cardTailNum;//卡号后四位

    public String getBankName() {
        return bankName;
    }

    public String getCardTailNum() {
        return cardTailNum;
    }
}
