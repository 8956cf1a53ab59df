/*
 * Prepares the app's shared static state: the database helper, two speech engines with Hindi and
 * English India locales, and the two chapter-title arrays read from the chapters.txt and
 * chapters1.txt assets on a background thread. The continue button ignores taps until the loader
 * thread has read both files and set extract. The thread then swaps the progress bar for the
 * button on the UI thread. Tapping the button opens MainActivity and finishes this screen, so Back
 * does not return here.
 */
package org.daldanor.learnsanskrit;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class SplashScreen extends AppCompatActivity {
    /**
     * Fixed capacities of the two title arrays; a file with more lines overflows its array, and
     * the thread's catch then leaves extract false.
     */
    public static final int NumberOfChapters = 27;
    public static final int NumberOfChapters1 = 63;
    /**
     * The sanskrit engine uses the Hindi locale and is used for Sanskrit text throughout the app.
     */
    public static TextToSpeech sanskrit, english;
    public static DBHelper myDb;
    public static Chapter[] chapters = new Chapter[NumberOfChapters];
    public static Chapter[] chapters1 = new Chapter[NumberOfChapters1];
    private FloatingActionButton fabButton;
    private ProgressBar prgBar;
    private boolean extract = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        myDb = new DBHelper(this);
        fabButton = findViewById(R.id.determinate);
        prgBar = findViewById(R.id.prgBar);
        fabButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Before loading finishes, taps do nothing.
                if (extract) {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        // The language is set only in onInit once the engine is ready; if init reports an error
        // the engine keeps its default language.
        sanskrit = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    Locale hindiIndia = new Locale("hi", "IN");
                    sanskrit.setLanguage(hindiIndia);
                }
            }
        });
        english = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    Locale englishIndia = new Locale("en", "IN");
                    english.setLanguage(englishIndia);
                }
            }
        });
        Thread loaderThread = new Thread() {
            @Override
            public void run() {
                try {
                    readChapters();
                    readChapters1();
                    // extract is set before the button is shown, so any tap on the visible button
                    // proceeds.
                    extract = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setVisibility(View.VISIBLE);
                            prgBar.setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        loaderThread.start();
    }

    public void readChapters() {
        String currentLine;
        int i = 0;
        // The index is taken before ++i runs, so chapters[0] holds Chapter(1, first line) and
        // chapter numbers are 1-based; afterwards i equals the line count.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("chapters.txt"), "UTF-8"))) {
            while ((currentLine = reader.readLine()) != null) {
                chapters[i] = new Chapter(++i, currentLine);
            }
            System.out.println("chapters" + i);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readChapters1() {
        String currentLine;
        int i = 0;
        // Same scheme for the second track: chapters1[k-1] holds chapter k.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("chapters1.txt"), "UTF-8"))) {
            while ((currentLine = reader.readLine()) != null) {
                chapters1[i] = new Chapter(++i, currentLine);
            }
            System.out.println("chapters1" + i);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
