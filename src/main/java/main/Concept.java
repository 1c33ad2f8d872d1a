package main;

/**
 * A concept of the knowledge base: its WordNet 3.0 id and its name, both "" when unknown.
 */
public class Concept {

    private String id = "";
    private String name = "";

    public Concept() {
    }

    public Concept(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
