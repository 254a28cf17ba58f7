/*
 * Runs a two-player tic-tac-toe game on one device over a 3x3 grid of Buttons_XO cells, keeping
 * running X and O scores and loading banner and interstitial ads. Each cell click goes through
 * onClick to Move_playerX or Move_playerO, which mark the cell, flip the turn and call
 * winner_control. A completed line or a full board reaches the_winner, which scores, locks the
 * board and schedules clean_the_Board after NEXTGAME_DELAY. The cells' availability values are the
 * only board state the win check reads, while count, newgame and next_move_forX are shared by the
 * move, check and reset steps.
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

public class Multi_Player_GameFragment extends Fragment implements View.OnClickListener{

    /**
     * Indexed [row][column] and filled in init; every other method assumes all nine cells are set,
     * so init must run before any of them.
     */
    Buttons_XO [][]b = new Buttons_XO[3][3];

    Typeface typeface;

    Boolean is_Human_win= true;

    Boolean firstMOVE = true;

    /**
     * Not reset by clean_the_Board, so the game after a finished one begins with the player who
     * did not make its last move.
     */
    Boolean next_move_forX = true; //false = O, true = X

    /**
     * Each marked cell is disabled, so this reaches 9 only when the board is full, which
     * winner_control treats as a tie unless that move also won.
     */
    int count = 0;//Total Moves

    final int NEXTGAME_DELAY = 2000; // ms

    /**
     * Kept only in these fields for the fragment's lifetime and written to the labels by Setpoints
     * when the board is reset.
     */
    int Oscores, Xscores;

    /**
     * True from a result until the delayed turn-label update in Move_playerX or Move_playerO
     * clears it; winner_control reads it so a winning ninth move is not also scored as a tie.
     */
    Boolean newgame = false;

    TextView tv_turns
            , tv_PlayerX_scores
            , tv_PlayerO_scores;

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    /**
     * Counts board resets; clean_the_Board shows an interstitial when it reaches 4.
     */
    int admob_count = 0;

    public Multi_Player_GameFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_multi__player__game, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first because it finds mAdView. It also runs clean_the_Board before
        // mInterstitialAd exists, which works only because admob_count is then 1, not 4.
        init(view);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    private void init(View v) {
        mAdView = v.findViewById(R.id.adView);

        // Loaded once here and applied to every cell on each reset by CleanButtonTexts.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "brownfox.ttf");

        tv_PlayerX_scores = v.findViewById(R.id.tv_X_scores);
        tv_PlayerO_scores = v.findViewById(R.id.tv_O_scores);

        tv_turns = v.findViewById(R.id.tv_turns);

        b[0][0] = v.findViewById(R.id.b00);
        b[0][1] = v.findViewById(R.id.b01);
        b[0][2] = v.findViewById(R.id.b02);

        b[1][0] = v.findViewById(R.id.b10);
        b[1][1] = v.findViewById(R.id.b11);
        b[1][2] = v.findViewById(R.id.b12);

        b[2][0] = v.findViewById(R.id.b20);
        b[2][1] = v.findViewById(R.id.b21);
        b[2][2] = v.findViewById(R.id.b22);


        b[0][0].setOnClickListener(this);
        b[0][1].setOnClickListener(this);
        b[0][2].setOnClickListener(this);
        b[1][0].setOnClickListener(this);
        b[1][1].setOnClickListener(this);
        b[1][2].setOnClickListener(this);
        b[2][0].setOnClickListener(this);
        b[2][1].setOnClickListener(this);
        b[2][2].setOnClickListener(this);


        // Starts the first game with scores 0 and 0; this call also counts toward admob_count.
        clean_the_Board();
    }

    /**
     * Prepares the board for a new game: shows the current scores, zeroes the move count, empties
     * and enables every cell.
     */
    public void clean_the_Board(){
        Setpoints();
        count = 0;
        admob_count++;

        firstMOVE = true;

        CleanAvailability();

        SetEnabled(true);

        CleanButtonTexts();

        // Trace: init makes it 1, the first two finished games make it 2 and 3, the third makes it
        // 4 and shows an ad; after that every fourth reset does.
        if(admob_count==4){
            admob_count = 0;
            show_ad();
        }
    }

    private void show_ad(){
        // If no ad has finished loading, none is shown this time, yet the counter has already been
        // reset.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }

        // Reloading on close gives the next show_ad call a fresh ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void CleanAvailability(){
        b[0][0].setAvailability(0);
        b[0][1].setAvailability(0);
        b[0][2].setAvailability(0);
        b[1][0].setAvailability(0);
        b[1][1].setAvailability(0);
        b[1][2].setAvailability(0);
        b[2][0].setAvailability(0);
        b[2][1].setAvailability(0);
        b[2][2].setAvailability(0);
    }

    private void CleanButtonTexts(){
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                b[i][j].setText("");
                b[i][j].setTypeface(typeface);
            }
        }
    }

    private void SetEnabled(Boolean is){
        b[0][0].setEnabled(is);
        b[0][1].setEnabled(is);
        b[0][2].setEnabled(is);
        b[1][0].setEnabled(is);
        b[1][1].setEnabled(is);
        b[1][2].setEnabled(is);
        b[2][0].setEnabled(is);
        b[2][1].setEnabled(is);
        b[2][2].setEnabled(is);
    }

    private void Setpoints(){
        // Concatenating with an empty string turns the int into text, so the int-resource overload
        // of setText is not called.
        tv_PlayerO_scores.setText(""+Oscores);
        tv_PlayerX_scores.setText(""+Xscores);
    }

    @Override
    public void onClick(View v) {
        // Incremented before the move is applied, so winner_control sees 9 while handling the
        // ninth move.
        count++;
        // Maps the clicked cell's id to its row and column; the turn flag decides which mark is
        // placed.
        switch (v.getId()){
            case R.id.b00: if(next_move_forX){
                               Move_playerX(0,0);
                            }
                            else{
                                Move_playerO(0,0);
                            }
                            break;
            case R.id.b01: if(next_move_forX){
                                Move_playerX(0,1);
                            }
                            else{
                                Move_playerO(0,1);
                            }
                            break;
            case R.id.b02: if(next_move_forX){
                                Move_playerX(0,2);
                            }
                            else{
                                Move_playerO(0,2);
                            }
                            break;
            case R.id.b10: if(next_move_forX){
                                Move_playerX(1,0);
                            }
                            else{
                                Move_playerO(1,0);
                            }
                            break;
            case R.id.b11: if(next_move_forX){
                                Move_playerX(1,1);
                            }
                            else{
                                Move_playerO(1,1);
                            }
                            break;
            case R.id.b12: if(next_move_forX){
                                Move_playerX(1,2);
                            }
                            else{
                                Move_playerO(1,2);
                            }
                            break;
            case R.id.b20: if(next_move_forX){
                                Move_playerX(2,0);
                            }
                            else{
                                Move_playerO(2,0);
                            }
                            break;
            case R.id.b21: if(next_move_forX){
                                Move_playerX(2,1);
                            }
                            else{
                                Move_playerO(2,1);
                            }
                            break;
            case R.id.b22: if(next_move_forX){
                                Move_playerX(2,2);
                            }
                            else{
                                Move_playerO(2,2);
                            }
                            break;

        }
    }

    /**
     * Marks the cell for X (-1) and disables it so it cannot be clicked again, then flips the turn
     * before checking for a result.
     */
    private void Move_playerX(int x, int y){
        b[x][y].setAvailability(-1);
        b[x][y].setEnabled(false);
        b[x][y].setText("X");
        b[x][y].setTextColor(Color.RED);
        next_move_forX = false;
        winner_control();

        // When this move ended the game, the_winner has already posted the reset with the same
        // delay; this later post runs after it and replaces the result text with O's turn for the
        // next game.
        if(newgame){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_turns.setText(R.string.play_for_O);
                    newgame = false;
                }
            }, NEXTGAME_DELAY);
        }
        else
            tv_turns.setText(getResources().getString(R.string.play_for_O));

    }

    /**
     * Mirror of Move_playerX for O: owner value 1, white text, hands the turn back to X.
     */
    private void Move_playerO(int x, int y){
        b[x][y].setAvailability(1);
        b[x][y].setEnabled(false);
        b[x][y].setText("O");
        b[x][y].setTextColor(Color.WHITE);
        next_move_forX= true;
        winner_control();

        if(newgame){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_turns.setText(R.string.play_for_X);
                    newgame = false;
                }
            }, NEXTGAME_DELAY);
        }
        else
            tv_turns.setText(getResources().getString(R.string.play_for_X));
    }

    /**
     * Checks rows, columns, then both diagonals. A single move can complete two lines at once,
     * such as a row and a diagonal; the check ends at the first completed line, so the game scores
     * one point and schedules one reset.
     */
    private void winner_control(){
        for(int i=0;i<3;i++)
        {
            // Requiring the first cell to be 1 or -1 keeps a row of three empty (0) cells from
            // counting as a win.
            if ((b[i][0].availability == b[i][1].availability)
                    &&(b[i][1].availability==b[i][2].availability)
                    &&(b[i][0].availability==1))
            {
                WinAnims(i,i,i,0,1,2);
                the_winner(1);
                return;
            }
            else if ((b[i][0].availability==b[i][1].availability)
                    &&(b[i][1].availability==b[i][2].availability)
                    &&(b[i][0].availability==-1))
            {
                WinAnims(i,i,i,0,1,2);
                the_winner(-1);
                return;
            }
        }

        // Same test down each column i, with the row index varying.
        for(int i=0;i<3;i++)
        {
            if ((b[0][i].availability==b[1][i].availability)
                    &&(b[1][i].availability==b[2][i].availability)
                    &&(b[0][i].availability==1))
            {
                WinAnims(0,1,2,i,i,i);
                the_winner(1);
                return;
            }
            else if ((b[0][i].availability==b[1][i].availability)
                    &&(b[1][i].availability==b[2][i].availability)
                    &&(b[0][i].availability==-1))
            {
                WinAnims(0,1,2,i,i,i);
                the_winner(-1);
                return;
            }
        }
        if ((b[0][0].availability==b[1][1].availability)
                &&(b[1][1].availability==b[2][2].availability)
                &&(b[0][0].availability==1))
        {
            WinAnims(0,1,2,0,1,2);
            the_winner(1);
            return;
        }
        else if ((b[0][0].availability==b[1][1].availability)
                &&(b[1][1].availability==b[2][2].availability)
                &&(b[0][0].availability==-1))
        {
            WinAnims(0,1,2,0,1,2);
            the_winner(-1);
            return;
        }

        // Unlike the other lines, the anti-diagonal branches do not return, so control continues
        // to the full-board check below.
        if ((b[0][2].availability==b[1][1].availability)
                &&(b[1][1].availability==b[2][0].availability)
                &&(b[0][2].availability==1))
        {
            WinAnims(0,1,2,2,1,0);
            the_winner(1);
        }
        else if ((b[0][2].availability==b[1][1].availability)
                &&(b[1][1].availability==b[2][0].availability)
                &&(b[0][2].availability==-1))
        {

            WinAnims(0,1,2,2,1,0);
            the_winner(-1);
        }

        // The newgame guard matters after an anti-diagonal win: if X fills the last cell at (2,0)
        // completing that diagonal, the_winner has set newgame, so no tie is scored on top.
        if(count==9&&!newgame) {
            the_winner(0);
        }

    }

    /**
     * win is 1 for O, -1 for X and 0 for a tie; any other value would also be reported as a tie.
     */
    private void the_winner(final int win) {
        final Handler handler = new Handler();
        if(win==1) {
            Oscores++;
            tv_turns.setText(getResources().getString(R.string.O_won));
        }
        else if(win==-1) {
            Xscores++;
            tv_turns.setText(getResources().getString(R.string.X_won));
        }
        else{
            tv_turns.setText(getResources().getString(R.string.tie));
        }

        newgame = true;

        // Locks every cell for the NEXTGAME_DELAY wait so no move can land while the result is
        // shown.
        SetEnabled(false);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after the delay; clean_the_Board re-enables the cells and shows the updated
                // scores.
                clean_the_Board();
                SetEnabled(true);
            }
        }, NEXTGAME_DELAY);
    }

    /**
     * Takes the three cells as pairs (x1,y1), (x2,y2), (x3,y3); for example WinAnims(0,1,2,2,1,0)
     * colours (0,2), (1,1) and (2,0) green. The next move's setTextColor replaces the colour after
     * reset.
     */
    private void WinAnims(int x1, int x2, int x3, int y1, int y2, int y3){
            b[x1][y1].setTextColor(Color.GREEN);
            b[x2][y2].setTextColor(Color.GREEN);
            b[x3][y3].setTextColor(Color.GREEN);
    }
}
