/*
 * Runs a timed arithmetic quiz. onCreate loads a banner ad, draws the first random question into
 * the sayi1, islem and sayi2 views, stores its expected answer in sonuc, resets the score and
 * passes, and starts a 60-second countdown. kontrol_et checks the typed answer against sonuc, and
 * pasgec skips without scoring; both then draw a new question with the same generation code. When
 * the timer ends, both buttons are hidden and the pop activity opens. onDestroy cancels the timer,
 * and onBackPressed needs two presses within three seconds to leave.
 */
package m2apps.com.bidkmath;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    static SQLiteDatabase database;
    TextView sayi1, sayi2, islem, timeText, scoreText;
    EditText girilensonuc;
    Button mat1kontrol, pasgec;
    /**
     * temp is only scratch space for swapping operands. sonuc holds the expected answer of the
     * question on screen and is overwritten each time a new question is drawn.
     */
    int temp, sonuc;
    /**
     * Passes left. It is set to 3 in onCreate and lowered by pasgec, which hides the button at 0.
     */
    int pasgecdeger;
    /**
     * Static, so it lives beyond a single activity instance, but onCreate resets it to 0. It has
     * no lower bound, so wrong answers can push it negative.
     */
    static int score;
    int siralama=1;
    private AdView mAdView;
    /**
     * Set by the first back press and cleared by a delayed task 3000 ms later.
     */
    boolean twice = false;
    /**
     * Kept in a field so onDestroy can cancel the same timer that onCreate started.
     */
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialised before the banner below requests its ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        sayi1 = findViewById(R.id.sayi1);
        sayi2 = findViewById(R.id.sayi2);
        islem = findViewById(R.id.islem);
        girilensonuc = findViewById(R.id.mat1sonuc);
        scoreText = findViewById(R.id.textScore);
        pasgec = findViewById(R.id.btn_pasgec);
        mat1kontrol = findViewById(R.id.mat1kontrol);
        mat1kontrol.setText(R.string.btn_kontrol);
        // The label is hard-coded to match pasgecdeger = 3 set further down, so change both
        // together.
        pasgec.setText("Pass: "+3);

        // nextInt(99) yields 0 to 98, so each operand is at most two digits.
        Random r1 = new Random();
        int rastgeleSayi1 = r1.nextInt(99);
        sayi1.setText(String.valueOf(rastgeleSayi1));

        Random r2 = new Random();
        int rastgeleSayi2 = r2.nextInt(99);
        sayi2.setText(String.valueOf(rastgeleSayi2));

        Random rastgelesayi = new Random();
        // Picks one of four operators with equal chance. Each case writes the symbol and sets
        // sonuc, and the same block is repeated in kontrol_et and pasgec, so all copies must stay
        // in step.
        int rastgeleIslem = rastgelesayi.nextInt(4);

        switch (rastgeleIslem) {
            case 0:
                islem.setText("+");
                sonuc = rastgeleSayi1 + rastgeleSayi2;
                break;
            case 1:
                islem.setText("-");
                // The swap keeps the larger number first, so subtraction is never negative. For
                // example, 12 and 40 become 40 - 12 = 28, and both views are rewritten to show the
                // new order.
                if (rastgeleSayi1 < rastgeleSayi2) {
                    temp = rastgeleSayi2;
                    rastgeleSayi2 = rastgeleSayi1;
                    rastgeleSayi1 = temp;
                    sayi1.setText(String.valueOf(rastgeleSayi1));
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                sonuc = rastgeleSayi1 - rastgeleSayi2;
                break;
            case 2:
                islem.setText("x");
                sonuc = rastgeleSayi1 * rastgeleSayi2;
                break;
            case 3:
                islem.setText("/");
                // The same swap puts the larger number on top, so the quotient is at least 1
                // unless both are 0.
                if (rastgeleSayi1 < rastgeleSayi2) {
                    temp = rastgeleSayi2;
                    rastgeleSayi2 = rastgeleSayi1;
                    rastgeleSayi1 = temp;
                    sayi1.setText(String.valueOf(rastgeleSayi1));
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                // avoid dividing by zero
                if (rastgeleSayi2 == 0) {
                    rastgeleSayi2 = 1;
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                // Integer division truncates, so 47 / 5 expects 9. With 0 and 45, the swap and
                // zero guard give 45 / 1 = 45.
                sonuc = rastgeleSayi1 / rastgeleSayi2;
                break; }
        // Score and passes are reset here, before the timer starts, so every new instance begins
        // at 0 and 3.
        score = 0;
        pasgecdeger=3;

        // Runs for 60000 ms and ticks every 1000 ms. millisUntilFinished / 1000 uses integer
        // division, so 59400 ms shows as 59.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The time view is looked up on every tick; timeText is first assigned here rather
                // than in onCreate.
                timeText = findViewById(R.id.textTime);
                timeText.setText("Time: "+millisUntilFinished/1000);

            }

            @Override
            public void onFinish() {
                siralama++;
                timeText = findViewById(R.id.textTime);
                timeText.setText(R.string.sure);
                // Hiding both buttons stops further answers and passes once time is up, before pop
                // is shown.
                mat1kontrol.setVisibility(View.INVISIBLE);
                pasgec.setVisibility(View.INVISIBLE);

               Intent  intent = new Intent(getApplicationContext(),pop.class);
                startActivity(intent);

            }
        };
        countDownTimer.start();

    }

    public void kontrol_et(View view) {

        // Input that is not a whole number of up to nine digits (empty, spaces only, a lone minus
        // sign) only shows a toast, so the score and the question stay the same.
        if (girilensonuc.getText().toString().trim().matches("-?\\d{1,9}")) {
            // The nine-digit limit keeps Integer.valueOf inside int range, so parsing cannot
            // throw. Because sonuc is never negative, input such as "-12" always counts as wrong.
            if (sonuc == Integer.valueOf(girilensonuc.getText().toString().trim())) {
                // A right answer adds one point and draws a fresh question. The else branch
                // subtracts one and also moves on, so every valid submission replaces the
                // question.
                score++;
                scoreText.setText("Score:"+score);
                Random r1 = new Random();
                int rastgeleSayi1 = r1.nextInt(99);
                sayi1.setText(String.valueOf(rastgeleSayi1));

                Random r2 = new Random();
                int rastgeleSayi2 = r2.nextInt(99);
                sayi2.setText(String.valueOf(rastgeleSayi2));

                Random rastgelesayi = new Random();
                int rastgeleIslem = rastgelesayi.nextInt(4);

                switch (rastgeleIslem) {
                    case 0:
                        islem.setText("+");
                        sonuc = rastgeleSayi1 + rastgeleSayi2;
                        break;
                    case 1:
                        islem.setText("-");
                        if (rastgeleSayi1 < rastgeleSayi2) {
                            temp = rastgeleSayi2;
                            rastgeleSayi2 = rastgeleSayi1;
                            rastgeleSayi1 = temp;
                            sayi1.setText(String.valueOf(rastgeleSayi1));
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        sonuc = rastgeleSayi1 - rastgeleSayi2;
                        break;
                    case 2:
                        islem.setText("x");
                        sonuc = rastgeleSayi1 * rastgeleSayi2;
                        break;
                    case 3:
                        islem.setText("/");
                        if (rastgeleSayi1 < rastgeleSayi2) {
                            temp = rastgeleSayi2;
                            rastgeleSayi2 = rastgeleSayi1;
                            rastgeleSayi1 = temp;
                            sayi1.setText(String.valueOf(rastgeleSayi1));
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        // avoid dividing by zero
                        if (rastgeleSayi2 == 0) {
                            rastgeleSayi2 = 1;
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        sonuc = rastgeleSayi1 / rastgeleSayi2;
                        break;

                }

                // Clears the field so the next answer starts empty.
                girilensonuc.setText("");
            } else {
                girilensonuc.setText("");
                // For example, three wrong answers from the start show Score:-3.
                score--;
                scoreText.setText("Score:"+score);

                Random r1 = new Random();
                int rastgeleSayi1 = r1.nextInt(99);
                sayi1.setText(String.valueOf(rastgeleSayi1));

                Random r2 = new Random();
                int rastgeleSayi2 = r2.nextInt(99);
                sayi2.setText(String.valueOf(rastgeleSayi2));

                Random rastgelesayi = new Random();
                int rastgeleIslem = rastgelesayi.nextInt(4);

                switch (rastgeleIslem) {
                    case 0:
                        islem.setText("+");
                        sonuc = rastgeleSayi1 + rastgeleSayi2;
                        break;
                    case 1:
                        islem.setText("-");
                        if (rastgeleSayi1 < rastgeleSayi2) {
                            temp = rastgeleSayi2;
                            rastgeleSayi2 = rastgeleSayi1;
                            rastgeleSayi1 = temp;
                            sayi1.setText(String.valueOf(rastgeleSayi1));
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        sonuc = rastgeleSayi1 - rastgeleSayi2;
                        break;
                    case 2:
                        islem.setText("x");
                        sonuc = rastgeleSayi1 * rastgeleSayi2;
                        break;
                    case 3:
                        islem.setText("/");
                        if (rastgeleSayi1 < rastgeleSayi2) {
                            temp = rastgeleSayi2;
                            rastgeleSayi2 = rastgeleSayi1;
                            rastgeleSayi1 = temp;
                            sayi1.setText(String.valueOf(rastgeleSayi1));
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        // avoid dividing by zero
                        if (rastgeleSayi2 == 0) {
                            rastgeleSayi2 = 1;
                            sayi2.setText(String.valueOf(rastgeleSayi2));
                        }
                        sonuc = rastgeleSayi1 / rastgeleSayi2;
                        break;

                }

                girilensonuc.setText("");
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.mesaj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipping costs no score: the pass count drops, the label updates, and a new question
     * replaces sonuc.
     */
    public void pasgec(View view) {
        pasgecdeger--;

        pasgec.setText("Pass: "+pasgecdeger);

        Random r1 = new Random();
        int rastgeleSayi1 = r1.nextInt(99);
        sayi1.setText(String.valueOf(rastgeleSayi1));

        Random r2 = new Random();
        int rastgeleSayi2 = r2.nextInt(99);
        sayi2.setText(String.valueOf(rastgeleSayi2));

        Random rastgelesayi = new Random();
        int rastgeleIslem = rastgelesayi.nextInt(4);

        switch (rastgeleIslem) {
            case 0:
                islem.setText("+");
                sonuc = rastgeleSayi1 + rastgeleSayi2;
                break;
            case 1:
                islem.setText("-");
                if (rastgeleSayi1 < rastgeleSayi2) {
                    temp = rastgeleSayi2;
                    rastgeleSayi2 = rastgeleSayi1;
                    rastgeleSayi1 = temp;
                    sayi1.setText(String.valueOf(rastgeleSayi1));
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                sonuc = rastgeleSayi1 - rastgeleSayi2;
                break;
            case 2:
                islem.setText("x");
                sonuc = rastgeleSayi1 * rastgeleSayi2;
                break;
            case 3:
                islem.setText("/");
                if (rastgeleSayi1 < rastgeleSayi2) {
                    temp = rastgeleSayi2;
                    rastgeleSayi2 = rastgeleSayi1;
                    rastgeleSayi1 = temp;
                    sayi1.setText(String.valueOf(rastgeleSayi1));
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                // avoid dividing by zero
                if (rastgeleSayi2 == 0) {
                    rastgeleSayi2 = 1;
                    sayi2.setText(String.valueOf(rastgeleSayi2));
                }
                sonuc = rastgeleSayi1 / rastgeleSayi2;
                break;

        }

        // Hiding the button at 0 stops further clicks from taking the count below zero. The hide
        // comes after the last skip's question is drawn.
        if (pasgecdeger == 0){
            pasgec.setVisibility(View.INVISIBLE);
        }
    }

    // The timer would otherwise outlive this instance, e.g. on rotation, and open pop later.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    // a second back press within 3 seconds leaves the app
    @Override
    public void onBackPressed(){
        // On the second press inside the window, the app opens the home screen, finishes this
        // activity and ends the process. System.exit means the toast and timer lines below never
        // run on that path.
        if(twice) {
            Intent myintent = new Intent(Intent.ACTION_MAIN);
                    myintent.addCategory(Intent.CATEGORY_HOME);
                    myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myintent);
                    finish();
            System.exit(0);
        }
        Toast.makeText(getApplicationContext(),R.string.cikis_mesaj, Toast.LENGTH_SHORT).show();
        // The Handler posts to the current thread's looper. twice is set to true only after the
        // reset is queued, so a press within 3000 ms sees it still true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                twice=false;
            }
        }, 3000);
        twice=true;
    }

}
