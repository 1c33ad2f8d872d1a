/*
 * Runs the S1 classification test suite: it reads expected results from a semicolon-separated
 * file, classifies each input sentence and writes one comparison row per test to an output CSV.
 * For every test an XML instance file is placed at the configured instance path, either by running
 * information extraction on the sentence or by copying a manually corrected file named after the
 * sentence. That file is then parsed into a single Instance and passed to the MelraBex controller.
 * Expected names are turned into ids through a name-to-id map built from the S1 prototype and
 * exemplar lists. A test that throws gets an ERROR row and the loop goes on, and at the end the
 * counts of matching and non-matching ids are printed.
 */
package test;

import melrabex.MelraBex;
import melrabex.ExemplarsInfoExtractor;
import melrabex.PrototypesInfoExtractor;

import ie.InformationExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import main.Instance;
import main.KnowledgeType;
import main.S1System;

import util.ConfigS1S2;
import util.InstanceParser;

public class Tests {
    
    /**
     * These are copies of the ConfigTests values taken when this class is initialized, so
     * reassigning a ConfigTests field later is not seen here.
     */
    public static String testFilePath = ConfigTests.testFilePath;
    public static String outputTestFilePath = ConfigTests.outputTestFilePath;
    public static String parserTestFilePath = ConfigTests.parserTestFilePath ;
    public static String outputParserTestFilePath = ConfigTests.outputParserTestFilePath;
    public static String xmlInstancesFolderPath = ConfigTests.xmlInstancesFolderPath;
    public static String xmlManualInstancesFolderPath = ConfigTests.xmlManualInstancesFolderPath;
    /**
     * These are read through ConfigS1S2 during class initialization, so a missing property or
     * unreadable properties file fails as soon as Tests is loaded, before main runs.
     */
    public static String instanceFilePath = ConfigS1S2.getInstanceFilePath();
    public static String instanceSchemaFilePath = ConfigS1S2.getInstanceSchemaFilePath();

    /**
     * Loads the S1 information from exemplars and prototypes, then runs the classification tests
     * with parsing and S2 both switched off; changing the two booleans selects the other paths in
     * runS1tests.
     */
    public static void main(String[] args) throws IOException, Exception {
        
        //Extract pieces of information from the S1 knowledge base
        ExemplarsInfoExtractor.extractAllInfoFromExemplars();
        PrototypesInfoExtractor.extractAllInfoFromPrototypes();
        
        //Set the following booleans to decide whether:
        //Xml parse of the input sentences must be performed automatically (by running the system)
        //or read from manually modified Xml instances (in xmlManualInstancesFolderPath)
        boolean enableParsing = false;
        //the results have to be refined also with S2 (disabled)
        boolean enableS2 = false;
         
        //Classification tests
        runS1tests (enableParsing, enableS2);
    }
    
    /**
     * Reads every line of the file as one test, with no header skipped: column 0 is the input text
     * kept as is, column 1 is the trimmed expected name and column 2 is the expected type. A line
     * with fewer than three fields throws ArrayIndexOutOfBoundsException, which is not caught
     * here. An IOException is printed and the tests read so far are returned.
     */
    private static ArrayList<TestInstance> parseTestsFile(String testFilePath) {
        String csvSeparator = ";";
        ArrayList<TestInstance> tests = new ArrayList();
        try (BufferedReader br = new BufferedReader(new FileReader(testFilePath))) {
            String line;
            while ((line = br.readLine()) != null) {
                // use semicolon as separator
                String[] splitted = line.split(csvSeparator);
                String text = splitted[0];
                String resultName = splitted[1].trim();
                KnowledgeType resultType; 
                // Only a trimmed value of exactly "P" gives PROTOTYPE; any other value, including
                // "p" or an empty field, counts as EXEMPLAR. For example, "a dog;Dog; P" gives
                // PROTOTYPE and "a dog;Dog;E" gives EXEMPLAR.
                if (splitted[2].trim().equals("P")) {
                   resultType = KnowledgeType.PROTOTYPE;
                } else {
                   resultType = KnowledgeType.EXEMPLAR;
                }
                tests.add(new TestInstance(text, resultName, resultType));
            }          
        } catch (IOException e) {
                e.printStackTrace();
        }
        return tests;
    }
    
    /**
     * Uses the same reading scheme for parser tests: column 0 is the input text and column 1,
     * untrimmed, is stored in the features map under the key "TUTTE". Later fields are ignored,
     * and a line that splits into a single field throws.
     */
    private static ArrayList<ParserTestInstance> parseParserTestsFile(String testFilePath) {
        String csvSeparator = ";";
        ArrayList<ParserTestInstance> tests = new ArrayList();
        try (BufferedReader br = new BufferedReader(new FileReader(testFilePath))) {

            String line;
            while ((line = br.readLine()) != null) {
                // use semicolon as separator
                String[] splitted = line.split(csvSeparator);
                String text = splitted[0];
                ParserTestInstance temp = new ParserTestInstance(text);
                temp.getFeatures().put("TUTTE", splitted[1]);
                
                tests.add(temp);
            }          
        } catch (IOException e) {
                e.printStackTrace();
        }
        return tests;
    }
    

