/*
 * Holds one point of the seven-day annualised rate chart: a double rate and its date as text.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 七日年化收益率
 */
public class YearRateChart implements Serializable {
    private double rate;//年化收益率
    private String addTime;//日期 yyyy-MM-dd

    public double getRate() {
        return rate;
    }

    public String getAddTime() {
        return addTime;
    }
}
