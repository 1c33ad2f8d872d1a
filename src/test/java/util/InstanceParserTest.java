/*
 * Checks InstanceParser on the data files and on bad input. Parsing the prototypes, the exemplars
 * and the query instance with the same schema shows that each is tagged with its knowledge type,
 * that nested values such as location attributes, favourite foods and part colors are filled in,
 * and that missing values come back empty or null. A file that breaks the schema and a file that
 * does not exist must both throw, naming the path in the message.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import domains.Location;
import domains.PartConcept;
import main.Instance;
import main.KnowledgeType;

public class InstanceParserTest {

    private static final String schema = "data/instance.xsd";

    @Test
    public void readsTheShippedFilesIntoTheirValues() throws Exception {
        ArrayList<Instance> prototypes = new InstanceParser("data/prototypes.xml", schema, KnowledgeType.PROTOTYPE).run();
        assertEquals(8, prototypes.size());
        // Position 3 of the returned list holds tiger, and the assertions below follow its nested
        // elements down to its parts' colors.
        Instance tiger = prototypes.get(3);
        assertEquals("tiger", tiger.getName());
        assertEquals("02129604", tiger.getId());
        assertEquals(KnowledgeType.PROTOTYPE, tiger.getKnowledgeType());
        assertEquals("big cat", tiger.getClassTypes().get(0).getName());
        assertEquals("02127808", tiger.getClassTypes().get(0).getId());
        assertEquals("felidae", tiger.getFamilies().get(0).getName());
        assertEquals(65.0, tiger.getColors().get(0).getL(), 0);
        assertEquals(70.0, tiger.getColors().get(0).getB(), 0);
        Location jungle = tiger.getLocations().get(0);
        assertEquals("high", jungle.getHumidity());
        assertEquals("dense", jungle.getVegetation());
        assertEquals("night", jungle.getTime());
        assertEquals("meat", tiger.getFeedings().get(0).getFoodType());
        assertEquals("deer", tiger.getFeedings().get(0).getFavoriteFoods().get(0).getName());
        assertEquals("quadrupedal", tiger.getLocomotions().get(0).getMovement());
        PartConcept stripe = tiger.getHasParts().get(0);
        assertEquals("stripe", stripe.getName());
        assertEquals("black", stripe.getColors().get(0).getName());
        assertEquals(3, tiger.getHasParts().size());

        ArrayList<Instance> exemplars = new InstanceParser("data/exemplars.xml", schema, KnowledgeType.EXEMPLAR).run();
        assertEquals(3, exemplars.size());
        assertEquals(KnowledgeType.EXEMPLAR, exemplars.get(0).getKnowledgeType());
        assertEquals("02084071", exemplars.get(0).getId());

        // The query's name and id come back as empty strings, while the location's altitude stays
        // null, so code reading an instance has to handle both cases.
        Instance query = new InstanceParser("data/instance.xml", schema, KnowledgeType.INSTANCE).run().get(0);
        assertEquals("", query.getName());
        assertEquals("", query.getId());
        assertEquals(KnowledgeType.INSTANCE, query.getKnowledgeType());
        assertEquals("jungle", query.getLocations().get(0).getName());
        assertNull(query.getLocations().get(0).getAltitude());
        assertTrue(query.getClassTypes().isEmpty());
    }

    @Test
    public void refusesAnInvalidOrMissingFileNamingIt() throws Exception {
        File invalid = File.createTempFile("invalid", ".xml");
        invalid.deleteOnExit();
        // The schema rejects the wing element, so this file is well-formed XML but invalid.
        Files.write(invalid.toPath(), "<instances><instance><wing name=\"x\"/></instance></instances>".getBytes("UTF-8"));
        // One loop covers both a schema failure and a missing file, and each must throw with its
        // path in the message.
        for (String path : new String[] {invalid.getPath(), "data/none.xml"}) {
            try {
                new InstanceParser(path, schema, KnowledgeType.INSTANCE).run();
                // fail throws an AssertionError, which is an Error and not an Exception, so the
                // catch below does not swallow it.
                fail("accepted " + path);
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains(path));
            }
        }
    }
}
