package melrabex;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import org.junit.After;
import org.junit.Test;

import util.TestSupport;

public class S1S2BridgeTest {

    @After
    public void refillTheLexicon() {
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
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
        assertEquals("2084071", S1S2Bridge.findIdWN("dog"));
        assertEquals("xyzzyq", S1S2Bridge.findIdWN("xyzzyq"));
    }
}
