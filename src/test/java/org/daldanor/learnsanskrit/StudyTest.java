/*
 * Checks the chapter list screen for each course: its title, rows, language label, which speech
 * engine each speaker button uses, and the banner hiding after the purchase callback.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private static View row(ResultsActivity study, int position) {
        ListView list = study.findViewById(R.id.listView);
        // Each tested chapter has two rows. The row is built straight from the adapter, so it need
        // not be on screen.
        assertEquals(2, list.getAdapter().getCount());
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void englishChapterListsAndSpeaksItsPairs() throws Exception {
        ResultsActivity study = Flow.open(R.id.crd1, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Greetings", study.getTitle());
        View row = row(study, 1);
        // The shown text is quoted; the spoken text checked below is not.
        assertEquals("\"भवान् कथम् अस्ति\"", text(row, R.id.txt1));
        assertEquals("\"How are you\"", text(row, R.id.txt2));
        assertEquals("English", text(row, R.id.txt2L));
        row.findViewById(R.id.img1).performClick();
        assertEquals("भवान् कथम् अस्ति", shadowOf(SplashScreen.sanskrit).getLastSpokenText());
        // Reads the engine's private parameter bundle by reflection and expects rate 50 there.
        assertEquals(50, ReflectionHelpers.<Bundle>getField(SplashScreen.sanskrit, "mParams").getInt("rate"));
        row.findViewById(R.id.img2).performClick();
        // In the English course the translation goes to the english engine.
        assertEquals("How are you", shadowOf(SplashScreen.english).getLastSpokenText());

        assertEquals(View.VISIBLE, study.findViewById(R.id.adView).getVisibility());
        study.onProductPurchased(BaseActivity.REMOVE_ADS, null);
        assertEquals(View.GONE, study.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void hindiChapterSpeaksTranslationWithSanskritEngine() throws Exception {
        // Position 27 is chapter 28 of the Hindi course.
        ResultsActivity study = Flow.open(R.id.crd2, 27, DialogInterface.BUTTON_POSITIVE);
        assertEquals("फल", study.getTitle());
        View row = row(study, 0);
        assertEquals("\"आम मीठा है\"", text(row, R.id.txt2));
        assertEquals("Hindi", text(row, R.id.txt2L));
        row.findViewById(R.id.img2).performClick();
        // In the Hindi course the translation is spoken by the sanskrit engine, not the english
        // one.
        assertEquals("आम मीठा है", shadowOf(SplashScreen.sanskrit).getLastSpokenText());
    }
}
