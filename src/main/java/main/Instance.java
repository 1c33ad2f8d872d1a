/*
 * Holds one described thing as twelve typed lists of Concepts plus its knowledge type.
 * InstanceParser fills the lists from XML, InformationExtractor fills them from the lexicon and
 * writes them out, and S1System compares two Instances list by list. Each list is final and
 * returned directly, so callers add to it in place; no setter replaces a list.
 */
package main;

import java.util.ArrayList;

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

/**
 * A described thing, a prototype or an exemplar, with the typed lists of what it is made of.
 */
public class Instance extends Concept {

    /**
     * Set only by the constructor, with no setter to change it.
     */
    private KnowledgeType knowledgeType;
    private final ArrayList<Class> classTypes = new ArrayList<Class>();
    private final ArrayList<Family> families = new ArrayList<Family>();
    private final ArrayList<Shape> shapes = new ArrayList<Shape>();
    private final ArrayList<Color> colors = new ArrayList<Color>();
    private final ArrayList<Location> locations = new ArrayList<Location>();
    private final ArrayList<Feeding> feedings = new ArrayList<Feeding>();
    private final ArrayList<Locomotion> locomotions = new ArrayList<Locomotion>();
    /**
     * hasParts and partsOf share the PartConcept type, so only the list a part sits in tells the
     * two relations apart.
     */
    private final ArrayList<PartConcept> hasParts = new ArrayList<PartConcept>();
    private final ArrayList<PartConcept> partsOf = new ArrayList<PartConcept>();
    private final ArrayList<Function> functions = new ArrayList<Function>();
    private final ArrayList<Product> products = new ArrayList<Product>();
    private final ArrayList<Symbol> symbols = new ArrayList<Symbol>();

    /**
     * The name and id keep the Concept defaults, empty strings, until a caller sets them.
     */
    public Instance(KnowledgeType knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public KnowledgeType getKnowledgeType() {
        return knowledgeType;
    }

    public ArrayList<Class> getClassTypes() {
        return classTypes;
    }

    public ArrayList<Family> getFamilies() {
        return families;
    }

    public ArrayList<Shape> getShapes() {
        return shapes;
    }

    public ArrayList<Color> getColors() {
        return colors;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public ArrayList<Feeding> getFeedings() {
        return feedings;
    }

    public ArrayList<Locomotion> getLocomotions() {
        return locomotions;
    }

    public ArrayList<PartConcept> getHasParts() {
        return hasParts;
    }

    public ArrayList<PartConcept> getPartsOf() {
        return partsOf;
    }

    public ArrayList<Function> getFunctions() {
        return functions;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<Symbol> getSymbols() {
        return symbols;
    }
}
