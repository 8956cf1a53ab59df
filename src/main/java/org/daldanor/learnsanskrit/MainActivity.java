/*
 * Shows the start screen where the user picks one of two tracks; it then opens Home and records
 * the choice in the static curr that later screens read. A banner ad is requested only when the
 * inherited removeAds flag is false. The listener shows the banner once an ad loads and hides it
 * if loading fails, and a completed purchase hides it at once.
 */
package org.daldanor.learnsanskrit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseActivity {
    /**
     * Track selector shared across screens: 0 selects SplashScreen.chapters and English speech for
     * translations, and 1 selects chapters1 and Hindi speech.
     */
    public static int curr = 0;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
        // With ads removed, the banner is hidden and no request is sent.
        if (removeAds) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        CardView crd1, crd2;
        crd1 = findViewById(R.id.crd1);
        crd1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Home.class);
                // curr is set before startActivity so Home and the screens after it see the new
                // track.
                curr = 0;
                startActivity(i);
            }
        });
        crd2 = findViewById(R.id.crd2);
        crd2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Home.class);
                curr = 1;
                startActivity(i);
            }
        });
        System.out.println("Position:" + curr);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Hides the banner immediately, then lets the base class handle the purchase.
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }
}
