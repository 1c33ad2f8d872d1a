package domains;

import java.util.ArrayList;

import main.Concept;

/**
 * A part that a concept has (hasPart) or is part of (partOf), with the part's own shapes and
 * colors.
 */
public class PartConcept extends Concept {

    private final ArrayList<Shape> shapes = new ArrayList<Shape>();
    private final ArrayList<Color> colors = new ArrayList<Color>();

    public ArrayList<Shape> getShapes() {
        return shapes;
    }

    public ArrayList<Color> getColors() {
        return colors;
    }
}
