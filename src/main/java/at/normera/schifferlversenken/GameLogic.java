package at.normera.schifferlversenken;

import java.util.Objects;

import javafx.scene.control.Button;

public class GameLogic {
    enum Difficulty {
       EasyWin,
       Easy,
       Medium,
       Hard,
       Impossible
    }
    public Field [][]playingField;
    private int shots;
    private final int fillageRequ;
    private final String letterLimit;
    private final int size;
    private int tilesSunk;
    private int tilesPlaced;
    private boolean didHit;
    private ShipPlacer.ShipType whatHit;
    private final char sizeAsChar;

    /**
     * Constructor für GameLogic
     * @param input Größe des Spiels
     */
    public GameLogic(String input){
        if(input.equals(""))
            System.exit(0);
        int size = Integer.parseInt(input);
        this.size = size;
        //Erstellen des Spielfelds
        playingField = setup(size);
        //Anzahl der Schüsse
        shots = Math.round((size*size)*0.5f);
        //Anzahl der Felder, die mit Schiffen belegt werden sollen
        fillageRequ= (int) Math.round((size*size)*0.25);
        //Buchstabe nach der letzten Spalte
        letterLimit = getLetterFromNumber(size);
        //Größe des Spielfelds als Char
        sizeAsChar = input.charAt(0);
    }

    /**
     * Methode um den Schuss-Multiplikator zu bestimmen
     * @param difficulty Schwierigkeit des Spiels
     * @return Multiplikator für die Anzahl der Schüsse
     */
    public float shotsMultiplyer(Difficulty difficulty){
        switch (difficulty){
            case EasyWin -> {
                return 1f;
            }
            case Easy -> {
                return 0.7f;
            }
            case Medium -> {
                return 0.5f;
            }
            case Hard -> {
                return 0.4f;
            }
            case Impossible -> {
                return 0.01f;
            }
        }
        return 0f;
    }

    /**
     * Methode um das Spielfeld zu erstellen
     * @param num Größe des Spielfelds
     * @return Spielfeld
     */
    public static Field [][] setup(int num){
        //Erstellen des Spielfelds
        Field[][] playingField = new Field[num][num];
        for(int i = 0; i <= num-1; i++){
            for(int j = 0; j <= num-1; j++){
                playingField[i][j] = new Field();
            }
        }
        return playingField;
    }

    /**
     * Methode um eine Zahl in einen Buchstaben umzuwandeln
     * @param i Zahl
     * @return Buchstabe
     */
    public String getLetterFromNumber(int i) {
        //Wenn die Zahl zwischen 0 und 25 ist, dann wird der Buchstabe zurückgegeben
        if (i >= 0 && i < 26)
            return String.valueOf((char) (i + 97));
        else
            return null;
    }

    /**
     * Methode um die Koordinaten zu zerlegen
     * @param coord Koordinaten
     * @return Koordinaten
     */
    public String[] sliceCoordinates(String coord)  {
        //Bei "debug" wird das Spielfeld angezeigt und das Programm beendet
        if(Objects.equals(coord, "debug")){
            debug();
            //Leeres Array
            return new String[2];
        }
        //Wenn die Koordinaten leer sind, dann wird -1 zurückgegeben
        if (coord.equals(""))
            return new String[]{"-1","-1"};
        //Zerlegen des Strings
        String vert = coord.substring(1);
        String hori = coord.substring(0, 1);
        //Zurückgeben des Arrays
        String [] ans = new String[2];
        ans[0]=vert;
        ans[1]=hori;
        return ans;
    }

    /**
     * Methode um das Spielfeld zu debuggen
     */
    public void debug() {
        for (Field[] i : playingField) {
            for (Field j : i) {
                if (j.partOfBoat != null)
                    j.display = "S";
            }
        }
        show();
        System.exit(0);
    }

    public int yCord(String wert){
        //umwandeln des Strings in eine Zahl
        return Integer.parseInt(wert);
    }
    public int xCord(String hori){ //umwandeln des Strings in eine Zahl
        return Integer.parseInt(hori);
    }

    //prüft ob das erste Zeichen zwischen '1' und der Größe als Char liegt (ab Größe 10 bis '9')
    public boolean validY(String y){
        return y.charAt(0)>='1'&&y.charAt(0)<= (size>9 ? '9' : sizeAsChar);
    }
    //prüft ob der Buchstabe zwischen a und dem Grenzbuchstaben liegt
    public boolean validX(String x){
        return x.charAt(0)>='a'&&x.charAt(0)<letterLimit.charAt(0);
    }

    //Methode um den Schuss zu verarbeiten
    public boolean processShot(int yCord, int xCord){
        //wenn das Feld ein Schiff ist, dann wird es getroffen und True zurückgegeben
        if(playingField[yCord][xCord].partOfBoat!=null){
            Field.onHit(playingField[yCord][xCord]);
            didHit =true;
            whatHit=playingField[yCord][xCord].partOfBoat;
            validateSink();
            return true;
        }else{
            //Wenn das Feld kein Schiff ist, dann wird es verfehlt und False zurückgegeben
            Field.onMiss(playingField[yCord][xCord]);
            return false;
        }

    }
    //Methode um zu überprüfen ob das Schiff gesunken ist
    public void validateSink() {

        if (didHit) {
            whatHit.increaseValue();
            if (whatHit.getValue() == ShipPlacer.getShipSize(whatHit)) {
                System.out.println("Ship Sunk!");
                tilesSunk += ShipPlacer.getShipSize(whatHit);
                whatHit.increaseValue();
                Field.onSink(whatHit, playingField);
                didHit = false;
            }
        }
    }

    //Methode um zu überprüfen ob das Spiel gewonnen wurde
    public boolean checkWin(Button[][] buttons){
        if(tilesSunk>=tilesPlaced){
            System.out.println("You Win!!");
            //Spiel beenden und get true
            for(Button[] button : buttons){
                for(Button newButton : button){
                    if(newButton.getOnAction() != null){
                        newButton.setOnAction(null);
                    }
                }
            }
            return true;
        }else{
            return false;
        }
    }

    //Anzahl der Schüsse verringern
    public void decreaseShot(){
        shots-=1;
        System.out.println(shots);
    }

    /**
     * Debug Methode um das Spielfeld anzuzeigen
     */
    public void show() {
        System.out.print("   |");
        char letter = 'A';

        for (int i = 0; i < playingField.length; i++) {
            System.out.print(" " + letter + " |");
            letter++;
        }

        System.out.println();

        for (int i = 0; i <= playingField.length; i++) {
            System.out.print("---+");
        }

        int i = 1;

        for (Field[] row : playingField) {
            System.out.println();
            System.out.print(" " + i);

            if (i > 9)
                System.out.print("");
            else
                System.out.print(" ");

            i++;
            System.out.print("| ");
            for (Field x : row)
                System.out.print(x.display + " | ");
            System.out.println();

            for (int j = 0; j <= playingField.length; j++)
                System.out.print("---+");

        }
        System.out.println();
        System.out.println("Shots left: " + shots);
    }

    public Field[][] getPlayingField(){
        return playingField;
    }

    public int getShots(){return shots;}

    public int getTilesPlaced() {
        return tilesPlaced;
    }

    public void setTilesPlaced(int tilesPlaced) {
        this.tilesPlaced = tilesPlaced;
    }

    public int getFillageRequ() {
        return fillageRequ;
    }

    public int getSize() {
        return size;
    }
}
