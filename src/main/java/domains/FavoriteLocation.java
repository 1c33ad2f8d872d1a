/*
 * A name-and-id Concept listed among a Location's favorite locations.
 */
package domains;

import main.Concept;

public class FavoriteLocation extends Concept {
}
