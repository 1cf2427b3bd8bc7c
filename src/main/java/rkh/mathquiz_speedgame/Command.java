/*
 * Runs one round of the multiplication quiz. onCreate binds the views and picks the timed or study
 * layout from Gloval.GameType; the first window-focus callback then sizes every view from the
 * measured screen, fills the three question slots and, in timed mode, starts a 3-2-1 countdown
 * that in turn starts a 60 s wall-clock timer. Digit key taps build an answer string in
 * UserInsertValue, which scores it through Result_O or Result_X once enough digits are entered and
 * then rotates the question slots in Multiplication_TV_Set. Problems come from
 * Gloval.multiplication_Num_Item_List, drawn either at random under a type rule and a recent-pick
 * history, or in list order. When time runs out, GameEnd shows a rated result board whose register
 * button stores the score locally, posts it to a server and closes the activity, while background
 * music follows the playing state across pause, resume, back and destroy.
 */
package rkh.mathquiz_speedgame;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all game state in fields declared between the methods: CorrectCount and WrongCount are the
 * scores, KeyBtnEnable gates key input, and GamePlaying_Check tells the lifecycle methods whether
 * the looping background music should be running.
 */
public class Command extends AppCompatActivity {

    /**
     * Cancels the Timer so its thread stops posting ticks that would touch the views of a finished
     * activity, then stops the looping music, which plays through MainActivity.soundpool rather
     * than through anything this activity owns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        GameBG_Sound_Stop();
    }

    /**
     * Stops the music and finishes without saving any score; the timer, if one was started, is
     * cancelled later in onDestroy.
     */
    @Override
    public void onBackPressed() {
        GameBG_Sound_Stop();
        finish();
    }

    /**
     * Does its sizing work only once, guarded by AppViewCreateCheck, because it reads measured
     * widths and heights that views do not have yet in onCreate; later focus changes, such as
     * returning from another window, skip the whole block.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (AppViewCreateCheck == false) {

            RelativeLayout Menu_RelativeLayout = (RelativeLayout) findViewById(R.id.Menu_RelativeLayout);
            int allWidth = Menu_RelativeLayout.getWidth();
            int allHeight = Menu_RelativeLayout.getHeight();

            // Caps the working height at about a quarter of the width so the top bar keeps its
            // proportions on tall screens; for a 1080 px wide layout the cap is 280 px, so a 400
            // px tall layout is treated as 280.
            int allHeight_temp = (int)(allWidth * 0.25974f);
            if (allHeight > allHeight_temp)
            {
                allHeight = allHeight_temp;
            }

            ViewGroup.LayoutParams lp;
            int Width;
            int Height;

            if (Gloval.GameType == 0)
            {
                // Timed mode has one square score box at three quarters of the working height;
                // with allHeight 280 the box is 210 px and its text 210 × 0.6 × 0.875 ≈ 110 px.
                lp = CorrectCount_TV.getLayoutParams();
                Width = (int) (allHeight * 0.75f);
                lp.width = Width;
                lp.height = Width;
                // The smaller size, 210 × 0.47 × 0.875 ≈ 86 px in the same example, is kept for
                // Score_Card_Flip so a three-digit count still fits the box.
                CorrectCount_TV_TextSize_100 = (Width * 0.47f) * 0.875f;
                CorrectCount_TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Width * 0.6f) * 0.875f);
            }
            else
            {
                // Study mode gives the right and wrong count boxes and the last-expression line
                // the same box and text sizes as the timed score, then sets the two spacer views
                // to one eighth of the working height in width.
                lp = StudyCorrectCount_TV.getLayoutParams();
                Width = (int) (allHeight * 0.75f);
                lp.width = Width;
                lp.height = Width;
                CorrectCount_TV_TextSize_100 = (Width * 0.47f) * 0.875f;
                float CorrectCount_TV_TextSize = (Width * 0.6f) * 0.875f;
                StudyCorrectCount_TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CorrectCount_TV_TextSize );

                lp = StudyWrongCount_TV.getLayoutParams();
                lp.width = Width;
                lp.height = Width;
                StudyWrongCount_TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CorrectCount_TV_TextSize );

                StudyTopExpression_TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CorrectCount_TV_TextSize );

                Width = (int) (allHeight * 0.125f);
                lp = findViewById(R.id.StudyTopBlank1).getLayoutParams();
                lp.width = Width;
                lp = findViewById(R.id.StudyTopBlank2).getLayoutParams();
                lp.width = Width;
            }

            //스코어("0"), 타이머("00.00") 
            int Value_EditText_Height = Value_EditText.getHeight();
            // Sets the timer readout's text size to the view's own measured height in pixels, so
            // the 00.00 text fills its row.
            Value_EditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value_EditText_Height);

            // 계산식 텍스트뷰3개
            int frame_Height = frame.getHeight();
            // Each of the three question views gets 27% of the frame height and three times that
            // as width; a 1000 px tall frame gives 270 × 810 px boxes with 243 px text.
            Height = (int)(frame_Height * 0.27f);
            int WidthTemp = Height * 3;

            for(int i=0;i<3;i++)
            {
                lp = multiplication_Item_List[i].TextView.getLayoutParams();
                lp.width = WidthTemp;
                lp.height = Height;
                multiplication_Item_List[i].TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Height * 0.9f);
            }

            // 결과값 입력후 취소버튼
            int BtnCancel_Btn_Height = BtnCancel_Btn.getHeight();
            // The cancel button is made narrower than it is tall, its width set to 0.75 of its
            // measured height.
            lp = BtnCancel_Btn.getLayoutParams();
            lp.width = (int)(BtnCancel_Btn_Height * 0.75f);            

            // O,X 마크 
            lp = X_LinearLayout.getLayoutParams();
            // The wrong-answer panel is 0.8 of the cancel button's height, with a square X mark of
            // that size and text at 0.7 of it.
            Height = (int)(BtnCancel_Btn_Height * 0.8f);
            lp.height = Height;
            TextView X_Mark = (TextView) findViewById(R.id.X_Mark);
            lp = X_Mark.getLayoutParams();
            lp.width = Height;
            lp = X_TextView.getLayoutParams();
            lp.height = Height;
            X_TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Height * 0.7f);

            // Expression_LinearLayout
            LinearLayout Expression_LinearLayout = (LinearLayout)findViewById(R.id.Expression_LinearLayout);
            lp = Expression_LinearLayout.getLayoutParams();             

            // For a 1080 px width the target box is 885 × 362 px; if the layout gave only 300 px
            // of height, the else branch below keeps 300 and sets the width to 726 px.
            int Expression_LinearLayout_Width = (int)(allWidth * 0.82f);
            int Expression_LinearLayout_Height = (int)(Expression_LinearLayout_Width * 0.41f);
            int Expression_LinearLayout_Height_Now = Expression_LinearLayout.getHeight();

            // Uses the target 0.41 height-to-width box only when it fits the height the layout
            // already gave; otherwise it keeps the current height and narrows the width to match
            // the inverse ratio, 2.421 being close to 1 / 0.41.
            if (Expression_LinearLayout_Height <= Expression_LinearLayout_Height_Now)
            {
                lp.width = Expression_LinearLayout_Width;
                lp.height = Expression_LinearLayout_Height;
            }
            else
            {
                lp.width = (int)(Expression_LinearLayout_Height_Now * 2.421f);
            }

            // 카운트 다운
            lp = CountDown_Num.getLayoutParams();
            // The countdown image is 80% of the width with a 2.35:1 aspect, 864 × 367 px on a 1080
            // px screen, and the time-over button below is a square of that same width.
            Width = (int)(allWidth * 0.8f);
            lp.width = Width;
            lp.height = (int)(Width / 2.35f);

            lp = TimeOver_Btn.getLayoutParams();
            lp.height = Width;
            lp.width = Width;            

            // 결과창 
            LinearLayout GameResult_Board_LinearLayout = (LinearLayout) findViewById(R.id.GameResult_Board_LinearLayout);
            lp = GameResult_Board_LinearLayout.getLayoutParams();

            // The result board and its parts scale from the full width only; at 1080 px the board
            // is 711 × 526 px and the score text 158 px.
            lp.width = (int)(allWidth * 0.65853f);
            lp.height = (int)(allWidth * 0.487804f);

            GameResult_TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, allWidth * 0.146341f);

            lp = GameResult_EditText.getLayoutParams();
            lp.width = (int)(allWidth * 0.63414f);
            lp.height = (int)(allWidth * 0.17073f);
            GameResult_EditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, allWidth * 0.0975f);

            lp = GameResult_Register_Btn.getLayoutParams();

            // The register button keeps a width-to-height ratio of about 2.38, the inverse of
            // 0.420863, giving 553 × 232 px at 1080 px, with text at 55% of its height.
            Width = (int)(allWidth * 0.51219f);
            Height = (int)(Width * 0.420863f);
            lp.width = Width;
            lp.height = Height;

            GameResult_Register_Btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Height * 0.55f);

            // Primes the question pipeline: slot 1 gets a problem and shows it at once, slot 2
            // gets the following one, and Multiplication_TV_Set then shows slot 2, rotates, and
            // makes slot 1's problem the one to answer. Correct_multiplication_Item is first set
            // by that rotation.
            multiplication_Item_Set(multiplication_Item_List[1]);
            multiplication_Item_List[1].TextView.setText(multiplication_Item_List[1].Expression);

            multiplication_Item_Set(multiplication_Item_List[2]);
            Multiplication_TV_Set();

            // Set before the countdown starts, so a later focus change neither resizes again nor
            // starts a second countdown.
            AppViewCreateCheck = true;

            // Only the timed mode counts down; study mode enabled the keys in onCreate and never
            // starts the timer.
            if (Gloval.GameType == 0)
            {
                CountDownAniStart();
            }

        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Turns the shared vibration setting into the local flag read by Result_X and the register
     * handler; only the value 1 enables it, any other value disables it.
     */
    void GameEnvironmentSetting() {
        if (Gloval.Vibration_On == 1) {
            VibrationSetCheck = true;
        } else {
            VibrationSetCheck = false;
        }
    }

