// Stand-in for the JAWS WordNet API, which no registry serves: a synset, known by its offset.
package edu.smu.tspell.wordnet;

public class Synset {

    private final int offset;

    Synset(int offset) {
        this.offset = offset;
    }

    /**
     * The synset offset in the WordNet data file, which melrabex.S1S2Bridge pads to the id.
     */
    @Override
    public int hashCode() {
        return offset;
    }
}
