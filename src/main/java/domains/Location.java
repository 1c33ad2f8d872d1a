/*
 * The location element of an Instance: five optional text attributes and a list of favorite
 * locations, read from XML by InstanceParser or from the location table by InformationExtractor.
 */
package domains;

import java.util.ArrayList;

import main.Concept;

public class Location extends Concept {

    /**
     * Each of these five is null when the file or table lacks it; InformationExtractor also turns
     * an empty table value into null.
     */
    private String humidity;
    private String temperature;
    private String altitude;
    private String vegetation;
    private String time;
    /**
     * InstanceParser fills this in place through the getter, one entry per child element of a
     * location element.
     */
    private final ArrayList<FavoriteLocation> favoriteLocations = new ArrayList<FavoriteLocation>();

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getVegetation() {
        return vegetation;
    }

    public void setVegetation(String vegetation) {
        this.vegetation = vegetation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<FavoriteLocation> getFavoriteLocations() {
        return favoriteLocations;
    }
}
