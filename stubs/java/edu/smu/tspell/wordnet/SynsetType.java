// Stand-in for the JAWS WordNet API, which no registry serves: the parts of speech that
// melrabex.S1S2Bridge asks for.
package edu.smu.tspell.wordnet;

public enum SynsetType {
    NOUN, VERB, ADJECTIVE, ADJECTIVE_SATELLITE, ADVERB
}
