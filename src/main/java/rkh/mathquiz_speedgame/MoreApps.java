package rkh.mathquiz_speedgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MoreApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
    }
}
