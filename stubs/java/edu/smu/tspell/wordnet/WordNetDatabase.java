// Stand-in for the JAWS WordNet API, which no registry serves: hands the look-ups on to JWI
// (edu.mit:jwi) over the WordNet files in the folder named by the system property
// wordnet.database.dir.
package edu.smu.tspell.wordnet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.IIndexWord;
import edu.mit.jwi.item.IWordID;
import edu.mit.jwi.item.POS;

public class WordNetDatabase {

    private static WordNetDatabase instance;
    private static String instanceDirectory;

    private final IDictionary dictionary;

    private WordNetDatabase(IDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public static synchronized WordNetDatabase getFileInstance() {
        String directory = System.getProperty("wordnet.database.dir");
        if (instance == null || !directory.equals(instanceDirectory)) {
            IDictionary dictionary = new Dictionary(new File(directory));
            try {
                dictionary.open();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open WordNet in " + directory, e);
            }
            instance = new WordNetDatabase(dictionary);
            instanceDirectory = directory;
        }
        return instance;
    }

    /**
     * The synsets of the word in that part of speech, in sense order; ADJECTIVE gives the head
     * adjectives and ADJECTIVE_SATELLITE the satellites.
     */
    public Synset[] getSynsets(String word, SynsetType type) {
        POS pos = type == SynsetType.NOUN ? POS.NOUN : type == SynsetType.VERB ? POS.VERB
                : type == SynsetType.ADVERB ? POS.ADVERB : POS.ADJECTIVE;
        List<Synset> synsets = new ArrayList<Synset>();
        IIndexWord indexWord = dictionary.getIndexWord(word.trim().toLowerCase().replace(' ', '_'), pos);
        if (indexWord != null) {
            for (IWordID wordId : indexWord.getWordIDs()) {
                if (pos != POS.ADJECTIVE || dictionary.getSynset(wordId.getSynsetID())
                        .isAdjectiveSatellite() == (type == SynsetType.ADJECTIVE_SATELLITE)) {
                    synsets.add(new Synset(wordId.getSynsetID().getOffset()));
                }
            }
        }
        return synsets.toArray(new Synset[0]);
    }
}
