/*
 * Runs a quiz over one chapter's sentences. For each one the translation is shown, and the user
 * rebuilds the Sanskrit text by tapping its words among extra distractor chips. onCreate reads the
 * saved position and the chapter's index range from the database. getQuestion rebuilds the screen
 * for currentIndex and saves that position back, so a later visit resumes there. A correct tap
 * reveals the word's hidden slot in the answer area, and once every word is found activateStuff
 * swaps in the full answer and the Next button.
 */
package org.daldanor.learnsanskrit;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizActivity extends BaseActivity {
    TextView questionText, answerText, indexText;
    CardView answerCard;
    Button nextButton, previousButton;
    ProgressBar progressBar;
    FloatingActionButton speakWordButton, speakTranslationButton;
    FlexboxLayout answerLayout;
    FlexboxLayout optionsLayout;
    /**
     * Position counter shared by both chip loops in getQuestion; afterwards it equals the option
     * count, and wrong-guess chips take that value as their tag.
     */
    int chipIndex = 0;
    /**
     * currentIndex is the question row on screen, moved within startIndex..lastIndex inclusive,
     * for chapter chapterIndex.
     */
    int currentIndex = 0, startIndex = 0, lastIndex = 0, chapterIndex = 0;
    /**
     * Words of the current answer in order; answer slot i in answerLayout holds word i.
     */
    List<String> answerWords = new ArrayList<>();
    /**
     * Correct taps on the current question, reset by getQuestion and compared with the word count
     * in checkAnswer.
     */
    private int currentCorrect = 0;
    /**
     * One layout-params instance with 5-pixel margins, shared by every chip.
     */
    private RelativeLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        questionText = findViewById(R.id.txtQ);
        answerText = findViewById(R.id.txtA);
        indexText = findViewById(R.id.txtIndex);
        answerCard = findViewById(R.id.crdAnswer);
        progressBar = findViewById(R.id.prg);
        nextButton = findViewById(R.id.Next);
        previousButton = findViewById(R.id.Previous);
        answerLayout = findViewById(R.id.answerLayout);
        optionsLayout = findViewById(R.id.optionsLayout);
        speakTranslationButton = findViewById(R.id.img1);
        speakWordButton = findViewById(R.id.img2);
        // Home.curr was set by MyAppsViewAdapter when the chapter was chosen.
        chapterIndex = Home.curr;
        if (getTitle() != null) {
            Chapter chap;
            if (MainActivity.curr == 0) {
                // Home.curr is 1-based, so chapter k sits at array index k-1; out-of-range values
                // leave the default title.
                if (Home.curr > 0 && Home.curr <= SplashScreen.NumberOfChapters) {
                    chap = SplashScreen.chapters[Home.curr - 1];
                    setTitle(chap.Title);
                }
            } else {
                if (Home.curr > 0 && Home.curr <= SplashScreen.NumberOfChapters1) {
                    chap = SplashScreen.chapters1[Home.curr - 1];
                    setTitle(chap.Title);
                }
            }
        }
        // Cursor columns 1 to 3 are read as the saved position, the first question and the last
        // question. try-with-resources closes the cursor, and if reading throws, all three stay 0.
        try (Cursor cur = SplashScreen.myDb.getCurrentScore(chapterIndex)) {
            currentIndex = cur.getInt(1);
            startIndex = cur.getInt(2);
            lastIndex = cur.getInt(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Progress counts from 0. For example, start 10 and last 19 give max 9; question 10 shows
        // progress 0 and label 1, and question 19 shows progress 9 and label 10.
        progressBar.setMax(lastIndex - startIndex);
        getQuestion();
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stepping past lastIndex closes the screen instead of loading another question.
                if (currentIndex + 1 > lastIndex) {
                    finish();
                } else {
                    currentIndex++;
                    getQuestion();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Previous never goes below startIndex; getQuestion also hides the button there.
                if (currentIndex - 1 >= startIndex) {
                    currentIndex--;
                    getQuestion();
                }
            }
        });
    }

    /**
     * Rebuilds the whole screen for currentIndex: it saves the position, clears both chip areas,
     * loads the question row, adds hidden answer slots and then clickable option chips. Any
     * exception is printed and leaves the screen partly built.
     */
    public void getQuestion() {
        try {
            currentCorrect = 0;
            // Progress is saved on every visit to a question, not only when it is answered.
            SplashScreen.myDb.setScore(chapterIndex, currentIndex);
            answerLayout.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.GONE);
            progressBar.setProgress(currentIndex - startIndex);
            System.out.println(progressBar.getMax() + "  " + progressBar.getProgress());
            answerCard.setVisibility(View.GONE);
            indexText.setText("" + (currentIndex - startIndex + 1));
            if (currentIndex <= startIndex) {
                previousButton.setVisibility(View.INVISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
            // Next stays hidden until activateStuff, so a question cannot be skipped without
            // completing it.
            nextButton.setVisibility(View.INVISIBLE);
            optionsLayout.removeAllViews();
            answerLayout.removeAllViews();
            Toast.makeText(this, "विकल्पों से सही संस्कृत अनुवाद का चयन करें।", Toast.LENGTH_SHORT).show();
            // Column 3 is the prompt and column 2 the expected answer, the same columns
            // ResultsActivity reads as translation and Sanskrit text.
            Cursor cur = SplashScreen.myDb.getQuestion(currentIndex);
            String question = cur.getString(3);
            speakTranslationButton.setTag(question);
            String answer = cur.getString(2);
            cur.close();
            speakWordButton.setTag(answer);
            // Listeners are reattached for each question; the text to speak travels in each
            // button's tag.
            speakTranslationButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String speech = v.getTag().toString();
                    System.out.println(speech);
                    if (MainActivity.curr == 0) {
                        SplashScreen.english.setSpeechRate(1.0f);
                        SplashScreen.english.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        SplashScreen.sanskrit.setSpeechRate(0.5f);
                        SplashScreen.sanskrit.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
            speakWordButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String speech = v.getTag().toString();
                    System.out.println(speech);
                    SplashScreen.sanskrit.setSpeechRate(0.5f);
                    SplashScreen.sanskrit.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
            questionText.setText("\"" + question + "\"");
            answerText.setText("\"" + answer + "\"");
            // Splits on single spaces, so "x y z" gives three slots, while a double space would
            // yield an empty word. A repeated word maps to its first slot through indexOf, so both
            // copies reveal that slot. Completion still counts one correct tap per word.
            String[] fields = answer.split(" ");
            answerWords = new ArrayList<>();
            Collections.addAll(answerWords, fields);
            chipIndex = 0;
            // Slots are created hidden, in word order, so slot index equals word index for
            // getFlexItemAt below.
            for (String word : answerWords) {
                TextView chip = new TextView(this);
                chip.setText(word);
                chip.setTextSize(20f);
                chip.setTextColor(Color.WHITE);
                chip.setTag(chipIndex);
                chip.setBackground(getResources().getDrawable(R.drawable.chip_unselected));
                chip.setLayoutParams(params);
                chip.setVisibility(View.GONE);
                answerLayout.addView(chip, chipIndex);
                chipIndex++;
            }
            // options starts as the answer words in order and is handed to getExtraWords together
            // with the chapter.
            List<String> options = new ArrayList<>();
            options.addAll(answerWords);
            SplashScreen.myDb.getExtraWords(chapterIndex, options);
            chipIndex = 0;
            for (String word : options) {
                final TextView chip = new TextView(this);
                chip.setText(word);
                chip.setTextSize(20f);
                chip.setTextColor(Color.WHITE);
                chip.setTag(chipIndex);
                chip.setBackground(getResources().getDrawable(R.drawable.chip_unselected));
                chip.setLayoutParams(params);
                chip.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TextView option = (TextView) v;
                        // Matching is by text alone, so a distractor equal to an answer word
                        // counts as correct; -1 means a wrong word.
                        int position = answerWords.indexOf(option.getText().toString());
                        if (position == -1) {
                            // A wrong word flashes as an extra chip at the end of answerLayout for
                            // 500 ms with a 600 ms vibration. Appending after the slots keeps slot
                            // indices valid, and the correct count is unchanged.
                            final TextView finalChip = new TextView(getApplicationContext());
                            finalChip.setText(option.getText().toString());
                            finalChip.setTextSize(20f);
                            finalChip.setTextColor(Color.WHITE);
                            finalChip.setTag(chipIndex);
                            finalChip.setBackground(getResources().getDrawable(R.drawable.chip_unselected));
                            finalChip.setLayoutParams(params);
                            answerLayout.addView(finalChip);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    answerLayout.removeView(finalChip);
                                }
                            }, 500);
                            Vibrator mgr = (Vibrator) QuizActivity.this.getSystemService(VIBRATOR_SERVICE);
                            if (mgr != null) {
                                mgr.vibrate(600);
                            }
                        } else {
                            // A correct chip is hidden so it cannot be tapped twice, and its slot
                            // is revealed.
                            currentCorrect++;
                            v.setVisibility(View.GONE);
                            answerLayout.getFlexItemAt(position).setVisibility(View.VISIBLE);
                            checkAnswer();
                        }
                        // The answer card appears on the first tap, right or wrong.
                        answerCard.setVisibility(View.VISIBLE);
                    }
                });
                optionsLayout.addView(chip, chipIndex);
                chipIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAnswer() {
        // The question is complete when correct taps equal the word count, for example 3 taps for
        // a 3-word answer.
        if (currentCorrect == answerWords.size()) {
            activateStuff();
        } else {
            deactivateStuff();
        }
    }

    /**
     * Keeps the slot view active while the answer is still incomplete.
     */
    public void deactivateStuff() {
        answerLayout.setVisibility(View.VISIBLE);
        answerText.setVisibility(View.GONE);
        speakWordButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the slots with the full answer text and its speech button, and shows Next unless
     * this is the chapter's last question.
     */
    public void activateStuff() {
        speakWordButton.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.GONE);
        answerText.setVisibility(View.VISIBLE);
        if (currentIndex >= lastIndex) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }
}
