/*
 * Runs the MelraBex pipeline end to end and checks its S1 and S2 steps: main with and without a
 * description, the prototypes-only pipeline, walking the ranked S1 concepts, listing the
 * representations and concepts, and the S2 check of one concept. Runs replace the instance file,
 * so the class rule saves it before the class runs and writes it back afterwards. instanceFile()
 * parses it again so that a test can see what a run left there.
 */
package melrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import domains.Class;
import main.Concept;
import main.Instance;
import main.KnowledgeType;
import util.ConfigS1S2;
import util.InstanceParser;
import util.TestSupport;

public class MelraBexTest {

    @ClassRule
    public static ExternalResource instanceFile = TestSupport.keepInstanceFile();

    /**
     * Returns the first instance that the parser gives for the configured instance file, validated
     * against the configured schema.
     */
    private static Instance instanceFile() throws Exception {
        return new InstanceParser(ConfigS1S2.getInstanceFilePath(), ConfigS1S2.getInstanceSchemaFilePath(),
                KnowledgeType.INSTANCE).run().get(0);
    }

    @Test
    public void mainCategorisesADescriptionPassingOverAnInconsistentS1Answer() throws Exception {
        String printed = TestSupport.output(() -> MelraBex.main(
                new String[] {"An orange canine with a black stripe that lives in the jungle"}));
        // S1 picks tiger for the instance written from the description, yet S2 prints dog, so the
        // inconsistent S1 answer was passed over.
        assertEquals("tiger", new MelraBex().getS1Concept(instanceFile(), null).getName());
        assertTrue(printed, printed.contains("The output of system S2 is \"dog\""));
    }

    @Test
    public void mainWithoutDescriptionCategorisesTheInstanceFile() throws Exception {
        String printed = TestSupport.output(() -> MelraBex.main(new String[0]));
        assertTrue(printed, printed.contains("The textual stimulus was not provided"));
        assertTrue(printed, printed.contains("The output of system S2 is \"tiger\""));
    }

    @Test
    public void pipelineOnlyPrototypesPrintsTheNearestPrototype() throws Exception {
        String printed = TestSupport.output(() -> MelraBex.runPipelineOnlyPrototypes(null, false));
        assertTrue(printed, printed.contains("The output of system S1 using prototypes is \"tiger\""));
    }

    @Test
    public void walksTheRankingWithoutDuplicates() throws Exception {
        MelraBex melraBex = new MelraBex();
        Instance query = instanceFile();
        ArrayList<String> walked = new ArrayList<String>();
        // Each call passes the previous answer's id, and the walk ends on null. Eight ids, all
        // distinct, show that each concept is visited once and tiger comes first.
        for (Instance i = melraBex.getS1ConceptCLARION(query, null); i != null;
                i = melraBex.getS1ConceptCLARION(query, i.getId())) {
            walked.add(i.getId());
        }
        assertEquals("02129604", walked.get(0));
        assertEquals("02391049", walked.get(1));
        assertEquals(8, walked.size());
        assertEquals(8, new HashSet<String>(walked).size());
        // An id outside the ranking yields null rather than restarting from the first concept.
        assertNull(melraBex.getS1ConceptCLARION(query, "00000000"));

        ArrayList<String> excluded = new ArrayList<String>();
        // getS1Concept with a growing exclusion list must give the same order as the id walk, and
        // excluding all 8 ids leaves null.
        for (String id : walked) {
            assertEquals(id, melraBex.getS1Concept(query, excluded).getId());
            excluded.add(id);
        }
        assertNull(melraBex.getS1Concept(query, excluded));
    }

    @Test
    public void listsEveryRepresentationAndConceptOnce() throws Exception {
        MelraBex melraBex = new MelraBex();
        // There are 11 representations (8 prototypes plus 3 exemplars) but only 8 distinct
        // concepts.
        assertEquals(11, melraBex.getAllRepresentationInstances().size());
        HashSet<String> ids = new HashSet<String>();
        for (Concept c : melraBex.getAllConcepts()) {
            // add returns false on a duplicate id, which fails the test with that id as the
            // message.
            assertTrue(c.getId(), ids.add(c.getId()));
        }
        assertEquals(8, ids.size());
    }

    @Test
    public void checkS2ConceptKeepsOnlyAConsistentClass() throws Exception {
        MelraBex melraBex = new MelraBex();
        Instance query = new Instance(KnowledgeType.INSTANCE);
        Class canine = new Class();
        canine.setName("canine");
        canine.setId("02083346");
        query.getClassTypes().add(canine);

        query.setName("fox");
        query.setId("02118333");
        // checkS2Concept keeps the name and id when the concept is consistent with the query's
        // classes, and sets both to null otherwise.
        Instance checked = melraBex.checkS2Concept(query);
        assertEquals("fox", checked.getName());
        assertEquals("02118333", checked.getId());

        query.setName("tiger");
        query.setId("02129604");
        checked = melraBex.checkS2Concept(query);
        assertNull(checked.getName());
        assertNull(checked.getId());
    }
}
