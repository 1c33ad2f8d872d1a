/*
 * A Concept with no members of its own, used for an Instance's symbol elements.
 */
package domains;

import main.Concept;

public class Symbol extends Concept {
}
