/*
 * Each test drives one task from the launcher activity, going through the menu buttons and board
 * cells via Screen and reading results back as text, colour and enabled state. Boards are compared
 * as nine-character strings from Screen.marks, row by row.
 */
package apps.iliada.tictactoe;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test a job of ../shared/JOBS.md, through the app from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts a fresh activity on the
     * menu.
     */
    private final Screen screen = new Screen();

    @Test
    public void startShowsTheMenuAndBackLeavesIt() {
        assertTrue(screen.fragment() instanceof Menu_Fragment);
        assertEquals("Easy", screen.text(R.id.btn_easy));
        assertEquals("Normal", screen.text(R.id.btn_normal));
        assertEquals("Undefeatable", screen.text(R.id.btn_undefeatable));
        assertEquals("Two players", screen.text(R.id.btn_two_players));

        screen.back();
        // The menu is the bottom of the stack, so back from it finishes the activity.
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void easyAnswersAnXWithOneO() {
        Single_Player_GameFragment game = screen.single(0);
        // The static level is checked here as well as the screen, because single() only presses
        // the button.
        assertEquals(0, TicTacToe_Activity.AI_Level);

        screen.tap(R.id.b00);
        String marks = Screen.marks(game.board);
        assertEquals('X', marks.charAt(0));
        assertEquals(Color.RED, game.board[0][0].getCurrentTextColor());
        // This counts the O marks as the length lost when they are removed, for example
        // "X...O...." gives 9 - 8 = 1.
        assertEquals(1, marks.length() - marks.replace("O", "").length());
        int o = marks.indexOf('O');
        // Index o maps to row o / 3 and column o % 3, so o = 4 is [1][1].
        assertFalse(game.board[o / 3][o % 3].isEnabled());
    }

    @Test
    public void normalTakesTheCentreThenBlocks() {
        Single_Player_GameFragment game = screen.single(1);
        assertEquals(1, TicTacToe_Activity.AI_Level);

        screen.tap(R.id.b00);
        // X takes index 0, and the computer answers at index 4, the centre.
        assertEquals("X...O....", Screen.marks(game.board));
        screen.tap(R.id.b01);
        // With X at indices 0 and 1, the O at index 2 blocks the top row.
        assertEquals("XXO.O....", Screen.marks(game.board));
    }

    @Test
    public void undefeatableAnswersTheCentreWithTheCorner() {
        Single_Player_GameFragment game = screen.single(2);
        assertEquals(2, TicTacToe_Activity.AI_Level);

        screen.tap(R.id.b11);
        // The X takes the centre and the O goes to the corner at index 6, which is [2][0].
        assertEquals("....X.O..", Screen.marks(game.board));
        screen.tap(R.id.b00);
        // X at 0 and 4 threatens the 0-4-8 diagonal, so the O goes to index 8.
        assertEquals("X...X.O.O", Screen.marks(game.board));
    }

    @Test
    public void twoPlayersAlternateOnceACell() {
        Multi_Player_GameFragment game = screen.multi();
        assertEquals("X's turn", screen.text(R.id.tv_turns));

        screen.tap(R.id.b00);
        assertEquals("O's turn", screen.text(R.id.tv_turns));
        // The second tap hits a disabled cell, so it is ignored and the turn label stays on O.
        screen.tap(R.id.b00);
        assertEquals("O's turn", screen.text(R.id.tv_turns));
        screen.tap(R.id.b11);
        assertEquals("X...O....", Screen.marks(game.b));
        assertEquals("X's turn", screen.text(R.id.tv_turns));
        assertFalse(game.b[1][1].isEnabled());
    }

    @Test
    public void aWonLineShowsTheResultThenTheNextGameAndScore() {
        Multi_Player_GameFragment game = screen.multi();
        // X plays b00, b01 and b02 while O plays b10 and b11, so X completes the top row on the
        // fifth tap.
        screen.tap(R.id.b00, R.id.b10, R.id.b01, R.id.b11, R.id.b02);
        assertEquals("X won!", screen.text(R.id.tv_turns));
        assertEquals(Color.GREEN, game.b[0][2].getCurrentTextColor());
        assertTrue(Screen.locked(game.b));
        // While the result shows, the score has not changed yet; it reads 1 only after the next
        // game starts.
        assertEquals("0", screen.text(R.id.tv_X_scores));

        screen.waitNextGame();
        assertEquals(".........", Screen.marks(game.b));
        assertTrue(game.b[1][1].isEnabled());
        assertEquals("1", screen.text(R.id.tv_X_scores));
        assertEquals("0", screen.text(R.id.tv_O_scores));
    }

    @Test
    public void backFromAGameReturnsToTheMenu() {
        screen.single(1);
        screen.back();
        assertTrue(screen.fragment() instanceof Menu_Fragment);
        assertFalse(screen.activity.isFinishing());

        screen.multi();
        assertTrue(screen.fragment() instanceof Multi_Player_GameFragment);

        // Back while a result shows: the delayed turn label runs after the screen has gone.
        screen.tap(R.id.b00, R.id.b10, R.id.b01, R.id.b11, R.id.b02);
        // Back is pressed before the 2000 ms wait, so the delayed work runs after the game screen
        // has left.
        screen.back();
        screen.waitNextGame();
        assertTrue(screen.fragment() instanceof Menu_Fragment);
    }

    @Test
    public void everyFourthResetTriesTheInterstitial() {
        Multi_Player_GameFragment game = screen.multi();
        for (int won = 1; won <= 3; won++) {
            screen.tap(R.id.b00, R.id.b10, R.id.b01, R.id.b11, R.id.b02);
            screen.waitNextGame();
        }
        // The counter reads 0 after three won games and their resets.
        assertEquals(0, game.admob_count);
        // The next tap still marks and locks a cell, so play goes on after that reset.
        screen.tap(R.id.b22);
        assertFalse(game.b[2][2].isEnabled());
    }
}
