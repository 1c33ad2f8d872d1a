/*
 * Checks the bridge from S1 to S2. findIdWN turns a word into an id, and convertOutputS1ToInputS2
 * turns a query into one S2 input string for each S1 answer. Some tests delete lexicon rows, so
 * the After method refills the lexicon from the prototypes and leaves it whole for the next test.
 */
package melrabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import org.junit.After;
import org.junit.Test;

import domains.Class;
import domains.Color;
import domains.Feeding;
import domains.PartConcept;
import main.Concept;
import main.Instance;
import main.KnowledgeType;
import main.S1System;
import util.TestSupport;

public class S1S2BridgeTest {

    @After
    public void refillTheLexicon() {
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
    }

    /**
     * The method is generic so that the caller keeps the concrete type, such as PartConcept, and
     * can add colors to it afterwards.
     */
    private static <T extends Concept> T concept(T concept, String name, String id) {
        concept.setName(name);
        concept.setId(id);
        return concept;
    }

    @Test
    public void findIdWNPrefersAnIdOfTheLexiconElseTheFirstNounSynset() throws Exception {
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
        assertEquals("02084071", S1S2Bridge.findIdWN("dog"));
        // orange's first noun synset is the fruit; the lexicon holds the color
        assertEquals("04965179", S1S2Bridge.findIdWN("orange"));

        Connection conn = TestSupport.database();
        conn.createStatement().executeUpdate("DELETE FROM langnatwordvalandsense WHERE idWN30='02084071'");
        conn.close();
        // With dog's lexicon row deleted, the id comes from the WordNet offset and loses its
        // leading zero. A word WordNet doesn't know comes back unchanged.
        assertEquals("2084071", S1S2Bridge.findIdWN("dog"));
        assertEquals("xyzzyq", S1S2Bridge.findIdWN("xyzzyq"));
    }

    @Test
    public void convertsTheQueryForEachS1AnswerWithItsRelationsAndWholeGroups() throws Exception {
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
        Instance query = new Instance(KnowledgeType.INSTANCE);
        // A class with an empty id still ends up as [02084071] in the output, so its id is found
        // from the name.
        query.getClassTypes().add(concept(new Class(), "dog", ""));
        query.getFeedings().add(concept(new Feeding(), "carnivore", "02075296"));
        PartConcept stripe = concept(new PartConcept(), "stripe", "04683136");
        stripe.getColors().add(concept(new Color(), "black", "04960277"));
        query.getHasParts().add(stripe);
        // a part without a name opens no group, so it closes none
        PartConcept unnamed = concept(new PartConcept(), "", "");
        unnamed.getColors().add(concept(new Color(), "black", "04960277"));
        query.getHasParts().add(unnamed);
        query.getPartsOf().add(unnamed);

        int open = TestSupport.openConnections();
        // A count of 3 gives three inputs. They are identical here because the converted query
        // does not vary with the S1 answer.
        String[] inputs = S1S2Bridge.convertOutputS1ToInputS2(query, 3, S1System.runS1PrototypesAndExemplars(query));
        assertEquals(open, TestSupport.openConnections());
        // A relation prints as [eats id], and a named part prints as a braced group holding its
        // colors. The unnamed part, whether in hasParts or partsOf, adds nothing.
        String input = "[02084071], [eats 02075296],[hasPart {[04683136] [hasColor 04960277]}]";
        assertArrayEquals(new String[] {input, input, input}, inputs);
    }
}
