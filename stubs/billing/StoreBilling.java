/*
 * Stand-in for the store's billing (a billing service that can't be had here): a purchase is
 * answered on the main thread, as the store answers, and always unpaid.
 */
package billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class StoreBilling {
    /** Hears the store's answer: the product and whether it was paid. */
    public interface Listener {
        void onAnswer(Bundle answer);
    }

    public static void purchase(Activity activity, String productId, Listener listener) {
        Bundle answer = new Bundle();
        answer.putString("productId", productId);
        answer.putBoolean("paid", false);
        System.out.println("StoreBilling " + productId + ": unpaid");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAnswer(answer));
    }
}
