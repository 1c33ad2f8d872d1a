/*
 * Turns free text into the instance file. The text is split into lowercase words, and each word
 * and each adjacent word pair is looked up in langnatwordvalandsense. Every matching row adds
 * elements to one Instance according to the row's marks, and colors, locations, feedings and
 * locomotions get extra values from their own tables. The Instance is then written as XML over the
 * configured file. parseInformations is the only public method, and the only shared state is the
 * static connection and path settings.
 */
package ie;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import domains.Class;
import domains.Color;
import domains.Family;
import domains.Feeding;
import domains.Function;
import domains.Location;
import domains.Locomotion;
import domains.PartConcept;
import domains.Product;
import domains.Shape;
import domains.Symbol;
import main.Concept;
import main.Instance;
import main.KnowledgeType;

import util.ConfigS1S2;

/**
 * Encodes a textual description into the instance file: its words, and its pairs of adjacent
 * words, are looked up by name in the lexicon that the info extractors fill from the knowledge
 * base.
 */
public class InformationExtractor {

    /**
     * Read once from ConfigS1S2 when the class is loaded, not on each call.
     */
    private static String dbURI = ConfigS1S2.getDbURI();
    private static String dbUser = ConfigS1S2.getDbUser();
    private static String dbPassword = ConfigS1S2.getDbPassword();
    private static String instanceFilePath = ConfigS1S2.getInstanceFilePath();

    /**
     * One connection serves every lookup and is closed before writing. If a lookup fails, the
     * exception propagates after the close, write is skipped, and the previous instance file stays
     * as it was.
     */
    public static void parseInformations(String text) throws Exception {
        Instance instance = new Instance(KnowledgeType.INSTANCE);
        // Splits on any run of characters other than letters, digits and hyphens. For example, "A
        // Big Cat," gives a, big, cat, and "bird-like" stays one word.
        String[] words = text.toLowerCase().trim().split("[^\\p{L}\\p{N}-]+");
        List<String> terms = new ArrayList<String>();
        // Each word is a term, and so is each word joined to the next by a single space: "big cat
        // orange" gives big, big cat, cat, cat orange, orange. Terms can repeat; addOnce drops the
        // duplicate elements.
        for (int i = 0; i < words.length; i++) {
            terms.add(words[i]);
            if (i + 1 < words.length) {
                terms.add(words[i] + " " + words[i + 1]);
            }
        }
        Connection conn = DriverManager.getConnection(dbURI, dbUser, dbPassword);
        try {
            // One prepared statement is reused for every term, and only its parameter changes
            // inside the loop.
            PreparedStatement lookup = conn.prepareStatement("SELECT * FROM langnatwordvalandsense WHERE name=?");
            for (String term : terms) {
                lookup.setString(1, term);
                ResultSet rset = lookup.executeQuery();
                // A term can match several rows, and every matching row is handled.
                while (rset.next()) {
                    addElements(conn, instance, rset);
                }
            }
        } finally {
            conn.close();
        }
        write(instance);
    }

    /**
     * Adds an element of each kind that the lexicon row is marked for, with the row's name and id.
     */
    private static void addElements(Connection conn, Instance instance, ResultSet row) throws SQLException {
        // Every element added for this row shares this name and this idWN30 id.
        String name = row.getString("name");
        String id = row.getString("idWN30");
        // A row can carry several marks, and it then adds one element to each marked list; a word
        // marked both class and family lands in both lists.
        if (marked(row, "class")) addOnce(instance.getClassTypes(), new Class(), name, id);
        if (marked(row, "family")) addOnce(instance.getFamilies(), new Family(), name, id);
        if (marked(row, "shape")) addOnce(instance.getShapes(), new Shape(), name, id);
        if (marked(row, "hasPart")) addOnce(instance.getHasParts(), new PartConcept(), name, id);
        if (marked(row, "partOf")) addOnce(instance.getPartsOf(), new PartConcept(), name, id);
        if (marked(row, "function")) addOnce(instance.getFunctions(), new Function(), name, id);
        if (marked(row, "product")) addOnce(instance.getProducts(), new Product(), name, id);
        if (marked(row, "symbol")) addOnce(instance.getSymbols(), new Symbol(), name, id);
        // Colors have no mark. A non-empty color column is the key into langnatcolors, and an
        // empty one means the row is not a color.
        String colorId = row.getString("color");
        // addOnce returns null for a duplicate name and id, so the extra table lookup below runs
        // only for an element's first occurrence. The same holds for locations, feedings and
        // locomotions.
        Color color = colorId.isEmpty() ? null : addOnce(instance.getColors(), new Color(), name, id);
        if (color != null) {
            // Only the first langnatcolors row is read. A coordinate that is null or not a number
            // stays null through number().
            ResultSet values = select(conn, "SELECT * FROM langnatcolors WHERE id=?", colorId);
            if (values.next()) {
                color.setL(number(values.getString("L")));
                color.setA(number(values.getString("A")));
                color.setB(number(values.getString("B")));
            }
        }
        // Location details are looked up in langnatlocation by the word's name, not by id. If no
        // row matches, all five attributes stay null.
        Location location = marked(row, "location") ? addOnce(instance.getLocations(), new Location(), name, id) : null;
        if (location != null) {
            ResultSet values = select(conn, "SELECT * FROM langnatlocation WHERE name=?", name);
            if (values.next()) {
                location.setHumidity(text(values, "humidity"));
                location.setTemperature(text(values, "temperature"));
                location.setAltitude(text(values, "altitude"));
                location.setVegetation(text(values, "vegetation"));
                location.setTime(text(values, "time"));
            }
        }
        // Same pattern as locations: langnatfeeding is keyed by name, and only the first row's
        // foodType is used.
        Feeding feeding = marked(row, "feeding") ? addOnce(instance.getFeedings(), new Feeding(), name, id) : null;
        if (feeding != null) {
            ResultSet values = select(conn, "SELECT * FROM langnatfeeding WHERE name=?", name);
            if (values.next()) {
                feeding.setFoodType(text(values, "foodType"));
            }
        }
        Locomotion locomotion = marked(row, "locomotion") ? addOnce(instance.getLocomotions(), new Locomotion(), name, id) : null;
        if (locomotion != null) {
            ResultSet values = select(conn, "SELECT * FROM langnatlocomotion WHERE name=?", name);
            if (values.next()) {
                locomotion.setMovement(text(values, "movement"));
            }
        }
    }

