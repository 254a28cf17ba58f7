/*
 * Runs a single-player tic-tac-toe game in which the human plays X against a computer O, with a
 * banner ad and an interstitial ad around it. A click on a board cell goes to onClick, which
 * places the X, checks for a win and then lets computermove pick an O using the strategy chosen by
 * TicTacToe_Activity.AI_Level. Every strategy works on the shared availability values of the nine
 * cells and on the human_turn flag: each placing step first checks that human_turn is false and
 * sets it to true after placing, so later steps in the same turn do nothing. When a game ends,
 * the_winner updates the scores and schedules clean_the_Board, which resets all per-game state for
 * the next round.
 */
package apps.iliada.tictactoe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Single_Player_GameFragment extends Fragment implements View.OnClickListener {

    private InterstitialAd mInterstitialAd;
    /**
     * True while the game waits for a human click; set false by Move_playerX and back to true by
     * whichever AI step places the O.
     */
    Boolean human_turn;
    private AdView mAdView;
    /**
     * True until the normal or undefeatable AI has made its opening move in the current game;
     * clean_the_Board sets it back.
     */
    Boolean first_move;
    /**
     * Set by the_winner; stops further AI moves and the tie check for the rest of the game.
     */
    Boolean gameover;
    int AIscores;
    int Playerscores;
    /**
     * Number of X moves in the current game; five X moves fill the board together with four O
     * moves, which is why 5 is the limit checked in computermove and winner_control.
     */
    int count;
    /**
     * Pause in milliseconds between the end of a game and the automatic board reset.
     */
    final int NEXTGAME_DELAY = 2000;
    Typeface typeface;
    /**
     * Counts calls to clean_the_Board, including the first one made from init, so the first
     * interstitial comes when the third game ends.
     */
    int admob_count = 0;

    TextView
            tv_Player_scores,
            tv_AI_scores,
            tv_turns;

    // Game Boards on Main Screen
    Buttons_XO[][]
            board = new Buttons_XO[3][3];

    /**
     * Sets the opening turn state; gameover is set for the first time by clean_the_Board, which
     * init calls.
     */
    public Single_Player_GameFragment() {

        human_turn = true;
        first_move = true;
        count = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_single__player__game, container, false);
    }

    // Init
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first, because it assigns mAdView, which is used just below. On a new
        // fragment admob_count starts at 0, so the reset inside init only raises it to 1 and does
        // not reach show_ad before mInterstitialAd is created here.
        init(view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Looks up the score and turn views and the nine cells, sends every cell click to onClick and
     * then resets the board for the first game.
     */
    private void init(View v) {

        mAdView = v.findViewById(R.id.adView);

        typeface = Typeface.createFromAsset(getContext().getAssets(), "brownfox.ttf");

        tv_Player_scores = v.findViewById(R.id.tv_Playerscores);
        tv_AI_scores = v.findViewById(R.id.tv_AIscores);

        tv_turns = v.findViewById(R.id.tv_turnsingle);

        // Each cell id bRC maps to board[R][C], so row and column in the array match the id digits
        // used in onClick.
        board[0][0] = v.findViewById(R.id.b00);
        board[0][1] = v.findViewById(R.id.b01);
        board[0][2] = v.findViewById(R.id.b02);
        board[1][0] = v.findViewById(R.id.b10);
        board[1][1] = v.findViewById(R.id.b11);
        board[1][2] = v.findViewById(R.id.b12);
        board[2][0] = v.findViewById(R.id.b20);
        board[2][1] = v.findViewById(R.id.b21);
        board[2][2] = v.findViewById(R.id.b22);

        board[0][0].setOnClickListener(this);
        board[0][1].setOnClickListener(this);
        board[0][2].setOnClickListener(this);
        board[1][0].setOnClickListener(this);
        board[1][1].setOnClickListener(this);
        board[1][2].setOnClickListener(this);
        board[2][0].setOnClickListener(this);
        board[2][1].setOnClickListener(this);
        board[2][2].setOnClickListener(this);

        clean_the_Board();
    }

    /**
     * Starts a new game: it shows the current scores, clears every cell back to empty, enabled and
     * blank, and gives the first move to the human.
     */
    public void clean_the_Board() {
        // Runs before the state reset so that a score just raised by the_winner appears when the
        // new game begins.
        Setpoints();
        admob_count++;
        count = 0;
        first_move = true;
        human_turn = true;
        gameover = false;
        CleanAvailability();
        SetEnabled(true);
        CleanButtonTexts();
        // show an interstitial on every fourth board reset
        if (admob_count == 4) {
            admob_count = 0;
            show_ad();
        }
    }

    /**
     * Shows the interstitial only if one has finished loading; if not, the round passes without an
     * ad and admob_count has already been set back to 0.
     */
    private void show_ad() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // After the ad is closed, another one is requested so that it can be ready for the next
        // fourth reset. The listener is replaced on every call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    // 0 = empty, -1 = player (X), 1 = computer (O)
    private void CleanAvailability() {
        board[0][0].setAvailability(0);
        board[0][1].setAvailability(0);
        board[0][2].setAvailability(0);
        board[1][0].setAvailability(0);
        board[1][1].setAvailability(0);
        board[1][2].setAvailability(0);
        board[2][0].setAvailability(0);
        board[2][1].setAvailability(0);
        board[2][2].setAvailability(0);
    }

    /**
     * Clears the marks and applies the typeface and white color again, because Move_playerX turns
     * X cells red and WinAnims turns winning cells green.
     */
    private void CleanButtonTexts() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                board[i][j].setText("");
                board[i][j].setTypeface(typeface);
                board[i][j].setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Enables or disables all nine cells at once. The game turns them off between the end of a
     * game and the next reset so that no clicks are taken during that pause.
     */
    private void SetEnabled(Boolean isEnabled) {
        board[0][0].setEnabled(isEnabled);
        board[0][1].setEnabled(isEnabled);
        board[0][2].setEnabled(isEnabled);
        board[1][0].setEnabled(isEnabled);
        board[1][1].setEnabled(isEnabled);
        board[1][2].setEnabled(isEnabled);
        board[2][0].setEnabled(isEnabled);
        board[2][1].setEnabled(isEnabled);
        board[2][2].setEnabled(isEnabled);
    }

    /**
     * Builds the score strings by joining an empty string with each int.
     */
    private void Setpoints() {
        tv_Player_scores.setText("" + Playerscores);
        tv_AI_scores.setText("" + AIscores);
    }

    /**
     * Makes the AI reply after an X move, but only while the game is still running and count is
     * below 5. With count at 4 or less at most seven cells are filled, so a free cell always
     * exists. The AI_Level value 0, 1 or 2 selects the strategy; each strategy only changes
     * availability values, and the marks are drawn afterwards.
     */
    public void computermove() {
        if (count < 5 && !gameover) {
            if (TicTacToe_Activity.AI_Level == 0) {
                startAI_easy();
            } else if (TicTacToe_Activity.AI_Level == 1) {
                startAI_normal();
            } else if (TicTacToe_Activity.AI_Level == 2) {
                startAI_undefeatable();
            }
            // Draws the new O, then checks whether that O completed a line for the AI.
            print_screen();
            winner_control();
        }
    }

    /**
     * Plays the opening move once, then completes any line where two cells hold the same mark and
     * the third is empty, whether the pair is the AI's own or the player's; if no such line is
     * found it plays a random cell.
     */
    public void startAI_normal() {
        if (first_move) {
            first_move();
            first_move = false;
        }
        defence_mode();
        if (!human_turn) {
            random_move();
        }
    }

    /**
     * Only completes a line where the AI already holds two cells, and does not block the player;
     * otherwise it plays a random cell.
     */
    public void startAI_easy() {
        attack_mode();
        if (!human_turn) {
            random_move();
        }
    }

    /**
     * Tries the steps in a fixed order: opening move, winning line, block or complete any pair,
     * the answers in control1 to the player's edge and corner shapes, the answer in control2 to a
     * player holding both ends of a diagonal, and finally a random cell. The first step that
     * places an O sets human_turn, and that makes every later step do nothing.
     */
    public void startAI_undefeatable() {
        if (first_move) {
            first_move();
            first_move = false;
        }
        attack_mode();
        defence_mode();
        control1();
        control2();
        if (!human_turn) {
            random_move();
        }
    }

        /**
         * Completes the first pair found in which two cells on a line hold the same non-empty
         * value and the third is empty. Rows are scanned first, then columns, then diagonals.
         * Because it checks the AI's own pairs as well, it can win as well as block.
         */
        private void defence_mode () {

            for (int i = 0; i < 3; i++) {
                if (!human_turn) {
                    // Example: with X at [1][0] and [1][1] and [1][2] empty, the row scan reaches
                    // i = 1 and places the O at [1][2].
                    if (board[i][0].availability == board[i][1].availability && (board[i][0].availability == 1 || board[i][0].availability == -1) && board[i][2].availability == 0) {
                        board[i][2].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[i][0].availability == board[i][2].availability && (board[i][0].availability == 1 || board[i][0].availability == -1) && board[i][1].availability == 0) {
                        board[i][1].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[i][1].availability == board[i][2].availability && (board[i][1].availability == 1 || board[i][1].availability == -1) && board[i][0].availability == 0) {
                        board[i][0].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                }
        }
            // Same three pair checks as for rows, run down column i.
            for (int i = 0; i < 3; i++) {
                if (!human_turn) {
                    if (board[0][i].availability == board[1][i].availability && (board[0][i].availability == 1 || board[0][i].availability == -1) && board[2][i].availability == 0) {
                        board[2][i].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[0][i].availability == board[2][i].availability && (board[0][i].availability == 1 || board[0][i].availability == -1) && board[1][i].availability == 0) {
                        board[1][i].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[1][i].availability == board[2][i].availability && (board[1][i].availability == 1 || board[1][i].availability == -1) && board[0][i].availability == 0) {
                        board[0][i].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                }
            }
            //Check for diagonal cases:
            for (int i = 0; i < 3; i++) {
                // The body does not depend on i; the loop is there only so that break can end the
                // scan after the first placement. It checks all three pairs of the main diagonal
                // and the two anti-diagonal pairs that include the center.
                if (!human_turn) {
                    if (board[0][0].availability == board[1][1].availability && (board[0][0].availability == 1 || board[0][0].availability == -1) && board[2][2].availability == 0) {
                        board[2][2].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[0][0].availability == board[2][2].availability && (board[0][0].availability == 1 || board[0][0].availability == -1) && board[1][1].availability == 0) {
                        board[1][1].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[1][1].availability == board[2][2].availability && (board[1][1].availability == 1 || board[1][1].availability == -1) && board[0][0].availability == 0) {
                        board[0][0].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[1][1].availability == board[2][0].availability && (board[1][1].availability == 1 || board[1][1].availability == -1) && board[0][2].availability == 0) {
                        board[0][2].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                    else if (board[1][1].availability == board[0][2].availability && (board[1][1].availability == 1 || board[1][1].availability == -1) && board[2][0].availability == 0) {
                        board[2][0].setAvailability(1);
                        human_turn = true;
                        break;
                    }
                }
            }
    }

    /**
     * Works like defence_mode but reacts only to pairs the AI already holds (value 1), so it
     * places the O only to complete an AI line.
     */
    private void attack_mode () {

        for (int i = 0; i < 3; i++) {
            if (!human_turn) {
                if (board[i][0].availability == board[i][1].availability && board[i][0].availability == 1 && board[i][2].availability == 0) {
                    board[i][2].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[i][0].availability == board[i][2].availability && board[i][0].availability == 1 && board[i][1].availability == 0) {
                    board[i][1].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[i][1].availability == board[i][2].availability && board[i][1].availability == 1 && board[i][0].availability == 0) {
                    board[i][0].setAvailability(1);
                    human_turn = true;
                    break;
                }
            }
        }
        // Check for vertical cases
        for (int i = 0; i < 3; i++) {
            if (!human_turn) {
                if (board[0][i].availability == board[1][i].availability && board[0][i].availability == 1 && board[2][i].availability == 0) {
                    board[2][i].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[0][i].availability == board[2][i].availability && board[0][i].availability == 1 && board[1][i].availability == 0) {
                    board[1][i].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[1][i].availability == board[2][i].availability && board[1][i].availability == 1 && board[0][i].availability == 0) {
                    board[0][i].setAvailability(1);
                    human_turn = true;
                    break;
                }
            }
        }
        //Check for diagonal cases:
        for (int i = 0; i < 3; i++) {
            if (!human_turn) {
                if (board[0][0].availability == board[1][1].availability && board[0][0].availability == 1 && board[2][2].availability == 0) {
                    board[2][2].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[0][0].availability == board[2][2].availability && board[0][0].availability == 1 && board[1][1].availability == 0) {
                    board[1][1].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[1][1].availability == board[2][2].availability && board[1][1].availability == 1 && board[0][0].availability == 0) {
                    board[0][0].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[1][1].availability == board[2][0].availability && board[1][1].availability == 1 && board[0][2].availability == 0) {
                    board[0][2].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[1][1].availability == board[0][2].availability && board[1][1].availability == 1 && board[2][0].availability == 0) {
                    board[2][0].setAvailability(1);
                    human_turn = true;
                    break;
                }
                else if (board[0][2].availability == board[2][0].availability && board[0][2].availability == 1 && board[1][1].availability == 0) {
                    board[1][1].setAvailability(1);
                    human_turn = true;
                    break;
                }
            }
        }
    }

    /**
     * Answers shapes of the player's X marks with a corner. If the center and [0][2] are both X,
     * it takes [0][0]. If an edge cell holds X together with a neighbouring edge or a far corner,
     * it takes the corner next to that edge. The conditions are read as (edge equals first or edge
     * equals second) and edge is -1, so one match is enough.
     */
    private void control1() {
        if (board[1][1].availability == board[0][2].availability && board[1][1].availability == -1 && !human_turn) {
            if (board[0][0].availability == 0) {
                board[0][0].setAvailability(1);
                human_turn = true;
            }
        }

        // Example: X at [1][0] and [0][1] with [0][0] empty gives the O at [0][0].
        if ((board[1][0].availability == board[0][1].availability || board[1][0].availability == board[0][2].availability) && board[1][0].availability == -1 && board[0][0].availability == 0 && !human_turn) {
            board[0][0].setAvailability(1);
            human_turn = true;
        }

        if ((board[1][0].availability == board[2][1].availability || board[1][0].availability == board[2][2].availability) && board[1][0].availability == -1 && board[2][0].availability == 0 && !human_turn) {
            board[2][0].setAvailability(1);
            human_turn = true;
        }
        if ((board[0][1].availability == board[1][0].availability || board[0][1].availability == board[2][0].availability) && board[0][1].availability == -1 && board[0][0].availability == 0 && !human_turn) {
            board[0][0].setAvailability(1);
            human_turn = true;
        }
        if ((board[0][1].availability == board[1][2].availability || board[0][1].availability == board[2][2].availability) && board[0][1].availability == -1 && board[0][2].availability == 0 && !human_turn) {
            board[0][2].setAvailability(1);
            human_turn = true;
        }
        if ((board[1][2].availability == board[0][0].availability || board[1][2].availability == board[0][1].availability) && board[1][2].availability == -1 && board[0][2].availability == 0 && !human_turn) {
            board[0][2].setAvailability(1);
            human_turn = true;
        }
        if ((board[1][2].availability == board[2][0].availability || board[1][2].availability == board[2][1].availability) && board[1][2].availability == -1 && board[2][2].availability == 0 && !human_turn) {
            board[2][2].setAvailability(1);
            human_turn = true;
        }
        if ((board[2][1].availability == board[0][0].availability || board[2][1].availability == board[1][0].availability) && board[2][1].availability == -1 && board[2][0].availability == 0 && !human_turn) {
            board[2][0].setAvailability(1);
            human_turn = true;
        }
        if ((board[2][1].availability == board[0][2].availability || board[2][1].availability == board[1][2].availability) && board[2][1].availability == -1 && board[2][2].availability == 0 && !human_turn) {
            board[2][2].setAvailability(1);
            human_turn = true;
        }
    }

    /**
     * When the player holds both ends of either diagonal, it answers with an edge cell picked at
     * random instead of a corner.
     */
    private void control2() {
        if (((board[0][0].availability == board[2][2].availability && board[0][0].availability == -1) || (board[0][2].availability == board[2][0].availability && board[0][2].availability == -1)) && !human_turn) {
            // Values 3, 2 and 1 each try one fixed edge and place nothing if that edge is taken,
            // which leaves the move to random_move.
            Integer random_number = new Random().nextInt(4);
            if ((random_number.equals(3)) && !human_turn && board[2][1].availability == 0) {
                board[2][1].setAvailability(1);
                human_turn = true;
            }
            if (random_number.equals(2) && !human_turn && board[0][1].availability == 0) {
                board[0][1].setAvailability(1);
                human_turn = true;
            }
            if (random_number.equals(1) && !human_turn && board[1][0].availability == 0) {
                board[1][0].setAvailability(1);
                human_turn = true;
            }
            // Value 0 takes the first free edge in the order [1][2], [2][1], [0][1], [1][0].
            if (random_number.equals(0) && !human_turn) {
                if (board[1][2].availability == 0) {
                    board[1][2].setAvailability(1);
                    human_turn = true;
                } else if (board[2][1].availability == 0) {
                    board[2][1].setAvailability(1);
                    human_turn = true;
                } else if (board[0][1].availability == 0) {
                    board[0][1].setAvailability(1);
                    human_turn = true;
                } else if (board[1][0].availability == 0) {
                    board[1][0].setAvailability(1);
                    human_turn = true;
                }
            }
        }
    }

    /**
     * Draws random row and column pairs until it hits an empty cell; the loop ends only when it
     * places an O. computermove runs it only while a free cell exists.
     */
    private void random_move () {
        Random random = new Random();
        while (!human_turn) {
            Integer random_row = random.nextInt(3);
            Integer random_column = random.nextInt(3);
            if (board[random_row][random_column].availability == 0 && !human_turn) {
                board[random_row][random_column].setAvailability(1);
                human_turn = true;
                print_screen();
            }
        }
    }

    /**
     * Takes the center if it is free, and otherwise the corner [2][0]. On the first AI turn only
     * one X is on the board, so if the center is taken that corner is free.
     */
    private void first_move() {
        if ((board[1][1].availability == 0) && !human_turn) {
            board[1][1].setAvailability(1);
            human_turn = true;
        }
        else
        {
            // Example: the player opens at [1][1], so the AI answers at [2][0].
            board[2][0].setAvailability(1);
            human_turn = true;
        }
    }

    /**
     * Draws every AI cell as O and disables it. The color is not set here and stays the one from
     * CleanButtonTexts.
     */
    private void print_screen () {
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 3; k++) {
                if (board[i][k].availability == 1) {
                    board[i][k].setText("O");
                    board[i][k].setEnabled(false);
                }
            }
        }
    }

    /**
     * Routes a cell click to Move_playerX with its row and column, then lets the AI answer in the
     * same call. Cells already played are disabled, so a click can only come from an empty cell.
     */
    @Override
    public void onClick(View v) {

        // count goes up before the switch. The tie check in winner_control depends on this value
        // matching the number of X moves.
        count++;
            switch (v.getId()) {
            case R.id.b00:
                // human_turn is false only between Move_playerX and the AI reply within this same
                // call, so this check normally passes.
                if (human_turn) {
                    Move_playerX(0, 0);
                    computermove();
                }
                break;
            case R.id.b01:
                if (human_turn) {
                    Move_playerX(0, 1);
                    computermove();
                }
                break;
            case R.id.b02:
                if (human_turn) {
                    Move_playerX(0, 2);
                    computermove();
                }
                break;
            case R.id.b10:
                if (human_turn) {
                    Move_playerX(1, 0);
                    computermove();
                }
                break;
            case R.id.b11:
                if (human_turn) {
                    Move_playerX(1, 1);
                    computermove();
                }
                break;
            case R.id.b12:
                if (human_turn) {
                    Move_playerX(1, 2);
                    computermove();
                }
                break;
            case R.id.b20:
                if (human_turn) {
                    Move_playerX(2, 0);
                    computermove();
                }
                break;
            case R.id.b21:
                if (human_turn) {
                    Move_playerX(2, 1);
                    computermove();
                }
                break;
            case R.id.b22:
                if (human_turn) {
                    Move_playerX(2, 2);
                    computermove();
                }
                break;

            default:
                break;
        }

        }

    /**
     * Marks the cell with X, turns it red and disables it, then passes the turn to the AI.
     */
    private void Move_playerX (int row, int column) {
        board[row][column].setAvailability(-1);
        board[row][column].setEnabled(false);
        board[row][column].setText("X");
        board[row][column].setTextColor(Color.RED);
        human_turn = false;
        // Checks for a win before computermove runs, so a winning X sets gameover and the AI does
        // not reply.
        winner_control();
    }

    /**
     * Checks rows, then columns, then both diagonals for three equal non-empty values, credits the
     * owner through the_winner and colors the line. If no line is found and this is the fifth X
     * move, the game is a tie.
     */
    private void winner_control() {

        for(int i=0; i<3; i++) {
            if (board[i][0].availability == board[i][1].availability && board[i][1].availability == board[i][2].availability && board[i][0].availability == 1) {
                // WinAnims takes the three row indexes first and then the three column indexes, so
                // row i uses (i,i,i,0,1,2).
                WinAnims(i, i, i, 0, 1, 2);
                the_winner(1);
                return;
            } else if (board[i][0].availability == board[i][1].availability && board[i][1].availability == board[i][2].availability && board[i][0].availability == -1) {
                WinAnims(i, i, i, 0, 1, 2);
                the_winner(-1);
                return;
            }
        }

        for(int i=0; i<3; i++) {
            if (board[0][i].availability == board[1][i].availability && board[1][i].availability == board[2][i].availability && board[0][i].availability == 1) {
                WinAnims (0,1,2,i,i,i);
                the_winner(1);
                return;
            }
            else if (board[0][i].availability == board[1][i].availability && board[1][i].availability == board[2][i].availability && board[0][i].availability == -1) {
                WinAnims (0,1,2,i,i,i);
                the_winner(-1);
                return;
            }
        }

        if (board[0][0].availability == board[1][1].availability && board[1][1].availability == board[2][2].availability && board[0][0].availability == 1) {
            WinAnims (0,1,2,0,1,2);
            the_winner(1);
            return;
        }
        else if (board[0][0].availability == board[1][1].availability && board[1][1].availability == board[2][2].availability && board[0][0].availability == -1) {
            WinAnims (0,1,2,0,1,2);
            the_winner(-1);
            return;
        }

        // The anti-diagonal cells are (0,2), (1,1) and (2,0), given as rows 0,1,2 and columns
        // 2,1,0. This branch has no return, but the_winner sets gameover, so the tie check below
        // is still skipped.
        if (board[0][2].availability == board[1][1].availability && board[1][1].availability == board[2][0].availability && board[0][2].availability == 1) {
            WinAnims (0,1,2,2,1,0);
            the_winner(1);
        }
        else if (board[0][2].availability == board[1][1].availability && board[1][1].availability == board[2][0].availability && board[0][2].availability == -1) {
            WinAnims (0,1,2,2,1,0);
            the_winner(-1);
        }

        // Five X moves and four O moves fill all nine cells. Example: when the fifth X completes
        // no line, count is 5, gameover is false, and the game ends as a tie.
        if (count == 5 && !gameover) {
            // display tie_message through the_winner function
            the_winner(0);
        }

    }

    /**
     * winner is 1 when the AI wins, -1 when the player wins and 0 for a tie, the same values used
     * for cell availability.
     */
    private void the_winner (int winner) {

        // The Handler is created on the thread that handles the click, so the delayed reset runs
        // back on that same thread.
        Handler handler = new Handler();
        gameover = true;

        if (winner == 1) {
            AIscores ++;
            // display the lose message through the_winner function
            tv_turns.setText(getResources().getString(R.string.you_lose));
        }
        else if (winner == -1) {
            Playerscores ++;
            // display the win message through the_winner function
            tv_turns.setText(getResources().getString(R.string.you_won));
        }
        else {
            // display the tie message through the_winner function
            tv_turns.setText(getResources().getString(R.string.tie));
        }
        // Disables the board so that no moves can be made during the pause before the reset.
        SetEnabled(false);
        // After NEXTGAME_DELAY the board is reset and the result message is cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clean_the_Board();
                // clean_the_Board has already enabled the cells; this call enables them again.
                SetEnabled(true);
                //this will add delay, this method will get called after 2 sec and its set the board clear
                tv_turns.setText("");
                //and text set empty
            }

        }, NEXTGAME_DELAY);
    }

    /**
     * Marks the three winning cells by turning their text green; CleanButtonTexts sets them back
     * to white at the next reset.
     */
    private void WinAnims (int row1, int row2, int row3, int column1, int column2, int column3) {
        board[row1][column1].setTextColor(Color.GREEN);
        board[row2][column2].setTextColor(Color.GREEN);
        board[row3][column3].setTextColor(Color.GREEN);
    }
}
