/*
 * Holds one board cell: the symbol shown for it, whether it was shot, and which ship type occupies
 * it (null for water). The static handlers print a message and update cells: a hit marks "X", a
 * miss marks "O", and a sink stars every cell of that ship.
 */
package at.normera.schifferlversenken;

public class Field {

    public String display=" ";
    private boolean hit = false;
    public ShipPlacer.ShipType partOfBoat;

    public void setPartOfBoat(ShipPlacer.ShipType value){
        partOfBoat=value;
    }
    public ShipPlacer.ShipType getPartOfBoat(){
        return partOfBoat;
    }

    public static void onAlreadyHit(){
        System.out.println("Already hit!");
    }
    public static void onHit(Field c) {
        System.out.println("Hit!");
        c.display="X";
        c.hit=true;

    }
    public static void onMiss(Field c) {
        System.out.println("Miss!");
        c.display="O";
        c.hit=true;
    }

    public static void onSink(ShipPlacer.ShipType t, Field [][]playingField) {
        for (Field[] b : playingField) {
            for (Field c : b) {
                // The match is by enum identity, so every cell of the given type is starred; a
                // null type would match all water cells.
                if (c.partOfBoat == t) {
                    c.display="*";
                }
            }
        }
    }

    public static boolean getHit(Field c){return c.hit;}

}
