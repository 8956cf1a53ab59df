package org.daldanor.learnsanskrit;

/**
 * Chapter title with its 1-based index, as read from the chapter files.
 */
public class Chapter {
    /**
     * Starts at 1: chapter 27 sits at array position 26.
     */
    public int index;
    public String Title;

    public Chapter(int index, String title) {
        this.index = index;
        this.Title = title;
    }
}
