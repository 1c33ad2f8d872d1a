/*
 * A name-and-id Concept listed among a Feeding's favorite foods.
 */
package domains;

import main.Concept;

public class FavoriteFood extends Concept {
}
