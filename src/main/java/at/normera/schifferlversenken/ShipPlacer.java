package at.normera.schifferlversenken;

//Setzen der Schiffe auf das Spielfeld
public class ShipPlacer {

    //Enum für die Schiffe
    enum ShipType {
        /**
         * Each constant is one ship, and value counts hits on it. Enum constants are shared by
         * every game in the JVM, so the count has to be reset when a new board is built.
         */
        Carrier(0),
        Battleship1(0),
        Battleship2(0),
        Cruiser1(0),
        Cruiser2(0),
        Cruiser3(0),
        Submarine1(0),
        Submarine2(0),
        Submarine3(0),
        Destroyer1(0),
        Destroyer2(0),
        Destroyer3(0),
        Destroyer4(0);
        public int value;
        //Setzen der Werte für die Schiffe
        public void setValue(int setValue){
            value=setValue;
        }
        //Konstruktor für die Schiffe
        ShipType(int value){
            this.value=value;
        }

        public int getValue() {
            return value;
        }

        public void increaseValue() {
            value++;
        }
    }

    /**
     * Methode um einen zufälliger Punkt zuzuweisen
     * @param size Größe des Spielfelds
     * @return random vertical point
     */
    public static int makeRandomXPoint(int size){
        // Math.random is in [0,1), so this yields 0 to size-1. With size 10 that is 0 to 9.
        int x;
        int min=0;
        int max=size-1;
        x=(int)Math.floor(Math.random()*(max-min+1)+min);
        //Zurückgeben des Punktes
        return x;
    }

    // Methode um einen zufälliger Punkt zuzuweisen
    public static int makeRandomYPoint(int size){
        int y;
        int min=0;
        int max=size-1;
        y=(int)Math.floor(Math.random()*(max-min+1)+min);
        //Zurückgeben des Punktes
        return y;
    }

    // Methode um die Orientierung des Schiffes zu bestimmen
    public static char makeRandomCharOrientation(){
        // Values up to 0.5 give 'v' and the rest give 'h', which is roughly even.
        Integer x = Math.random()<=0.5? 1 : 2;
        //Zurückgeben der Orientierung
        return x.equals(1) ? 'v' : 'h';
    }

    /**
     * Methode um zu überprüfen ob das Schiff auf das Spielfeld passt
     * @param playingField Spielfeld
     * @param kindOfShip Schiffstyp
     * @param cord1 Koordinaten
     * @param cord2 Koordinaten
     * @param orientation Orientierung
     * @return Ob das Schiff auf das Spielfeld passt
     */
    public static boolean isValid(Field [][] playingField, ShipType kindOfShip, int cord1, int cord2, char orientation){

        //Wenn dieser Schiffstyp schon gesetzt ist, wird false zurückgegeben
        for(Field [] k : playingField){
            // A type that is already on the board is rejected, so each ship type appears at most
            // once.
            for(Field jj : k){
                if(jj.getPartOfBoat()==kindOfShip)
                    return false;
            }
        }

        // Arrow cases do not fall through. An orientation other than 'h' or 'v' passes without a
        // bounds check.
        switch (orientation) {
            //Wenn das Schiff horizontal ist
            case 'h' -> {
                //Wenn das Schiff nicht auf das Spielfeld passt, wird false zurückgegeben
                if (cord2 + getShipSize(kindOfShip) > playingField.length) {
                    // The board is square, so the row count also bounds columns. On a 10 board, a
                    // size-5 ship fits from column 5 (cells 5 to 9) but not from column 6.
                    return false;
                } else
                //Wenn ein Feld schon belegt ist, wird false zurückgegeben
                for (int i = 0; i < getShipSize(kindOfShip); i++) {
                    if (playingField[cord1][cord2 + i].getPartOfBoat() != null)
                        return false;
                }
            }
            //Wenn das Schiff vertikal ist
            case 'v' -> {
                //Wenn das Schiff nicht auf das Spielfeld passt, wird false zurückgegeben
                if (cord1 + getShipSize(kindOfShip) > playingField[0].length) {
                    return false;
                } else
                //Wenn ein Feld schon belegt ist, wird false zurückgegeben
                for (int i = 0; i < getShipSize(kindOfShip); i++) {
                    if (playingField[cord1 + i][cord2].getPartOfBoat() != null)
                        return false;
                }
            }
        }

        return true;
    }

