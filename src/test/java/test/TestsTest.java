/*
 * Runs Tests.main over a temporary CSV of sentences, each with its expected concept and type, and
 * over a folder of hand-written instance XML files named after the sentences. The test points the
 * static paths of Tests at these files, then reads the output CSV and the printed totals. The
 * class rule restores the instance file that the run overwrites.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import util.TestSupport;

public class TestsTest {

    @ClassRule
    public static ExternalResource instanceFile = TestSupport.keepInstanceFile();

    /**
     * Writes a one-instance document named after the sentence, which is how an instance is tied to
     * a sentence row.
     */
    private static void instance(Path folder, String sentence, String elements) throws Exception {
        Files.write(folder.resolve(sentence + ".xml"), ("<instances><instance>" + elements
                + "</instance></instances>").getBytes("UTF-8"));
    }

    @Test
    public void writesOneRowASentenceAndCountsTheResults() throws Exception {
        Path folder = Files.createTempDirectory("tests");
        Path corrected = Files.createDirectory(folder.resolve("corrected"));
        // Each row is sentence;expected name;P or E, and the output spells P and E out as
        // PROTOTYPE and EXEMPLAR.
        Files.write(folder.resolve("tests.csv"), ("an orange striped animal;tiger;P\n"
                + "a white animal of the tundra;fox;E\n"
                + "a sentence without instance;wolf;P\n").getBytes("UTF-8"));
        instance(corrected, "an orange striped animal", "<color name=\"orange\" L=\"65\" A=\"40\" B=\"70\"/>"
                + "<hasPart name=\"stripe\"/>");
        instance(corrected, "a white animal of the tundra", "<color name=\"white\" L=\"95\" A=\"0\" B=\"2\"/>"
                + "<location name=\"tundra\"/>");
        Tests.testFilePath = folder.resolve("tests.csv").toString();
        Tests.outputTestFilePath = folder.resolve("output.csv").toString();
        Tests.xmlManualInstancesFolderPath = corrected.toString() + File.separator;

        String printed = TestSupport.output(() -> Tests.main(new String[0]));

        List<String> rows = Files.readAllLines(folder.resolve("output.csv"));
        // The output has a header row plus one row for each of the three sentences.
        assertEquals(4, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("an orange striped animal;tiger;PROTOTYPE;02129604;tiger;PROTOTYPE;02129604;true;true;true"));
        assertTrue(rows.get(2), rows.get(2).startsWith("a white animal of the tundra;fox;EXEMPLAR;02118333;fox;EXEMPLAR;02118333;true;true;true"));
        // A sentence with no instance file still gets a row, marked ERROR after its expected
        // values, and it counts as wrong. That makes 2 OK and 1 wrong.
        assertTrue(rows.get(3), rows.get(3).startsWith("a sentence without instance;wolf;PROTOTYPE;02114100;ERROR"));
        assertTrue(printed, printed.contains("RISULTATI OK: 2"));
        assertTrue(printed, printed.contains("RISULTATI SBAGLIATI: 1"));
    }
}
