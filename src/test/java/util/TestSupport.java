package util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.rules.ExternalResource;

/**
 * What the tests share: the printed output of a run, the lexicon database, and the instance file
 * that the runs replace.
 */
public class TestSupport {

    public interface Action {
        void run() throws Exception;
    }

    public static String output(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    public static Connection database() throws Exception {
        return DriverManager.getConnection(ConfigS1S2.getDbURI(), ConfigS1S2.getDbUser(), ConfigS1S2.getDbPassword());
    }

    /**
     * The first column of the first row that the query returns, or null.
     */
    public static String value(String sql) throws Exception {
        Connection conn = database();
        try {
            ResultSet rset = conn.createStatement().executeQuery(sql);
            return rset.next() ? rset.getString(1) : null;
        } finally {
            conn.close();
        }
    }

    /**
     * The connections that the database server holds, once those just closed are gone.
     */
    public static int openConnections() throws Exception {
        Thread.sleep(300);
        return Integer.parseInt(value("SELECT VARIABLE_VALUE FROM information_schema.GLOBAL_STATUS"
                + " WHERE VARIABLE_NAME = 'THREADS_CONNECTED'"));
    }

    /**
     * Puts the instance file back as it was before the test class ran.
     */
    public static ExternalResource keepInstanceFile() {
        return new ExternalResource() {
            private final Path path = Paths.get(ConfigS1S2.getInstanceFilePath());
            private byte[] saved;

            @Override
            protected void before() throws Throwable {
                saved = Files.readAllBytes(path);
            }

            @Override
            protected void after() {
                try {
                    Files.write(path, saved);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
