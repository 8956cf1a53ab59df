/*
 * Checks the chapter grid of each course and the dialog a chapter opens. The dialog's positive
 * button leads to ResultsActivity and its negative button to QuizActivity.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void chapterDialogOpensStudyOrQuiz() throws Exception {
        Home home = Flow.home(R.id.crd1);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // 27 matches the English chapter count that StartTest reads from SplashScreen.chapters.
        assertEquals(27, grid.getAdapter().getItemCount());
        AlertDialog dialog = Flow.pickChapter(home, 2);
        // Position 2 is chapter 3, because Home.curr is 1-based.
        assertEquals(3, Home.curr);
        assertEquals("संस्कृत सीखें", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals("Body", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Flow.next(home) instanceof ResultsActivity);
        // The chapter is picked again because clicking a button closed the first dialog.
        Flow.pickChapter(home, 2).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Flow.next(home) instanceof QuizActivity);
    }

    @Test
    public void hindiCourseShowsItsChapters() throws Exception {
        RecyclerView grid = Flow.home(R.id.crd2).findViewById(R.id.recyclerView);
        assertEquals(63, grid.getAdapter().getItemCount());
        // This is the same title StartTest finds in SplashScreen.chapters1[0], so the Hindi
        // course's grid shows that array.
        assertEquals("अभिवादन", ((TextView) grid.getChildAt(0).findViewById(R.id.sMyCardTitle)).getText());
    }
}