    /**
     * Methode um das Schiff auf das Spielfeld zu setzen
     * @param playingField Spielfeld
     * @param kindOfShip Schiffstyp
     * @param cord1 Koordinaten
     * @param cord2 Koordinaten
     * @param orientation Orientierung
     */
    public static void placeShip(Field [][] playingField, ShipType kindOfShip, int cord1, int cord2, char orientation){

        // cord1 is the row and cord2 the column. isValid must have accepted the same arguments
        // first, or cells of other ships are overwritten.
        for(int i = 0; i<getShipSize(kindOfShip); i++){
            //Wenn das Schiff vertikal ist, dann wird es vertikal auf das Spielfeld gesetzt
            if(orientation == 'v')
                playingField[cord1+i][cord2].setPartOfBoat(kindOfShip);
            else
            //Wenn das Schiff horizontal ist, dann wird es horizontal auf das Spielfeld gesetzt
                playingField[cord1][cord2+i].setPartOfBoat(kindOfShip);
        }

    }

    /**
     * Methode um die Größe des Schiffes zu bestimmen
     * @param boat Schiffstyp
     * @return Größe des Schiffes
     */
    public static int getShipSize(ShipType boat){
        // Placing every type covers 39 cells in total.
        return switch (boat) {
            case Carrier -> 5;
            case Battleship1, Battleship2 -> 4;
            case Cruiser1, Cruiser2, Cruiser3, Submarine1, Submarine2, Submarine3 -> 3;
            case Destroyer1, Destroyer2, Destroyer3, Destroyer4 -> 2;
        };
    }

    /**
     * Methode um die Schiffe auf das Spielfeld zu setzen
     * @param game Spiel
     */

    public static void placeShips(GameLogic game){
        // The loop runs while the occupied cells are at most fillageRequ. With size 10 it stops
        // once more than 25 cells are covered.
        while(game.getTilesPlaced() <= game.getFillageRequ()){

            //Zurücksetzen des Zählers der belegten Felder
            game.setTilesPlaced(0);

            int x;
            int y;
            //Orientierung des Schiffes
            char ori;
            //Schiffstyp
            ShipType type;

            //Erstellen eines zufälligen Werts für x und y, ori und type
            x=makeRandomXPoint(game.getSize());
            y=makeRandomYPoint(game.getSize());
            ori=makeRandomCharOrientation();
            type=makeEnumRandom();
            // This clears the hit count left on the shared enum constant from an earlier game.
            type.setValue(0);

            //Überprüfen ob das Schiff auf das Spielfeld passt
            if(isValid(game.getPlayingField(), type,x, y, ori)){
                placeShip(game.getPlayingField(), type,x, y, ori);
                //Die belegten Felder werden neu gezählt
                for(Field [] k : game.getPlayingField()){
                    // The whole board is recounted rather than adding the ship size, so the total
                    // always equals the cells actually occupied.
                    for(Field jj : k){
                        //Wenn das Feld zu einem Schiff gehört, wird die Anzahl der Felder erhöht
                        if(jj.getPartOfBoat() != null)
                            game.setTilesPlaced(game.getTilesPlaced()+1);

                    }
                }

            }

        }

    }

    /**
     * Methode um ein zufälliges Schiff zu erstellen
     * @return Ein zufälliger Schiffstyp
     */
    public static ShipType makeEnumRandom(){
        int min=0;
        int max=12;
        int randomB;
        randomB=(int) Math.floor(Math.random()*(max-min+1)+min);

        //Switch für die verschiedenen Schiffstypen
        return switch (randomB) {
            case 0 -> ShipType.Carrier;
            case 1 -> ShipType.Battleship1;
            case 2 -> ShipType.Battleship2;
            case 3 -> ShipType.Cruiser3;
            case 4 -> ShipType.Cruiser2;
            case 5 -> ShipType.Cruiser1;
            case 6 -> ShipType.Submarine3;
            case 7 -> ShipType.Submarine2;
            case 8 -> ShipType.Submarine1;
            case 9 -> ShipType.Destroyer4;
            case 10 -> ShipType.Destroyer3;
            case 11 -> ShipType.Destroyer2;
            case 12 -> ShipType.Destroyer1;
            default -> null;
        };
    }
}
