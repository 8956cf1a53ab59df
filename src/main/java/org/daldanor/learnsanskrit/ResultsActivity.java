/*
 * Lists every sentence of the chapter chosen in Home.curr with its translation, using
 * ListAdapterWords so each side can be spoken aloud. onCreate copies Home.curr into the static
 * curr, takes the title from the chapter array of the track in MainActivity.curr, fills the list
 * through readSentences, and attaches the adapter. The banner ad follows the same removeAds rule
 * as in MainActivity.
 */
package org.daldanor.learnsanskrit;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ResultsActivity extends BaseActivity {
    /**
     * Chapter number to load, overwritten from Home.curr in onCreate.
     */
    public static int curr = 1;
    public static ListView lv;
    private AdView mAdView;
    private List<Word> listSentences = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        lv = findViewById(R.id.listView);
        curr = Home.curr;
        if (getTitle() != null) {
            Chapter chap;
            if (MainActivity.curr == 0) {
                // Home.curr is 1-based, so chapter k is read from index k-1.
                chap = SplashScreen.chapters[Home.curr - 1];
            } else {
                chap = SplashScreen.chapters1[Home.curr - 1];
            }
            setTitle(chap.Title);
        }
        // The list is filled before the adapter is created and attached.
        readSentences();
        ListAdapterWords dataAdapter = new ListAdapterWords(this, R.layout.item_row, listSentences);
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
        if (removeAds) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        lv.setItemsCanFocus(false);
        lv.setTextFilterEnabled(true);
        lv.clearFocus();
        lv.setAdapter(dataAdapter);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }

    /**
     * Appends one Word per row, with column 2 as the Sanskrit text and column 3 as the
     * translation; the list is not cleared first.
     */
    public void readSentences() {
        Cursor cur = SplashScreen.myDb.getQuestions(curr);
        // moveToNext starts before the first row, so every row is read and an empty result adds
        // nothing.
        while (cur.moveToNext()) {
            this.listSentences.add(new Word(cur.getString(2), cur.getString(3)));
        }
        cur.close();
    }
}
