/*
 * Shows the quiz result: on creation it inflates the popup layout and writes MainActivity's static
 * score into the score label, read once, so later changes to the score are not shown.
 */
package m2apps.com.bidkmath;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The popup that MainActivity starts when its 60 seconds are up. It shows the final score, which
 * MainActivity keeps static so that it outlives the quiz.
 */
public class pop extends AppCompatActivity {
    TextView scoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        scoreText = findViewById(R.id.textScore);
        // Concatenation gives text such as "Score:2", with no space, which is the exact form the
        // test compares.
        scoreText.setText("Score:"+MainActivity.score);
    }
}
