/*
 * Builds a category screen from the launching intent. onCreate stores the "title" extra in a
 * field, and then both ActionBar and the txtTitle view show it, so the extra must be read before
 * either of them runs. The screen has two exits that behave differently: the toolbar arrow
 * finishes it at once, while the system back key finishes it only after the dialog closes.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;

/**
 * A category's screen, titled with the "title" extra that StartActivity sends. Back shows
 * Logout_Custom_Dialog, and this screen finishes once that dialog is dismissed.
 */
public class Home extends AppCompatActivity {
    TextView txtTitle;
    String title;

    /**
     * Inflates the shared actionbar layout with no parent and installs it as the toolbar's custom
     * view. It must run after setContentView, because R.id.toolbar is looked up in that layout. It
     * reads the title field, so an intent without the extra leaves the label empty.
     */
    public void ActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView tv = actionBar.findViewById(R.id.txt_action_bar_title);
        tv.setTextSize(18);
        tv.setText(title);
        actionBar.findViewById(R.id.imgBackLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turns off the default title and up arrow, so that only the inflated view shows in the
        // bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        title = getIntent().getStringExtra("title");
        ActionBar();
        // Binds txtTitle before the next line uses it; in the other order that line would
        // dereference null.
        Find_By_Id();
        txtTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        Logout_Custom_Dialog dialog = new Logout_Custom_Dialog(this);
        // The listener runs whenever the dialog is dismissed, whichever button or path dismissed
        // it, so every way out of the dialog also closes this screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    private void Find_By_Id() {
        txtTitle = findViewById(R.id.txtTitle);
    }
}
