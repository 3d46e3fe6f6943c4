package at.normera.schifferlversenken;

/**
 * POJO class for serialization
 */

//Save and Load vom Spiel
public class SaveAndLoad {
//field für das Spielfeld und die Schüsse
    private Field[][] playingField;
    /**
     * Bean getters and setters let the JSON mapper write both fields. Only the board and the shot
     * count are stored.
     */
    private int shots;
    //Übergabe in ein file als json
    public Field[][] getPlayingField() {
        return playingField;
    }

    public void setPlayingField(Field[][] playingField) {
        this.playingField = playingField;
    }

    public int getShots() {
        return shots;
    }

    public void setShots(int shots) {
        this.shots = shots;
    }
}
