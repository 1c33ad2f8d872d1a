/*
 * Loads an instances XML file into Instance objects. run first validates the whole file against
 * the XSD, then parses it with DOM and builds an Instance from each element child of the root.
 * Inside each instance, every child is sent by tag name to the matching typed list, and unknown
 * tags are ignored. Location and feeding children become favorite entries, and part children
 * become a part's shapes or colors. The constructor's knowledgeType is stamped on every Instance
 * built.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import domains.Class;
import domains.Color;
import domains.Family;
import domains.FavoriteFood;
import domains.FavoriteLocation;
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

/**
 * Reads an instances file, validated against its schema, into one Instance per &lt;instance&gt;
 * element, in file order. Absent names and ids read as "", absent optional attributes as null.
 */
public class InstanceParser {

    /**
     * Fixed at construction; each call to run reads the file again.
     */
    private final String filePath;
    private final String schemaFilePath;
    private final KnowledgeType knowledgeType;

    public InstanceParser(String filePath, String schemaFilePath, KnowledgeType knowledgeType) {
        this.filePath = filePath;
        this.schemaFilePath = schemaFilePath;
        this.knowledgeType = knowledgeType;
    }

    /**
     * Validation comes before parsing, so an invalid file throws before any Instance is built.
     * SAX, IO and parser-configuration failures are rewrapped as a plain Exception that names the
     * file and keeps the cause.
     */
    public ArrayList<Instance> run() throws Exception {
        File file = new File(filePath);
        Document document;
        try {
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                    .newSchema(new File(schemaFilePath)).newValidator()
                    .validate(new StreamSource(file));
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (SAXException | IOException | ParserConfigurationException e) {
            throw new Exception("Cannot read the instance file " + filePath + ": " + e.getMessage(), e);
        }
        ArrayList<Instance> instances = new ArrayList<Instance>();
        // Every element child of the root becomes an Instance, whatever its tag.
        for (Element element : children(document.getDocumentElement())) {
            instances.add(instance(element));
        }
        return instances;
    }

    private Instance instance(Element element) {
        // The instance's own name and id come from its attributes, so a file written by
        // InformationExtractor gives "" for both.
        Instance instance = named(element, new Instance(knowledgeType));
        for (Element e : children(element)) {
            String tag = e.getTagName();
            // A tag that matches none of these branches is dropped without error.
            if (tag.equals("classType")) {
                instance.getClassTypes().add(named(e, new Class()));
            } else if (tag.equals("family")) {
                instance.getFamilies().add(named(e, new Family()));
            } else if (tag.equals("shape")) {
                instance.getShapes().add(named(e, new Shape()));
            } else if (tag.equals("color")) {
                // Only the coordinates present as attributes are set; absent ones stay null.
                instance.getColors().add(color(e));
            } else if (tag.equals("location")) {
                Location location = named(e, new Location());
                location.setHumidity(attribute(e, "humidity"));
                location.setTemperature(attribute(e, "temperature"));
                location.setAltitude(attribute(e, "altitude"));
                location.setVegetation(attribute(e, "vegetation"));
                location.setTime(attribute(e, "time"));
                // Every element child counts as a favorite location, whatever its tag; a feeding's
                // children are handled the same way.
                for (Element favorite : children(e)) {
                    location.getFavoriteLocations().add(named(favorite, new FavoriteLocation()));
                }
                instance.getLocations().add(location);
            } else if (tag.equals("feeding")) {
                Feeding feeding = named(e, new Feeding());
                feeding.setFoodType(attribute(e, "foodType"));
                for (Element favorite : children(e)) {
                    feeding.getFavoriteFoods().add(named(favorite, new FavoriteFood()));
                }
                instance.getFeedings().add(feeding);
            } else if (tag.equals("locomotion")) {
                Locomotion locomotion = named(e, new Locomotion());
                locomotion.setMovement(attribute(e, "movement"));
                instance.getLocomotions().add(locomotion);
            } else if (tag.equals("hasPart")) {
                instance.getHasParts().add(part(e));
            } else if (tag.equals("partOf")) {
                instance.getPartsOf().add(part(e));
            } else if (tag.equals("function")) {
                instance.getFunctions().add(named(e, new Function()));
            } else if (tag.equals("product")) {
                instance.getProducts().add(named(e, new Product()));
            } else if (tag.equals("symbol")) {
                instance.getSymbols().add(named(e, new Symbol()));
            }
        }
        return instance;
    }

    /**
     * Any child that is not a shape is read as a color, so an unexpected tag still ends up in the
     * colors list.
     */
    private static PartConcept part(Element element) {
        PartConcept part = named(element, new PartConcept());
        for (Element e : children(element)) {
            if (e.getTagName().equals("shape")) {
                part.getShapes().add(named(e, new Shape()));
            } else {
                part.getColors().add(color(e));
            }
        }
        return part;
    }

    private static Color color(Element element) {
        Color color = named(element, new Color());
        color.setL(number(element, "L"));
        color.setA(number(element, "A"));
        color.setB(number(element, "B"));
        return color;
    }

    /**
     * DOM getAttribute returns "" for an absent attribute. Returning the same concept lets the
     * call be used directly inside add().
     */
    private static <T extends Concept> T named(Element element, T concept) {
        concept.setName(element.getAttribute("name"));
        concept.setId(element.getAttribute("id"));
        return concept;
    }

    /**
     * Keeps absent (null) apart from present but empty ("").
     */
    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    private static Double number(Element element, String name) {
        String value = attribute(element, name);
        // A present but non-numeric value throws NumberFormatException. That happens outside run's
        // try, so it reaches the caller unwrapped.
        return value == null ? null : Double.valueOf(value);
    }

    /**
     * Keeps only element nodes, in document order, so whitespace text from an indented file never
     * turns into an element.
     */
    private static ArrayList<Element> children(Element element) {
        ArrayList<Element> children = new ArrayList<Element>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) n);
            }
        }
        return children;
    }
}
