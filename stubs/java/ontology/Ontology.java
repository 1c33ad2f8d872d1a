// Stand-in for the ontology server that S2 asks (OpenCyc, an outside knowledge server that can't
// be had here): loads a small file of facts over WordNet 3.0 ids and answers whether a class is
// consistent with a set of classes.
package ontology;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Ontology {

    private final HashMap<String, Set<String>> parents = new HashMap<String, Set<String>>();
    private final HashMap<String, Set<String>> disjoint = new HashMap<String, Set<String>>();

    /**
     * Reads the lines "genls CHILD PARENT" and "disjointWith A B"; "#" starts a comment.
     */
    public Ontology(String factsFilePath) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(factsFilePath));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                if (words.length == 3 && words[0].equals("genls")) {
                    add(parents, words[1], words[2]);
                } else if (words.length == 3 && words[0].equals("disjointWith")) {
                    add(disjoint, words[1], words[2]);
                    add(disjoint, words[2], words[1]);
                } else if (words[0].length() > 0) {
                    throw new IOException("Unreadable fact in " + factsFilePath + ": " + line);
                }
            }
        } finally {
            reader.close();
        }
    }

    /**
     * A class is consistent with the given classes unless one of its ancestors (itself included)
     * is disjoint with an ancestor of one of them.
     */
    public boolean isConsistent(String classId, Collection<String> classIds) {
        Set<String> ancestors = ancestors(classId);
        for (String other : classIds) {
            for (String a : ancestors(other)) {
                Set<String> disjointWithA = disjoint.get(a);
                if (disjointWithA != null && !Collections.disjoint(disjointWithA, ancestors)) {
                    return false;
                }
            }
        }
        return true;
    }

    private Set<String> ancestors(String classId) {
        Set<String> ancestors = new HashSet<String>();
        List<String> open = new ArrayList<String>();
        open.add(classId);
        while (!open.isEmpty()) {
            String c = open.remove(open.size() - 1);
            if (ancestors.add(c) && parents.containsKey(c)) {
                open.addAll(parents.get(c));
            }
        }
        return ancestors;
    }

    private static void add(HashMap<String, Set<String>> map, String key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, new HashSet<String>());
        }
        map.get(key).add(value);
    }
}
