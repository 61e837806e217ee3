package com.meltetro.helper;

import android.util.Xml;

import com.meltetro.entity.CityData;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CityXmlParser {


    /**
     * Builds the province list with their cities and closes the stream once parsing completes.
     * Returns null on any read or parse failure.
     */
    public static ArrayList<CityData> parseCities(InputStream inputStream) {
        ArrayList<CityData> list = null;
        ArrayList<CityData.City> citities = null;
        CityData provinceDate = null;
        CityData.City city = null;

        XmlPullParser xp = Xml.newPullParser();
        try {
            xp.setInput(inputStream, "UTF-8");
            int type = xp.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {

                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        if ("province".equals(xp.getName())) {
                            provinceDate = new CityData();
                            citities = new ArrayList<>();
                            // Attributes are read by position, so the name must come first and the
                            // code second in each element.
                            String provinceName = xp.getAttributeValue(0);
                            String provinceCode = xp.getAttributeValue(1);
                            provinceDate.setProvinceName(provinceName);
                            provinceDate.setProvinceCode(provinceCode);
                        }

                        if ("city".equals(xp.getName())) {
                            city = new CityData.City();
                            String cityName = xp.getAttributeValue(0);
                            String cityCode = xp.getAttributeValue(1);
                            city.setCityName(cityName);
                            // The city's second attribute is stored through setProvinceCode2.
                            city.setProvinceCode2(cityCode);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("city".equals(xp.getName())) {
                            // City elements must sit inside a province, because citities is
                            // created only by a province start tag.
                            citities.add(city);
                            // A province with no city elements never reaches this call.
                            provinceDate.setCityList(citities);
                            city = null;
                        }
                        if ("province".equals(xp.getName()) && provinceDate != null) {
                            // The list was created at START_DOCUMENT, which comes before any tag.
                            list.add(provinceDate);
                            provinceDate = null;
                        }
                        break;

                }
                type = xp.next();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


}
