package apps.iliada.tictactoe;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Board cell button that also stores the cell's owner in availability: 0 is empty, -1 is X and 1
 * is O, as set by the game fragment.
 */
public class Buttons_XO extends AppCompatButton {

    int availability;

    public Buttons_XO(Context context) {
        this(context, null);
    }

    public Buttons_XO(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Buttons_XO(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability){
        this.availability =availability;
    }

}
