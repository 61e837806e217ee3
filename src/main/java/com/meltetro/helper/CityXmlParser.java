/*
 * Pull-parses an XML stream of province elements holding city elements into a list of CityData,
 * each carrying its cities. Names and codes are read from attributes by position, not by name. Any
 * exception during parsing makes the method return null instead of a partial list.
 */
package com.meltetro.helper;

import android.util.Xml;

import com.meltetro.entity.CityData;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CityXmlParser {


    public static ArrayList<CityData> parseCities(InputStream inputStream) {
        // The list is created at the START_DOCUMENT event, before any element is seen.
        ArrayList<CityData> list = null;
        ArrayList<CityData.City> cities = null;
        CityData province = null;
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
                            province = new CityData();
                            cities = new ArrayList<>();
                            // Index 0 is the name and index 1 the code, so attribute order in the
                            // XML matters. An element with fewer than two attributes makes
                            // getAttributeValue throw, and the method then returns null.
                            String provinceName = xp.getAttributeValue(0);
                            String provinceCode = xp.getAttributeValue(1);
                            province.setProvinceName(provinceName);
                            province.setProvinceCode(provinceCode);
                        }

                        if ("city".equals(xp.getName())) {
                            city = new CityData.City();
                            String cityName = xp.getAttributeValue(0);
                            String cityCode = xp.getAttributeValue(1);
                            city.setCityName(cityName);
                            city.setCityCode(cityCode);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("city".equals(xp.getName())) {
                            // City elements must sit inside a province, because cities is
                            // created only by a province start tag.
                            cities.add(city);
                            // Called on every city end tag with the same list object, so a
                            // province with no city element never has setCityList called here.
                            province.setCityList(cities);
                            city = null;
                        }
                        // A province joins the result only at its end tag; a province left
                        // unclosed at the end of the document is not added.
                        if ("province".equals(xp.getName()) && province != null) {
                            list.add(province);
                            province = null;
                        }
                        break;

                }
                type = xp.next();
            }
            // The stream is closed here after a full parse.
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


}
