/*
 * Runs the main menu of an arithmetic quiz. On creation it loads an ad banner, loads seven sounds
 * into a shared SoundPool, opens the SQLite database, and reads or seeds the stored settings into
 * Gloval before showing the toggle buttons' state. Clicks flip the vibration and sound flags held
 * in Gloval, open the score board, information or share screens, and the start button fills
 * Gloval's question list with 200 generated problems before opening the game screen. Settings live
 * only in Gloval while running and are written back to the database in onDestroy, together with a
 * launch counter that decides when a rating prompt appears on back press.
 */
package rkh.mathquiz_speedgame;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    Button Vibration_btn, Sound_Effect_Btn, Sound_BG_Btn, Share_Btn, TimeScore_btn, FriendsScore_btn, Start_Btn;
    public Vibrator Vibrator;
    LinearLayout Main_LinearLayout;
    RelativeLayout Start_Btn_RelativeLayout;
    /**
     * Static so the public static play methods below can reach it from other screens; created in
     * onCreate and released and nulled in onDestroy.
     */
    public static SoundPool soundpool;

    /**
     * Set false when the start button's fade animation replaces its blinking one, so onResume
     * knows to restart the blink.
     */
    private boolean Start_Btn_Ani_Check = true;

    /**
     * Stream IDs returned by soundpool.load in onCreate; the play helpers pass them back to
     * soundpool.play.
     */
    public static int Menu_sound_ID;
    public static int Counddown123_sound_ID;
    public static int CounddownStart_sound_ID;
    public static int GameBG_sound_ID;
    public static int GameBtnRight_sound_ID;
    public static int GameBtnWrong_sound_ID;
    public static int PickUp_sound_ID;

    String dbName = "datadb.db";
    /**
     * The two settings tables hold key/value rows, one with integer values and one with text
     * values, looked up by the key column.
     */
    String  CreateGameSettingTable     = "create table game_setting_table (_id integer primary key autoincrement, key text, value integer);";
    String  CreateGameSettingStrTable  = "create table game_setting_str_table (_id integer primary key autoincrement, key text, value text);";
    String  CreateGameScoreTable  = "create table game_score_table (id integer primary key autoincrement, name VARCHAR(20) NOT NULL, country VARCHAR(3) NOT NULL, score int UNSIGNED)";

    /**
     * Guards onWindowFocusChanged so the sizing below runs only on the first focus change.
     */
    private boolean AppViewCreateCheck = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sizes are set here rather than in onCreate because view heights are still 0 until layout has
     * run, and focus first arrives after layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //레이아웃이 끝난 뒤 한 번만 크기를 맞춘다.
        if (AppViewCreateCheck == false) {

            TextView Level_Logo_1 = (TextView) findViewById(R.id.Level_Logo_1);
            int Level_Logo_Height = Level_Logo_1.getHeight();
            ViewGroup.LayoutParams lp = Level_Logo_1.getLayoutParams();
            // Setting the width to the measured height makes each logo square; the same height is
            // reused for the other three logos.
            lp.width = Level_Logo_Height;

            TextView Level_Logo_2 = (TextView) findViewById(R.id.Level_Logo_2);
            Level_Logo_2.getLayoutParams().width = Level_Logo_Height;
            TextView Level_Logo_3 = (TextView) findViewById(R.id.Level_Logo_3);
            Level_Logo_3.getLayoutParams().width = Level_Logo_Height;
            TextView Level_Logo_4 = (TextView) findViewById(R.id.Level_Logo_4);
            Level_Logo_4.getLayoutParams().width = Level_Logo_Height;

            LinearLayout  Start_Btn_LinearLayout  = (LinearLayout) findViewById(R.id.Start_Btn_LinearLayout);
            int Start_Btn_LinearLayout_Height = Start_Btn_LinearLayout.getHeight();
            // Text size follows the container height, for example a 200 px tall container gives
            // 200 * 0.35 = 70 px text.
            Start_Btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Start_Btn_LinearLayout_Height * 0.35f);
            // Blink effect: alpha goes from 1.0 to 0.7 over 600 ms after a 300 ms offset, then
            // reverses and repeats forever.
            Animation anim2 = new AlphaAnimation(1.0f, 0.7f);
            anim2.setDuration(600); //You can manage the time of the blink with this parameter
            anim2.setStartOffset(300);
            anim2.setRepeatMode(Animation.REVERSE);
            anim2.setRepeatCount(Animation.INFINITE);
            Start_Btn.startAnimation(anim2);

            AppViewCreateCheck = true;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The rating prompt only appears when the counter is positive and a multiple of 10, for
        // example on the 10th, 20th or 30th launch; in every other case back simply finishes.
        if(Gloval.UsedCount > 0) {

            if (Gloval.UsedCount % 10 == 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.evaluation_dialog_title));
                builder.setMessage(getResources().getString(R.string.evaluation_dialog_content));

                builder.setPositiveButton(getResources().getString(R.string.evaluation_dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getResources().getString(R.string.app_url)));
                                startActivity(intent);

                                // Storing -999999 freezes the counter, because DatabaseSet skips
                                // this value and it is negative, so the prompt never returns.
                                Gloval.UsedCount = -999999;

                                finish();

                                dialog.cancel();
                            }
                        });

                builder.setNeutralButton(getResources().getString(R.string.evaluation_dialog_later),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                finish();

                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton(getResources().getString(R.string.evaluation_dialog_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // A negative counter is decremented once per launch in
                                // DatabaseSet. Starting at -799980, the value saved after the 20th
                                // later launch is -800000, and the next launch resets it to 1, so
                                // counting and prompting start over.
                                Gloval.UsedCount = -799980;

                                finish();

                                dialog.cancel();
                            }
                        });

                // Every button both finishes the activity and cancels the dialog. The new counter
                // value is persisted by onDestroy.
                AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                finish();
            }
        }else{
            finish();
        }
    }


    /**
     * Scratch values shared by the Insert methods and GetNum_X; each generated problem overwrites
     * them.
     */
    int Value = 0;
    int Num01 = 0;
    int Num02 = 0;
    int NumTemp = 0;
    int NumRandom = 0;

    //디비에서 가져온 값 넣기--------------------------------------------------------------------
    int ValueGetFromGameSettingTable(String Key)
    {
        // -100000 is the "no row" result that DatabaseSet checks to decide whether to insert a
        // default.
        int value = -100000;

        String sql = "select value from game_setting_table where key = '" + Key + "';";

        Cursor result = Gloval.Database.rawQuery(sql, null);
        // Only the first matching row is read, so a duplicate key would be ignored.
        if (result.moveToFirst()) {
            value = result.getInt(0);
        }

        // The cursor is closed before returning on both the found and not-found paths.
        result.close();

        return value;
    }

    String ValueGetFromGameSettingStrTable(String Key)
    {
        // null means the key has no row, which DatabaseSet uses the same way as -100000 above.
        String value = null;

        String sql = "select value from game_setting_str_table where key = '" + Key + "';";

        Cursor result = Gloval.Database.rawQuery(sql, null);
        if (result.moveToFirst()) {
            value = result.getString(0);
        }

        result.close();

        return value;
    }

    /**
     * Must run before BtnStateSet and before anything reads the Gloval settings, since it opens
     * Gloval.Database and fills those fields.
     */
    void DatabaseSet()
    {
        //데이터베이스-----------------------------------
        Gloval.Database = openOrCreateDatabase(dbName, 0, null);
        // CREATE TABLE throws once the table exists, so these try blocks let repeated launches
        // continue past it.
        try{ // 생성 테이블
            Gloval.Database.execSQL(CreateGameSettingTable);
        } catch (Exception e){ e.printStackTrace();}
        // The App_ID insert sits in the same try as the create, so it runs only on the launch that
        // first creates the table; later launches throw before reaching it and keep the stored ID.
        try { // 생성 테이블
            Gloval.Database.execSQL(CreateGameSettingStrTable);

            Gloval.App_ID = String.valueOf( System.currentTimeMillis() );
            String sql = "insert into game_setting_str_table (key, value) values(" + "'App_ID', " + Gloval.App_ID  + ");";
            Gloval.Database.execSQL(sql);
        } catch (Exception e){ e.printStackTrace();}

        try{
            Gloval.Database.execSQL(CreateGameScoreTable);
        } catch (Exception e){ e.printStackTrace();}
        //디비에서 가져온 값 넣기--------------------------------------------------------------------


        Gloval.Vibration_On = ValueGetFromGameSettingTable("Vibration_On");
        // Each setting follows the same pattern: read it, and if it is missing use a default and
        // insert a row so the update statements in onDestroy have a row to change.
        if(Gloval.Vibration_On == -100000 )
        {
            Gloval.Vibration_On = 1;

            String sql = "insert into game_setting_table (key, value) values(" + "'Vibration_On', 1);";
            Gloval.Database.execSQL(sql);
        }

        Gloval.Sound_Effect_On = ValueGetFromGameSettingTable("Sound_Effect_On");
        if( Gloval.Sound_Effect_On == -100000)
        {
            Gloval.Sound_Effect_On = 1;

            String sql = "insert into game_setting_table (key, value) values(" + "'Sound_Effect_On', 1);";
            Gloval.Database.execSQL(sql);
        }

        Gloval.Sound_BG_On = ValueGetFromGameSettingTable("Sound_BG_On");
        if( Gloval.Sound_BG_On == -100000)
        {
            Gloval.Sound_BG_On = 1;

            String sql = "insert into game_setting_table (key, value) values(" + "'Sound_BG_On', 1);";
            Gloval.Database.execSQL(sql);
        }

        Gloval.ScoreCountryBtnValue = ValueGetFromGameSettingTable("ScoreCountryBtnValue");
        if( Gloval.ScoreCountryBtnValue == -100000 )
        {
            Gloval.ScoreCountryBtnValue = 0;

            String sql = "insert into game_setting_table (key, value) values(" + "'ScoreCountryBtnValue', 0);";
            Gloval.Database.execSQL(sql);
        }

        Gloval.PlayerName = ValueGetFromGameSettingStrTable("PlayerName");
        if( Gloval.PlayerName == null ) {
            Gloval.PlayerName = "";
            String sql = "insert into game_setting_str_table (key, value) values(" + "'PlayerName', '');";
            Gloval.Database.execSQL(sql);
        }

        // Read back from the table, so on later launches this replaces the fresh timestamp with
        // the stored one.
        Gloval.App_ID = ValueGetFromGameSettingStrTable("App_ID");

        Gloval.UsedCount = ValueGetFromGameSettingTable("UsedCount");
        if( Gloval.UsedCount == -100000)
        {
            Gloval.UsedCount = 0;

            String sql = "insert into game_setting_table (key, value) values(" + "'UsedCount', 0);";
            Gloval.Database.execSQL(sql);
        }
        // Counter per launch: -999999 stays as is, -800000 restarts at 1, other negatives count
        // further down, and 0 or more counts up. A first launch therefore reaches 1.
        if( Gloval.UsedCount != -999999)
        {
            if(Gloval.UsedCount == -800000)     Gloval.UsedCount = 1;
            else if( Gloval.UsedCount < 0 )     Gloval.UsedCount --;
            else                                Gloval.UsedCount ++;
        }
    }

    //디비에서 가져온 값 넣기--------------------------------------------------------------------
    void BtnStateSet()
    {
        if (Gloval.Vibration_On == 1)
            Vibration_btn.setAlpha(1.0f);
        else
            Vibration_btn.setAlpha(0.4f);

        if (Gloval.Sound_Effect_On == 1)
            Sound_Effect_Btn.setAlpha(1.0f);
        else
            Sound_Effect_Btn.setAlpha(0.4f);

        if (Gloval.Sound_BG_On == 1)
            Sound_BG_Btn.setAlpha(1.0f);
        else
            Sound_BG_Btn.setAlpha(0.4f);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // After this the static soundpool is null, so the play helpers are only meaningful while
        // this activity exists.
        soundpool.release();
        soundpool = null;

        //값 저장시키기 ====================================================================
        String sql = "update game_setting_table set value = "       + Integer.toString(Gloval.Vibration_On)             + " where key = 'Vibration_On';";
        Gloval.Database.execSQL(sql);

        sql = "update game_setting_table set value = "       + Integer.toString(Gloval.Sound_Effect_On)             + " where key = 'Sound_Effect_On';";
        Gloval.Database.execSQL(sql);

        sql = "update game_setting_table set value = "       + Integer.toString(Gloval.Sound_BG_On)               + " where key = 'Sound_BG_On';";
        Gloval.Database.execSQL(sql);

        sql = "update game_setting_table set value = "       + Integer.toString(Gloval.ScoreCountryBtnValue)    + " where key = 'ScoreCountryBtnValue';";
        Gloval.Database.execSQL(sql);

        sql = "update game_setting_table set value = " + Integer.toString(Gloval.UsedCount)     + " where key = 'UsedCount';";
        Gloval.Database.execSQL(sql);

        sql = "update game_setting_str_table set value = ? where key = 'PlayerName';";
        // The player name is passed as a bound argument instead of being concatenated into the SQL
        // text.
        Gloval.Database.execSQL(sql, new Object[]{Gloval.PlayerName});
        //값 저장시키기 ====================================================================
    }

    @Override
    public void onResume(){
        super.onResume();

        // Restores the blinking animation after returning from the game, since the click fade in
        // Start_Btn_onClick replaced it.
        if (Start_Btn_Ani_Check == false) {
            Animation anim2 = new AlphaAnimation(1.0f, 0.7f);
            anim2.setDuration(600); //You can manage the time of the blink with this parameter
            anim2.setStartOffset(300);
            anim2.setRepeatMode(Animation.REVERSE);
            anim2.setRepeatCount(Animation.INFINITE);
            Start_Btn.startAnimation(anim2);

            Start_Btn_Ani_Check = true;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //광고------------------------------------------------
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Typeface BMJUA_ttf = Typeface.createFromAsset(getAssets(), "fonts/BMJUA_ttf.ttf");
        Button MoreApps_btn = (Button) findViewById(R.id.MoreApps_btn);
        MoreApps_btn.setTypeface(BMJUA_ttf);

        // Up to 7 streams can play at once, on the media stream, so the ringer mode does not mute them.
        soundpool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        Menu_sound_ID = soundpool.load(this, R.raw.beep1, 1);
        Counddown123_sound_ID = soundpool.load(this, R.raw.censor_beep_01, 1);
        CounddownStart_sound_ID = soundpool.load(this, R.raw.beep_04, 1);
        GameBG_sound_ID = soundpool.load(this, R.raw.tic_tac_reveil, 1);
        GameBtnRight_sound_ID = soundpool.load(this, R.raw.mario_coin, 1);
        GameBtnWrong_sound_ID = soundpool.load(this, R.raw.tpirding, 1);
        PickUp_sound_ID = soundpool.load(this, R.raw.pickup, 1);

        Vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        Start_Btn = (Button) findViewById(R.id.Start_Btn);
        Start_Btn.setTypeface(BMJUA_ttf);

        Vibration_btn = (Button) findViewById(R.id.Vibration_btn);
        Vibration_btn.setOnClickListener(mClickListener);

        Sound_Effect_Btn = (Button) findViewById(R.id.Sound_Effect_Btn);
        Sound_Effect_Btn.setOnClickListener(mClickListener);

        Sound_BG_Btn = (Button) findViewById(R.id.Sound_BG_Btn);
        Sound_BG_Btn.setOnClickListener(mClickListener);

        TimeScore_btn = (Button) findViewById(R.id.TimeScore_btn);
        TimeScore_btn.setOnClickListener(mClickListener);
        TimeScore_btn.setTypeface(BMJUA_ttf);

        FriendsScore_btn = (Button) findViewById(R.id.FriendsScore_btn);
        FriendsScore_btn.setOnClickListener(mClickListener);
        FriendsScore_btn.setTypeface(BMJUA_ttf);

        Share_Btn = (Button) findViewById(R.id.Share_Btn);
        Share_Btn.setOnClickListener(mClickListener);

        // DatabaseSet has to come first because BtnStateSet reads the Gloval flags it loads.
        DatabaseSet();
        BtnStateSet();



        Gloval.PackageName = getPackageName();
        Gloval.CountryCode = getCountryCode();
    }

    public String getCountryCode(){
        // "aa" is returned if the locale lookup throws; otherwise the result is the lowercase
        // country code, which may be empty if the locale has no country.
        String curr = "aa";
        try
        {
            curr = getResources().getConfiguration().locale.getCountry().toLowerCase();
        }
        catch (Exception e)
        {
        }

        return curr;
    }



    /**
     * The play helpers stay silent whenever the effect flag is 0. The arguments are left and right
     * volume, priority, loop count (0 means play once) and playback rate.
     */
    public static void Menu_Sound_Play(){
        if( Gloval.Sound_Effect_On != 0 ) {
            soundpool.play(Menu_sound_ID, 1, 1, 0, 0, 1);
        }
    }

    public static void Start_Sound_Play(){
        if( Gloval.Sound_Effect_On != 0 ) {
            soundpool.play(GameBtnRight_sound_ID, 0.8f, 0.8f, 0, 0, 1);
        }
    }

    public static void PickUp_Sound_Play(){
        if( Gloval.Sound_Effect_On != 0 ) {
            soundpool.play(PickUp_sound_ID, 1, 1, 0, 0, 1);
        }
    }


    /**
     * One listener serves every toggle and screen button, choosing the action by view ID. A
     * missing target activity is silently ignored.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int btnID = v.getId();

            try {
                switch (btnID){
                    case R.id.Vibration_btn:
                        if( Gloval.Vibration_On == 1){
                            Gloval.Vibration_On = 0;
                            Vibration_btn.setAlpha(0.4f);
                        }else{
                            Gloval.Vibration_On = 1;
                            // Vibrates for 300 ms only when vibration is being turned on, as
                            // direct feedback.
                            Vibrator.vibrate(300);          //.vibrate(long milliseconds);
                            Vibration_btn.setAlpha(1.0f);
                        }
                        Vibration_btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));
                        Menu_Sound_Play();
                        break;
                    case R.id.Sound_Effect_Btn:

                        if( Gloval.Sound_Effect_On == 1){
                            Gloval.Sound_Effect_On = 0;
                            Sound_Effect_Btn.setAlpha(0.4f);
                        }else{
                            Gloval.Sound_Effect_On = 1;
                            Sound_Effect_Btn.setAlpha(1.0f);
                        }

                        Sound_Effect_Btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));
                        // Runs after the flag flips, so the click sound plays only when effects
                        // end up on.
                        Menu_Sound_Play();
                        break;
                    case R.id.Sound_BG_Btn:
                        if( Gloval.Sound_BG_On == 1){
                            Gloval.Sound_BG_On = 0;
                            Sound_BG_Btn.setAlpha(0.4f);
                        }else{
                            Gloval.Sound_BG_On = 1;
                            Sound_BG_Btn.setAlpha(1.0f);
                        }

                        Sound_BG_Btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));
                        Menu_Sound_Play();
                        break;
                    case R.id.Share_Btn:

                        Menu_Sound_Play();
                        Share_Btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));

                        Intent msg = new Intent(Intent.ACTION_SEND);
                        msg.addCategory(Intent.CATEGORY_DEFAULT);
                        msg.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        msg.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_url));
                        msg.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                        msg.setType("text/plain");
                        startActivity(Intent.createChooser(msg, "Share"));
                        break;
                    case R.id.TimeScore_btn:
                        TimeScore_btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));

                        Menu_Sound_Play();
                        // Tells ScoreBoard which list to show: 0 here and 1 for the friends
                        // button.
                        Gloval.ScoreBoard_Kind = 0;

                        Intent intent = new Intent(MainActivity.this, ScoreBoard.class);
                        startActivity(intent);
                        break;
                    case R.id.FriendsScore_btn:

                        Menu_Sound_Play();
                        FriendsScore_btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));
                        Gloval.ScoreBoard_Kind = 1;

                        intent = new Intent(MainActivity.this, ScoreBoard.class);
                        startActivity(intent);
                        break;
                }
            } catch (ActivityNotFoundException e) {

            }
        }
    };



    public void Start_Btn_onClick(View v)  //시작 버튼 클릭 시 호출된다.
    {
        try {
            // The question list is filled before the game screen starts, so it is ready when that
            // screen opens.
            multiplication_Num_Item_List_Set();

            PickUp_Sound_Play();
            Start_Btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));
            Start_Btn_Ani_Check = false;

            Gloval.GameType = 0;

            Intent intent = new Intent(this, Command.class);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Makes exactly 200 problems cycling plus, minus, times, divide by i % 4, so each kind appears
     * 50 times in that fixed order.
     */
    public void multiplication_Num_Item_List_Set()
    {
        Gloval.multiplication_Num_Item_List.clear();

        for(int i = 0; i < 200; i++) {

            // 0: 덧셈, 1: 뺄셈, 2: 곱셈, 3: 나눗셈
            int type = i % 4;

            if (type == 0) {
                InsertPlus();
            } else if (type == 1) {
                InsertMinus();
            } else if (type == 2) {
                InsertMultiplication();
            } else {
                InsertDivision();
            }

        }
    }

    private void InsertPlus()
    {
        Num01 = GetNum_X();   //2에서9
        Num02 = GetNum_X();   //2에서9

        Value =  Num01 + Num02;

        // Each item gets a type code (0 to 3), the answer, and the prompt text that ends in " = ".
        // For example 7 and 5 give answer 12 and "7 + 5 = ".
        Gloval.multiplication_Num_Item_List.add(new multiplication_Num_Item(0, Value, Integer.toString(Num01) + " + " + Integer.toString(Num02) + " = "));
    }

    private void InsertMinus()
    {
        // Redraws the pair until the first number is not smaller, so answers range from 0 to 7 and
        // are never negative. For example 3 and 8 is redrawn, while 8 and 3 gives 5.
        do {
            Num01 = GetNum_X();   //2에서9
            Num02 = GetNum_X();   //2에서9
            Value =  Num01 - Num02;

        }while( Value < 0 );

        Gloval.multiplication_Num_Item_List.add(new multiplication_Num_Item(1, Value, Integer.toString(Num01) + " - " + Integer.toString(Num02) + " = "));
    }

    private void InsertMultiplication()
    {
        Num01 = GetNum_X();   //2에서9
        Num02 = GetNum_X();   //2에서9

        Value =  Num01 * Num02;

        // Both factors are in 2..9, so answers range from 4 to 81.
        Gloval.multiplication_Num_Item_List.add(new multiplication_Num_Item(2, Value, Integer.toString(Num01) + " × " + Integer.toString(Num02) + " = "));
    }

    private void InsertDivision()
    {
        // The dividend is built from divisor times answer so the division is always exact. For
        // example divisor 4 and answer 7 give "28 ÷ 4 = " with answer 7.
        Num02 = GetNum_X();   //2에서9
        Value =  GetNum_X();   //2에서9

        Num01 =  Num02 * Value;

        Gloval.multiplication_Num_Item_List.add(new multiplication_Num_Item(3, Value, Integer.toString(Num01) + " ÷ " + Integer.toString(Num02) + " = "));
    }

    int GetNum_X()
    {
        do {
            // Math.random() * 10 truncated gives 0..9; 0 and 1 are rejected and redrawn, so the
            // result is always 2..9.
            NumRandom = (int)(Math.random() * 10);
        }while (NumRandom == 0 || NumRandom == 1 );

        return NumRandom;
    }

    /**
     * Plays the pickup sound and fades the button before opening the information screen; a missing
     * target activity is ignored.
     */
    public void Info_Btn_onClick(View v)  //정보 버튼 클릭 시 호출된다.
    {
        try {
            PickUp_Sound_Play();
            Button Info_Btn = (Button) findViewById(R.id.Info_Btn);
            Info_Btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));

            Intent intent = new Intent(this, Information.class);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Same pattern as the info button but with the menu click sound, opening the more-apps screen.
     */
    public void MoreApps_btn_onClick(View v)  //더보기 버튼 클릭 시 호출된다.
    {
        try {
            Menu_Sound_Play();
            Button MoreApps_btn = (Button) findViewById(R.id.MoreApps_btn);
            MoreApps_btn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_200));

            Intent intent = new Intent(this, MoreApps.class);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Each animation is loaded fresh from resources per call, and it replaces whatever animation
     * the view was running.
     */
    public void shakeBtn(Button btn){
        Animation ani = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);
        btn.startAnimation(ani);
    }

    public void fadeInAni(Button btn){
        Animation ani = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_500);
        btn.startAnimation(ani);
    }

    public void fadeInAni(TextView textView){
        Animation ani = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein_500);
        textView.startAnimation(ani);
    }
}
