/*
 * Shows the privacy screen. onCreate sets the layout and then builds the custom action bar, titled
 * from the privacy_policy string. No other logic runs here: the policy text itself comes from the
 * layout.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;

/**
 * Shows the privacy policy, which the layout takes from a string resource.
 */
public class Privacy extends AppCompatActivity {

    /**
     * Inflates the shared action bar with no parent view and installs it as the custom view; its
     * back arrow finishes this activity. It has to follow setContentView, because the toolbar is
     * looked up in the layout.
     */
    public void ActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView tv = actionBar.findViewById(R.id.txt_action_bar_title);
        tv.setTextSize(18);
        tv.setText(getResources().getString(R.string.privacy_policy));
        actionBar.findViewById(R.id.imgBackLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the default title and up arrow, so only the inflated bar is visible.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ActionBar();
    }
}
