/*
 * One Sanskrit text paired with its translation, shown as a ListAdapterWords row.
 */
package org.daldanor.learnsanskrit;

public class Word {
    public String sanskrit, translation;

    public Word(String sanskritText, String translationText) {
        this.sanskrit = sanskritText;
        this.translation = translationText;
    }
}
