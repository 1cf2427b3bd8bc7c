package rkh.mathquiz_speedgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    private ActivityController<Command> game;

    /** The menu's Start button fires the game's intent; the game is then started with it. */
    private Command startGame()
    {
        MainActivity menu = MenuTest.launch().get();
        menu.findViewById(R.id.Start_Btn).performClick();
        game = Robolectric.buildActivity(Command.class, shadowOf(menu).getNextStartedActivity())
                .setup().windowFocusChanged(true);
        return game.get();
    }

    private static void idle(long millis)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 3, 2, 1 and start: each a 200 ms fade-in, a 500 ms pause and a 200 ms removal. */
    private static void runCountdown()
    {
        idle(4000);
    }

    /**
     * The game's timer runs on real time (first tick after 100 ms) and posts its ticks to the main
     * looper; waits until a tick has changed the time shown.
     */
    private static void tick(Command game) throws InterruptedException
    {
        String shown = game.Value_EditText.getText().toString();
        long giveUp = System.nanoTime() + 10_000_000_000L;
        do {
            Thread.sleep(20);
            idle(10);
        } while (shown.equals(game.Value_EditText.getText().toString()) && System.nanoTime() < giveUp);
    }

    /** The answer of the expression in the answer place, worked out from its text. */
    private static int answer(Command game)
    {
        String[] parts = game.multiplication_Item_List[0].TextView.getText().toString().split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        switch (parts[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            default: return a / b;
        }
    }

    private static int wrongAnswer(Command game)
    {
        int right = answer(game);
        return right % 10 == 9 ? right - 1 : right + 1;
    }

    private static void type(Command game, int value)
    {
        for (char digit : String.valueOf(value).toCharArray()) key(game, digit - '0');
    }

    private static void key(Command game, int digit)
    {
        ((View) game.BtnList[digit].getParent()).performClick();
    }

    private static float secondsLeft(Command game)
    {
        return Float.parseFloat(game.Value_EditText.getText().toString());
    }

    private static int backgroundOf(View view)
    {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void countdownThenTimerRunsAndARightAnswerScores() throws Exception
    {
        Command game = startGame();
        assertEquals(View.VISIBLE, game.CountDown_View.getVisibility());
        type(game, answer(game));
        assertEquals(0, game.CorrectCount);

        long started = System.currentTimeMillis();
        runCountdown();
        assertEquals(View.GONE, game.CountDown_View.getVisibility());
        tick(game);
        // The timer ends 60 s after it starts, which is after started, on the real clock.
        float left = secondsLeft(game);
        assertTrue("left " + left, left < 60f && left >= 59.99f - (System.currentTimeMillis() - started) / 1000f);
        assertEquals(left, game.progressBar.getProgress() / 1000f, 0.01f);
        type(game, answer(game));
        idle(300);
        assertEquals("1", game.CorrectCount_TV.getText().toString());
    }

    @Test
    public void cancelClearsTypedDigitsAndAWrongAnswerCostsASecond() throws Exception
    {
        Command game = startGame();
        runCountdown();
        // Cancel clears a half-typed answer and turns its key back.
        while (String.valueOf(answer(game)).length() < 2) type(game, answer(game));
        int first = String.valueOf(answer(game)).charAt(0) - '0';
        key(game, first);
        idle(300);
        assertEquals(game.BtnImg_B_List[first], backgroundOf(game.BtnList[first]));
        game.findViewById(R.id.BtnCancel_Btn).performClick();
        idle(300);
        assertEquals("", game.UserValueStr);
        assertEquals(game.BtnImg_F_List[first], backgroundOf(game.BtnList[first]));

        long started = System.currentTimeMillis();
        tick(game);
        float before = secondsLeft(game);
        String expression = game.multiplication_Item_List[0].TextView.getText().toString();
        int right = answer(game);
        type(game, wrongAnswer(game));
        assertEquals("  " + expression + right + "  ", game.X_TextView.getText().toString());
        assertEquals(300, shadowOf(game.Vibrator).getMilliseconds());
        tick(game);
        // One second, and the real time that passed between the two ticks.
        float lost = before - secondsLeft(game);
        assertTrue("lost " + lost, lost >= 0.99f && lost < 1.01f + (System.currentTimeMillis() - started) / 1000f);
    }

    @Test
    public void scoreCardChangesColourAt40And10SecondsLeft() throws Exception
    {
        Command game = startGame();
        runCountdown();
        for (int i = 0; i < 21; i++) type(game, wrongAnswer(game));
        tick(game);
        assertEquals(R.drawable.cute_web_buttons_1, backgroundOf(game.CorrectCount_TV));
        for (int i = 0; i < 30; i++) type(game, wrongAnswer(game));
        tick(game);
        assertEquals(R.drawable.cute_web_buttons_2, backgroundOf(game.CorrectCount_TV));
    }

    /** Plays a game with the given number of right answers, then ends it with 60 wrong ones. */
    private Command playGame(int rightAnswers) throws Exception
    {
        Command game = startGame();
        runCountdown();
        for (int i = 0; i < rightAnswers; i++) type(game, answer(game));
        for (int i = 0; i < 60; i++) type(game, wrongAnswer(game));
        tick(game);
        return game;
    }

    @Test
    public void gameWithoutARightAnswerEndsInTimeOver() throws Exception
    {
        Command game = playGame(0);
        assertEquals("00.00", game.Value_EditText.getText().toString());
        assertEquals(View.VISIBLE, game.TimeOver_View.getVisibility());
        assertEquals(View.GONE, game.GameResult_View.getVisibility());
        game.TimeOver_Btn.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void resultShowsTheStarsOfTheScoreBand() throws Exception
    {
        Command game = playGame(16);
        assertEquals(View.VISIBLE, game.GameResult_View.getVisibility());
        assertEquals("16", game.GameResult_TextView.getText().toString());
        assertEquals(0.5f, game.GameResult_RatingBar.getRating(), 0);
        key(game, 1);
        assertEquals("", game.UserValueStr);
    }

    @Test
    public void registeringNeedsANameThenSavesAndPostsTheScore() throws Exception
    {
        ScoreServer server = new ScoreServer(0);
        Gloval.ServerUrl = server.baseUrl();
        try {
            Command game = playGame(3);
            game.GameResult_Register_Btn.performClick();
            assertNotNull(game.GameResult_EditText.getAnimation());
            assertFalse(game.isFinishing());
            assertEquals(0, localScores().getCount());

            game.GameResult_EditText.setText("  Kim Ha-neul ");
            game.GameResult_Register_Btn.performClick();
            assertTrue(game.isFinishing());
            assertEquals("Kim Ha-neul", Gloval.PlayerName);
            Cursor row = localScores();
            assertTrue(row.moveToFirst());
            assertEquals("Kim Ha-neul", row.getString(0));
            assertEquals("us", row.getString(1));
            assertEquals(3, row.getInt(2));

            JSONArray best = new JSONArray(post(server.baseUrl() + "/GetItems_Best.php", "country_kind=00"));
            assertEquals(1, best.length());
            JSONObject posted = best.getJSONObject(0);
            assertEquals(Gloval.App_ID, posted.getString("app_id"));
            assertEquals("Kim Ha-neul", posted.getString("name"));
            assertEquals("us", posted.getString("country"));
            assertEquals(3, posted.getInt("score"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void registeringGivesUpOnAServerThatStopsAnsweringButKeepsTheLocalScore() throws Exception
    {
        Gloval.ServerUrl = ScoreBoardTest.silentServerUrl();
        Command game = playGame(3);
        game.GameResult_EditText.setText("Kim");
        assertTrue(ScoreBoardTest.secondsTaken(game.GameResult_Register_Btn) < 30);
        assertTrue(game.isFinishing());
        assertTrue(localScores().moveToFirst());
    }

    private static Cursor localScores()
    {
        return Gloval.Database.rawQuery("select name, country, score from game_score_table", null);
    }

    private static String post(String url, String form) throws Exception
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void studyModeAsksTheItemsInListOrder()
    {
        MainActivity menu = MenuTest.launch().get();
        menu.findViewById(R.id.Start_Btn).performClick();
        Gloval.GameType = 2;
        Command game = Robolectric.buildActivity(Command.class, shadowOf(menu).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
        for (int i = 0; i < 2; i++) {
            multiplication_Num_Item item = (multiplication_Num_Item) Gloval.multiplication_Num_Item_List.get(i);
            assertEquals(item.Expression, game.multiplication_Item_List[i].TextView.getText().toString());
        }
        assertEquals(((multiplication_Num_Item) Gloval.multiplication_Num_Item_List.get(0)).Value,
                game.multiplication_Item_List[0].Value);
    }

    @Test
    public void musicFollowsPauseAndResumeOnlyWhileAGameRunsAndBackCloses() throws Exception
    {
        Command game = startGame();
        this.game.pause().resume();
        assertEquals(0, musicPlays());
        runCountdown();
        assertEquals(1, musicPlays());
        this.game.pause().resume();
        assertEquals(2, musicPlays());

        for (int i = 0; i < 60; i++) type(game, wrongAnswer(game));
        tick(game);
        this.game.pause().resume();
        assertEquals(2, musicPlays());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    private static int musicPlays()
    {
        return shadowOf(MainActivity.soundpool).getResourcePlaybacks(R.raw.tic_tac_reveil).size();
    }
}
