/*
 * Callback contract with one Bundle-taking method for actions and one for results.
 */
package net.privetix.mvp.sdk.listener;

import android.os.Bundle;

public interface DispatchListener {
	
	void onAction(Bundle params);
	void onResult(Bundle result);
	
}
