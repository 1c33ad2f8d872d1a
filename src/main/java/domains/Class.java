/*
 * A Concept with no members of its own, used for an Instance's classType elements.
 */
package domains;

import main.Concept;

public class Class extends Concept {
}
