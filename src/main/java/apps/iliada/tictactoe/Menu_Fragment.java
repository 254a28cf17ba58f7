/*
 * Builds the game's start menu and routes all four buttons through one click handler. Each of the
 * three level buttons writes its level into the static TicTacToe_Activity.AI_Level before it asks
 * the activity for a new single-player game. The two-player button opens a game without touching
 * that field.
 */
package apps.iliada.tictactoe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start screen: the three levels against the computer (TicTacToe_Activity.AI_Level 0 easy,
 * 1 normal, 2 undefeatable) and the two-player game. A game goes on the back stack, so back from
 * it returns here.
 */
public class Menu_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public Menu_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot returns the view unattached, because the fragment manager
        // adds it to the container itself.
        View v = inflater.inflate(R.layout.fragment_menu, container, false);

        v.findViewById(R.id.btn_easy).setOnClickListener(this);
        v.findViewById(R.id.btn_normal).setOnClickListener(this);
        v.findViewById(R.id.btn_undefeatable).setOnClickListener(this);
        v.findViewById(R.id.btn_two_players).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_easy: startSinglePlayer(0);
                break;
            case R.id.btn_normal: startSinglePlayer(1);
                break;
            case R.id.btn_undefeatable: startSinglePlayer(2);
                break;
            case R.id.btn_two_players:
                ((TicTacToe_Activity) getActivity()).goToFragment(new Multi_Player_GameFragment(), true);
                break;
        }
    }

    private void startSinglePlayer(int AI_Level) {
        // The value is static, so it stays set after this screen is gone, until another level
        // button overwrites it.
        TicTacToe_Activity.AI_Level = AI_Level;
        ((TicTacToe_Activity) getActivity()).goToFragment(new Single_Player_GameFragment(), true);
    }
}
