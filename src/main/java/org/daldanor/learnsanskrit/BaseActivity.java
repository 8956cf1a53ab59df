/*
 * Tracks the remove-ads purchase for the activities built on it. onCreate binds a BillingProcessor
 * with this activity as its handler and loads removeAds from it. The one menu item starts the
 * purchase, onActivityResult passes the store's reply back to the processor, and
 * onProductPurchased turns removeAds on. The processor lives from onCreate to onDestroy, where it
 * is released.
 */
package org.daldanor.learnsanskrit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Screens with the ad banner: removeAds tells whether the remove-ads product is bought, and the
 * options menu starts its purchase through the Play Store.
 */
public class BaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    static final String REMOVE_ADS = "remove_ads";
    /**
     * Set in onCreate from the processor and set to true by onProductPurchased; nothing here turns
     * it back off.
     */
    protected boolean removeAds;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No licence key ships with the app.
        billingProcessor = new BillingProcessor(this, null, this);
        removeAds = billingProcessor.isPurchased(REMOVE_ADS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Remove ads");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No check of which item was picked, because the menu holds only the one item added in
        // onCreateOptionsMenu.
        billingProcessor.purchase(this, REMOVE_ADS);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor returns false for results that are not from its purchase flow; those go on
        // to the normal handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // productId is not checked, so any purchase reported here turns ads off.
        removeAds = true;
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onDestroy() {
        billingProcessor.release();
        super.onDestroy();
    }
}
