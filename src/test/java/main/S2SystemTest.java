/*
 * Checks S2's consistency test of S1 candidates against queries written as bracketed ids.
 * checkConsistency returns the first candidate that is consistent with its own query, or an empty
 * string; singleCheckConsistency answers for one query and candidate pair in the same way.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class S2SystemTest {

    private static final String canineQuery = " [02083346], [hasColor 04965179]";

    @Test
    public void checkConsistencyPassesOverAnInconsistentCandidate() throws Exception {
        String[] candidates = {"tiger(02129604)", "fox(02118333)", "dog(02084071)"};
        assertEquals("fox(02118333)", S2System.checkConsistency(candidates,
                new String[] {canineQuery, canineQuery, canineQuery}, 3));
        // The last argument limits how many candidates are tried. With 2, tiger fails the first
        // query and fox fails the disjoint second one, so nothing passes and the result is empty.
        assertEquals("", S2System.checkConsistency(candidates,
                new String[] {canineQuery, " [02120692]", canineQuery}, 2));
        // Null queries assert nothing, so the first candidate passes.
        assertEquals("tiger(02129604)", S2System.checkConsistency(candidates, new String[3], 3));
    }

    @Test
    public void singleCheckConsistencyAnswersBothWays() throws Exception {
        assertEquals("fox(02118333)", S2System.singleCheckConsistency(canineQuery, "fox(02118333)"));
        assertEquals("", S2System.singleCheckConsistency(canineQuery, "tiger(02129604)"));
        // an ancestor of the candidate disjoint with an asserted family
        assertEquals("", S2System.singleCheckConsistency("[02120692]", "dog(02084071)"));
        // classes inside a part group are not asserted
        assertEquals("tiger(02129604)", S2System.singleCheckConsistency(
                "[hasPart {[02083346] [hasColor 04960277]}]", "tiger(02129604)"));
    }
}
