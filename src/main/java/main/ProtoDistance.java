package main;

/**
 * An S1 result: a prototype or exemplar and its distance to the query.
 */
public class ProtoDistance {

    private final Instance instance;
    private final double distance;

    public ProtoDistance(Instance instance, double distance) {
        this.instance = instance;
        this.distance = distance;
    }

    public Instance getInstance() {
        return instance;
    }

    public double getDistance() {
        return distance;
    }
}
