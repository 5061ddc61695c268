package com.calrizo.biz.utils;

import org.json.JSONObject;

/**
 * Test data for the mock switch of AdConfigManager: an answer that wins no ad, so a mocked request
 * takes the same no-ad path as an empty one.
 */
public class MockDataUtils {

    public static JSONObject getMockAdData() {
        // A new empty object on each call, so a change by one caller never reaches the next.
        return new JSONObject();
    }
}
