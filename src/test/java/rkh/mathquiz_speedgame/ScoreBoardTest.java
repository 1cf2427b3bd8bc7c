package rkh.mathquiz_speedgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest
{
    private ScoreServer server;
    private MainActivity menu;

    @Before
    public void launchMenuBesideTheScoreServer() throws Exception
    {
        server = new ScoreServer(0);
        Gloval.ServerUrl = server.baseUrl();
        menu = MenuTest.launch().get();
    }

    @After
    public void stopScoreServer()
    {
        server.stop();
    }

    /** Opens the rankings from one of the menu's score buttons. */
    private ScoreBoard open(int button)
    {
        menu.findViewById(button).performClick();
        return Robolectric.buildActivity(ScoreBoard.class, shadowOf(menu).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
    }

    /** The rows the list shows, as "rank name score", with " me" on this device's rows. */
    private static List<String> rows(ScoreBoard board)
    {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = board.Score_ListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ScoreBoard.Item item = (ScoreBoard.Item) adapter.getItem(i);
            rows.add(item.GetNumText() + " " + item.GetNameText() + " " + item.GetScoreText()
                    + (item.GetMeCheckBool() ? " me" : ""));
        }
        return rows;
    }

    private static long hoursAgo(int hours)
    {
        return Instant.now().getEpochSecond() - hours * 3600L;
    }

    @Test
    public void eachScoreButtonLeavesItsOwnPanel()
    {
        ScoreBoard scores = open(R.id.TimeScore_btn);
        assertEquals(View.VISIBLE, scores.Scores_LinearLayout.getVisibility());
        assertEquals(View.GONE, scores.Friends_LinearLayout.getVisibility());

        ScoreBoard friends = open(R.id.FriendsScore_btn);
        assertEquals(View.GONE, friends.Scores_LinearLayout.getVisibility());
        assertEquals(View.VISIBLE, friends.Friends_LinearLayout.getVisibility());
    }

    @Test
    public void localRanksTheTop30AndDropsTheRest()
    {
        for (int score = 1; score <= 32; score++) {
            Gloval.Database.execSQL("insert into game_score_table (name, country, score) values (?, ?, ?)",
                    new Object[]{"p" + score, "us", score});
        }
        ScoreBoard board = open(R.id.FriendsScore_btn);
        board.ScoreSet_Local_Btn.performClick();

        List<String> rows = rows(board);
        assertEquals(30, rows.size());
        assertEquals("1 p32 32", rows.get(0));
        assertEquals("30 p3 3", rows.get(29));
        assertEquals(30, DatabaseUtils.queryNumEntries(Gloval.Database, "game_score_table"));

        ListAdapter adapter = board.Score_ListView.getAdapter();
        TextView first = adapter.getView(0, null, board.Score_ListView).findViewById(R.id.Num_TextView);
        assertEquals(R.drawable.item_1, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals("", first.getText().toString());
        TextView fourth = adapter.getView(3, null, board.Score_ListView).findViewById(R.id.Num_TextView);
        assertEquals("4", fourth.getText().toString());
    }

    @Test
    public void bestListsTheServerRowsAndMarksThisDevice()
    {
        server.insert("other", "Lee", "kr", 40, hoursAgo(24 * 30));
        server.insert(Gloval.App_ID, "Me", "us", 30, hoursAgo(1));
        server.insert("third", "Sam", "us", 20, hoursAgo(1));
        server.insert("fourth", "Ann", "jp", 35, hoursAgo(1));
        server.insert("fifth", "Bo", "kr", 33, hoursAgo(1));

        ScoreBoard board = open(R.id.TimeScore_btn);
        board.ScoreSet_Best_Btn.performClick();
        assertEquals(List.of("1 Lee 40", "2 Ann 35", "3 Bo 33", "4 Me 30 me", "5 Sam 20"), rows(board));

        TextView me = board.Score_ListView.getAdapter().getView(3, null, board.Score_ListView).findViewById(R.id.Num_TextView);
        assertEquals(R.drawable.item_me, shadowOf(me.getBackground()).getCreatedFromResId());
        assertEquals("4", me.getText().toString());
    }

    @Test
    public void countryFilterAsksForThisDeviceCountryOrAll()
    {
        server.insert("other", "Lee", "kr", 40, Instant.now().getEpochSecond());
        server.insert("third", "Sam", "us", 20, Instant.now().getEpochSecond());

        ScoreBoard board = open(R.id.TimeScore_btn);
        board.ScoreCountrySelect_1_Btn.performClick();
        assertEquals(1, Gloval.ScoreCountryBtnValue);
        assertEquals(0.4f, board.ScoreCountrySelect_0_Btn.getAlpha(), 0);
        board.ScoreSet_Best_Btn.performClick();
        assertEquals(List.of("1 Sam 20"), rows(board));

        board.ScoreCountrySelect_0_Btn.performClick();
        assertEquals(0, Gloval.ScoreCountryBtnValue);
        board.ScoreSet_Today_Btn.performClick();
        assertEquals(List.of("1 Lee 40", "2 Sam 20"), rows(board));
    }

    @Test
    public void todayAndThisWeekAskForRecentRowsOnly()
    {
        server.insert("old", "Old", "us", 50, hoursAgo(24 * 8));
        server.insert("yesterday", "Yesterday", "us", 40, hoursAgo(25));
        server.insert(Gloval.App_ID, "Me", "us", 7, Instant.now().getEpochSecond());

        ScoreBoard board = open(R.id.TimeScore_btn);
        board.ScoreSet_Today_Btn.performClick();
        assertEquals(List.of("1 Me 7 me"), rows(board));

        board.ScoreSet_Week_Btn.performClick();
        List<String> week = rows(board);
        assertTrue(week.contains("1 Me 7 me") || week.contains("2 Me 7 me"));
        assertFalse(week.toString().contains("Old"));
    }

    @Test
    public void thisWeekStartsOnMondayWhateverDayTheLocaleWeekStartsOn()
    {
        // The user may pick the week's first day. Starting it today (Monday on a Sunday) puts the
        // locale's Monday after today, or on a Sunday 13 days back, on every day but Monday.
        LocalDate today = LocalDate.now();
        DayOfWeek first = today.getDayOfWeek() == DayOfWeek.SUNDAY ? DayOfWeek.MONDAY : today.getDayOfWeek();
        Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-" + first.name().substring(0, 3).toLowerCase()));
        long monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        server.insert("before", "Before", "us", 50, monday - 60);
        server.insert(Gloval.App_ID, "Me", "us", 7, Instant.now().getEpochSecond());

        ScoreBoard board = open(R.id.TimeScore_btn);
        board.ScoreSet_Week_Btn.performClick();
        assertEquals(List.of("1 Me 7 me"), rows(board));
    }

    /** The address of a server that takes requests and answers none; it drops them after 40 s. */
    static String silentServerUrl() throws IOException
    {
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run()
            {
                try { silent.close(); } catch (IOException e) { }
            }
        }, 40000);
        return "http://127.0.0.1:" + silent.getLocalPort();
    }

    /** Seconds that a click holds the screen. */
    static long secondsTaken(View view)
    {
        Instant start = Instant.now();
        view.performClick();
        return Duration.between(start, Instant.now()).getSeconds();
    }

    @Test
    public void listsGiveUpOnAServerThatStopsAnswering() throws Exception
    {
        ScoreBoard board = open(R.id.TimeScore_btn);
        for (Button list : new Button[]{board.ScoreSet_Best_Btn, board.ScoreSet_Today_Btn}) {
            Gloval.ServerUrl = silentServerUrl();
            assertTrue(secondsTaken(list) < 30);
            assertEquals(List.of(), rows(board));
        }
    }
}
