/*
 * Maps Build.BRAND to a number through currentCode: "samsung" in any letter case gives 1, "Huawei"
 * in any letter case gives 0, and any other brand gives -1.
 */
package com.cmic.sso.sdk.a;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public class BrandCode {
    public static enum Brand {
        UNKNOWN, SAMSUNG, HUAWEI;
    }

    /**
     * A brand without its own case, UNKNOWN included, falls to the default and gives -1.
     */
    private static int codeOf(Brand brand) {
        switch (brand) {
        case SAMSUNG:
            return 1;
        case HUAWEI:
            return 0;
        default:
            return -1;
        }
    }

    private static Brand currentBrand() {
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("samsung")) {
            return Brand.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            return Brand.HUAWEI;
        }
        return Brand.UNKNOWN;
    }

    static int currentCode() {
        Brand brand = currentBrand();
        return codeOf(brand);
    }
}
