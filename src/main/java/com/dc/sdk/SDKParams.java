package com.dc.sdk;

import java.util.Map;

/**
 * The settings read from assets/dc_developer_config.properties.
 */
public class SDKParams {
    private Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    /**
     * Null when the key is not set.
     */
    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * Null when the key is not set or not a number.
     */
    public Integer getInt(String key) {
        try {
            return Integer.valueOf(configs.get(key).trim());
        } catch (Exception e) {
            return null;
        }
    }
}