    /**
     * Stops the music only while a round is live. The timer itself keeps running, and because each
     * tick compares against a wall-clock end time, time spent paused still counts down.
     */
    @Override
    protected void onPause() {

        super.onPause();
        if (GamePlaying_Check == true) {
            GameBG_Sound_Stop();
        }
    }
    /**
     * Starts the music again as a new stream only while a round is live; GamePlaying_Check is set
     * when the countdown ends and cleared by TimerStop, so the countdown and the result screen
     * stay silent here.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (GamePlaying_Check == true) {
            GameBG_Sound_Play();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds every view, font, key image and listener and sets the mode-dependent visibility;
        // nothing here depends on measured sizes, which are handled in onWindowFocusChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command);

        // Requests a banner ad for the adView slot in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // permitAll lifts the StrictMode thread checks, which is what lets
        // RegisterResultScore_Network make its blocking HTTP request from the click handler on the
        // main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // GameType 0 shows the timed top bar with its single score box; any other value shows the
        // study bar with right and wrong counts.
        if (Gloval.GameType == 0)
        {
            LinearLayout TopAllMenuLayout = (LinearLayout)findViewById(R.id.TopAllMenuLayout);
            TopAllMenuLayout.setVisibility(View.VISIBLE);

            LinearLayout Study_TopAllMenuLayout = (LinearLayout)findViewById(R.id.Study_TopAllMenuLayout);
            Study_TopAllMenuLayout.setVisibility(View.GONE);
        }
        else
        {
            LinearLayout TopAllMenuLayout = (LinearLayout)findViewById(R.id.TopAllMenuLayout);
            TopAllMenuLayout.setVisibility(View.GONE);

            LinearLayout Study_TopAllMenuLayout = (LinearLayout)findViewById(R.id.Study_TopAllMenuLayout);
            Study_TopAllMenuLayout.setVisibility(View.VISIBLE);
        }

        // Fills the pick history with -1, a value no list index can take, so early random draws
        // are not rejected as repeats.
        for (int i=0 ; i<RandomHisCheck_Count ; i++)
        {
            RandomHis_List[i] = -1;
        }

        GameEnvironmentSetting();

        Vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The pen font goes to the three question views; the other font goes to the counts, the
        // wrong-answer text and the register button.
        Typeface TypefaceNanumPen = Typeface.createFromAsset(getAssets(), "fonts/NanumPen.ttf");
        Typeface BMJUA_ttf = Typeface.createFromAsset(getAssets(), "fonts/BMJUA_ttf.ttf");

        Multiplication_TV_01 = (TextView) findViewById(R.id.Multiplication_TV_01);
        Multiplication_TV_02 = (TextView) findViewById(R.id.Multiplication_TV_02);
        Multiplication_TV_03 = (TextView) findViewById(R.id.Multiplication_TV_03);
        Multiplication_TV_01.setTypeface(TypefaceNanumPen);
        Multiplication_TV_02.setTypeface(TypefaceNanumPen);
        Multiplication_TV_03.setTypeface(TypefaceNanumPen);

        // Each slot pairs a fixed TextView with a problem; the slot objects are rotated later, so
        // each TextView cycles through the answered, current and incoming roles.
        multiplication_Item_List[0] = new multiplication_Item();
        multiplication_Item_List[0].TextView = Multiplication_TV_01;
        multiplication_Item_List[1] = new multiplication_Item();
        multiplication_Item_List[1].TextView = Multiplication_TV_02;
        multiplication_Item_List[2] = new multiplication_Item();
        multiplication_Item_List[2].TextView = Multiplication_TV_03;

        CountDown_View = (LinearLayout) findViewById(R.id.CountDown_View);
        CountDown_Num = (TextView) findViewById(R.id.CountDown_Num);

        TimeOver_View = (LinearLayout) findViewById(R.id.TimeOver_View);
        TimeOver_Btn = (Button) findViewById(R.id.TimeOver_Btn);
        // Both buttons share mClickListener, which tells them apart by comparing the clicked view
        // with each field.
        TimeOver_Btn.setOnClickListener(mClickListener);

        Value_EditText = (TextView)findViewById(R.id.Value_EditText);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Starts the bar at 60000, the same millisecond budget the timer uses; TimeTextGet then
        // sets it to the remaining milliseconds on every tick.
        progressBar.setProgress(60000);

        CorrectCount_TV = (TextView)findViewById(R.id.CorrectCount_TV);
        CorrectCount_TV.setTypeface(BMJUA_ttf);
        CorrectCount_TV.setText("0");

        StudyCorrectCount_TV = (TextView)findViewById(R.id.StudyCorrectCount_TV);
        StudyCorrectCount_TV.setTypeface(BMJUA_ttf);
        StudyCorrectCount_TV.setText("0");
        StudyWrongCount_TV = (TextView)findViewById(R.id.StudyWrongCount_TV);
        StudyWrongCount_TV.setTypeface(BMJUA_ttf);
        StudyWrongCount_TV.setText("0");

        StudyTopExpression_TV = (TextView)findViewById(R.id.StudyTopExpression_TV);
        StudyTopExpression_TV.setText("");

        BtnCancel_Btn = (Button) findViewById(R.id.BtnCancel_Btn);
        // Key views are indexed by the digit they enter, since UserInsertValue and Btn_Card_Flip
        // use the typed digit directly as the array index.
        BtnList[0] = (TextView) findViewById(R.id.Btn_00);
        BtnList[1] = (TextView) findViewById(R.id.Btn_01);
        BtnList[2] = (TextView) findViewById(R.id.Btn_02);
        BtnList[3] = (TextView) findViewById(R.id.Btn_03);
        BtnList[4] = (TextView) findViewById(R.id.Btn_04);
        BtnList[5] = (TextView) findViewById(R.id.Btn_05);
        BtnList[6] = (TextView) findViewById(R.id.Btn_06);
        BtnList[7] = (TextView) findViewById(R.id.Btn_07);
        BtnList[8] = (TextView) findViewById(R.id.Btn_08);
        BtnList[9] = (TextView) findViewById(R.id.Btn_09);

        // Front-face image for each digit, shown at rest and restored once an entry is complete.
        BtnImg_F_List[0] = R.drawable.n00;
        BtnImg_F_List[1] = R.drawable.n01;
        BtnImg_F_List[2] = R.drawable.n02;
        BtnImg_F_List[3] = R.drawable.n03;
        BtnImg_F_List[4] = R.drawable.n04;
        BtnImg_F_List[5] = R.drawable.n05;
        BtnImg_F_List[6] = R.drawable.n06;
        BtnImg_F_List[7] = R.drawable.n07;
        BtnImg_F_List[8] = R.drawable.n08;
        BtnImg_F_List[9] = R.drawable.n09;

        // Back-face image for each digit, shown on a key that holds the first part of a
        // multi-digit entry.
        BtnImg_B_List[0] = R.drawable.n00_c;
        BtnImg_B_List[1] = R.drawable.n01_c;
        BtnImg_B_List[2] = R.drawable.n02_c;
        BtnImg_B_List[3] = R.drawable.n03_c;
        BtnImg_B_List[4] = R.drawable.n04_c;
        BtnImg_B_List[5] = R.drawable.n05_c;
        BtnImg_B_List[6] = R.drawable.n06_c;
        BtnImg_B_List[7] = R.drawable.n07_c;
        BtnImg_B_List[8] = R.drawable.n08_c;
        BtnImg_B_List[9] = R.drawable.n09_c;

        X_TextView = (TextView) findViewById(R.id.X_TextView);
        X_TextView.setTypeface(BMJUA_ttf);
        X_TextView.setText("");

        X_LinearLayout = (LinearLayout) findViewById(R.id.X_LinearLayout);
        // Runs the remove animation on the X panel at start; Result_X later fills and shakes it,
        // and Result_O fades it out after a miss.
        X_LinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.remove));

        GameResult_View = (LinearLayout) findViewById(R.id.GameResult_View);
        GameResult_TextView = (TextView) findViewById(R.id.GameResult_TextView);
        GameResult_EditText = (EditText) findViewById(R.id.GameResult_EditText);
        GameResult_Register_Btn = (Button) findViewById(R.id.GameResult_Register_Btn);
        GameResult_Register_Btn.setOnClickListener(mClickListener);
        GameResult_Register_Btn.setTypeface(BMJUA_ttf);
        GameResult_RatingBar = (RatingBar) findViewById(R.id.GameResult_RatingBar);

        // Tints the layer at index 2 of the rating bar's progress drawable; the cast and index
        // assume a LayerDrawable with at least three layers.
        LayerDrawable stars = (LayerDrawable)GameResult_RatingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FFFF48"), PorterDuff.Mode.SRC_ATOP);

        // In timed mode the keys stay locked until the countdown ends; study mode accepts input at
        // once.
        if (Gloval.GameType == 0)
        {
            CountDown_View.setVisibility(View.VISIBLE);
            KeyBtnEnable = false;
        }
        else
        {
            CountDown_View.setVisibility(View.GONE);
            KeyBtnEnable = true;
        }

        // Its height sets the size of the three question views in onWindowFocusChanged.
        frame = (RelativeLayout) findViewById(R.id.Frame);
    }

    /**
     * Schedules a tick every 10 ms after a 100 ms delay on the Timer's own thread and moves each
     * tick to the UI thread, since it updates views. Each tick first checks timer_running, which
     * is set only after time_end below, so no tick reads the end time before it exists.
     */
    void TimerStart() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       if (timer_running) {
                                           time_now = System.currentTimeMillis();
                                           // Remaining milliseconds; Result_X moves time_end back
                                           // by 1000, so each wrong answer in timed mode costs one
                                           // second of this gap.
                                           time_gap = time_end - time_now;
                                           Value_EditText.setText(TimeTextGet(time_gap));

                                           // Swaps the score box background at two thresholds,
                                           // below 10 s and from 10 s up to 40 s, and leaves the
                                           // starting background above that. The colour index
                                           // remembers the current choice so the resource is set
                                           // once per change rather than every 10 ms.
                                           if (time_gap < 10000) {
                                               if (CorrectCount_TV_ColorIndex != 1) {
                                                   CorrectCount_TV.setBackgroundResource(R.drawable.cute_web_buttons_2);
                                                   CorrectCount_TV_ColorIndex = 1;
                                               }
                                           } else if (time_gap < 40000) {
                                               if (CorrectCount_TV_ColorIndex != 2) {
                                                   CorrectCount_TV.setBackgroundResource(R.drawable.cute_web_buttons_1);
                                                   CorrectCount_TV_ColorIndex = 2;
                                               }
                                           }

                                           // Forces the final readout to 00.00 whatever negative
                                           // gap the last tick saw; GameEnd calls TimerStop, whose
                                           // clearing of timer_running makes ticks already queued
                                           // on the UI thread do nothing.
                                           if (time_gap <= 0) {
                                               Value_EditText.setText("00.00");
                                               GameEnd();
                                           }
                                       }
                                   }
                               });
                           }
                       }, 100, 10
        );

        // Sixty seconds of play from now, matching the 60000 the progress bar started at.
        time_end =  System.currentTimeMillis() + 60000;
        timer_running=true;
        GameBG_Sound_Play();
    }

    /**
     * Clearing timer_running first disarms ticks already posted to the UI thread, and cancel stops
     * new ones; clearing GamePlaying_Check keeps onResume from restarting the music.
     */
    void TimerStop() {
        timer_running=false;
        if(timer != null) timer.cancel();
        GameBG_Sound_Stop();
        GamePlaying_Check = false;
    }

    /**
     * Formats milliseconds as two-digit seconds, a dot and two-digit hundredths, padding each part
     * with a zero below 10, so 7345 gives 07.34 and 60000 gives 60.00. It also pushes the raw
     * value into the progress bar and uses the TimeStr and TimeStrLong fields as scratch space.
     */
    private String TimeTextGet(long time) {
        progressBar.setProgress((int)time);

        TimeStrLong = (time/1000);
        if (TimeStrLong > 9) {
            TimeStr = String.valueOf(TimeStrLong);
        }
        else {
            TimeStr = "0" + String.valueOf(TimeStrLong);
        }
        // The millisecond remainder is cut to hundredths by integer division, so 345 becomes 34.
        TimeStrLong = (time % 1000);
        TimeStrLong = (TimeStrLong / 10);
        if (TimeStrLong > 9) {
            TimeStr = TimeStr + "." + String.valueOf(TimeStrLong);
        }
        else {
            TimeStr = TimeStr + ".0" + String.valueOf(TimeStrLong);
        }

        return TimeStr;
    }

    /**
     * Advances the three-slot queue by one. Before the call, slot 0 is the problem just answered,
     * slot 1 the next problem already on screen, and slot 2 a problem prepared but not yet shown;
     * each gets its own animation, and slot 2's text is set now. The slots then rotate left, the
     * new slot 0 becomes the problem to answer, and the old slot 0 object, now in slot 2, is
     * refilled off screen for the next call.
     */
    void Multiplication_TV_Set() {

        Multiplication_TV_00_Ani(multiplication_Item_List[0].TextView);
        Multiplication_TV_01_Ani(multiplication_Item_List[1].TextView);
        multiplication_Item_List[2].TextView.setText(multiplication_Item_List[2].Expression);
        Multiplication_TV_02_Ani(multiplication_Item_List[2].TextView);

        multiplication_Item multiplication_ItemTemp = multiplication_Item_List[0];
        multiplication_Item_List[0] = multiplication_Item_List[1];
        multiplication_Item_List[1] = multiplication_Item_List[2];
        multiplication_Item_List[2] = multiplication_ItemTemp;
        Correct_multiplication_Item = multiplication_Item_List[0];
        multiplication_Item_Set(multiplication_Item_List[2]);
    }

    int NumIndex;
    multiplication_Num_Item Num_Item;
    /**
     * Accepts an index only if its item's Type differs from the last accepted Type and the index
     * is not among the last RandomHisCheck_Count accepted indices; on acceptance the history
     * shifts left, the index goes in the last place and LastType is updated. Num_Item is loaded on
     * every call, so after an accepted call it holds that index's item, which
     * multiplication_Item_Set then copies. With 72 items the history holds 48, so an accepted
     * index cannot return for the next 48 picks.
     */
    boolean RandomHisCheck(int NumIndex) {
        Num_Item = (multiplication_Num_Item) Gloval.multiplication_Num_Item_List.get(NumIndex);
        if (LastType != Num_Item.Type) {
            for (int i=0 ; i<RandomHisCheck_Count ; i++) {
                if (RandomHis_List[i] == NumIndex) return false;
            }
            for (int i=0 ; i<(RandomHisCheck_Count-1) ; i++) {
                RandomHis_List[i] = RandomHis_List[i+1];
            }
            RandomHis_List[RandomHisCheck_Count-1] = NumIndex;
            LastType = Num_Item.Type;
            return true;
        }
        return false;
    }
    /**
     * Fills a slot with one problem's expression, numeric answer and answer digit count, choosing
     * the problem by list order or by the random rules depending on the game mode.
     */
    void multiplication_Item_Set(multiplication_Item item) {
        // In GameType 2 items come in list order instead. The counter starts at -1 and is
        // incremented first, so the first item used is index 0, and it wraps to 0 after the last
        // index, whose item is then loaded into Num_Item for the copy below.
        if (Gloval.GameType == 2)
        {
            StudySerialCount++;
            if (StudySerialCount == Gloval.multiplication_Num_Item_List.size())
            {
                StudySerialCount = 0;
            }
            NumIndex = StudySerialCount;
            Num_Item = (multiplication_Num_Item) Gloval.multiplication_Num_Item_List.get(NumIndex);
        }
        else
        {
            // Draws until RandomHisCheck accepts; the loop ends only once some index passes both
            // the type check and the history check.
            do {
                NumIndex = GetNumIndex();
            }while (RandomHisCheck(NumIndex) != true);
        }

        item.Value = Num_Item.Value;
        // The digit count decides when UserInsertValue checks an entry: a Value of 56 gives 2, so
        // the second key press triggers the check.
        item.ValueCount = String.valueOf(item.Value).length();
        item.Expression = Num_Item.Expression;
    }

    /**
     * Scratch value shared by GetNumIndex and GetNum.
     */
    int random = 0;
    /**
     * Rejection sampling over 0..999 until a value is below MaxCount; for example, MaxCount 72
     * accepts 0..71, about 7% of draws. If the list holds more than 1000 items, indices from 1000
     * up are never drawn; if it is empty, no draw is ever accepted.
     */
    int GetNumIndex()
    {
        int MaxCount = Gloval.multiplication_Num_Item_List.size();
        do {
            random = (int) (Math.random() * 1000);
        } while ((random == MaxCount) || (random > MaxCount));

        return random;
    }

    /**
     * Draws 0 to 9 and rejects 0 and 1, so it returns 2 to 9, each with equal chance.
     */
    int GetNum() {
        do {
            random = (int) (Math.random() * 10);
        } while ((random == 0) || (random == 1));

        return random;
    }


    /**
     * Called by Multiplication_TV_Set on the view of the problem just answered.
     */
    public void Multiplication_TV_00_Ani(final TextView textView) {

        Animation ani = AnimationUtils.loadAnimation(this, R.anim.multiplication_tv_00_ani);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        textView.startAnimation(ani);
    }

    /**
     * Called on the view whose problem becomes the one to answer.
     */
    public void Multiplication_TV_01_Ani(final TextView textView) {
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.multiplication_tv_01_ani);
        textView.startAnimation(ani);
    }

    /**
     * Called on the view that has just been given the incoming problem's text.
     */
    public void Multiplication_TV_02_Ani(final TextView textView) {
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.multiplication_tv_02_ani);
        textView.startAnimation(ani);
    }

    /**
     * Inserts name, country and score as bound parameters into game_score_table of the shared
     * database; any exception is caught and dropped, so the register handler still reaches finish.
     */
    void RegisterResultScore_Local()
    {
        try {

            String sql = "insert into game_score_table (name, country, score) values(?, ?, ?);";
            Gloval.Database.execSQL(sql, new Object[]{Gloval.PlayerName, Gloval.CountryCode, CorrectCount});

        }
        catch (Exception e) {
        }
    }

    /**
     * Posts the score as a form to InsertItem.php. Only the player name is URL-encoded. Opening
     * the input stream makes the request complete before disconnecting; the response body is not
     * read. Failures, including the 9 s connect and read timeouts, are swallowed.
     */
    void RegisterResultScore_Network()
    {
        try {

            String URL_str = String.format("%s/InsertItem.php", Gloval.ServerUrl);
            String param = String.format("app_id=%s&name=%s&country=%s&score=%s", Gloval.App_ID, URLEncoder.encode(Gloval.PlayerName, "UTF-8"), Gloval.CountryCode, String.valueOf(CorrectCount));

            // Runs on the calling thread, which from the register click handler is the UI thread,
            // so the screen can stall for up to the connect and read timeouts.
            HttpURLConnection conn = (HttpURLConnection) (new URL(URL_str).openConnection());
            conn.setConnectTimeout(9000);
            conn.setReadTimeout(9000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            wr.write(param);
            wr.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            if (conn != null) conn.disconnect();

        }
        catch (Exception e) {
        }
    }

    /**
     * Local insert first, then the network post; each swallows its own errors, so the local row is
     * written even when the post fails.
     */
    void RegisterResultScore() {
        RegisterResultScore_Local();
        RegisterResultScore_Network();
    }

    /**
     * Handler for the digit key layouts; each layout's tag must be a string holding its digit,
     * which is parsed here and passed on. Taps are ignored while KeyBtnEnable is false, such as
     * during the countdown, after GameEnd and while rightBtnAni plays.
     */
    public void Btn_onClick(View v) {

        if (KeyBtnEnable == true)
        {
            LinearLayout BtnLinearLayout = (LinearLayout) v;
            int BtnIndex = Integer.valueOf((String) BtnLinearLayout.getTag());
            UserInsertValue(BtnIndex);
        }
    }

    /**
     * Discards a partial multi-digit entry: it flips the first key back to its front face if one
     * was pressed and clears the typed text, so the next press starts a new answer.
     */
    public void BtnCancel_onClick(View v) {
        MainActivity.Menu_Sound_Play();
        BtnCancel_Btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_200));

        if (FirstSelectBtnIndex != -1){
            Btn_Card_Flip(FirstSelectBtnIndex, true);
        }
        FirstSelectBtnIndex = -1;

        UserValueStr = "";
    }

    /**
     * Flips a digit key in two halves: card_flip_1 runs, its end listener swaps the background to
     * that digit's front or back image, then card_flip_2 runs, so the face changes at the turning
     * point. btnNum must be 0 to 9 to index the key and image arrays.
     */
    public void Btn_Card_Flip(int btnNum, boolean front){

        final TextView btn = BtnList[btnNum];
        final boolean Front = front;
        final int BtnNum = btnNum;

        AnimatorSet CardFlip = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.card_flip_1);
        CardFlip.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (Front)
                {
                    btn.setBackgroundResource(BtnImg_F_List[BtnNum]);
                }
                else
                {
                    btn.setBackgroundResource(BtnImg_B_List[BtnNum]);
                }

                AnimatorSet CardFlip2 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.card_flip_2);
                CardFlip2.setTarget(btn);
                CardFlip2.start();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        CardFlip.setTarget(btn);
        CardFlip.start();
    }

    /**
     * Key flipped to its back face for a partial entry, or -1 when there is none.
     */
    int FirstSelectBtnIndex = -1;
    /**
     * Digits typed so far for the current answer.
     */
    String UserValueStr = "";
    /**
     * The three rotating problem slots described at Multiplication_TV_Set.
     */
    multiplication_Item[] multiplication_Item_List = new multiplication_Item[3];
    /**
     * Problem the player is answering now, replaced on every rotation.
     */
    private multiplication_Item Correct_multiplication_Item;
    /**
     * Appends a digit and, once the entry has as many digits as the answer, checks it. With answer
     * 56, pressing 5 gives "5", shorter than 2, so key 5 flips to its back face and is remembered;
     * pressing 6 gives "56", key 6 flips, key 5 flips back to front, and 56 equals 56, so Result_O
     * runs. A one-digit answer is checked on the first press. Right or wrong, the entry is then
     * cleared and the slots advance.
     */
    public void UserInsertValue(int num) {

        UserValueStr = UserValueStr + String.valueOf(num);

        if (Correct_multiplication_Item.ValueCount != UserValueStr.length()) {
            FirstSelectBtnIndex = num;
            Btn_Card_Flip(num, false);
        }
        else {
            Btn_Card_Flip(num, true);
            // Pressing the same digit twice, as in 55, needs no second flip, because the flip just
            // above already returns that key to its front face.
            if (FirstSelectBtnIndex != -1){
                if (FirstSelectBtnIndex != num) {
                    Btn_Card_Flip(FirstSelectBtnIndex, true);
                }
            }
            FirstSelectBtnIndex = -1;


            if (Integer.valueOf(UserValueStr) == Correct_multiplication_Item.Value) {
                Result_O();
            } else {
                Result_X();
            }

            UserValueStr = "";
            Multiplication_TV_Set();
        }
    }

    /**
     * Plays the right-answer sound, fades out the X panel only if the previous answer was wrong,
     * and adds one to CorrectCount. Timed mode flips the single score box; study mode also shows
     * the solved expression and its answer in green above.
     */
    public void Result_O() {

        GameBtnRight_Sound_Play();

        if (LastCorrect == false)
        {
            X_LinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout_200));
        }

        LastCorrect = true;

        if (Gloval.GameType == 0)
        {
            CorrectCount++;
            Score_Card_Flip(CorrectCount_TV, CorrectCount);
        }
        else
        {
            CorrectCount++;
            StudyTopExpression_TV.setText(Correct_multiplication_Item.Expression + String.valueOf(Correct_multiplication_Item.Value) );
            StudyTopExpression_TV.setTextColor(Color.parseColor("#FF1F8D17"));
            StudyTopExpression_TV.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_200));

            Score_Card_Flip(StudyCorrectCount_TV, CorrectCount);
        }

    }

    /**
     * Shows the correct expression and answer on the X panel and shakes it. Timed mode takes one
     * second off the clock by moving time_end back and leaves CorrectCount unchanged; study mode
     * counts the miss instead and shows the expression in red.
     */
    public void Result_X() {

        GameBtnWrong_Sound_Play();

        if (VibrationSetCheck == true) Vibrator.vibrate(300); //300ms

        X_TextView.setText("  " + Correct_multiplication_Item.Expression + String.valueOf(Correct_multiplication_Item.Value) + "  ");
        X_LinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        LastCorrect = false;

        if (Gloval.GameType == 0)
        {
            time_end = time_end - 1000;
        }
        else
        {
            WrongCount++;
            StudyTopExpression_TV.setText(Correct_multiplication_Item.Expression + String.valueOf(Correct_multiplication_Item.Value) );
            StudyTopExpression_TV.setTextColor(Color.parseColor("#FFAA0000"));
            StudyTopExpression_TV.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            Score_Card_Flip(StudyWrongCount_TV, WrongCount);
        }
    }

    int count = 0;
    float btn_text_size = 0;

    /**
     * Flips a count box and writes the new number at the turning point. At exactly 100 it switches
     * to the smaller text size computed in onWindowFocusChanged so three digits fit, and later
     * numbers keep that smaller size.
     */
    public void Score_Card_Flip(TextView textview, int num){

        if (num == 100)
        {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, CorrectCount_TV_TextSize_100 );
        }

        final TextView TextView1 = textview;

        final int Num = num;

        AnimatorSet CardFlip = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.card_flip_1);
        CardFlip.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                TextView1.setText(String.valueOf(Num));
                AnimatorSet CardFlip2 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.card_flip_2);
                CardFlip2.setTarget(TextView1);
                CardFlip2.start();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        CardFlip.setTarget(TextView1);
        CardFlip.start();
    }

    /**
     * Text size for three-digit counts, set during the first sizing pass.
     */
    float CorrectCount_TV_TextSize_100 =0;

    /**
     * Gates Btn_onClick; false during the timed countdown, after GameEnd and while rightBtnAni
     * plays.
     */
    private boolean KeyBtnEnable = false;
    /**
     * Type of the last accepted random problem; -1 lets the first pick through unless an item's
     * Type is itself -1.
     */
    private int LastType = -1;
    /**
     * True from the end of the countdown until TimerStop; read by onPause and onResume.
     */
    private boolean GamePlaying_Check = false;

    /**
     * Which score box background is set: 3 at start, 2 under 40 s, 1 under 10 s.
     */
    private int CorrectCount_TV_ColorIndex = 3;
    public int CorrectCount = 0;
    public int WrongCount = 0;

    /**
     * List position of the last serial problem in GameType 2; -1 so the first increment gives 0.
     */
    public int StudySerialCount = -1;
    /**
     * Whether the previous answer was right; Result_O fades the X panel only after a miss.
     */
    public boolean LastCorrect = true;

    /**
     * Two thirds of the problem list, truncated, so 72 items give 48 and 10 give 6. It is computed
     * when the activity object is built, so the list must already be filled by then.
     */
    private int RandomHisCheck_Count = (int) (Gloval.multiplication_Num_Item_List.size() / 3f * 2f);
    /**
     * Recent accepted indices, oldest first, shifted left on each accepted pick.
     */
    private int RandomHis_List[] = new int[RandomHisCheck_Count];

    boolean NumColorSetCheck = true;
    boolean VibrationSetCheck = true;

    private Timer timer;
    private boolean timer_running = false;
    /**
     * Absolute wall-clock end of the round in milliseconds; -1 until TimerStart.
     */
    private long time_end = -1;
    private long time_now = 0;
    private long time_gap = 0;

    /**
     * Guards the one-time sizing in onWindowFocusChanged.
     */
    private boolean AppViewCreateCheck = false;

    /**
     * Stops the clock and locks the keys, then shows a time-over panel when nothing was answered
     * right, or otherwise the result board with a rating, the score, the saved name and a pulsing
     * register button. Only the result board path leads to a stored score.
     */
    public void GameEnd() {
        TimerStop();
        KeyBtnEnable = false;

        if (CorrectCount == 0)
        {
            TimeOver_View.setVisibility(View.VISIBLE);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.fadein_200);
            TimeOver_View.startAnimation(ani);
        }
        else
        {
            // Star rating by strict thresholds: 51 or more gives 5, 33 gives 3.0 because it is
            // above 30, 16 gives 0.5, and 15 or fewer give 0.
            if (CorrectCount > 50) {
                GameResult_RatingBar.setRating(5f);
            } else if (CorrectCount > 45) {
                GameResult_RatingBar.setRating(4.5f);
            } else if (CorrectCount > 40) {
                GameResult_RatingBar.setRating(4.0f);
            } else if (CorrectCount > 35) {
                GameResult_RatingBar.setRating(3.5f);
            } else if (CorrectCount > 30) {
                GameResult_RatingBar.setRating(3.0f);
            } else if (CorrectCount > 25) {
                GameResult_RatingBar.setRating(2.5f);
            } else if (CorrectCount > 22) {
                GameResult_RatingBar.setRating(2.0f);
            } else if (CorrectCount > 20) {
                GameResult_RatingBar.setRating(1.5f);
            } else if (CorrectCount > 17) {
                GameResult_RatingBar.setRating(1.0f);
            } else if (CorrectCount > 15) {
                GameResult_RatingBar.setRating(0.5f);
            } else {
                GameResult_RatingBar.setRating(0.0f);
            }

            GameResult_TextView.setText(String.valueOf(CorrectCount));
            GameResult_EditText.setText(Gloval.PlayerName);

            // An empty saved name puts the cursor in the name field so the player can type one.
            if (Gloval.PlayerName.equals("") == true) {
                GameResult_EditText.requestFocus();
            }

            GameResult_View.setVisibility(View.VISIBLE);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.fadein_200);
            GameResult_View.startAnimation(ani);

            // Pulses the register button between full and 70% opacity, 300 ms each way after a 400
            // ms delay, repeating until the activity ends.
            Animation anim = new AlphaAnimation(1.0f, 0.7f);
            anim.setDuration(300); //You can manage the blinking time with this parameter
            anim.setStartOffset(400);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            GameResult_Register_Btn.startAnimation(anim);
        }
    }

    /**
     * Helpers that each run a single animation resource on one view.
     */
    public void shakeBtn(Button btn) {
        btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    public void fadeInAni(Button btn) {
        btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_200));
    }

    public void fadeInAni(TextView textView) {
        textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_200));
    }

    /**
     * Locks the keys while right_btn runs on the button, then fades it in and unlocks the keys
     * when the animation ends.
     */
    public void rightBtnAni(final Button btn, int num) {

        KeyBtnEnable = false;
        final Button button = btn;

        Animation ani = AnimationUtils.loadAnimation(this, R.anim.right_btn);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                fadeInAni(button);
                KeyBtnEnable = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        btn.startAnimation(ani);
    }

    /**
     * Locks the keys and runs right_btn_end; nothing in this method unlocks them again.
     */
    public void rightBtnEndAni(Button btn) {
        KeyBtnEnable = false;
        btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_btn_end));
    }

    /**
     * SoundPool stream ID of the looping music, needed to stop it; 0 until the music first plays.
     */
    private int GameBG_Sound_Play_ID;
    /**
     * Effect sounds play once with loop 0 at normal rate, each only when the effects setting is
     * not 0, at fixed left and right volumes.
     */
    private void Counddown123_Sound_Play() {
        if (Gloval.Sound_Effect_On != 0)
        {
            MainActivity.soundpool.play(MainActivity.Counddown123_sound_ID, 0.65f, 0.65f, 0, 0, 1);
        }
    }
    private void CounddownStart_Sound_Play() {
        if (Gloval.Sound_Effect_On != 0)
        {
            MainActivity.soundpool.play(MainActivity.CounddownStart_sound_ID, 1.0f, 1.0f, 0, 0, 1);
        }
    }
    private void GameBtnRight_Sound_Play() {
        if (Gloval.Sound_Effect_On != 0)
        {
            MainActivity.soundpool.play(MainActivity.GameBtnRight_sound_ID, 0.8f, 0.8f, 0, 0, 1);
        }
    }
    private void GameBtnWrong_Sound_Play() {
        if (Gloval.Sound_Effect_On != 0)
        {
            MainActivity.soundpool.play(MainActivity.GameBtnWrong_sound_ID, 1.0f, 1.0f, 0, 0, 1);
        }
    }

    /**
     * Loop -1 repeats the music until stopped; each call starts a new stream and keeps only its
     * ID, so a stop acts on the most recent stream.
     */
    private void GameBG_Sound_Play() {
        if (Gloval.Sound_BG_On != 0)
        {
            GameBG_Sound_Play_ID = MainActivity.soundpool.play(MainActivity.GameBG_sound_ID, 1.0f, 1.0f, 0, -1, 1);
        }
    }
    /**
     * Stops the stream whose ID was kept; called from the lifecycle methods and TimerStop whether
     * or not music is playing.
     */
    private void GameBG_Sound_Stop() {
        MainActivity.soundpool.stop(GameBG_Sound_Play_ID);
    }

    public LinearLayout CountDown_View;
    public TextView CountDown_Num;
    public LinearLayout TimeOver_View;
    public Button TimeOver_Btn;

    EditText GameResult_EditText;
    Button GameResult_Register_Btn;
    RatingBar GameResult_RatingBar;
    TextView GameResult_TextView;
    public LinearLayout GameResult_View;

    TextView CorrectCount_TV;
    TextView StudyCorrectCount_TV;
    TextView StudyWrongCount_TV;
    TextView StudyTopExpression_TV;

    TextView Value_EditText;

    ProgressBar progressBar;

    Button BtnCancel_Btn;
    /**
     * Ten entries each, indexed by digit 0 to 9.
     */
    TextView[] BtnList = new TextView[10];
    int[] BtnImg_F_List = new int[10];
    int[] BtnImg_B_List = new int[10];

    /**
     * Scratch fields used only by TimeTextGet.
     */
    String TimeStr = "";
    long TimeStrLong = 0;

    RelativeLayout frame;
    /**
     * One problem slot: the view it drives, the expression text, to which the answer is appended
     * on the result lines, the numeric answer, and the answer's digit count.
     */
    public class multiplication_Item {
        TextView TextView;
        String Expression = "";
        int Value = 0;
        int ValueCount = 0;
    }

    TextView Multiplication_TV_01;
    TextView Multiplication_TV_02;
    TextView Multiplication_TV_03;

    TextView X_TextView;
    LinearLayout X_LinearLayout;

    /**
     * Handles the time-over and register buttons. Register needs a non-empty trimmed name: an
     * empty one gets vibration, a shake and focus; otherwise the name is saved to
     * Gloval.PlayerName, the button is disabled so it takes no more clicks, the score is stored
     * and posted, and the activity closes.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Button btn = (Button)v;

            if(btn.equals(TimeOver_Btn))
            {
                finish();
            }
            else if(btn.equals(GameResult_Register_Btn))
            {
                String p_name = GameResult_EditText.getText().toString().trim();
                if (p_name == null) p_name = "";

                if (p_name.equals("")) {
                    if (VibrationSetCheck == true) Vibrator.vibrate(300); //300ms
                    GameResult_EditText.startAnimation(AnimationUtils.loadAnimation(Command.this, R.anim.shake));
                    GameResult_EditText.requestFocus();
                }
                else
                {
                    Gloval.PlayerName = p_name;
                    GameResult_Register_Btn.setEnabled(false);

                    MainActivity.Start_Sound_Play();
                    GameResult_Register_Btn.startAnimation(AnimationUtils.loadAnimation(Command.this, R.anim.right_btn));

                    RegisterResultScore();
                    finish();
                }
            }
        }
    };

    /**
     * Vibrator service handle set in onCreate; it shares its name with the type, and uses of
     * Vibrator.vibrate in this class resolve to this field.
     */
    public Vibrator Vibrator;

    /**
     * Shows 3, 2, 1 and a start image in turn, each step started from the previous animation's end
     * callback, so the order holds without timers. Each number fades in with its sound, then
     * count_remove runs after a 500 ms offset. After the start image, count_remove runs on the
     * whole countdown view, and when it ends the view is hidden, the round is marked as playing,
     * the keys unlock and TimerStart runs.
     */
    void CountDownAniStart() {

        // Final locals so the nested anonymous listeners can capture them.
        final TextView countdown_num = CountDown_Num;
        final LinearLayout countdown_view = CountDown_View;

        Animation ani = AnimationUtils.loadAnimation(this, R.anim.fadein_200);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                countdown_num.setBackgroundResource(R.drawable.countdown_3_blue);
                Counddown123_Sound_Play();
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.count_remove);
                ani.setStartOffset(500);
                ani.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.fadein_200);
                        ani.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                countdown_num.setBackgroundResource(R.drawable.countdown_2_blue);
                                Counddown123_Sound_Play();
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {

                                Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.count_remove);
                                ani.setStartOffset(500);
                                ani.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) { }
                                    @Override
                                    public void onAnimationEnd(Animation animation)
                                    {
                                        Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.fadein_200);
                                        ani.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                countdown_num.setBackgroundResource(R.drawable.countdown_1_blue);
                                                Counddown123_Sound_Play();
                                            }
                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.count_remove);
                                                ani.setStartOffset(500);
                                                ani.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) { }
                                                    @Override
                                                    public void onAnimationEnd(Animation animation)
                                                    {
                                                        Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.fadein_200);
                                                        ani.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {
                                                                countdown_num.setBackgroundResource(R.drawable.countdown_start_yellow);
                                                                CounddownStart_Sound_Play();
                                                            }
                                                            @Override
                                                            public void onAnimationEnd(Animation animation)
                                                            {
                                                                Animation ani = AnimationUtils.loadAnimation(Command.this, R.anim.count_remove);
                                                                ani.setStartOffset(500);
                                                                ani.setAnimationListener(new Animation.AnimationListener() {
                                                                    @Override
                                                                    public void onAnimationStart(Animation animation) { }
                                                                    @Override
                                                                    public void onAnimationEnd(Animation animation)
                                                                    {
                                                                        // The round starts only here: GamePlaying_Check lets
                                                                        // onPause and onResume manage the music that
                                                                        // TimerStart begins.
                                                                        countdown_view.setVisibility(View.GONE);
                                                                        GamePlaying_Check = true;
                                                                        KeyBtnEnable = true;
                                                                        TimerStart();
                                                                    }
                                                                    @Override
                                                                    public void onAnimationRepeat(Animation animation) { }
                                                                });
                                                                countdown_view.startAnimation(ani);
                                                            }
                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) { }
                                                        });
                                                        countdown_num.startAnimation(ani);
                                                    }
                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) { }
                                                });
                                                countdown_num.startAnimation(ani);
                                            }
                                            @Override
                                            public void onAnimationRepeat(Animation animation) { }
                                        });
                                        countdown_num.startAnimation(ani);
                                    }
                                    @Override
                                    public void onAnimationRepeat(Animation animation) { }
                                });
                                countdown_num.startAnimation(ani);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) { }
                        });
                        countdown_num.startAnimation(ani);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                countdown_num.startAnimation(ani);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        countdown_num.startAnimation(ani);
    }
}
