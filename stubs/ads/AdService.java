/*
 * Stand-in for the ad services (ad services that can't be had here): the ads SDK that starts
 * with the game, event tracking and the ads wall. Starting and tracking print one line each; the
 * wall is a dialog, and closing it tells the caller.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class AdService {
    public static void start(Context context, String channel) {
        System.out.println("AdService started " + context.getPackageName() + " on " + channel);
    }

    public static void track(Context context, String event) {
        System.out.println("AdService event " + event);
    }

    public static void showWall(Activity activity, Runnable onClosed) {
        AlertDialog wall = new AlertDialog.Builder(activity)
                .setTitle("Ads wall")
                .setMessage("Offers for " + activity.getPackageName())
                .setNegativeButton("Close", null)
                .create();
        wall.setOnDismissListener(dialog -> {
            System.out.println("AdService wall closed");
            onClosed.run();
        });
        wall.show();
    }
}
