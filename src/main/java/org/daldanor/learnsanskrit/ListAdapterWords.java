/*
 * Binds each Word in a list to a row that shows its Sanskrit text and its translation, each with a
 * button that reads the text aloud through the shared speech engines created in SplashScreen.
 * getView refills a recycled row when one is given and otherwise inflates item_row_word. Each
 * button stores its text as its tag, so the click handler reads the text back from the clicked
 * view. MainActivity.curr picks the label and the engine used for the translation.
 */
package org.daldanor.learnsanskrit;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class ListAdapterWords extends ArrayAdapter<Word> {
    private Context mContext;

    /**
     * The resourceId is passed only to the superclass; getView below always inflates
     * R.layout.item_row_word.
     */
    ListAdapterWords(Context context, int resourceId, List<Word> items) {
        super(context, resourceId, items);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A null convertView means there is no row to recycle. Otherwise the old row is refilled,
        // so every text, tag and listener below is overwritten for the new position.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.item_row_word, null);
        }

        Word p = getItem(position);
        if (p != null) {
            TextView txt1, txt2, txt2L;
            final ImageButton img1, img2;
            txt1 = v.findViewById(R.id.txt1);
            txt2 = v.findViewById(R.id.txt2);
            txt2L = v.findViewById(R.id.txt2L);
            img1 = v.findViewById(R.id.img1);
            img2 = v.findViewById(R.id.img2);
            // A curr of 0 labels the translation English; any other value labels it Hindi.
            txt2L.setText(MainActivity.curr == 0 ? "English" : "Hindi");
            txt1.setText("\"" + p.sanskrit + "\"");
            txt2.setText("\"" + p.translation + "\"");
            img1.setTag(p.sanskrit);
            img2.setTag(p.translation);
            img1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String speech = v.getTag().toString();
                    System.out.println(speech);
                    // Sanskrit text is spoken by the Hindi-locale engine at half speed, and
                    // QUEUE_FLUSH cuts off anything still playing.
                    SplashScreen.sanskrit.setSpeechRate(0.5f);
                    SplashScreen.sanskrit.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String speech = v.getTag().toString();
                    System.out.println(speech);
                    // In track 0 the translation is spoken in English at normal speed; otherwise
                    // it uses the Hindi engine at half speed.
                    if (MainActivity.curr == 0) {
                        SplashScreen.english.setSpeechRate(1.0f);
                        SplashScreen.english.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        SplashScreen.sanskrit.setSpeechRate(0.5f);
                        SplashScreen.sanskrit.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        }
        return v;
    }
}
