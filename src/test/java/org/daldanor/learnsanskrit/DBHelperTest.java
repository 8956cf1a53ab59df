/*
 * Moves the Hindi course's chapter 1 to its last sentence and reopens the database. It then checks
 * that the move stuck and that English chapter 1 was left at its start.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @Test
    public void eachCourseKeepsItsOwnPlaceAcrossRestarts() {
        // Set before the helper is used, since each query reads it when it runs.
        MainActivity.curr = 1;
        DBHelper hindi = new DBHelper(RuntimeEnvironment.getApplication());
        Cursor last = hindi.getCurrentScore(63);
        // Score column 3 is the chapter's last id; question column 3 is the translation.
        assertEquals("शुभ हो", hindi.getQuestion(last.getInt(3)).getString(3));
        hindi.setScore(1, hindi.getCurrentScore(1).getInt(3));
        hindi.close();

        DBHelper restarted = new DBHelper(RuntimeEnvironment.getApplication());
        Cursor hindiScore = restarted.getCurrentScore(1);
        assertEquals(hindiScore.getInt(3), hindiScore.getInt(1));
        MainActivity.curr = 0;
        Cursor englishScore = restarted.getCurrentScore(1);
        assertEquals(englishScore.getInt(2), englishScore.getInt(1));
    }
}
