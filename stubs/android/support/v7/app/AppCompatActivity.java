package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves. The app
 * calls only Activity's own members, so a plain Activity is enough.
 */
public class AppCompatActivity extends Activity
{
}
