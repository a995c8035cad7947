/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): the API's method groups.
 */
package com.vk.sdk.api;

public class VKApi {
    public static Methods users() {
        return new Methods("users");
    }

    public static Methods friends() {
        return new Methods("friends");
    }

    public static class Methods {
        private final String group;

        Methods(String group) {
            this.group = group;
        }

        public VKRequest get(VKParameters params) {
            return new VKRequest(group + ".get", params);
        }
    }
}
