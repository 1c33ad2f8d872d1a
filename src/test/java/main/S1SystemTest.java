/*
 * Checks the S1 rankings. runS1PrototypesAndExemplars ranks prototypes and exemplars together, and
 * runS1Prototypes ranks prototypes only; each returns a list sorted by ascending distance from a
 * query Instance. The two helpers build Color values and look up one entry's distance, so the
 * tests can check both the order and the numbers.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import domains.Color;
import domains.Location;
import s1prototypes.S1Prototypes;

public class S1SystemTest {

    /**
     * L is a boxed Double so that a test can leave it null, while a and b stay plain doubles.
     */
    private static Color color(Double l, double a, double b) {
        Color color = new Color();
        color.setL(l);
        color.setA(a);
        color.setB(b);
        return color;
    }

    private static double distanceTo(List<ProtoDistance> ranking, String name) {
        for (ProtoDistance p : ranking) {
            if (p.getInstance().getName().equals(name)) {
                return p.getDistance();
            }
        }
        // Throwing fails the test, so a missing name can't pass as a distance of zero.
        throw new AssertionError(name + " not ranked");
    }

    @Test
    public void ranksNearestFirstAndExemplarsFirstOnATie() {
        Instance query = new Instance(KnowledgeType.INSTANCE);
        Location tundra = new Location();
        tundra.setName(" Tundra ");
        query.getLocations().add(tundra);

        // The location name is padded with spaces, and the asserted ranking still treats it as
        // tundra. That gives 11 entries; fox comes before wolf, which sits at distance 0, so the
        // tie goes to the exemplar.
        List<ProtoDistance> ranking = S1System.runS1PrototypesAndExemplars(query);
        assertEquals(11, ranking.size());
        assertEquals("fox", ranking.get(0).getInstance().getName());
        assertEquals(KnowledgeType.EXEMPLAR, ranking.get(0).getInstance().getKnowledgeType());
        assertEquals("wolf", ranking.get(1).getInstance().getName());
        assertEquals(0, ranking.get(1).getDistance(), 0);
        assertEquals(1, ranking.get(2).getDistance(), 0);

        // With an empty name and only an id, the match has to come through the id, and only the 8
        // prototypes are ranked.
        tundra.setName("");
        tundra.setId("09463226");
        ranking = S1Prototypes.runS1Prototypes(query);
        assertEquals(8, ranking.size());
        assertEquals("wolf", ranking.get(0).getInstance().getName());
        assertEquals(1, ranking.get(1).getDistance(), 0);
    }

    @Test
    public void colorsAddTheirNearestLabDistanceCappedAtOne() {
        Instance query = new Instance(KnowledgeType.INSTANCE);
        query.getColors().add(color(60.0, 40, 70));
        List<ProtoDistance> ranking = S1Prototypes.runS1Prototypes(query);
        // The nearest prototype color is 5 Lab units away (only L differs, 60 against 65), and 5 /
        // 100 gives 0.05. Lion is sqrt(400 + 1225 + 100) / 100, about 0.415.
        assertEquals(0.05, ranking.get(0).getDistance(), 1e-9);
        assertEquals(0.05, distanceTo(ranking, "tiger"), 1e-9);
        assertEquals(Math.sqrt(20 * 20 + 35 * 35 + 10 * 10) / 100, distanceTo(ranking, "lion"), 1e-9);

        // An L of 300 is far from every prototype color, so the added distance stops at the cap of
        // 1.
        query.getColors().set(0, color(300.0, 0, 0));
        assertEquals(1, S1Prototypes.runS1Prototypes(query).get(0).getDistance(), 0);

        // A null L also gives the cap of 1 instead of failing.
        query.getColors().set(0, color(null, 40, 70));
        assertEquals(1, S1Prototypes.runS1Prototypes(query).get(0).getDistance(), 0);
    }
}
