/*
 * Shows a screen whose only action is a link. onCreate builds the custom action bar titled with
 * the app name, then binds btnMoreApps. A click on that button hands Global_Class.Account to any
 * activity that handles ACTION_VIEW. Find_By_Id must run before the listener is set, or
 * btnMoreApps is still null.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.Global_Class;

/**
 * Opened instead of the dashboard when Global_Class.liveApp is "no": tells the user this app is no
 * longer offered and leads to the maker's other apps.
 */
public class LiveOther_App extends AppCompatActivity {
    Button btnMoreApps;

    /**
     * Builds the same custom bar as the other screens, with the app name as its title. Here the
     * arrow only finishes this activity.
     */
    public void ActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView tv = actionBar.findViewById(R.id.txt_action_bar_title);
        tv.setTextSize(18);
        tv.setText(getResources().getString(R.string.app_name));
        actionBar.findViewById(R.id.imgBackLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the custom view is shown: the default title and the home-as-up arrow are turned off
        // so that they don't appear next to the inflated bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_other_app);
        ActionBar();
        Find_By_Id();
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account is read from Global_Class at click time, so a change made to it after
                // onCreate still applies.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.Account)));
            }
        });
    }

    private void Find_By_Id() {
        btnMoreApps = findViewById(R.id.btnMoreApps);
    }
}