    /**
     * Writes to outputTestFilePath and uses instanceFilePath as the one working file that each
     * test replaces before parsing, so the tests have to run one after another.
     */
    private static void runS1tests(boolean enableParsing, boolean enableS2) throws IOException, Exception {
        // creates the s1 controller that is used for the classification
        MelraBex controller = new MelraBex();
        ArrayList<Instance> proto = S1System.getPrototypesList();
        ArrayList<Instance> exemplars = S1System.getExemplarsList();
        // maps the id of the prototypes (or exemplar) using the name
        // as a key. names must be unique or otherwise it's not possible to
        // make a map
        HashMap<String, String> nameIdMapping = new HashMap<String, String>();
        // Keys are lower-cased and trimmed so that the expected-name lookup ignores case and outer
        // spaces. Exemplars are added after prototypes, so when a name appears in both lists, the
        // exemplar id is the one kept.
        for (Instance i : proto) {
            nameIdMapping.put(i.getName().toLowerCase().trim(), i.getId());
        }
        for (Instance i : exemplars) {
            nameIdMapping.put(i.getName().toLowerCase().trim(), i.getId());
        }
        InstanceParser instanceParser;
        Instance result, instance;
        // Reads file containing the test
        ArrayList<TestInstance> tests = parseTestsFile(testFilePath);
        // Writes to a file the result
        BufferedWriter br = null;
        // FileWriter truncates any existing output file, so each run starts the CSV afresh with
        // the header row.
        br = new BufferedWriter(new FileWriter(outputTestFilePath));
        String line = "Input text; Expected result; Expected type; Expected id; Result; Result type; Result id; Same name; Same type; Same id; S2 consistent\n";
        br.write(line);
        int ok = 0;
        for (TestInstance t : tests) {
            // A name absent from the map leaves the expected id null; that later writes "unknown"
            // in the Same id column and keeps the test out of the ok count.
            t.setExpectedResultConceptId(nameIdMapping.get(t.getExpectedResultName().toLowerCase().trim()));
            try {    
                if (enableParsing) {
                //Parses the input sentence and copies the obtained instance file into the xml instances folder
                    InformationExtractor.parseInformations(t.getInputText());
                    // The file name is the raw input text plus ".xml". Any existing copy is
                    // deleted first because Files.copy without REPLACE_EXISTING throws when the
                    // target already exists.
                    File file = new File(xmlInstancesFolderPath + t.getInputText() + ".xml");
                       if (Files.exists(file.toPath())) {
                            file.delete();
                        }
                    // The instance file left at instanceFilePath after extraction is archived here
                    // and is also the file parsed below.
                    Files.copy(new File(instanceFilePath).toPath(), file.toPath());
                } else {
                    //Delete the current instance file: it is replaced by the manually corrected one
                    if (Files.exists(new File(instanceFilePath).toPath())) {
                        new File(instanceFilePath).delete();
                    }
                    //Assemble the path of the file (be careful to keep consistency between input file and file instance)        
                    File file = new File(xmlManualInstancesFolderPath + t.getInputText() + ".xml");
                    //Verify the existence of the input parsed file
                    if (!Files.exists(file.toPath())) {
                        // Caught by the catch below, so a missing corrected file produces an ERROR
                        // row instead of stopping the run.
                        throw new Exception("Xml file for sentence \""+t.getInputText()+"\" not found.");
                    }
                    Files.copy(file.toPath(), new File(instanceFilePath).toPath());               
                } 
                    
                //Read the xml file
                instanceParser = new InstanceParser(instanceFilePath, instanceSchemaFilePath, KnowledgeType.INSTANCE);
                //Contains a single instance
                instance = instanceParser.run().get(0);
                //obtain the result of the S1 classification
                result = controller.getS1Concept(instance, null);
                // The test records the S1 answer before any S2 step, so the name, type and id
                // result columns describe S1 whether or not S2 is enabled.
                t.setResultId(result.getId());
                t.setResultName(result.getName());
                t.setResultType(result.getKnowledgeType());
                //S2 checks for consistency
                if (enableS2) {
                    // The instance is given the S1 id and name before the S2 check, and result is
                    // then replaced by the S2 answer, which is used only in the last column.
                    instance.setId(result.getId());
                    instance.setName(result.getName());
                    result = controller.checkS2Concept(instance);
                }  
                //write the results
                line = t.getInputText() + ";" + t.getExpectedResultName() + ";" + t.getExpectedResultType() + ";" + t.getExpectedResultConceptId() + ";" + t.getResultName() + ";" + t.getResultType() + ";" + t.getResultId() + ";" + (t.getExpectedResultName().toLowerCase().trim().equals(t.getResultName().toLowerCase().trim())) + ";" + (t.getExpectedResultType().equals(t.getResultType())) + ";";
                // Only tests whose expected id is known and equal to the S1 id, ignoring case and
                // outer spaces, add to ok. For example, expected "abc" and result " ABC" count as
                // a match.
                if (t.getExpectedResultConceptId() != null) {
                    line += t.getExpectedResultConceptId().toLowerCase().trim().equals(t.getResultId().toLowerCase().trim()) + "; ";
                    if (t.getExpectedResultConceptId().toLowerCase().trim().equals(t.getResultId().toLowerCase().trim())) {
                        ++ok;
                    }
                //Otherwise case expected ID absent 
                } else {
                    line += "unknown; ";
                }
                // The S2 column holds whether the lower-cased, trimmed S1 id equals the S2 result
                // id as returned; with S2 off, that column is left empty.
                if (enableS2) {
                    if (t.getResultId().toLowerCase().trim() != null) {
                        line += t.getResultId().toLowerCase().trim().equals(result.getId()) + "\n";
                    } else {
                        line += "unknown \n";
                    }
                }
                else {
                    line += "\n";
                }
                br.write(line);
            } catch (Exception e) {
                 // Rows for failed tests keep the four expected columns and fill the seven result
                 // columns with ERROR, so the row keeps the header's column count.
                 line = t.getInputText() + ";" + t.getExpectedResultName() + ";" + t.getExpectedResultType() + ";" + t.getExpectedResultConceptId() + ";" + "ERROR ;" + "ERROR ;" + "ERROR ;" + "ERROR ;" + "ERROR ;" + "ERROR ;" + "ERROR ;" + "\n";
                 br.write(line);
                 e.printStackTrace();
                 System.out.println("EXCEPTION PER: " + t.getInputText());
                 //In case of exception, the processing goes on
            }           
        }
        br.close();
        // The wrong count is all tests minus ok, so tests with an unknown expected id or an ERROR
        // row count as wrong; for example, 10 tests with 7 id matches print 7 and 3.
        System.out.println("RISULTATI OK: " + ok);
        System.out.println("RISULTATI SBAGLIATI: " + (tests.size() - ok));
    }
    
