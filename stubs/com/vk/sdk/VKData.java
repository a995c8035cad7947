/*
 * Part of the VK stand-in (VK's sign-in and API, a sign-in service that can't be had here): the
 * signed-in session and the data file stubs/data/vk.json (another folder through -Dstubs.dir),
 * read anew at each call so that a run can change it. The file holds "user", the account that
 * signs in, and "friends", that user's friends, as VK user objects.
 */
package com.vk.sdk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class VKData {
    static VKAccessToken token;

    public static JSONObject read() throws Exception {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "data/vk.json");
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The signed-in user's token, or null. */
    public static VKAccessToken token() {
        return token;
    }
}
