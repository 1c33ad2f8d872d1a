/*
 * A Concept with no members of its own, used for an Instance's family elements.
 */
package domains;

import main.Concept;

public class Family extends Concept {
}
