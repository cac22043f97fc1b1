/*
 * Abbreviates a chat message into capitalized word initials, keeping conjunctions spelled out and
 * each clause's punctuation. getSANGRIA cuts the message at the first mark found by
 * getIndexOfFirstPunctuation and builds the result one clause at a time, while ClientConfig
 * settings decide the periods, the ampersands and the length below which a message is left alone.
 */
package com.solnonor.sangriafy;

import java.util.HashSet;
import java.util.Set;

public class NaturalLanguageHelper {
    private Set<String> conjunctions = Set.of(
            "for", "and", "nor", "but", "or", "yet", "so"
    );
    private Set<Character> punctuations = Set.of('.', '!', '?', ',');

    public NaturalLanguageHelper() {}

    public Set<String> getConjunctions() {
        return conjunctions;
    }

    public void setConjunctions(final Set<String> conjunctions) {
        this.conjunctions = conjunctions;
    }

    public Set<Character> getPunctuations() {
        return punctuations;
    }

    public void setPunctuations(final Set<Character> punctuations) {
        this.punctuations = punctuations;
    }

    /**
     * Records which configured marks appear at all, then takes the smallest of their first
     * positions; returns -1 when none appear, including when the set is empty.
     */
    public int getIndexOfFirstPunctuation(final String message) {
        final Set<Character> usedPunctuation = new HashSet<>();

        for (final Character character : punctuations) {
            if (message.indexOf(character) != -1) {
                usedPunctuation.add(character);
            }
        }

        int index = -1;
        for (Character usedCharacter : usedPunctuation) {
            if (index == -1) {
                index = message.indexOf(usedCharacter);
            } else {
                index = Math.min(index, message.indexOf(usedCharacter));
            }
        }
        return index;
    }

    public String getSANGRIA(final String message) {
        String m = message;
        final StringBuilder newMessage = new StringBuilder();
        final Set<String> conjunctions = getConjunctions();

        // Messages up to the configured length come back unchanged, without the trailing space
        // that every processed message gets.
        if (m.length() <= ClientConfig.protectedNumLetters) {
            return m;
        }

        do {
            int index = getIndexOfFirstPunctuation(m);
            // With no punctuation left, the whole remainder is one clause and is closed with an
            // added period.
            final String partialSentence = (index != -1)?
                    m.substring(0, index).strip() : m;
            final String punctuation = (index != -1)?
                    m.substring(index, index + 1) : ".";

            final String[] words = partialSentence.split("\\s+");
            for (int i = 0; i < words.length; i++) {
                String word = words[i];
                // Nothing to abbreviate, e.g. between two punctuation marks
                if (word.isEmpty()) {
                    continue;
                }
                // The match is case-sensitive, so "And" at the start of a sentence is shortened to
                // "A" like any other word.
                if (!conjunctions.contains(word)) {
                    /*
                     Keep only the capitalized first letter of
                     each word (except conjunctions)
                     **/
                    // Append the first letter with its capitalized form
                    String initial = word.substring(0, 1).toUpperCase();
                    newMessage.append(initial);

                    // Put a period after the word initial (unless it's the last word)
                    if (!ClientConfig.enableNoPeriodsAfterAbbreviations &&
                            i != words.length - 1) {
                        newMessage.append(".");
                    }
                } else {
                    // Replace "and" with an ampersand if enabled
                    if (word.equals("and") && ClientConfig.enableReplaceAndWithAmpersands) {
                        word = "&";
                    }
                    newMessage.append(" ").append(word).append(" ");
                }
            }
            // For example, "hello world, and you" becomes "H.W, " and then " and Y. ", giving
            // "H.W,  and Y. ".
            newMessage.append(punctuation).append(" ");

            // remove what's already in our parsed string
            m = (index != -1)? m.substring(index + 1).strip() : "";
        } while (!m.isEmpty());

        return newMessage.toString();
    }
}
