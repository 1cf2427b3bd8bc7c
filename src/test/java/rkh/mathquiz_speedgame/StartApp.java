package rkh.mathquiz_speedgame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

/**
 * Starts the app in its host here: the score server stand-in on 127.0.0.1, then the manifest's
 * launcher activity under Robolectric. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        ScoreServer server = new ScoreServer(0);
        Gloval.ServerUrl = server.baseUrl();
        System.out.println("Score server stand-in: " + Gloval.ServerUrl);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launched, launcher).setup().windowFocusChanged(true).get();

        System.out.println("Started " + launched.getSimpleName() + ", launch " + Gloval.UsedCount + ", country " + Gloval.CountryCode);
        for (int id : new int[]{R.id.Start_Btn, R.id.TimeScore_btn, R.id.FriendsScore_btn, R.id.Vibration_btn,
                R.id.Sound_Effect_Btn, R.id.Sound_BG_Btn, R.id.Share_Btn, R.id.Info_Btn, R.id.MoreApps_btn}) {
            Button button = menu.findViewById(id);
            System.out.printf("  %-10s %dx%d px, alpha %.1f%n", button.getText(), button.getWidth(), button.getHeight(), button.getAlpha());
        }
        View logo = menu.findViewById(R.id.Level_Logo_1);
        System.out.println("  logo cell " + logo.getLayoutParams().width + "x" + logo.getHeight() + " px");
        server.stop();
    }
}
