package main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ontology.Ontology;

/**
 * S2, the ontological system: checks S1's answers for consistency with the description, as
 * written by melrabex.S1S2Bridge, against the ontology.
 */
public class S2System {

    private static final String factsFilePath = "stubs/ontology/facts.txt";
    private static final Pattern bareItem = Pattern.compile("\\[([^\\s\\[\\]{}]+)\\]");

    private static Ontology ontology;

    /**
     * The first namesWithIds[k], k &lt; n, that is consistent with inputs[k], else "".
     */
    public static String checkConsistency(String[] namesWithIds, String[] inputs, int n) throws IOException {
        for (int k = 0; k < n; k++) {
            if (!singleCheckConsistency(inputs[k], namesWithIds[k]).isEmpty()) {
                return namesWithIds[k];
            }
        }
        return "";
    }

    /**
     * Returns classToTest, written "name(id)", when its class is consistent with the classes that
     * the input asserts, else "".
     */
    public static String singleCheckConsistency(String input, String classToTest) throws IOException {
        if (ontology == null) {
            ontology = new Ontology(factsFilePath);
        }
        String id = classToTest.substring(classToTest.indexOf('(') + 1, classToTest.lastIndexOf(')'));
        return ontology.isConsistent(id.trim(), assertedClasses(input)) ? classToTest : "";
    }

    /**
     * The bare "[id]" items of the input outside "{...}" groups; a null input asserts nothing.
     */
    private static List<String> assertedClasses(String input) {
        List<String> classes = new ArrayList<String>();
        if (input != null) {
            Matcher m = bareItem.matcher(input.replaceAll("\\{[^}]*\\}", ""));
            while (m.find()) {
                classes.add(m.group(1));
            }
        }
        return classes;
    }
}
