/*
 * Shows a ranked score list that the player fills from one of four sources: the local SQLite score
 * table, the server's all-time best list, or the server's scores since this week's Monday or since
 * today's midnight. Each loader clears itemList, then appends Item rows numbered from 1 in the
 * order received. Every change to the list posts notifyDataSetChanged, so ItemAdapter, which wraps
 * that same list, redraws. The server loaders read Gloval.ScoreCountryBtnValue, set by the two
 * country buttons, to ask either for all countries or only for Gloval.CountryCode. The HTTP
 * requests run synchronously inside the click handler, which onCreate allows by relaxing the
 * StrictMode thread policy.
 */
package rkh.mathquiz_speedgame;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreBoard extends AppCompatActivity
{
    /**
     * Two panels; onWindowFocusChanged hides one of them according to Gloval.ScoreBoard_Kind.
     */
    LinearLayout Scores_LinearLayout,Friends_LinearLayout;
    ListView Score_ListView;
    private ItemAdapter itemAdapter;
    private String TimeStr;
    private long TimeStrLong;
    private ListView myViewUnit;
    Button ScoreSet_Best_Btn,ScoreSet_Week_Btn,ScoreSet_Today_Btn,ScoreSet_Local_Btn, ScoreCountrySelect_0_Btn, ScoreCountrySelect_1_Btn;
    /**
     * One-shot guard so the focus setup below runs only on the first focus change, not each time
     * the window regains focus.
     */
    private boolean AppViewCreateCheck = false;
    /**
     * Kept as text because it is concatenated directly into the SQL in ScoreSet_Local; it caps the
     * local table at that many rows.
     */
    private String Score_LIMIT_Num = "30";

    /**
     * Runs its setup once, on the first focus change, after onCreate has bound every button. It
     * paints the second country button with the flag for Gloval.CountryCode and reapplies the
     * saved country selection. It then hides the friends panel for kind 0 or the scores panel for
     * kind 1; any other kind leaves both visible.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if(AppViewCreateCheck == false)
        {
            String C_code = Gloval.CountryCode;

            // do is a Java keyword, so no drawable resource can be named do and the flag needs a
            // different name.
            if(C_code.equals("do")) // do 국기는 do_ 리소스를 사용
            {
                C_code = "do_";
            }
            // getIdentifier looks the drawable up by name at run time; if no flag matches it
            // returns 0, and setBackgroundResource(0) removes the background.
            ScoreCountrySelect_1_Btn.setBackgroundResource(getResources().getIdentifier("@drawable/" + C_code , "drawable", Gloval.PackageName));
            ScoreCountrySelect_Btn_Set(Gloval.ScoreCountryBtnValue);

            if(Gloval.ScoreBoard_Kind == 0)
            {
                Friends_LinearLayout.setVisibility(View.GONE);
            }
            else if(Gloval.ScoreBoard_Kind == 1)
            {
                Scores_LinearLayout.setVisibility(View.GONE);
            }

            AppViewCreateCheck = true;
        }

    }

    /**
     * Binds views and listeners only; the list starts empty and fills when a score button is
     * pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);

        //광고_____________________________________________________________________________________________
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //__________________________________________________________________________________________________
        //폰트
        Typeface BMJUA_ttf = Typeface.createFromAsset(getAssets(), "fonts/BMJUA_ttf.ttf");
        // Permits every operation on the UI thread, including the blocking HTTP requests that
        // ScoreSet_Best and ScoreSet_ScoreByTime make from onClick. Without it those calls would
        // throw NetworkOnMainThreadException, which the empty catch blocks would swallow, leaving
        // the list empty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Scores_LinearLayout = (LinearLayout)findViewById(R.id.Scores_LinearLayout);
        Friends_LinearLayout = (LinearLayout)findViewById(R.id.Friends_LinearLayout);

        Score_ListView = (ListView)findViewById(R.id.Score_ListView);

        //리스트 아답터 설정___________________________________________________________________________________
        itemAdapter = new ItemAdapter(this, R.layout.activity_scoreboard, itemList);
        // The adapter holds the same itemList object, which the field initializer has already
        // created. The add and clear helpers therefore change the adapter's data directly and only
        // need notifyDataSetChanged.
        Score_ListView.setAdapter(itemAdapter);
        //버튼 설정 필드___________________________________________________________________________________
        ScoreSet_Best_Btn = (Button)findViewById(R.id.ScoreSet_Best_Btn);
        ScoreSet_Best_Btn.setOnClickListener(mClickListener);
        ScoreSet_Best_Btn.setTypeface(BMJUA_ttf);

        ScoreSet_Week_Btn = (Button)findViewById(R.id.ScoreSet_Week_Btn);
        ScoreSet_Week_Btn.setOnClickListener(mClickListener);
        ScoreSet_Week_Btn.setTypeface(BMJUA_ttf);


        ScoreSet_Today_Btn = (Button)findViewById(R.id.ScoreSet_Today_Btn);
        ScoreSet_Today_Btn.setOnClickListener(mClickListener);
        ScoreSet_Today_Btn.setTypeface(BMJUA_ttf);

        ScoreSet_Local_Btn = (Button)findViewById(R.id.ScoreSet_Local_Btn);
        ScoreSet_Local_Btn.setOnClickListener(mClickListener);
        ScoreSet_Local_Btn.setTypeface(BMJUA_ttf);

        ScoreCountrySelect_0_Btn = (Button)findViewById(R.id.ScoreCountrySelect_0_Btn);
        ScoreCountrySelect_0_Btn.setOnClickListener(mClickListener);

        ScoreCountrySelect_1_Btn = (Button)findViewById(R.id.ScoreCountrySelect_1_Btn);
        ScoreCountrySelect_1_Btn.setOnClickListener(mClickListener);


    }

    /**
     * Dispatches on which button was pressed. Every button plays the menu sound, and the four
     * score buttons also fade in and reload the list. The two country buttons only change the
     * selection, so the shown list keeps its old filter until a score button is pressed again.
     */
    View.OnClickListener mClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Button btn = (Button) v;
            MainActivity.Menu_Sound_Play();


            if(btn.equals(ScoreSet_Best_Btn))
            {
                ScoreSet_Best_Btn.startAnimation(AnimationUtils.loadAnimation(ScoreBoard.this, R.anim.fadein_200));
                ScoreSet_Best();
            }
            else if(btn.equals(ScoreSet_Week_Btn))
            {
                ScoreSet_Week_Btn.startAnimation(AnimationUtils.loadAnimation(ScoreBoard.this, R.anim.fadein_200));
                Calendar Cal = Calendar.getInstance();
                // Read before the calendar is moved; 1 is Sunday.
                int DayOfWeek = Cal.get(Calendar.DAY_OF_WEEK);
                long now = Cal.getTimeInMillis()/1000;
                // Counts weeks from Sunday whatever the locale says, so setting MONDAY stays within
                // Sunday to Saturday.
                Cal.setFirstDayOfWeek(Calendar.SUNDAY);
                // Moves to Monday of the current Sunday-to-Saturday week, keeping the time of day.
                Cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                // Truncates to local midnight so monday becomes Monday 00:00:00.000.
                Cal.set(Cal.get(Calendar.YEAR), Cal.get(Calendar.MONTH), Cal.get(Calendar.DATE), 0, 0, 0 );
                Cal.set(Calendar.MILLISECOND, 0);
                long monday = Cal.getTimeInMillis()/1000;
                // On Sunday the Monday just set is tomorrow, so step back one week (604800 s = 7 ×
                // 86400) to the Monday that began this week.
                if(DayOfWeek == 1)
                {
                    monday -= 604800;
                }
                // Passes the seconds elapsed since that Monday. For example, Wednesday 15:00 gives
                // 2 days 15 h = 226800, and Sunday 10:00 gives 6 days 10 h = 554400.
                ScoreSet_ScoreByTime(now - monday);
            }
            else if(btn.equals(ScoreSet_Today_Btn))
            {
                ScoreSet_Today_Btn.startAnimation(AnimationUtils.loadAnimation(ScoreBoard.this, R.anim.fadein_200));
                Calendar Cal = Calendar.getInstance();
                long now = Cal.getTimeInMillis()/1000;
                // Same date at 00:00:00 local time.
                Cal.set(Cal.get(Calendar.YEAR), Cal.get(Calendar.MONTH), Cal.get(Calendar.DATE), 0, 0, 0 );
                Cal.set(Calendar.MILLISECOND, 0);
                long today = Cal.getTimeInMillis()/1000;
                // Seconds since local midnight; for example, 09:30 gives 34200.
                ScoreSet_ScoreByTime(now - today);
            }
            else if(btn.equals(ScoreSet_Local_Btn))
            {
                ScoreSet_Local_Btn.startAnimation(AnimationUtils.loadAnimation(ScoreBoard.this, R.anim.fadein_200));
                ScoreSet_Local();
            }
            else if(btn.equals(ScoreCountrySelect_0_Btn))
            {
                ScoreCountrySelect_Btn_Set(0);
            }
            else if(btn.equals(ScoreCountrySelect_1_Btn))
            {
                ScoreCountrySelect_Btn_Set(1);
            }
        }
    };

    /**
     * Trims the local game_score_table to its top Score_LIMIT_Num rows, deleting the rest from the
     * table itself. It then lists what remains from the highest score down. Rows are numbered from
     * 1 in query order, and none is marked as the player's own.
     */
    void ScoreSet_Local()
    {
        DeleteAllItem();

        // Any exception is swallowed and leaves whatever rows were added before it.
        try
        {
            //점수 상위 Score_LIMIT_Num개만 남기고 나머지는 삭제
            String sql = "DELETE FROM game_score_table WHERE NOT id IN (SELECT id FROM game_score_table "+
                    "ORDER BY score DESC LIMIT "+Score_LIMIT_Num+")";
            Gloval.Database.execSQL(sql);

            Cursor result;
            sql = "SELECT * FROM game_score_table ORDER BY score DESC;";
            result = Gloval.Database.rawQuery(sql, null);

            int index = 1;
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and the list stays empty.
            result.moveToFirst();
            while (!result.isAfterLast())
            {
                // Columns are read by position: 1 is the name, 2 the country code, 3 the score.
                String Name = result.getString(1);
                String CountryCode = result.getString(2);
                String Score = String.valueOf(result.getInt(3));

                addItem(new Item(String.valueOf(index),CountryCode, Name, Score, false));

                result.moveToNext();
                index++;
            }


            result.close();


        }
        catch (Exception ex)
        {
        }
    }
    /**
     * Asks the server for the all-time best list and shows it in the order returned. The request
     * body is the form field country_kind: Gloval.CountryCode, or 00 when ScoreCountryBtnValue is
     * 0. The reply must be a JSON array of objects with app_id, name, country and score. A network
     * error, timeout or malformed reply is caught and leaves the list as filled so far.
     */
    void ScoreSet_Best()
    {
        DeleteAllItem();
        try {
            String country_kind = Gloval.CountryCode;
            if(Gloval.ScoreCountryBtnValue == 0)
            {
                country_kind = "00"; //전체 나라
            }
            String URL_str = String.format("%s/GetItems_Best.php", Gloval.ServerUrl);
            String param = String.format("country_kind=%s",country_kind);

            HttpURLConnection conn = (HttpURLConnection) new URL(URL_str).openConnection();

            //get방식과 post방식의 둘 중 하나를 선택한다.
            final int TIME_OUT = 9000;
            // Both the connect and the read give up after 9 seconds, throwing into the empty
            // catch.
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // Makes the connection send a request body, which is the form-encoded parameter string
            // written below.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(),"UTF-8");
            wr.write(param);
            wr.flush();

            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));

            //웹 상에서 스크립트 반환값을 문자열로 리턴받는 부분이다.
            String json;
            // Reads the reply line by line and re-adds each newline; trim removes the trailing one
            // before parsing.
            while ((json = bufferedReader.readLine()) != null) {
                sb.append(json + "\n");
            }

            wr.close();
            bufferedReader.close();
            conn.disconnect();


            String JSON_Str = sb.toString().trim();
            // The rank is the position in the server's array, not a value sent by the server.
            int index = 1;
            JSONArray jarray = new JSONArray(JSON_Str);
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jObject = jarray.getJSONObject(i);
                String App_ID = jObject.getString("app_id");
                String Name = jObject.getString("name");
                String CountryCode = jObject.getString("country");
                String Score = String.valueOf(jObject.getInt("score"));

                // An entry whose app_id matches this install's Gloval.App_ID is marked as the
                // player's own, which getView highlights.
                if (Gloval.App_ID.equals(App_ID)) {
                    addItem(new Item(String.valueOf(index), CountryCode, Name, Score, true));
                } else {
                    addItem(new Item(String.valueOf(index), CountryCode, Name, Score, false));
                }

                index++;
            }
        }
        catch (Exception ex) {
        }
    }
    /**
     * Uses the same request and parsing as ScoreSet_Best, sent to the ScoreByTime script with an
     * extra timegap field. That field holds the seconds elapsed since the start of the period, as
     * computed in onClick for the week and today buttons.
     */
    void ScoreSet_ScoreByTime(long TimeGap)
    {
        DeleteAllItem();

        try {
            String country_kind = Gloval.CountryCode;
            if(Gloval.ScoreCountryBtnValue == 0)
            {
                country_kind = "00"; //전체 나라
            }
            String TimeGapStr = String.valueOf(TimeGap);
            String URL_str = String.format("%s/GetItems_ScoreByTime.php", Gloval.ServerUrl);
            String param = String.format("country_kind=%s&timegap=%s",country_kind,TimeGapStr);

            HttpURLConnection conn = (HttpURLConnection) new URL(URL_str).openConnection();

            //get방식과 post방식의 둘 중 하나를 선택한다.
            final int TIME_OUT = 9000;
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(),"UTF-8");
            wr.write(param);
            wr.flush();

            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));

            //웹 상에서 스크립트 반환값을 문자열로 리턴받는 부분이다.
            String json;
            while ((json = bufferedReader.readLine()) != null) {
                sb.append(json + "\n");
            }

            wr.close();
            bufferedReader.close();
            conn.disconnect();


            String JSON_Str = sb.toString();
            int index = 1;
            JSONArray jarray = new JSONArray(JSON_Str);
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jObject = jarray.getJSONObject(i);
                String App_ID = jObject.getString("app_id");
                String Name = jObject.getString("name");
                String CountryCode = jObject.getString("country");
                String Score = String.valueOf(jObject.getInt("score"));

                if (Gloval.App_ID.equals(App_ID)) {
                    addItem(new Item(String.valueOf(index), CountryCode, Name, Score, true));
                } else {
                    addItem(new Item(String.valueOf(index), CountryCode, Name, Score, false));
                }

                index++;
            }
        } catch (Exception ex) {

        }

    }
    /**
     * Replaces the list with 18 fixed sample rows, ranked 1 to 18 in descending score, none marked
     * as the player's own.
     */
    void ScoreSet_Test()
    {
        DeleteAllItem();
        addItem(new Item("1","kr","Bioman_Yellow","62",false));
        addItem(new Item("2","vi","Thor","61",false));
        addItem(new Item("3","us","Super Man","59",false));
        addItem(new Item("4","tj","Bulbasaur","56",false));
        addItem(new Item("5","jp","Pikachu","52",false));
        addItem(new Item("6","us","Wonder Woman","47",false));
        addItem(new Item("7","sv","Loki","42",false));
        addItem(new Item("8","ph","Blastoise","41",false));
        addItem(new Item("9","nz","Batman","39",false));
        addItem(new Item("10","sj","Bioman_Blue","38",false));
        addItem(new Item("11","sv","Metapod","36",false));
        addItem(new Item("12","gg","Tom","35",false));
        addItem(new Item("13","ie","Spiderman","32",false));
        addItem(new Item("14","tj","Iron Man","31",false));
        addItem(new Item("15","ua","Odin","29",false));
        addItem(new Item("16","rw","Bioman_Red","28",false));
        addItem(new Item("17","rw","Bioman_Green","27",false));
        addItem(new Item("18","rw","Bioman_Pink","25",false));

    }
    /**
     * Records the choice in Gloval.ScoreCountryBtnValue, which the server loaders read, and shows
     * it by dimming the unselected button to 40% opacity. Any value other than 0 selects button 1.
     */
    private void ScoreCountrySelect_Btn_Set(int kind)
    {
        Gloval.ScoreCountryBtnValue = kind;

        if(kind == 0)
        {
            ScoreCountrySelect_0_Btn.setAlpha(1f);
            ScoreCountrySelect_1_Btn.setAlpha(0.4f);
        }
        else
        {
            ScoreCountrySelect_0_Btn.setAlpha(0.4f);
            ScoreCountrySelect_1_Btn.setAlpha(1f);
        }
    }

    /**
     * Backing list shared with ItemAdapter; the helpers below change it, and each then refreshes
     * the view.
     */
    private ArrayList<Item> itemList = new ArrayList<ScoreBoard.Item>();

    /**
     * One row of the board: rank, country code, name and score, all as text, plus MeCheck marking
     * the player's own entry. Values are set once in the constructor and only read afterwards.
     */
    public class Item extends ScoreBoard
    {
        private String Num;
        private String CountryCode;
        private String Name;
        private String Score;
        private boolean MeCheck;

        public Item(String NumStr,String CountryCode, String NameStr, String ScoreStr, boolean MeCheck)
        {
            this.Num = NumStr;
            this.CountryCode = CountryCode;
            this.Name = NameStr;
            this.Score = ScoreStr;
            this.MeCheck = MeCheck;
        }

        public String GetNumText()
        {
            return this.Num;
        }
        public String GetCountryCodeText()
        {
            return this.CountryCode;
        }
        public String GetNameText()
        {
            return this.Name;
        }
        public String GetScoreText()
        {
            return this.Score;
        }
        public Boolean GetMeCheckBool()
        {
            return this.MeCheck;
        }
    }

    /**
     * Changes the list on the calling thread, then posts the refresh. runOnUiThread runs it at
     * once when called from the UI thread, as the click handlers do.
     */
    private void addItem(Item item)
    {
        itemList.add(item);
        this.runOnUiThread(updateUI);
    }
    private void InsertItem(Item item) //맨 앞에 추가
    {
        // Puts the item at position 0 instead of appending.
        itemList.add(0, item);
        this.runOnUiThread(updateUI);
    }
    private void DeleteAllItem()
    {
        itemList.clear();
        this.runOnUiThread(updateUI);
    }
    /**
     * Tells the adapter that the shared list changed so the ListView re-reads it; this must run on
     * the UI thread.
     */
    private Runnable updateUI = new Runnable()
    {
        public void run()
        {
            itemAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Builds each row from scoreboard_row, reusing the recycled view when the ListView passes one.
     */
    public class ItemAdapter extends ArrayAdapter<Item>
    {
        private ArrayList<Item> itemList;
        private Context context;
        private int rowResourceId;

        public ItemAdapter(Context context, int textViewResourceId, ArrayList<Item> itemList)
        {
            super(context, textViewResourceId, itemList);
            this.itemList = itemList;
            this.context = context;
            this.rowResourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if (v == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.scoreboard_row, null);
            }
            Item item = itemList.get(position);

            LinearLayout All_View = (LinearLayout) v.findViewById(R.id.All_View);
            TextView Num_TextView = (TextView) v.findViewById(R.id.Num_TextView);
            TextView Country_TextView = (TextView) v.findViewById(R.id.Country_TextView); //나라
            TextView Name_TextView = (TextView) v.findViewById(R.id.Name_TextView);
            TextView Score_TextView = (TextView) v.findViewById(R.id.Score_TextView);


            if (item != null) {
                // A recycled row may still hold the previous row's blink animation, number text
                // and rank background, so all three are reset before the new item is drawn.
                All_View.clearAnimation();
                Num_TextView.setText("");
                Num_TextView.setBackgroundResource(android.R.color.transparent);

                if (Num_TextView != null)
                {
                    String Num = item.GetNumText();
                    // Ranks 1 to 3 show only their item_1 to item_3 drawable and no number. From
                    // rank 4 on, the number is written, on the item_me background when the row is
                    // the player's.
                    if (Num.equals("1"))
                    {
                        Num_TextView.setBackgroundResource(R.drawable.item_1);
                    }
                    else if (Num.equals("2"))
                    {
                        Num_TextView.setBackgroundResource(R.drawable.item_2);
                    }
                    else if (Num.equals("3"))
                    {
                        Num_TextView.setBackgroundResource(R.drawable.item_3);
                    }
                    else
                    {
                        if (item.GetMeCheckBool() == true) //나일때 == true
                        {
                            Num_TextView.setBackgroundResource(R.drawable.item_me);
                            Num_TextView.setText(Num);
                        }
                        else
                        {
                            Num_TextView.setText(Num);
                        }
                    }

                    // The player's row blinks at any rank: opacity goes from 1.0 to 0.8 over 300
                    // ms after a 400 ms delay, then reverses, repeating until a recycle clears it.
                    if (item.GetMeCheckBool() == true) //나일때 == true
                    {
                        Animation anim = new AlphaAnimation(1.0f, 0.80f);
                        anim.setDuration(300); //You can manage the time of the blink with this parameter
                        anim.setStartOffset(400);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        All_View.startAnimation(anim);
                    }

                }
                if (Country_TextView != null) {
                    // Failures in the flag lookup are ignored so the name and score still get set.
                    try {
                        String C_code = item.GetCountryCodeText();

                        if(C_code.equals("do")) // do 국기는 do_ 리소스를 사용
                        {
                            C_code = "do_";
                        }
                        Country_TextView.setBackgroundResource(getResources().getIdentifier("@drawable/" + C_code , "drawable", Gloval.PackageName));
                    } catch (Exception ex) {
                    }
                }
                if (Name_TextView != null) {
                    Name_TextView.setText(item.GetNameText());
                }

                if (Score_TextView != null) {
                    Score_TextView.setText(item.GetScoreText());
                }
            }
            return v;
        }
    }
}
