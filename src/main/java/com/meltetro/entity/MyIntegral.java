/*
 * Holds one points record, its name, score and time as strings; a negative score means points
 * taken away, and the score text is shown unchanged.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 我的积分
 */
public class MyIntegral implements Serializable {
    private String creditName;//积分名称
    private String creditScore;//积分，负数为减少
    private String creditTime;//时间

    public String getCreditName() {
        return creditName;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getCreditTime() {
        return creditTime;
    }
}
