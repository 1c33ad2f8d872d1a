/*
 * A Concept with one optional movement string, null when not given.
 */
package domains;

import main.Concept;

public class Locomotion extends Concept {

    private String movement;

    public String getMovement() {
        return movement;
    }

    public void setMovement(String movement) {
        this.movement = movement;
    }
}
