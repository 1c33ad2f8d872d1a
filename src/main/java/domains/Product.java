/*
 * A Concept with no members of its own, used for an Instance's product elements.
 */
package domains;

import main.Concept;

public class Product extends Concept {
}
