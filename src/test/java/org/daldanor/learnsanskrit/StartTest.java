/*
 * Checks the launcher after loading: the start button replaces the progress bar, both chapter
 * arrays are loaded, and the Sanskrit speech engine takes the hi-IN locale. It also checks that
 * the main screen's two cards choose the course.
 */
package org.daldanor.learnsanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLoadsChaptersThenOpensMain() throws Exception {
        SplashScreen splash = Flow.launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.determinate).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.prgBar).getVisibility());
        assertEquals("Greetings", SplashScreen.chapters[0].Title);
        // Index is position plus one: element 26 of the 27 is chapter 27.
        assertEquals(27, SplashScreen.chapters[26].index);
        assertEquals("अभिवादन", SplashScreen.chapters1[0].Title);
        assertEquals(63, SplashScreen.chapters1[62].index);
        // The test fires the engine's init callback itself, with SUCCESS, before checking the
        // language.
        shadowOf(SplashScreen.sanskrit).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("hi", "IN"), shadowOf(SplashScreen.sanskrit).getCurrentLanguage());
        assertTrue(Flow.tap(splash, R.id.determinate) instanceof MainActivity);
    }

    @Test
    public void cardsChooseTheCourse() throws Exception {
        MainActivity main = Flow.tap(Flow.launch(), R.id.determinate);
        assertTrue(Flow.tap(main, R.id.crd2) instanceof Home);
        // crd2 is course 1, whose chapters Home takes from chapters1; crd1 is course 0.
        assertEquals(1, MainActivity.curr);
        assertTrue(Flow.tap(main, R.id.crd1) instanceof Home);
        assertEquals(0, MainActivity.curr);
    }
}
