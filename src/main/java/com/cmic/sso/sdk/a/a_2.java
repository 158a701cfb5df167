package com.cmic.sso.sdk.a;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public class a_2 {
    public static enum a_3 {
        UNKNOWN, SAMSUNG, HUAWEI;
    }

    private static int a(a_3 brand) {
        switch (brand) {
        case SAMSUNG:
            return 1;
        case HUAWEI:
            return 0;
        default:
            return -1;
        }
    }

    private static a_3 b() {
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("samsung")) {
            return a_3.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            return a_3.HUAWEI;
        }
        return a_3.UNKNOWN;
    }

    static int a() {
        a_3 brand = b();
        return a(brand);
    }
}
