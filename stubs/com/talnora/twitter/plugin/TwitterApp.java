/*
 * Part of the Twitter sign-in stand-in (see TwitterPluginImpl): the listener that hears the
 * sign-in.
 */
package com.talnora.twitter.plugin;

public class TwitterApp {
    public interface TwDialogListener {
        void onComplete(String value);

        void onError(String value);
    }
}
