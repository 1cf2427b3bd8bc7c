package rkh.mathquiz_speedgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    static ActivityController<MainActivity> launch()
    {
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
    }

    static void close(ActivityController<MainActivity> menu)
    {
        menu.pause().stop().destroy();
    }

    private static void storeUsedCount(int value)
    {
        Gloval.Database.execSQL("update game_setting_table set value = ? where key = ?", new Object[]{value, "UsedCount"});
    }

    private static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
    }

    /** Presses a button of the rating dialog; its listener runs from the main looper. */
    private static void answerRating(int button)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstLaunchWritesDefaultsAndLaterLaunchesCountOn()
    {
        ActivityController<MainActivity> first = launch();
        MainActivity menu = first.get();
        assertEquals(1, menu.ValueGetFromGameSettingTable("Vibration_On"));
        assertEquals(1, menu.ValueGetFromGameSettingTable("Sound_Effect_On"));
        assertEquals(1, menu.ValueGetFromGameSettingTable("Sound_BG_On"));
        assertEquals(0, menu.ValueGetFromGameSettingTable("ScoreCountryBtnValue"));
        assertEquals("", menu.ValueGetFromGameSettingStrTable("PlayerName"));
        assertEquals(1, Gloval.UsedCount);
        assertTrue(menu.Start_Btn.getAnimation() instanceof AlphaAnimation);
        String appId = Gloval.App_ID;
        close(first);
        assertEquals(1, menu.ValueGetFromGameSettingTable("UsedCount"));

        launch();
        assertEquals(2, Gloval.UsedCount);
        assertEquals(appId, Gloval.App_ID);
    }

    @Test
    public void togglesShowTheirStateAndAreReadOnTheNextLaunch()
    {
        ActivityController<MainActivity> first = launch();
        MainActivity menu = first.get();
        click(menu, R.id.Vibration_btn);
        assertEquals(0.4f, menu.Vibration_btn.getAlpha(), 0);
        click(menu, R.id.Vibration_btn);
        assertEquals(1f, menu.Vibration_btn.getAlpha(), 0);
        assertEquals(300, shadowOf(menu.Vibrator).getMilliseconds());
        click(menu, R.id.Sound_BG_Btn);
        click(menu, R.id.Sound_Effect_Btn);
        close(first);

        menu = launch().get();
        assertEquals(1, Gloval.Vibration_On);
        assertEquals(0, Gloval.Sound_BG_On);
        assertEquals(0, Gloval.Sound_Effect_On);
        assertEquals(1f, menu.Vibration_btn.getAlpha(), 0);
        assertEquals(0.4f, menu.Sound_BG_Btn.getAlpha(), 0);
        assertEquals(0.4f, menu.Sound_Effect_Btn.getAlpha(), 0);
    }

    @Test
    public void shareOffersTheAppUrlInAChooser()
    {
        MainActivity menu = launch().get();
        click(menu, R.id.Share_Btn);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(menu.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(menu.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void infoAndMoreAppsOpenTheirScreens()
    {
        MainActivity menu = launch().get();
        click(menu, R.id.Info_Btn);
        assertOpens(menu, Information.class);
        click(menu, R.id.MoreApps_btn);
        assertOpens(menu, MoreApps.class);
    }

    private static void assertOpens(MainActivity menu, Class<? extends Activity> screen)
    {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup content = opened.findViewById(android.R.id.content);
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(menu.getString(R.string.app_name), title.getText().toString());
    }

    @Test
    public void backAsksForARatingOnTheTenthLaunchOnly()
    {
        for (int i = 1; i < 9; i++) close(launch());
        ActivityController<MainActivity> ninth = launch();
        ninth.get().onBackPressed();
        assertTrue(ninth.get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        close(ninth);

        ActivityController<MainActivity> tenth = launch();
        tenth.get().onBackPressed();
        assertFalse(tenth.get().isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        answerRating(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(tenth.get().isFinishing());
        close(tenth);
        assertEquals(-799980, tenth.get().ValueGetFromGameSettingTable("UsedCount"));
    }

    @Test
    public void ratingAnswersMoveTheLaunchCounter()
    {
        // "Later" only closes: counting goes on.
        close(launch());
        storeUsedCount(9);
        ActivityController<MainActivity> menu = launch();
        menu.get().onBackPressed();
        answerRating(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(menu.get().isFinishing());
        close(menu);
        close(launch());
        assertEquals(11, Gloval.UsedCount);

        // "Yes" opens the app's page and never asks again.
        storeUsedCount(19);
        menu = launch();
        menu.get().onBackPressed();
        answerRating(AlertDialog.BUTTON_POSITIVE);
        Intent page = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(menu.get().getString(R.string.app_url), page.getDataString());
        close(menu);
        close(launch());
        assertEquals(-999999, Gloval.UsedCount);

        // A pause ends at -800000, and counting starts again at 1.
        storeUsedCount(-799999);
        close(launch());
        assertEquals(-800000, Gloval.UsedCount);
        launch();
        assertEquals(1, Gloval.UsedCount);
    }
}
