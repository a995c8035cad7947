/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): a request's parameters.
 */
package com.vk.sdk.api;

import java.util.LinkedHashMap;

public class VKParameters extends LinkedHashMap<String, Object> {
    /** Pairs of name and value. */
    public static VKParameters from(Object... pairs) {
        VKParameters params = new VKParameters();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return params;
    }
}
