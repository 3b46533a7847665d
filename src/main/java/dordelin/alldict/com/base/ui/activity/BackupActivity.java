/*
 * Runs backup and restore of the user database, keyed to an e-mail kept in AppPrefs. Any button
 * tap while no e-mail is stored opens the e-mail dialog instead of acting. Backup starts at once.
 * Restore first asks for confirmation; showInterstitial then shows an ad, if one is loaded, and
 * BackupAdListener restores when it closes, or restore runs directly. BackupManager reports back
 * through showProgress and showResult.
 */
package dordelin.alldict.com.base.ui.activity;

import app.backup.BackupManager;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;

import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Backs the user database up under the user's e-mail and restores it. Tapping the e-mail changes
 * it; without one, backup and restore ask for it first.
 */
public class BackupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays null for premium users, which is why showInterstitial checks for null before anything
     * else.
     */
    InterstitialAd interstitialAd;
    private TextView emailView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        Toolbar toolbar = findViewById(R.id.toolbarBackup);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        emailView = findViewById(R.id.tvBackupEmail);
        progressBar = findViewById(R.id.progressBackup);
        emailView.setOnClickListener(this);
        findViewById(R.id.btnBackup).setOnClickListener(this);
        findViewById(R.id.btnRestore).setOnClickListener(this);
        loadEmail();

        // Users who are not ad-free see an interstitial before a restore.
        if (!AppPrefs.getInstance(this).isPremium()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitialId));
            interstitialAd.setAdListener(new BackupAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Tapping the e-mail, or either button while the stored e-mail is empty, opens the e-mail
        // editor prefilled with the current value, so no backup or restore starts without an
        // address.
        if (view == emailView || AppPrefs.getInstance(this).getEmail().isEmpty()) {
            EditText input = new EditText(this);
            input.setHint(R.string.email);
            input.setText(AppPrefs.getInstance(this).getEmail());
            builder.setTitle(R.string.change_email).setView(input)
                    .setPositiveButton(R.string.save, new BackupSaveListener(this, input))
                    .setNegativeButton(android.R.string.cancel, new BackupCancelListener(this));
        } else if (view.getId() == R.id.btnBackup) {
            // A backup needs no dialog, so it returns before the builder is used.
            BackupManager.getInstance(this).backup();
            return;
        } else {
            builder.setMessage(R.string.restore_confirm)
                    .setPositiveButton(android.R.string.yes, new BackupConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        // The listener gets the dialog once it is shown, the point at which an AlertDialog's
        // buttons exist.
        dialog.setOnShowListener(new BackupButtonsColorListener(this, dialog));
        dialog.show();
    }

    /**
     * Restores after the interstitial is closed (BackupAdListener), or at once when none is loaded.
     */
    void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            BackupManager.getInstance(this).restore();
        }
    }

    boolean isValidEmail(String email) {
        // The whole string must match Android's EMAIL_ADDRESS pattern, so an empty string, or one
        // with surrounding text, is invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    void loadEmail() {
        String email = AppPrefs.getInstance(this).getEmail();
        // An empty stored e-mail shows the no-email text in place of a blank line.
        emailView.setText(email.isEmpty() ? getString(R.string.no_email) : email);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar and picks the message: failure wins first; otherwise mode "restore"
     * gives the restore message and any other mode the backup one. For example, failed=false with
     * mode "restore" shows restore_done.
     */
    public void showResult(boolean failed) {
        progressBar.setVisibility(View.GONE);
        boolean restore = "restore".equals(BackupManager.getInstance(this).getMode());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(failed ? R.string.backup_failed : restore ? R.string.restore_done : R.string.backup_done)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(new BackupColorListener(this, dialog));
        dialog.show();
    }
}
