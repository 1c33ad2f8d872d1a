/*
 * A name-and-id Concept, used for an Instance's shapes and a part's shapes.
 */
package domains;

import main.Concept;

public class Shape extends Concept {
}
