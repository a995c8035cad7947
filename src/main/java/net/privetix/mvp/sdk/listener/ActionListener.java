/*
 * Adapter for DispatchListener with an empty onResult, so subclasses implement only onAction.
 */
package net.privetix.mvp.sdk.listener;

import android.os.Bundle;

public abstract class ActionListener implements DispatchListener {

	@Override
	public void onResult(Bundle params) {

	}
}
