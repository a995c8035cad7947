/*
 * Part of the Google sign-in stand-in (see GooglePlusLoginActivity): the result codes that the
 * sign-in activity finishes with.
 */
package com.talnora.googleplus;

public class GooglePlusUtils {
    public static final int MESSAGE_GOOGLEPLUSE_SUCCESSED = 2001;
    public static final int ERROR_GOOGLEPLUSE_SIGNIN_FAILED = 2002;
    public static final int ERROR_GOOGLESERVICE_UNAVAILABLE = 2003;
    public static final int ERROR_GOOGLEPLUSE_UNAUTHORIZED = 2004;
}
