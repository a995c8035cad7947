/*
 * Adapter for DispatchListener that ignores onAction, so subclasses implement only onResult.
 */
package net.privetix.mvp.sdk.listener;

import android.os.Bundle;

public abstract class ResultListener implements DispatchListener {

	@Override
	public void onAction(Bundle bundle) {
		
	}
}
