/*
 * Checks the game logic directly by writing a position into the cells with Screen.setMarks,
 * setting the fragment's counters and flags by hand, and then tapping one cell or calling
 * computermove. A fresh Screen is made for each case so no score or board state carries over
 * between cases. Expected boards use the same nine-character row-by-row form.
 */
package apps.iliada.tictactoe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on: lines, ties, scoring and each level's choice of cell. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    // Each case: the board before the tap, the cell tapped (0..8, row by row), the result shown.
    private static final Object[][] SINGLE_PLAYER_LINES = {
            {"XX.OO....", 2, "You won!"},   // row
            {".X.OX.O..", 7, "You won!"},   // column
            {"X.O.XO...", 8, "You won!"},   // diagonal
            {"O.X.XO...", 6, "You won!"},   // anti-diagonal
            {"X..OO.X..", 8, "You lose!"},  // row [1][2], completed by Easy
            {"X.O..OX..", 4, "You lose!"},  // column [2][2]
            {"OXX.O....", 3, "You lose!"},  // diagonal [2][2]
            {"XX..O.O..", 5, "You lose!"},  // anti-diagonal [0][2]
    };

    // The same lines, row, column, diagonal and anti-diagonal, for X, then for O.
    private static final Object[][] TWO_PLAYER_LINES = {
            {"XX.OO....", 2, "X won!"},
            {".X.OX.O..", 7, "X won!"},
            {"X.O.XO...", 8, "X won!"},
            {"O.X.XO...", 6, "X won!"},
            {"OO.XX.X..", 2, "O won!"},
            {"X.O..OX..", 8, "O won!"},
            {"OXX.O.X..", 8, "O won!"},
            {"XX..O.O..", 2, "O won!"},
    };

    /**
     * For "You lose!" cases the tap is the player's move, and the Easy computer then completes its
     * own line.
     */
    @Test
    public void everyLineWinsForEitherSideAgainstTheComputer() {
        for (Object[] line : SINGLE_PLAYER_LINES) {
            Screen screen = new Screen();
            Single_Player_GameFragment game = screen.single(0);
            // setMarks only changes the cells, so the game's own count is set by hand next.
            Screen.setMarks(game.board, (String) line[0]);
            game.count = 2;
            // The cell index is split into row index / 3 and column index % 3, for example 7 gives
            // [2][1].
            screen.tap(game.board[(int) line[1] / 3][(int) line[1] % 3]);
            // The message carries the board and cell, for example "XX.OO.... 2", so a failing case
            // names itself.
            assertEquals(line[0] + " " + line[1], line[2], screen.text(R.id.tv_turnsingle));
            assertTrue(Screen.locked(game.board));
        }
    }

    @Test
    public void everyLineWinsForEitherSideOfTwoPlayers() {
        for (Object[] line : TWO_PLAYER_LINES) {
            Screen screen = new Screen();
            Multi_Player_GameFragment game = screen.multi();
            Screen.setMarks(game.b, (String) line[0]);
            // The side to move is taken from the expected winner, so "OO.XX.X.." with a tap at 2
            // puts an O there and completes O's top row.
            game.next_move_forX = line[2].equals("X won!");
            game.count = 4;
            screen.tap(game.b[(int) line[1] / 3][(int) line[1] % 3]);
            assertEquals(line[0] + " " + line[1], line[2], screen.text(R.id.tv_turns));
        }
    }

    @Test
    public void aFullBoardWithNoLineIsATie() {
        Screen screen = new Screen();
        Single_Player_GameFragment single = screen.single(0);
        // Tapping b22 fills the last cell with X, giving rows XOX, XOO and OXX; no row, column or
        // diagonal is uniform, so the result is a tie.
        Screen.setMarks(single.board, "XOXXOOOX.");
        single.count = 4;
        screen.tap(R.id.b22);
        assertEquals("Tie!", screen.text(R.id.tv_turnsingle));
        screen.waitNextGame();
        // After a tie, both scores stay at 0 once the next game starts.
        assertEquals("0", screen.text(R.id.tv_Playerscores));
        assertEquals("0", screen.text(R.id.tv_AIscores));

        screen = new Screen();
        screen.multi();
        // The taps alternate starting with X and end on the same full board as above, X O X / X O
        // O / O X X.
        screen.tap(R.id.b00, R.id.b01, R.id.b02, R.id.b11, R.id.b10, R.id.b12, R.id.b21, R.id.b20, R.id.b22);
        assertEquals("Tie!", screen.text(R.id.tv_turns));
    }

    @Test
    public void aMoveThatCompletesTwoLinesScoresOnePointAndOneReset() {
        Screen screen = new Screen();
        Single_Player_GameFragment single = screen.single(0);
        // An X in the centre completes both diagonals, 0-4-8 and 2-4-6, with a single move.
        Screen.setMarks(single.board, "XOXO.OXOX");
        single.count = 4;
        screen.tap(R.id.b11);
        screen.waitNextGame();
        assertEquals("1", screen.text(R.id.tv_Playerscores));
        // The test expects one point and an admob_count of 2 after this one result.
        assertEquals(2, single.admob_count);

        screen = new Screen();
        Multi_Player_GameFragment multi = screen.multi();
        // X's last tap at b00 completes the top row b00-b01-b02 and the diagonal b00-b11-b22 at
        // once.
        screen.tap(R.id.b01, R.id.b10, R.id.b02, R.id.b12, R.id.b11, R.id.b20, R.id.b22, R.id.b21, R.id.b00);
        assertEquals("X won!", screen.text(R.id.tv_turns));
        screen.waitNextGame();
        assertEquals("1", screen.text(R.id.tv_X_scores));
        assertEquals(2, multi.admob_count);
    }

    /** Undefeatable's answer, after its first move, to the board given as marks() writes it. */
    private static String answer(Single_Player_GameFragment game, String marks) {
        // The board is cleared first, so the position computermove sees is exactly the one written
        // next.
        game.clean_the_Board();
        Screen.setMarks(game.board, marks);
        // These flags and count are set so that computermove plays as the computer on a later
        // turn, not its first move.
        game.first_move = false;
        game.human_turn = false;
        game.count = 2;
        game.computermove();
        return Screen.marks(game.board);
    }

    @Test
    public void undefeatableWinsBeforeItBlocks() {
        // O holds indices 3 and 4 and can win at 5, while X threatens at 2; the expected O at 5
        // shows winning comes before blocking.
        assertEquals("XX.OOO...", answer(new Screen().single(2), "XX.OO...."));
    }

    @Test
    public void undefeatableTakesTheCornerBetweenTwoEdges() {
        Single_Player_GameFragment game = new Screen().single(2);
        // Repeated, since a random cell would sometimes be the same corner.
        for (int game_number = 0; game_number < 10; game_number++) {
            // X holds edges 1 and 3, and the expected O goes to corner 0, which touches both of
            // them.
            assertEquals("OX.XO....", answer(game, ".X.XO...."));
        }
    }

    @Test
    public void undefeatableAnswersOppositeCornersWithAnEdge() {
        Single_Player_GameFragment game = new Screen().single(2);
        for (int game_number = 0; game_number < 20; game_number++) {
            String marks = answer(game, "X...O...X");
            // The corners [0][2] and [2][0] stay free and one edge takes the O.
            assertTrue(marks, marks.matches("X[.O]\\.[.O]O[.O]\\.[.O]X") && marks.replace(".", "").length() == 4);
        }
    }
}
