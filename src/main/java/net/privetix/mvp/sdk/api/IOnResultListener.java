package net.privetix.mvp.sdk.api;

import android.os.Bundle;

/**
 * Receives the result Bundle of an PrivetixMVP call exactly as Invoker delivers it.
 */
public interface IOnResultListener {
    void onResult(Bundle data);
}
