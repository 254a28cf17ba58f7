/*
 * Hosts the tic-tac-toe screen: it shows the menu fragment at start, clears the 3x3 board of mark
 * buttons, and plays the computer's moves. Each cell's availability holds 0 when empty and 1 for
 * the computer's mark, and the checks treat -1 as the opponent's mark. A computer move runs
 * startAI's strategies in a fixed order: opening move, win, block, edge checks, opposite-corner
 * check, then random. Each strategy places at most one 1 and sets human_turn to true, which stops
 * every later strategy. print_screen then draws an O on each cell holding 1 and disables it.
 */
package apps.iliada.tictactoe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class TicTacToe_Activity extends AppCompatActivity {
    /**
     * Indexed [row][column]. The array starts filled with null, so each cell must be assigned a
     * button before clean_the_Board or any move reads it.
     */
    Buttons_XO[][] board = new Buttons_XO[3][3];
    public static int AI_Level;
    Button reset;
    /**
     * Every AI step places a mark only while this is false and then sets it to true, so at most
     * one mark goes down per computer move.
     */
    Boolean human_turn = true;
    Boolean human_win = true;
    /**
     * Makes startAI try first_move only on the first computer move after a reset.
     */
    Boolean first_move = true;
    /**
     * computermove acts only while this is below 5, and clean_the_Board sets it back to 0.
     */
    int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Shown without a back-stack entry, so Back cannot undo this replace.
        goToFragment(new Menu_Fragment(),false);
        // Starts the Mobile Ads SDK for the app ID given.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

    }
    /**
     * Swaps the fragment shown in the activity_main container. With addToBackstack true, Back
     * restores the previous fragment.
     */
    void goToFragment(Fragment fragment ,boolean addToBackstack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(addToBackstack)transaction.addToBackStack(null);
        transaction.replace(R.id.activity_main,fragment).commit();
    }
    /**
     * Starts a new game with the human to move: every cell is empty, enabled and blank, the
     * first-move flag is restored and count is back to 0.
     */
    public void clean_the_Board(){
        count=0;
        first_move = true;
        human_turn =true;
        CleanAvailability();
        // Re-enables the cells that print_screen disabled when it drew the computer's marks.
        CleanEnabled();
        CleanButtonTexts();
    }
    private void CleanAvailability(){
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
    private void CleanButtonTexts(){
        for(int i=0; i<3; i++) {
            for (int j = 0; j < 3; j++) {
                board[i][j].setText("");
            }
        }
    }
    private void CleanEnabled(){
        board[0][0].setEnabled(true);
        board[0][1].setEnabled(true);
        board[0][2].setEnabled(true);
        board[1][0].setEnabled(true);
        board[1][1].setEnabled(true);
        board[1][2].setEnabled(true);
        board[2][0].setEnabled(true);
        board[2][1].setEnabled(true);
        board[2][2].setEnabled(true);
    }
    /**
     * Runs one computer turn while count is below 5, then redraws the computer's marks. The caller
     * must set human_turn to false first, otherwise every step sees it true and nothing is placed.
     */
    public void computermove() {
       if(count < 5){
           startAI();
           print_screen();
       }
    }
    /**
     * Strategies run in priority order, and each is skipped once an earlier one has placed a mark,
     * because they all test human_turn. Example: on an empty board the human takes (0,0) and
     * human_turn is false, so first_move takes the centre (1,1) and sets human_turn, and
     * attack_mode through random_move do nothing.
     */
    public void startAI(){
        if(first_move){
            first_move();
            // The flag is cleared even when first_move placed nothing, for instance when its
            // randomly chosen corner is taken, and then the later steps choose the move.
            first_move = false;
        }
        attack_mode();
        defence_mode();
        control1();
        control2();
        // Last resort when no strategy above placed a mark.
        if(!human_turn){random_move();}

    }
    /**
     * Looks for two cells in a row, column or diagonal holding the same nonzero value with the
     * third cell empty, and puts a 1 there. attack_mode runs first with the same cell tests for
     * value 1, so any pair still matched here is the opponent's. Example: (2,0) and (2,2) both
     * hold -1 and (2,1) is empty, so the second test takes (2,1) when i is 2.
     */
    private void defence_mode(){
        for(int i=0; i<3 && !human_turn; i++) {
            if ((board[i][0].availability == board[i][1].availability) && ((board[i][0].availability == 1)||(board[i][0].availability == -1)) && board[i][2].availability == 0) {
                board[i][2].setAvailability(1);
                human_turn = true;
                // break ends the row scan, and the guards of the column and diagonal loops then
                // see human_turn true and skip.
                break;
            }
            if ((board[i][0].availability == board[i][2].availability) && ((board[i][0].availability == 1)||(board[i][0].availability == -1)) && board[i][1].availability == 0) {
                board[i][1].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[i][1].availability == board[i][2].availability) && ((board[i][1].availability == 1)||(board[i][1].availability == -1)) && board[i][0].availability == 0) {
                board[i][0].setAvailability(1);
                human_turn = true;
                break;
            }
        }
        for(int i=0; i<3 && !human_turn; i++) {
            if ((board[0][i].availability == board[1][i].availability) && ((board[0][i].availability == 1)||(board[0][i].availability == -1)) && board[2][i].availability == 0) {
                board[2][i].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[0][i].availability == board[2][i].availability) && ((board[0][i].availability == 1)||(board[0][i].availability == -1)) && board[1][i].availability == 0) {
                board[1][i].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[1][i].availability == board[2][i].availability) && ((board[1][i].availability == 1)||(board[1][i].availability == -1)) && board[0][i].availability == 0) {
                board[0][i].setAvailability(1);
                human_turn = true;
                break;
            }
        }
        // The tests in this loop don't use i, so every pass checks the same cells. On the
        // anti-diagonal, only pairs that include the centre are tested.
        for(int i=0; i<3 && !human_turn; i++) {
            if ((board[0][0].availability == board[1][1].availability) && ((board[0][0].availability == 1)||(board[0][0].availability == -1)) && board[2][2].availability == 0) {
                board[2][2].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[0][0].availability == board[2][2].availability) && ((board[0][0].availability == 1)||(board[0][0].availability == -1)) && board[1][1].availability == 0) {
                board[1][1].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[1][1].availability == board[2][2].availability) && ((board[1][1].availability == 1)||(board[1][1].availability == -1)) && board[0][0].availability == 0) {
                board[0][0].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[1][1].availability == board[2][0].availability) && ((board[1][1].availability == 1)||(board[1][1].availability == -1)) && board[0][2].availability == 0) {
                board[0][2].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[1][1].availability == board[0][2].availability) && ((board[1][1].availability == 1)||(board[1][1].availability == -1)) && board[2][0].availability == 0) {
                board[2][0].setAvailability(1);
                human_turn = true;
                break;
            }
        }
    }
    /**
     * Same line scans as defence_mode, but only pairs of 1 count, so the computer completes its
     * own line before it blocks. Example: (0,0) and (0,1) hold 1 and (0,2) is 0, so (0,2) is
     * taken.
     */
    private void attack_mode(){
        for(int i=0; i<3 && !human_turn; i++) {
            if ((board[i][0].availability == board[i][1].availability) && (board[i][0].availability ==1) && board[i][2].availability == 0) {
                board[i][2].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[i][0].availability == board[i][2].availability) && (board[i][0].availability ==1) && board[i][1].availability == 0) {
                board[i][1].setAvailability(1);
                human_turn = true;
                break;
            }
            if ((board[i][1].availability == board[i][2].availability) && (board[i][1].availability == 1) && board[i][0].availability == 0) {
                board[i][0].setAvailability(1);
                human_turn = true;
                break;
            }
        }
    for(int i=0; i<3 && !human_turn; i++) {
        if ((board[0][i].availability == board[1][i].availability) && (board[0][i].availability == 1) && board[2][i].availability == 0) {
            board[2][i].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[0][i].availability == board[2][i].availability) && (board[0][i].availability ==1) && board[1][i].availability == 0) {
            board[1][i].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[1][i].availability == board[2][i].availability) && (board[1][i].availability == 1) && board[0][i].availability == 0) {
            board[0][i].setAvailability(1);
            human_turn = true;
            break;
        }
    }

    // As in defence_mode, the diagonal tests ignore i and repeat the same checks on each pass.
    for(int i=0; i<3 && !human_turn; i++) {
        if ((board[0][0].availability == board[1][1].availability) && (board[0][0].availability == 1) && board[2][2].availability == 0) {
            board[2][2].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[0][0].availability == board[2][2].availability) && (board[0][0].availability == 1) && board[1][1].availability == 0) {
            board[1][1].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[1][1].availability == board[2][2].availability) && (board[1][1].availability == 1) && board[0][0].availability == 0) {
            board[0][0].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[1][1].availability == board[2][0].availability) && (board[1][1].availability == 1) && board[0][2].availability == 0) {
            board[0][2].setAvailability(1);
            human_turn = true;
            break;
        }
        if ((board[1][1].availability == board[0][2].availability) && (board[1][1].availability == 1) && board[2][0].availability == 0) {
            board[2][0].setAvailability(1);
            human_turn = true;
            break;
        }
    }
    }
    /**
     * Handles opponent marks on edge cells: when an edge cell holds -1 and one of its two listed
     * partner cells also holds -1, the corner next to that edge is taken if it is empty. Example:
     * (1,0) and (0,2) are both -1 and (0,0) is empty, so (0,0) gets the 1. Every test includes
     * !human_turn, so only the first match places a mark.
     */
    private void control1(){
        //1,0
     if(((board[1][0].availability == board[0][1].availability)||(board[1][0].availability == board[0][2].availability)) && board[1][0].availability == -1 && board[0][0].availability ==0 && !human_turn){
        board[0][0].setAvailability(1);
        human_turn = true;
     }
        if(((board[1][0].availability == board[2][1].availability)||(board[1][0].availability == board[2][2].availability)) && board[1][0].availability == -1 && board[2][0].availability ==0 && !human_turn){
            board[2][0].setAvailability(1);
            human_turn = true;
        }
        //0,1
        if(((board[0][1].availability == board[1][0].availability)||(board[0][1].availability == board[2][0].availability)) && board[0][1].availability == -1 && board[0][0].availability ==0 && !human_turn){
            board[0][0].setAvailability(1);
            human_turn = true;
        }
        if(((board[0][1].availability == board[1][2].availability)||(board[0][1].availability == board[2][2].availability)) && board[0][1].availability == -1 && board[0][2].availability ==0 && !human_turn){
            board[0][2].setAvailability(1);
            human_turn = true;
        }
        //1,2
        if(((board[1][2].availability == board[0][0].availability)||(board[1][2].availability == board[0][1].availability)) && board[1][2].availability == -1 && board[0][2].availability ==0 && !human_turn){
            board[0][2].setAvailability(1);
            human_turn = true;
        }
        if(((board[1][2].availability == board[2][0].availability)||(board[1][2].availability == board[2][1].availability)) && board[1][2].availability == -1 && board[2][2].availability ==0 && !human_turn){
            board[2][2].setAvailability(1);
            human_turn = true;
        }
        //2,1
        if(((board[2][1].availability == board[0][0].availability)||(board[2][1].availability == board[1][0].availability)) && board[2][1].availability == -1 && board[2][0].availability ==0 && !human_turn){
            board[2][0].setAvailability(1);
            human_turn = true;
        }
        if(((board[2][1].availability == board[0][2].availability)||(board[2][1].availability == board[1][2].availability)) && board[2][1].availability == -1 && board[2][2].availability ==0 && !human_turn){
            board[2][2].setAvailability(1);
            human_turn = true;
        }
    }
    /**
     * When the opponent holds both ends of either diagonal, the computer takes an edge cell. A
     * draw from 0 to 3 picks the edge. For draws 1 to 3 nothing is placed if that edge is taken,
     * which leaves the move to random_move. Draw 0 takes the first empty cell of (1,2), (2,1),
     * (0,1), (1,0).
     */
    private void control2(){
    if(((board[0][0].availability == board[2][2].availability && board[0][0].availability ==-1 )|| (board[0][2].availability == board[2][0].availability && board[0][2].availability==-1)) && !human_turn){
        Integer random_number = new Random().nextInt(4);
        if(random_number.equals(3)&& !human_turn && board[2][1].availability==0){
            board[2][1].setAvailability(1);
            human_turn = true;
        }
        if(random_number.equals(2)&& !human_turn && board[0][1].availability==0){
            board[0][1].setAvailability(1);
            human_turn = true;
        }
        if(random_number.equals(1)&& !human_turn && board[1][0].availability==0){
            board[1][0].setAvailability(1);
            human_turn = true;
        }
        if(random_number.equals(0) && !human_turn){
            if(board[1][2].availability==0){
                board[1][2].setAvailability(1);
                human_turn = true;
            }else if(board[2][1].availability==0){
                board[2][1].setAvailability(1);
                human_turn = true;
            }else if(board[0][1].availability==0){
                board[0][1].setAvailability(1);
                human_turn = true;
            }else if(board[1][0].availability==0){
                    board[1][0].setAvailability(1);
                    human_turn = true;
            }
        }
    }
    }
    /**
     * Draws random cells until one is empty and claims it. The loop ends only after a mark is
     * placed, so at least one cell must hold 0 when this runs.
     */
    private void random_move() {
        Random random = new Random();
        while (!human_turn) {
            Integer random_row = random.nextInt(3);
            Integer random_column = random.nextInt(3);
            if (board[random_row][random_column].availability == 0&&!human_turn) {
                board[random_row][random_column].setAvailability(1);
                human_turn = true;
                print_screen();
            }
        }
    }
    /**
     * Opening move: the centre if it is empty, otherwise a corner chosen by a draw from 0 to 3.
     * Draws 1 to 3 each name one corner and place nothing when it is taken. Draw 0 takes the first
     * empty cell of (2,2), (0,0), (0,2), (2,0). Example: the human holds (1,1) and the draw is 2,
     * so the computer takes (0,2).
     */
    private void first_move() {
        if(board[1][1].availability==0&&!human_turn){
            board[1][1].setAvailability(1);
            human_turn = true;
        }else {
            Integer random_number = new Random().nextInt(4);
            if (random_number.equals(3) && !human_turn && board[0][0].availability == 0) {
                board[0][0].setAvailability(1);
                human_turn = true;
            }
            if (random_number.equals(2) && !human_turn && board[0][2].availability == 0) {
                board[0][2].setAvailability(1);
                human_turn = true;
            }
            if (random_number.equals(1) && !human_turn && board[2][0].availability == 0) {
                board[2][0].setAvailability(1);
                human_turn = true;
            }
            if (random_number.equals(0) && !human_turn) {
                if (board[2][2].availability == 0) {
                    board[2][2].setAvailability(1);
                    human_turn = true;
                } else if (board[0][0].availability == 0) {
                    board[0][0].setAvailability(1);
                    human_turn = true;
                } else if (board[0][2].availability == 0) {
                    board[0][2].setAvailability(1);
                    human_turn = true;
                } else if (board[2][0].availability == 0) {
                    board[2][0].setAvailability(1);
                    human_turn = true;
                }
            }
        }
    }

    /**
     * Shows O on each cell holding 1 and disables it so it can't be pressed again. Cells holding
     * any other value are left unchanged.
     */
    private void print_screen(){
        for(int i=0;i<3; i++){
            for(int k=0; k<3;k++){
                if(board[i][k].availability==1){
                    board[i][k].setText("O");
                    board[i][k].setEnabled(false);}
            }
        }
    }
}
