/*
 * Builds form data for POST requests in two ways: an HTML page whose only form submits itself on
 * load, or a UTF-8 k=v&k=v body. Both walk the map in its own iteration order and do not depend on
 * each other.
 */
package com.selvenor.utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class HtmlFormUtil {

    /** A page whose form posts the params to url as soon as it loads. */
    public static String makePostHTML(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The onload handler submits forms[0], so this form must be the first one on the page.
        sb.append("<html><head><meta charset=\"utf-8\"></head><body onload=\"document.forms[0].submit()\">");
        sb.append("<form method=\"post\" action=\"").append(escape(url)).append("\">");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("<input type=\"hidden\" name=\"").append(escape(entry.getKey()))
                    .append("\" value=\"").append(escape(entry.getValue())).append("\"/>");
        }
        sb.append("</form></body></html>");
        return sb.toString();
    }

    /** The params as a form body k=v&k=v; values the gateway needs encoded are encoded by the callers. */
    public static byte[] paramMap2bytes(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values become empty, so {a=1, b=null} gives a=1&b=.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString().getBytes("UTF-8");
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        // & is replaced first so the & inside later entities is not escaped again; a"b becomes
        // a&quot;b.
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
