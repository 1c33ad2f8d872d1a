package domains;

import main.Concept;

/**
 * A color with its CIELab coordinates, each null when the knowledge base does not give it.
 */
public class Color extends Concept {

    private Double L;
    private Double A;
    private Double B;

    public Double getL() {
        return L;
    }

    public void setL(Double l) {
        L = l;
    }

    public Double getA() {
        return A;
    }

    public void setA(Double a) {
        A = a;
    }

    public Double getB() {
        return B;
    }

    public void setB(Double b) {
        B = b;
    }
}
