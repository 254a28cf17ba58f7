package apps.iliada.tictactoe;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** TicTacToe_Activity started under Robolectric, tapped and read as a player would. */
class Screen {

    /**
     * setup() runs create, start and resume, so the menu is showing when a test begins.
     */
    final TicTacToe_Activity activity = Robolectric.buildActivity(TicTacToe_Activity.class).setup().get();

    /** Taps the views in turn; a disabled view ignores the tap, as on a device. */
    void tap(int... ids) {
        for (int id : ids) tap(activity.findViewById(id));
    }

    void tap(View view) {
        if (view.isEnabled()) view.performClick();
        // Runs the main looper's queued work, so fragment changes land before the test reads.
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void waitNextGame() {
        // 2000 ms must cover the delay before the next game is set up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    void back() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main);
    }

    Single_Player_GameFragment single(int AI_Level) {
        // Only 0, 1 and 2 are valid; any other level throws ArrayIndexOutOfBoundsException.
        tap(new int[]{R.id.btn_easy, R.id.btn_normal, R.id.btn_undefeatable}[AI_Level]);
        return (Single_Player_GameFragment) fragment();
    }

    Multi_Player_GameFragment multi() {
        tap(R.id.btn_two_players);
        return (Multi_Player_GameFragment) fragment();
    }

    /** The board as the cells show it, row by row: X, O or . for an empty cell. */
    static String marks(Buttons_XO[][] cells) {
        StringBuilder marks = new StringBuilder();
        for (Buttons_XO[] row : cells) {
            for (Buttons_XO cell : row) {
                marks.append(cell.getText().length() == 0 ? "." : cell.getText());
            }
        }
        return marks.toString();
    }

    static boolean locked(Buttons_XO[][] cells) {
        for (Buttons_XO[] row : cells) {
            for (Buttons_XO cell : row) {
                if (cell.isEnabled()) return false;
            }
        }
        return true;
    }

    /** Sets the cells' owners, texts and locks from marks as marks() writes them. */
    static void setMarks(Buttons_XO[][] cells, String marks) {
        // marks needs at least 9 characters, or charAt throws.
        for (int i = 0; i < 9; i++) {
            char mark = marks.charAt(i);
            Buttons_XO cell = cells[i / 3][i % 3];
            // Owner codes here: -1 for X, 1 for O, 0 for an empty cell.
            cell.setAvailability(mark == 'X' ? -1 : mark == 'O' ? 1 : 0);
            cell.setText(mark == '.' ? "" : String.valueOf(mark));
            cell.setEnabled(mark == '.');
        }
    }
}
