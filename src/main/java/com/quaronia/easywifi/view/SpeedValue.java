/*
 * Formats a rate in bytes per second as a display number and unit, dividing by 1024 until the
 * value falls below 1024.
 */
package com.quaronia.easywifi.view;

import java.text.DecimalFormat;

public class SpeedValue {
    public String value;  //数值字符串，如"2"
    public String unit;  //单位，如"MB/S"

    SpeedValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
    /**
     * Zero gives "0" with "KB/S". B/S and KB/S show whole numbers, while MB/S and GB/S keep one
     * decimal. DecimalFormat rounds half to even, so 1536 bytes (1.5 KB) shows "2". Rates of 1024
     * GB or more return null, and negative input lands in the B/S branch.
     */
    public static SpeedValue fromBytes(float speedBytes) {
        DecimalFormat df0 = new DecimalFormat("0");
        DecimalFormat df1 = new DecimalFormat("0.0");

        double speed = speedBytes;
        //字节单位
        if (speed == 0) {
            return new SpeedValue("0","KB/S");
        } else if (speed < 1024) {
            return new SpeedValue(df0.format(speed),"B/S");
        }
        //KB单位
        else {
            speed /= 1024.0;
            if (speed < 1024) {
                return new SpeedValue(df0.format(speed),"KB/S");
            }
            //MB单位
            else {
                speed /= 1024.0;
                if (speed < 1024) {
                    return new SpeedValue(df1.format(speed),"MB/S");
                }
                //GB单位
                else {
                    speed /= 1024.0;
                    if (speed < 1024) {
                        return new SpeedValue(df1.format(speed),"GB/S");
                    } else {
                        return null;
                    }
                }
            }
        }
    }
}
