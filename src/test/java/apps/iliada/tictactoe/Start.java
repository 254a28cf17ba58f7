/*
 * Sets up the activity through a Robolectric controller and prints the starting screen. It then
 * reads the comma-separated steps, carries each one out, drains the main looper and prints again.
 * Printing walks the window's view tree recursively, so the output lists every shown, id-bearing
 * TextView in layout order.
 */
package apps.iliada.tictactoe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: starts TicTacToe_Activity, takes the steps named
 * in the system property taps (a view's id name to tap it, wait to let NEXTGAME_DELAY pass, back
 * to press back) and prints the screen after each. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ActivityController<TicTacToe_Activity> controller =
                Robolectric.buildActivity(TicTacToe_Activity.class).setup();
        TicTacToe_Activity activity = controller.get();
        print("start", activity);
        // When the property is unset, the empty string splits into one empty step, which is
        // skipped.
        String taps = System.getProperty("taps", "");
        for (String step : taps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("wait")) {
                // A wait of 2000 ms runs any delayed posts due in that time, such as the start of
                // the next game.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
            } else if (step.equals("back")) {
                activity.onBackPressed();
            } else {
                // getIdentifier returns 0 for an unknown name, so that case is reported instead of
                // looked up.
                int id = activity.getResources().getIdentifier(step, "id", activity.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view == null) {
                    System.out.println("no view " + step + " on this screen");
                } else if (view.isEnabled()) {
                    view.performClick();
                }
            }
            // The looper is idled after every step, so posted work runs before the screen is
            // printed.
            shadowOf(getMainLooper()).idle();
            print(step, activity);
        }
    }

    private static void print(String step, TicTacToe_Activity activity) {
        System.out.println("> " + step);
        // A finishing activity is not walked; back pressed on the menu ends up here.
        if (activity.isFinishing()) {
            System.out.println("the activity has finished");
            return;
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view whose ancestor is hidden is not shown either, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) return;
        // Only TextViews with an id are printed, since getResourceEntryName needs a real id.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText() + (view.isEnabled() ? "" : " [disabled]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
