/*
 * Holds, as changeable static strings, the locations of the classification and parser test CSV
 * files, their output files and the two folders of XML instance files used by the test runner.
 */
package test;

/**
 * Configuration properties for the test
 */
public class ConfigTests {

    /**
     * These paths are relative, so they resolve against the working directory of the running
     * process.
     */
    public static String testFilePath = "../../Cartella_lavoro_netBeans/fileTest/classification_tests.csv";
    public static String outputTestFilePath = "../../Cartella_lavoro_netBeans/fileTest/classification_tests_output.csv";
    public static String parserTestFilePath = "../../Cartella_lavoro_netBeans/fileTest/parser_tests.csv";
    public static String outputParserTestFilePath = "../../Cartella_lavoro_netBeans/fileTest/parser_tests_output.csv";
    public static String xmlInstancesFolderPath = "../../Cartella_lavoro_netBeans/fileTest/instances_xml/";
    public static String xmlManualInstancesFolderPath = "../../Cartella_lavoro_netBeans/fileTest/instances_xml_corrected/";

}
