/*
 * Sets up BillingHelper as soon as the screen opens; BillingSetupListener gets the setup result.
 * Two listeners are kept in fields: one of purchase-finished type and one of inventory type, both
 * built around this activity. Outcomes end in showMessage, and restartMain reopens MainActivity
 * over a cleared stack.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;

import app.dictionary.core.main.billing.BillingHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Buys ad-free use: a purchase made before is restored, otherwise the purchase flow starts.
 */
public class BillingActivity extends AppCompatActivity {

    ProgressBar progressBar;
    BillingHelper billingProcessor;
    /**
     * Despite its name, this field holds the purchase-finished listener.
     */
    final BillingHelper.PurchaseFinishedListener initListener = new BillingPurchaseListener(this);
    /**
     * Despite its name, this field holds the inventory listener.
     */
    final BillingHelper.InventoryListener purchaseListener = new BillingRestoreListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        Toolbar toolbar = findViewById(R.id.toolbarBilling);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.progressBilling);
        billingProcessor = new BillingHelper(this);
        // Setup does not finish inside onCreate; its result comes later, through
        // BillingSetupListener.
        billingProcessor.startSetup(new BillingSetupListener(this));
    }

    /**
     * Its button restarts the start screen, which then shows no ads.
     */
    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new BillingRetryListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new BillingDialogColorListener(this, dialog));
        dialog.show();
    }

    void restartMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, any MainActivity already in the task has the screens above it cleared,
        // and it is then recreated in the standard launch mode, so it starts again from scratch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing removes this screen as well, so Back cannot return to it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