    /**
     * Holds one test: the three expected values read from the CSV, the expected id filled in from
     * the name map, and the name, id and type returned by S1.
     */
    private static class TestInstance {
        String inputText;
        String expectedResultName;
        String expectedResultConceptId;
        KnowledgeType expectedResultType;
        String resultName;
        String resultId;
        KnowledgeType resultType;

        public String getResultName() {
            return resultName;
        }

        public void setResultName(String resultName) {
            this.resultName = resultName;
        }

        public TestInstance(String inputText, String expectedResultName, KnowledgeType expectedResultType) {
            this.inputText = inputText;
            this.expectedResultName = expectedResultName;
            this.expectedResultType = expectedResultType;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public String getExpectedResultName() {
            return expectedResultName;
        }

        public void setExpectedResultName(String expectedResultName) {
            this.expectedResultName = expectedResultName;
        }

        public String getExpectedResultConceptId() {
            return expectedResultConceptId;
        }

        public void setExpectedResultConceptId(String expectedResultConceptId) {
            this.expectedResultConceptId = expectedResultConceptId;
        }

        public String getResultId() {
            return resultId;
        }

        public void setResultId(String resultId) {
            this.resultId = resultId;
        }

        public KnowledgeType getExpectedResultType() {
            return expectedResultType;
        }

        public void setExpectedResultType(KnowledgeType expectedResultType) {
            this.expectedResultType = expectedResultType;
        }

        public KnowledgeType getResultType() {
            return resultType;
        }

        public void setResultType(KnowledgeType resultType) {
            this.resultType = resultType;
        }

        @Override
        public String toString() {
            return "inputText=" + inputText + ", expectedResultName=" + expectedResultName + ", expectedResultConceptId=" + expectedResultConceptId + ", expectedResultType=" + expectedResultType + ", resultName=" + resultName + ", resultId=" + resultId + ", resultType=" + resultType;
        }
    }
    
    /**
     * Pairs a parser test's input text with a map of expected feature values, which
     * parseParserTestsFile fills under the single key "TUTTE".
     */
    static class ParserTestInstance {
        String inputText;
        HashMap<String, String> features;

        public ParserTestInstance(String inputText) {
            features = new HashMap();
            this.inputText = inputText;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public HashMap<String, String> getFeatures() {
            return features;
        }

        public void setFeatures(HashMap<String, String> features) {
            this.features = features;
        }

        @Override
        public String toString() {
            return "inputText=" + inputText  + ", features=" + features.toString();
        }
    }

}
