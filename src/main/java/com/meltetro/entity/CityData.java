/*
 * Models one province together with its list of City entries, each pairing a name with a code.
 * Both levels are Serializable, and so is ArrayList, so an instance serializes together with its
 * cities as one tree.
 */
package com.meltetro.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择省份和城市
 */

public class CityData implements Serializable {
    private String provinceName;    //省名字
    private String provinceCode;   //  省编码
    private ArrayList<City> cityList;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes cities changes
     * this object. The list is null until setCityList runs.
     */
    public ArrayList<City> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<City> cityList) {
        this.cityList = cityList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public String toString() {
        // Nests each City's own toString through ArrayList's, giving e.g.
        // CityData{provinceName='A', provinceCode='1', cityList=[City{cityName='B',
        // cityCode='2'}]}.
        return "CityData{" +
                "provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityList=" + cityList +
                '}';
    }

    /**
     *城市对象
     */
    public static class City implements Serializable {
        private String cityName;    //城市名字

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        private String cityCode;  //城市编码

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        @Override
        public String toString() {
            return "City{" +
                    "cityName='" + cityName + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    '}';
        }
    }
}
