/*
 * Builds and queries a SQLite store of course sentences and per-chapter quiz progress. onCreate
 * runs once per install: it loads the asset lines into sentence and derives one score row per
 * course and chapter from their ids. Every query filters by course through args, which reads
 * MainActivity.curr at call time, so the same helper answers for whichever course is set.
 * getQuestion and getCurrentScore return cursors already on their first row. getQuestions returns
 * one before its first row, for moveToNext loops.
 */
package org.daldanor.learnsanskrit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * Sentences of both courses, built from assets sentences.txt (course, chapter, Sanskrit,
 * translation), and each chapter's place in the quiz. Every call works on the course chosen in
 * MainActivity.curr.
 */
public class DBHelper extends SQLiteOpenHelper {
    private final Context context;

    public DBHelper(Context context) {
        super(context, "sanskrit.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Inserts leave id out, so SQLite numbers the rows in the file's line order.
        db.execSQL("CREATE TABLE sentence (id INTEGER PRIMARY KEY, chapter INTEGER, sanskrit TEXT, translation TEXT, course INTEGER)");
        db.execSQL("CREATE TABLE score (chapter INTEGER, current INTEGER, first INTEGER, last INTEGER, course INTEGER)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("sentences.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The four tab-separated fields bind in the order course, chapter, sanskrit,
                // translation. They bind as text, and INTEGER column affinity stores course and
                // chapter as numbers.
                db.execSQL("INSERT INTO sentence (course, chapter, sanskrit, translation) VALUES (?, ?, ?, ?)", line.split("\t"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Each chapter's quiz starts at its first sentence.
        db.execSQL("INSERT INTO score SELECT chapter, MIN(id), MIN(id), MAX(id), course FROM sentence GROUP BY course, chapter");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String[] args(int value) {
        return new String[]{String.valueOf(MainActivity.curr), String.valueOf(value)};
    }

    private Cursor first(Cursor cursor) {
        // The result of the move is ignored, so with no matching row, reading a column throws.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Columns: 0 id, 1 chapter, 2 Sanskrit, 3 translation.
     */
    public Cursor getQuestions(int chapter) {
        return getReadableDatabase().rawQuery("SELECT id, chapter, sanskrit, translation FROM sentence WHERE course = ? AND chapter = ? ORDER BY id", args(chapter));
    }

    public Cursor getQuestion(int id) {
        return first(getReadableDatabase().rawQuery("SELECT id, chapter, sanskrit, translation FROM sentence WHERE course = ? AND id = ?", args(id)));
    }

    /**
     * Columns: 0 chapter, 1 current sentence id, 2 first id, 3 last id.
     */
    public Cursor getCurrentScore(int chapter) {
        return first(getReadableDatabase().rawQuery("SELECT chapter, current, first, last FROM score WHERE course = ? AND chapter = ?", args(chapter)));
    }

    public void setScore(int chapter, int id) {
        // Binds in this statement's own order (id, then course, then chapter), which is why args
        // is not used here.
        getWritableDatabase().execSQL("UPDATE score SET current = ? WHERE course = ? AND chapter = ?", new Object[]{id, MainActivity.curr, chapter});
    }

    /**
     * Adds the words of the chapter's other sentences that options lacks, then shuffles options.
     */
    public void getExtraWords(int chapter, List<String> options) {
        Cursor cursor = getQuestions(chapter);
        while (cursor.moveToNext()) {
            // Column 2 is the Sanskrit text, split on single spaces. The contains check keeps each
            // word once: options [a] with sentences "a b" and "b c" becomes a, b, c before the
            // shuffle.
            for (String word : cursor.getString(2).split(" ")) {
                if (!options.contains(word)) {
                    options.add(word);
                }
            }
        }
        cursor.close();
        Collections.shuffle(options);
    }
}
