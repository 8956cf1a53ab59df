package org.daldanor.learnsanskrit;

/**
 * Pair of texts shown and spoken in one row.
 */
public class Word {
    public String s1, s2;

    public Word(String hindiText, String spanishText) {
        this.s1 = hindiText;
        this.s2 = spanishText;
    }
}
