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

        public String getProvinceCode2() {
            return provinceCode;
        }

        public void setProvinceCode2(String provinceCode2) {
            this.provinceCode = provinceCode2;
        }

        private String provinceCode;  //省编码

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName1) {
            this.cityName = cityName1;
        }

        @Override
        public String toString() {
            return "City{" +
                    "cityName='" + cityName + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    '}';
        }
    }
}
