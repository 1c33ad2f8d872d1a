/*
 * Adds nothing to Concept, so a Function carries only an id and a name.
 */
package domains;

import main.Concept;

public class Function extends Concept {
}
