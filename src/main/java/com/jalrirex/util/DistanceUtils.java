/*
 * Turns two coordinate pairs into a readable distance string, using the haversine formula on a
 * sphere of radius 6378137 m. Distances up to 1000 are shown in metres with a 米 suffix, and larger
 * ones in kilometres with one decimal and a 公里 suffix.
 */
package com.jalrirex.util;

import com.baidu.mapapi.model.LatLng;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class DistanceUtils {
    private static final double EARTH_RADIUS = 6378137.0d;
    public static final String FORMAT_0 = "yyyy-MM-dd HH:mm:ss";
    public static final String REG_DIGIT = "[0-9]*";
    /**
     * The pattern ".#" keeps at most one decimal and no leading zero, so 0.5 formats as ".5".
     */
    public static final DecimalFormat df = new DecimalFormat(".#");
    private static DateFormat sdf_all = new SimpleDateFormat(FORMAT_0);

    public static String getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = rad(latitude1);
        double radLat2 = rad(latitude2);
        double a = radLat1 - radLat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2.0d * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0d), 2.0d) + (Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0d), 2.0d)))) * EARTH_RADIUS;
        // Long divided by int truncates, so s2 holds whole metres; for example, 1234.567 m gives
        // round(12345670) / 10000 = 1234, which prints as "1.2公里".
        double s2 = Math.round(10000.0d * s) / 10000;
        return getDistance(s2);
    }

    public static String getDistance(Double distance) {
        String distanceStr = "0米";
        // Null, zero and negative distances all give "0米"; exactly 1000 stays in metres as
        // "1000米".
        if (distance != null && distance > 0.0d) {
            if (distance > 1000.0d) {
                distanceStr = df.format(distance / 1000.0d) + "公里";
            } else {
                distanceStr = df.format(distance) + "米";
            }
        }
        return distanceStr;
    }

    private static double rad(double d) {
        return (Math.PI * d) / 180.0d;
    }

    /**
     * Coordinates are parsed with Double.parseDouble, so non-numeric text throws
     * NumberFormatException. Any null argument yields "距离未知".
     */
    public static String getDistanceStr(String lat, String lon, LatLng latlon) {
        String str = "距离未知";
        if (lat != null && lon != null && latlon != null) {
            str = getDistance(Double.parseDouble(lon), Double.parseDouble(lat), latlon.longitude, latlon.latitude);
        }
        return str;
    }
}
