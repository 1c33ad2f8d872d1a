/*
 * Round-trips text through InformationExtractor and InstanceParser against the database. Before
 * the tests run, both extractors are called once. Each test then encodes a sentence, reads the
 * rewritten instance file back, and checks its first instance.
 */
package ie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import domains.Color;
import domains.Location;
import main.Instance;
import main.KnowledgeType;
import melrabex.ExemplarsInfoExtractor;
import melrabex.PrototypesInfoExtractor;
import util.ConfigS1S2;
import util.InstanceParser;
import util.TestSupport;

public class InformationExtractorTest {

    @ClassRule
    public static ExternalResource instanceFile = TestSupport.keepInstanceFile();

    /**
     * Runs once before any test, so every encode in this class runs after both extractors.
     */
    @BeforeClass
    public static void fillTheLexicon() {
        ExemplarsInfoExtractor.extractAllInfoFromExemplars();
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
    }

    /**
     * Each call overwrites the same instance file, and get(0) takes the single instance that was
     * written.
     */
    private static Instance encode(String text) throws Exception {
        InformationExtractor.parseInformations(text);
        return new InstanceParser(ConfigS1S2.getInstanceFilePath(), ConfigS1S2.getInstanceSchemaFilePath(),
                KnowledgeType.INSTANCE).run().get(0);
    }

    @Test
    public void encodesTheWordsOfTheKnowledgeBase() throws Exception {
        // Lowercasing and punctuation splitting turn "Big Cat," into the pair term "big cat".
        // "orange" appears twice in the text.
        Instance instance = encode("A Big Cat, orange with a black stripe, a carnivore of the savanna; an orange gallop");
        assertEquals("", instance.getId());
        assertEquals(1, instance.getClassTypes().size());
        assertEquals("big cat", instance.getClassTypes().get(0).getName());
        assertEquals("02127808", instance.getClassTypes().get(0).getId());
        // Two colors, not three, because addOnce drops the repeated orange; orange stays first
        // because it matched first.
        assertEquals(2, instance.getColors().size());
        Color orange = instance.getColors().get(0);
        assertEquals("04965179", orange.getId());
        assertEquals(65.0, orange.getL(), 0);
        assertEquals(40.0, orange.getA(), 0);
        assertEquals(70.0, orange.getB(), 0);
        assertEquals("black", instance.getColors().get(1).getName());
        Location savanna = instance.getLocations().get(0);
        assertEquals("08645847", savanna.getId());
        assertEquals("low", savanna.getHumidity());
        assertEquals("hot", savanna.getTemperature());
        assertEquals("day", savanna.getTime());
        assertEquals("stripe", instance.getHasParts().get(0).getName());
        assertEquals("meat", instance.getFeedings().get(0).getFoodType());
        assertEquals("quadrupedal", instance.getLocomotions().get(0).getMovement());
    }

    @Test
    public void wordsOutsideTheLexiconAddNothing() throws Exception {
        // None of these words or adjacent pairs should match a lexicon row, so every list checked
        // below stays empty.
        Instance instance = encode("a purple tiger spaceship");
        assertTrue(instance.getColors().isEmpty());
        assertTrue(instance.getClassTypes().isEmpty());
        assertTrue(instance.getHasParts().isEmpty());
        assertTrue(instance.getLocations().isEmpty());
    }
}
