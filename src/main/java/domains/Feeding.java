/*
 * The feeding element of an Instance: an optional food type plus favorite foods.
 */
package domains;

import java.util.ArrayList;

import main.Concept;

public class Feeding extends Concept {

    private String foodType;
    /**
     * Final and handed out directly by the getter, so callers add to it in place.
     */
    private final ArrayList<FavoriteFood> favoriteFoods = new ArrayList<FavoriteFood>();

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public ArrayList<FavoriteFood> getFavoriteFoods() {
        return favoriteFoods;
    }
}
