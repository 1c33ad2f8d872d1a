package main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import domains.Color;

import util.ConfigS1S2;
import util.InstanceParser;

/**
 * S1, the typicality system: holds the knowledge base (prototypes and exemplars) and ranks its
 * representations by their distance to a query instance.
 */
public class S1System {

    private static final String prototypesFilePath = "data/prototypes.xml";
    private static final String exemplarsFilePath = "data/exemplars.xml";

    private static ArrayList<Instance> prototypes;
    private static ArrayList<Instance> exemplars;

    public static ArrayList<Instance> getPrototypesList() {
        if (prototypes == null) {
            prototypes = load(prototypesFilePath, KnowledgeType.PROTOTYPE);
        }
        return prototypes;
    }

    public static ArrayList<Instance> getExemplarsList() {
        if (exemplars == null) {
            exemplars = load(exemplarsFilePath, KnowledgeType.EXEMPLAR);
        }
        return exemplars;
    }

    /**
     * The prototypes, then the exemplars.
     */
    public static ArrayList<Instance> getAllRepresentations() {
        ArrayList<Instance> all = new ArrayList<Instance>(getPrototypesList());
        all.addAll(getExemplarsList());
        return all;
    }

    /**
     * One concept for each distinct trimmed id, in the order of getAllRepresentations.
     */
    public static ArrayList<Concept> getConceptsList() {
        LinkedHashMap<String, Concept> concepts = new LinkedHashMap<String, Concept>();
        for (Instance i : getAllRepresentations()) {
            String id = i.getId().trim();
            if (!concepts.containsKey(id)) {
                concepts.put(id, new Concept(id, i.getName()));
            }
        }
        return new ArrayList<Concept>(concepts.values());
    }

    /**
     * Every exemplar and prototype, nearest first; on equal distance exemplars come first.
     */
    public static List<ProtoDistance> runS1PrototypesAndExemplars(Instance query) {
        ArrayList<Instance> candidates = new ArrayList<Instance>(getExemplarsList());
        candidates.addAll(getPrototypesList());
        return rank(query, candidates);
    }

    /**
     * The candidates by ascending distance to the query; the sort is stable, so equal distances
     * keep the candidates' order.
     */
    public static List<ProtoDistance> rank(Instance query, List<Instance> candidates) {
        List<ProtoDistance> result = new ArrayList<ProtoDistance>();
        for (Instance candidate : candidates) {
            result.add(new ProtoDistance(candidate, distance(query, candidate)));
        }
        Collections.sort(result, new Comparator<ProtoDistance>() {
            @Override
            public int compare(ProtoDistance a, ProtoDistance b) {
                return Double.compare(a.getDistance(), b.getDistance());
            }
        });
        return result;
    }

    /**
     * The sum, over every element of the query, of its distance to the candidate: for a color the
     * CIELab distance to the candidate's nearest color divided by 100 and capped at 1, for any
     * other element 0 when the candidate has an element of the same kind with the same id or name,
     * else 1.
     */
    private static double distance(Instance query, Instance candidate) {
        double distance = 0;
        for (Color color : query.getColors()) {
            distance += colorDistance(color, candidate.getColors());
        }
        distance += misses(query.getClassTypes(), candidate.getClassTypes())
                + misses(query.getFamilies(), candidate.getFamilies())
                + misses(query.getShapes(), candidate.getShapes())
                + misses(query.getLocations(), candidate.getLocations())
                + misses(query.getFeedings(), candidate.getFeedings())
                + misses(query.getLocomotions(), candidate.getLocomotions())
                + misses(query.getHasParts(), candidate.getHasParts())
                + misses(query.getPartsOf(), candidate.getPartsOf())
                + misses(query.getFunctions(), candidate.getFunctions())
                + misses(query.getProducts(), candidate.getProducts())
                + misses(query.getSymbols(), candidate.getSymbols());
        return distance;
    }

    private static double colorDistance(Color color, List<Color> candidateColors) {
        double nearest = 1;
        if (color.getL() == null || color.getA() == null || color.getB() == null) {
            return nearest;
        }
        for (Color c : candidateColors) {
            if (c.getL() != null && c.getA() != null && c.getB() != null) {
                double dL = color.getL() - c.getL();
                double dA = color.getA() - c.getA();
                double dB = color.getB() - c.getB();
                nearest = Math.min(nearest, Math.sqrt(dL * dL + dA * dA + dB * dB) / 100);
            }
        }
        return nearest;
    }

    private static int misses(List<? extends Concept> queryElements, List<? extends Concept> candidateElements) {
        int misses = 0;
        for (Concept q : queryElements) {
            boolean found = false;
            for (Concept c : candidateElements) {
                found = found || same(q.getId(), c.getId()) || same(q.getName(), c.getName());
            }
            if (!found) {
                misses++;
            }
        }
        return misses;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && !a.trim().isEmpty() && a.trim().equalsIgnoreCase(b.trim());
    }

    private static ArrayList<Instance> load(String filePath, KnowledgeType type) {
        try {
            return new InstanceParser(filePath, ConfigS1S2.getInstanceSchemaFilePath(), type).run();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the knowledge base " + filePath + ": " + e.getMessage(), e);
        }
    }
}
