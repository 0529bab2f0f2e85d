/*
 * Drives MainActivity's math quiz through its views and fields, with each test building a fresh
 * activity. shown() recomputes the expected answer from the operands and operator on screen so it
 * can be compared with a.sonuc. answer() types a value into the input and clicks the check button.
 * wait() moves the paused main looper's clock forward, so the 60-second countdown, the
 * three-second back-press window and the start of pop are reached without real waiting.
 */
package m2apps.com.bidkmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() carries the activity through create, start and resume, so its views and first
     * question exist before any assertion.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int number(TextView view) {
        // Any text that is not an integer throws NumberFormatException and fails the test.
        return Integer.parseInt(view.getText().toString());
    }

    /** The value of the question on screen, in integer arithmetic. */
    private static int shown(MainActivity a) {
        int x = number(a.sayi1), y = number(a.sayi2);
        switch (a.islem.getText().toString()) {
            case "+": return x + y;
            case "-": return x - y;
            case "x": return x * y;
            // Every operator other than +, - or x is treated as division, and integer division
            // truncates, so 7 / 2 gives 3.
            default: return x / y;
        }
    }

    private static void answer(MainActivity a, int value) {
        a.girilensonuc.setText(String.valueOf(value));
        // Clicking with empty text is how the tests reach the empty-input branch.
        a.mat1kontrol.performClick();
    }

    private static void wait(int seconds) {
        // idleFor runs every handler or timer callback that falls due within the span, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsQuestionPassesCheckButtonAndBanner() {
        MainActivity a = start();
        assertEquals(a.sonuc, shown(a));
        assertEquals("Pass: 3", a.pasgec.getText().toString());
        assertEquals(a.getString(R.string.btn_kontrol), a.mat1kontrol.getText().toString());
        assertTrue(a.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void answerChangesScoreAndQuestion() {
        MainActivity a = start();
        // From 0, a wrong answer takes the score to -1 and a right one brings it back to 0; each
        // clears the input and shows a new question.
        answer(a, a.sonuc + 1);
        assertEquals("Score:-1", a.scoreText.getText().toString());
        assertEquals("", a.girilensonuc.getText().toString());
        answer(a, a.sonuc);
        assertEquals("Score:0", a.scoreText.getText().toString());
        assertEquals("", a.girilensonuc.getText().toString());
        assertEquals(a.sonuc, shown(a));

        String question = a.sayi1.getText() + " " + a.islem.getText() + " " + a.sayi2.getText();
        // An empty input only shows a toast: the score stays the same and the question does not
        // change.
        a.mat1kontrol.performClick();
        assertEquals(a.getString(R.string.mesaj), ShadowToast.getTextOfLatestToast());
        assertEquals("Score:0", a.scoreText.getText().toString());
        assertEquals(question, a.sayi1.getText() + " " + a.islem.getText() + " " + a.sayi2.getText());

        // A lone minus sign is not a number, so it scores nothing, while surrounding spaces are
        // accepted.
        a.girilensonuc.setText("-");
        a.mat1kontrol.performClick();
        assertEquals("Score:0", a.scoreText.getText().toString());
        a.girilensonuc.setText(" " + a.sonuc + " ");
        a.mat1kontrol.performClick();
        assertEquals("Score:1", a.scoreText.getText().toString());
    }

    @Test
    public void passThreeTimesHidesButtonAndKeepsScore() {
        MainActivity a = start();
        answer(a, a.sonuc);
        // left is the count shown after each click (2, 1, then 0), and the third pass hides the
        // button.
        for (int left = 2; left >= 0; left--) {
            assertEquals(View.VISIBLE, a.pasgec.getVisibility());
            a.pasgec.performClick();
            assertEquals("Pass: " + left, a.pasgec.getText().toString());
            assertEquals(a.sonuc, shown(a));
        }
        assertEquals(View.INVISIBLE, a.pasgec.getVisibility());
        assertEquals("Score:1", a.scoreText.getText().toString());
    }

    @Test
    public void countdownEndsQuizAndStartsPop() {
        MainActivity a = start();
        TextView time = a.findViewById(R.id.textTime);
        wait(1);
        // One second in, with 59 seconds left, the label starts with "Time: 5".
        assertTrue(time.getText().toString().startsWith("Time: 5"));
        wait(60);
        assertEquals(a.getString(R.string.sure), time.getText().toString());
        assertEquals(View.INVISIBLE, a.mat1kontrol.getVisibility());
        assertEquals(View.INVISIBLE, a.pasgec.getVisibility());
        assertEquals(pop.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The activity is recreated 30 seconds in, as on rotation. Running 61 seconds in total
        // past the first start must not start pop from the new instance.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        wait(30);
        turned.recreate();
        wait(31);
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }

    @Test
    public void popShowsFinalScore() {
        MainActivity a = start();
        answer(a, a.sonuc);
        answer(a, a.sonuc);
        wait(61);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // pop is built from the intent that was started, and it must show the two points earned
        // before the timeout.
        pop p = Robolectric.buildActivity(pop.class, intent).setup().get();
        assertEquals("Score:2", p.scoreText.getText().toString());
    }

    @Test
    public void firstBackPressWarnsAndDisarmsAfterThreeSeconds() {
        MainActivity a = start();
        // The first press only warns and sets twice; three seconds later twice is cleared again.
        a.onBackPressed();
        assertEquals(a.getString(R.string.cikis_mesaj), ShadowToast.getTextOfLatestToast());
        assertTrue(a.twice);
        assertFalse(a.isFinishing());
        wait(3);
        assertFalse(a.twice);
    }

    @Test
    public void everyNewQuestionMatchesSonucWithNoNegativeDifferenceOrZeroDivisor() {
        MainActivity a = start();
        // 400 rounds alternate right and wrong answers. Each new question must match sonuc, never
        // subtract a larger number from a smaller one, and never divide by zero.
        for (int i = 0; i < 400; i++) {
            assertEquals(a.sonuc, shown(a));
            if (a.islem.getText().toString().equals("-")) {
                assertTrue(number(a.sayi1) >= number(a.sayi2));
            }
            if (a.islem.getText().toString().equals("/")) {
                assertTrue(number(a.sayi2) != 0);
            }
            answer(a, i % 2 == 0 ? a.sonuc : a.sonuc + 1);
        }
    }
}
