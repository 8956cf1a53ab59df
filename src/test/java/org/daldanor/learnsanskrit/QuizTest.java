/*
 * Plays through the two sentences of the first English chapter: a wrong word, the right words,
 * Next, reopening the chapter where it was left, and going back with Previous.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Only visible chips count, so chips hidden in a layout are left out.
     */
    private static List<String> shown(QuizActivity quiz, int layout) {
        ViewGroup chips = quiz.findViewById(layout);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (chips.getChildAt(i).getVisibility() == View.VISIBLE) {
                words.add(((TextView) chips.getChildAt(i)).getText().toString());
            }
        }
        return words;
    }

    /**
     * Clicks every chip whose text matches, in the order the words are given; a word that is not
     * shown is skipped without failing.
     */
    private static void pick(QuizActivity quiz, String... words) {
        ViewGroup options = quiz.findViewById(R.id.optionsLayout);
        for (String word : words) {
            for (int i = 0; i < options.getChildCount(); i++) {
                if (((TextView) options.getChildAt(i)).getText().toString().equals(word)) {
                    options.getChildAt(i).performClick();
                }
            }
        }
    }

    private static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    @Test
    public void picksBuildTheSentenceAndThePlaceIsKept() throws Exception {
        QuizActivity quiz = Flow.open(R.id.crd1, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", text(quiz, R.id.txtIndex));
        assertEquals("\"Hello friend\"", text(quiz, R.id.txtQ));
        List<String> options = shown(quiz, R.id.optionsLayout);
        Collections.sort(options);
        // Sorted so the check does not depend on the order the options are laid out in. The five
        // are the words of the chapter's two sentences.
        assertEquals(Arrays.asList("अस्ति", "कथम्", "नमस्ते", "भवान्", "मित्र"), options);

        pick(quiz, "कथम्");
        // A wrong first word vibrates for 600 ms and still shows in the answer.
        assertEquals(600, shadowOf(quiz.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(Arrays.asList("कथम्"), shown(quiz, R.id.answerLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getChildCount counts hidden children too, unlike shown.
        assertEquals(2, ((ViewGroup) quiz.findViewById(R.id.answerLayout)).getChildCount());

        pick(quiz, "मित्र");
        // Next stays hidden until the sentence is complete.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.Next).getVisibility());
        pick(quiz, "नमस्ते");
        assertEquals(Arrays.asList("नमस्ते", "मित्र"), shown(quiz, R.id.answerLayout));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.txtA).getVisibility());
        quiz.findViewById(R.id.Next).performClick();
        assertEquals("2", text(quiz, R.id.txtIndex));

        QuizActivity again = Flow.open(R.id.crd1, 0, DialogInterface.BUTTON_NEGATIVE);
        // The new screen opens at the second sentence, because the place is kept between openings
        // of the chapter.
        assertEquals("2", text(again, R.id.txtIndex));
        pick(again, "भवान्", "कथम्", "अस्ति");
        assertEquals(View.VISIBLE, again.findViewById(R.id.txtA).getVisibility());
        // This is the chapter's last sentence, so Next stays hidden even with the answer shown.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.Next).getVisibility());
        again.findViewById(R.id.Previous).performClick();
        assertEquals("\"Hello friend\"", text(again, R.id.txtQ));
    }
}
