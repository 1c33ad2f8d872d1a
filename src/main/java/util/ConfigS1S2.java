/*
 * Loads the instance file and schema paths, the database connection values and the WordNet
 * dictionary folder from a properties file on first use, and keeps them in static fields. Each
 * getter checks only its own field and, if it is null, builds a private instance and calls
 * initProperties, which reads and stores all six values at once. After one successful load, no
 * getter reads the file again. A missing property or an unreadable file raises a RuntimeException.
 */
package util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class ConfigS1S2{
    public static final boolean debug = false;
    /**
     * This relative name is passed to PropertiesConfiguration; as an instance field, it is reached
     * through the new instance that each load creates.
     */
    private final String propertiesFileName = "config/s1s2.properties";

    private static String instanceFilePath = null;
    private static String instanceSchemaFilePath = null;
    private static String dbURI = null;
    private static String dbUser = null;
    private static String dbPassword = null;
    private static String wordnetDbDirectoryPath = null;
    public static String ontologyName = "OpenCyc";
    
    
    /**
     * Get the path of the file to give to the parser
     * @return path of the input file
     */
    public static String getInstanceFilePath() {
        if (instanceFilePath == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return instanceFilePath;
    }

    /**
     * Get the path of the schema that validates the input file
     * @return path of the schema file
     */
    public static String getInstanceSchemaFilePath() {
        if (instanceSchemaFilePath == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return instanceSchemaFilePath;
    }

    public static String getDbURI() {
        if (dbURI == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return dbURI;
    }

    public static String getDbUser() {
        if (dbUser == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return dbUser;
    }

    public static String getDbPassword() {
        if (dbPassword == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return dbPassword;
    }

    /**
     * Get the path of the WordNet dictionary folder
     * @return the path of the WordNet dictionary folder
     */
    public static String getWordnetDbDirectoryPath() {
        if (wordnetDbDirectoryPath == null) {
            ConfigS1S2 c = new ConfigS1S2();
            c.initProperties();
        }
        return wordnetDbDirectoryPath;
    }

    /**
     * Private so that instances are created only by the static getters, to run initProperties.
     */
    private ConfigS1S2(){

    }

    /**
     * Reads the values from the properties configuration file
     */
    private void initProperties(){
        // All values are assigned before any null check, so when a check fails, the values already
        // read stay stored. A later call to a getter whose field is still null repeats the whole
        // load.
        Configuration prop;
        try {
            prop = new PropertiesConfiguration(this.propertiesFileName);

            // instances
            instanceFilePath = prop.getString("instance.file");
            instanceSchemaFilePath = prop.getString("instance.schemaFile");

            // db
            dbURI = prop.getString("db.uri");
            dbUser = prop.getString("db.user");
            dbPassword = prop.getString("db.password");

            // WORDNET
            wordnetDbDirectoryPath = prop.getString("wordnet.dictDirectory");

        } catch (ConfigurationException ex) {
            // Only the message of the ConfigurationException is kept; its cause and stack trace
            // are dropped.
            throw new RuntimeException(ex.getMessage());
        }

        // The checks run in this order, so the error names the first missing property; for
        // example, with both db.user and db.password absent, only db.user is reported.
        if (instanceFilePath == null) {
            throw new RuntimeException(
                    "instance.file property not found in " + this.propertiesFileName);
        }
        
        if (instanceSchemaFilePath == null) {
            throw new RuntimeException(
                    "instance.schemaFile property not found in " + this.propertiesFileName);
        }

        if (dbURI == null) {
            throw new RuntimeException(
                    "db.uri property not found in " + this.propertiesFileName);
        }

        if (dbUser == null) {
            throw new RuntimeException(
                    "db.user property not found in " + this.propertiesFileName);
        }

        if (dbPassword == null) {
            throw new RuntimeException(
                    "db.password property not found in " + this.propertiesFileName);
        }

        if (wordnetDbDirectoryPath == null) {
            throw new RuntimeException(
                    "wordnet.dictDirectory property not found in " + this.propertiesFileName);
        }
    }

}
