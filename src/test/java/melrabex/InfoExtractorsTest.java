/*
 * Checks that the two extractors fill the lexicon tables from the exemplars and from the
 * prototypes. Before each test the five tables are emptied; then an extractor runs with its
 * printing captured, and single values are read back through SQL. Comparing the server's
 * open-connection count before and after shows that the extractor closed the connections it
 * opened.
 */
package melrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

import util.TestSupport;

public class InfoExtractorsTest {

    @Before
    public void emptyTheLexicon() throws Exception {
        Connection conn = TestSupport.database();
        // Emptying all five tables before every test means each test sees only what its own
        // extractor wrote.
        for (String table : new String[] {"langnatwordvalandsense", "langnatcolors", "langnatlocation",
                "langnatlocomotion", "langnatfeeding"}) {
            conn.createStatement().executeUpdate("DELETE FROM " + table);
        }
        conn.close();
    }

    /**
     * The comparison yields 1 when the word's color column holds the id of the color row with the
     * same name, 0 when it holds another id, and null when no row joins.
     */
    private static String colorLink(String name) throws Exception {
        return TestSupport.value("SELECT w.color = c.id FROM langnatwordvalandsense w JOIN langnatcolors c"
                + " ON c.name = w.name WHERE w.name = '" + name + "'");
    }

    @Test
    public void exemplarsFillTheLexicon() throws Exception {
        int open = TestSupport.openConnections();
        String printed = TestSupport.output(ExemplarsInfoExtractor::extractAllInfoFromExemplars);
        // The printed output serves as the assertion message, so a failure shows what the
        // extractor reported.
        assertFalse(printed, printed.contains("ERRORE"));
        assertEquals(open, TestSupport.openConnections());
        assertEquals("x", TestSupport.value("SELECT class FROM langnatwordvalandsense WHERE name='canine' AND idWN30='02083346'"));
        // The fox row exists but carries an empty class mark, unlike canine's "x".
        assertEquals("", TestSupport.value("SELECT class FROM langnatwordvalandsense WHERE name='fox'"));
        assertEquals("1", colorLink("white"));
        assertEquals("cold", TestSupport.value("SELECT temperature FROM langnatlocation WHERE name='tundra'"));
        assertEquals("quadrupedal", TestSupport.value("SELECT movement FROM langnatlocomotion WHERE name='run'"));
    }

    @Test
    public void prototypesFillTheLexicon() throws Exception {
        int open = TestSupport.openConnections();
        String printed = TestSupport.output(PrototypesInfoExtractor::extractAllInfoFromPrototypes);
        assertFalse(printed, printed.contains("ERRORE"));
        assertEquals(open, TestSupport.openConnections());
        assertEquals("x", TestSupport.value("SELECT class FROM langnatwordvalandsense WHERE name='big cat' AND idWN30='02127808'"));
        assertEquals("x", TestSupport.value("SELECT feeding FROM langnatwordvalandsense WHERE name='deer'"));
        assertEquals("1", colorLink("yellow"));
        assertEquals("grass", TestSupport.value("SELECT vegetation FROM langnatlocation WHERE name='savanna'"));
        assertEquals("plants", TestSupport.value("SELECT foodType FROM langnatfeeding WHERE name='herbivore'"));
    }
}