    /**
     * A column counts as marked only when it holds exactly lowercase "x"; null, "" or "X" do not
     * count.
     */
    private static boolean marked(ResultSet row, String column) throws SQLException {
        return "x".equals(row.getString(column));
    }

    /**
     * Adds the element with that name and id unless the list holds one already; returns the
     * element added, or null.
     */
    private static <T extends Concept> T addOnce(List<T> list, T element, String name, String id) {
        // A linear scan in which a match needs both the name and the id to be equal, so the same
        // word with another id is added again. Example: "orange" appearing twice as a color yields
        // one color element.
        for (T e : list) {
            if (e.getName().equals(name) && e.getId().equals(id)) {
                return null;
            }
        }
        element.setName(name);
        element.setId(id);
        list.add(element);
        return element;
    }

    /**
     * Each call prepares a fresh statement, and nothing here closes it. Under JDBC, closing the
     * connection in parseInformations releases it.
     */
    private static ResultSet select(Connection conn, String sql, String value) throws SQLException {
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, value);
        return stmt.executeQuery();
    }

    /**
     * SQL NULL and empty text both become null, so write() leaves such an attribute out.
     */
    private static String text(ResultSet row, String column) throws SQLException {
        String value = row.getString(column);
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * Returns null for a missing or unparsable value instead of throwing. A query color with any
     * null coordinate gets S1System's largest color distance, 1.
     */
    private static Double number(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Replaces the instance file with the encoded instance.
     */
    private static void write(Instance instance) throws Exception {
        // Builds an instances root holding one instance element. The instance's own name and id
        // are never set here, so both are written as empty strings.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("instances");
        doc.appendChild(root);
        Element element = element(doc, root, "instance", instance);
        // Children are grouped by kind in this fixed order, not in text order. Within one kind,
        // they keep the order in which terms matched.
        for (Concept c : instance.getClassTypes()) element(doc, element, "classType", c);
        for (Concept c : instance.getFamilies()) element(doc, element, "family", c);
        for (Concept c : instance.getShapes()) element(doc, element, "shape", c);
        for (Color c : instance.getColors()) {
            Element e = element(doc, element, "color", c);
            // attribute() skips null values, so a missing coordinate is simply absent, and
            // InstanceParser reads it back as null.
            attribute(e, "L", c.getL());
            attribute(e, "A", c.getA());
            attribute(e, "B", c.getB());
        }
        for (Location c : instance.getLocations()) {
            Element e = element(doc, element, "location", c);
            attribute(e, "humidity", c.getHumidity());
            attribute(e, "temperature", c.getTemperature());
            attribute(e, "altitude", c.getAltitude());
            attribute(e, "vegetation", c.getVegetation());
            attribute(e, "time", c.getTime());
        }
        for (Feeding c : instance.getFeedings()) attribute(element(doc, element, "feeding", c), "foodType", c.getFoodType());
        for (Locomotion c : instance.getLocomotions()) attribute(element(doc, element, "locomotion", c), "movement", c.getMovement());
        for (Concept c : instance.getHasParts()) element(doc, element, "hasPart", c);
        for (Concept c : instance.getPartsOf()) element(doc, element, "partOf", c);
        for (Concept c : instance.getFunctions()) element(doc, element, "function", c);
        for (Concept c : instance.getProducts()) element(doc, element, "product", c);
        for (Concept c : instance.getSymbols()) element(doc, element, "symbol", c);
        // INDENT only adds whitespace text nodes, and InstanceParser's children() skips them when
        // reading the file back.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Replaces the whole file. No schema check is done here; InstanceParser validates when it
        // reads the file.
        transformer.transform(new DOMSource(doc), new StreamResult(new File(instanceFilePath)));
    }

    /**
     * Sets name and id on every element, even when they are empty, appends the element to parent,
     * and returns it so the caller can add more attributes.
     */
    private static Element element(Document doc, Element parent, String tag, Concept concept) {
        Element e = doc.createElement(tag);
        e.setAttribute("name", concept.getName());
        e.setAttribute("id", concept.getId());
        parent.appendChild(e);
        return e;
    }

    /**
     * A null value means the attribute is omitted rather than written as an empty string.
     */
    private static void attribute(Element e, String name, Object value) {
        if (value != null) {
            e.setAttribute(name, value.toString());
        }
    }
}
