/*
 * Checks the main screen's ad banner against the remove-ads purchase, both when the purchase
 * happens while the screen is open and when it was made before launch.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerShowsUntilThePurchase() throws Exception {
        MainActivity main = Flow.tap(Flow.launch(), R.id.determinate);
        TextView banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // "Ad" is the text AdView.loadAd sets, so it shows that an ad was requested.
        assertEquals("Ad", banner.getText());

        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        MenuItem removeAds = menu.getItem(0);
        assertEquals("Remove ads", removeAds.getTitle());
        main.onOptionsItemSelected(removeAds);
        // Choosing the item only starts the purchase; nothing changes until the purchase callback
        // arrives.
        assertFalse(main.removeAds);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Calls the purchase callback directly with no transaction details, as the billing library
        // would on success.
        main.onProductPurchased(BaseActivity.REMOVE_ADS, null);
        assertTrue(main.removeAds);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void boughtRemoveAdsSendsNoRequest() throws Exception {
        Purchases.record(RuntimeEnvironment.getApplication(), BaseActivity.REMOVE_ADS);
        MainActivity main = Flow.tap(Flow.launch(), R.id.determinate);
        TextView banner = main.findViewById(R.id.adView);
        assertTrue(main.removeAds);
        assertEquals(View.GONE, banner.getVisibility());
        // Empty text means loadAd never ran, not just that the banner is hidden.
        assertEquals("", banner.getText().toString());
    }
}
