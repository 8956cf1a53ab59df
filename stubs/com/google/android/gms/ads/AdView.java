/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves. It reaches no ad network:
 * loadAd shows a plain bar with the word "Ad" and reports it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        // Unlike the real AdView, reports loaded at once, synchronously.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
