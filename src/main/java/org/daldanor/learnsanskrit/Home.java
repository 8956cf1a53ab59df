package org.daldanor.learnsanskrit;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chapter grid of the course chosen in MainActivity.curr.
 */
public class Home extends AppCompatActivity {
    /**
     * Chapter picked in the grid, 1-based; ResultsActivity and QuizActivity read it on start.
     */
    public static int curr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Course 0 shows SplashScreen.chapters, and any other value shows chapters1; both arrays
        // are used as SplashScreen left them, not reloaded.
        Chapter[] chapters = MainActivity.curr == 0 ? SplashScreen.chapters : SplashScreen.chapters1;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MyAppsViewAdapter(this, chapters, new AlertDialog.Builder(this)));
    }
}
