/*
 * Checks the board rules without a window: ShipPlacer refuses placements off the board,
 * overlapping or repeated, placeShips lays down whole ships, and GameLogic marks misses, hits and
 * sunk ships and reports a win only once every ship is sunk. The tests build boards with
 * GameLogic.setup or a GameLogic with size "10", place ships by hand or at random, and read the
 * Field grid back.
 */
package at.normera.schifferlversenken;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import at.normera.schifferlversenken.ShipPlacer.ShipType;
import javafx.scene.control.Button;

/**
 * Regeln von ShipPlacer und GameLogic, auf denen das Spiel aufbaut
 */
class RulesTest {

    @Test
    void isValidRefusesShipsOffBoardOverlappingOrPlacedTwice() {
        Field[][] board = GameLogic.setup(10);
        assertTrue(ShipPlacer.isValid(board, ShipType.Carrier, 0, 5, 'h'));
        // A Carrier spans five cells on a 10 board: starting at index 5 it covers 5 to 9, while
        // index 6 would run past the edge, both across and down.
        assertFalse(ShipPlacer.isValid(board, ShipType.Carrier, 0, 6, 'h'));
        assertFalse(ShipPlacer.isValid(board, ShipType.Carrier, 6, 0, 'v'));

        ShipPlacer.placeShip(board, ShipType.Destroyer1, 2, 3, 'v');
        // The vertical Destroyer1 from (2,3) covers (3,3), so a Carrier across row 3 from column 0
        // collides with it, and a Battleship down column 3 from row 0 does too.
        assertFalse(ShipPlacer.isValid(board, ShipType.Carrier, 3, 0, 'h'));
        assertFalse(ShipPlacer.isValid(board, ShipType.Battleship1, 0, 3, 'v'));
        // The same ship type cannot be placed a second time, even on free cells.
        assertFalse(ShipPlacer.isValid(board, ShipType.Destroyer1, 8, 8, 'h'));
        // Row 4 is free, so the Destroyer covers no more than two cells.
        assertTrue(ShipPlacer.isValid(board, ShipType.Carrier, 4, 0, 'h'));
    }

    @Test
    void placeShipsCoversMoreThanFillageWithWholeShips() {
        GameLogic game = new GameLogic("10");
        ShipPlacer.placeShips(game);
        Map<ShipType, Integer> cells = new EnumMap<>(ShipType.class);
        for (Field[] row : game.getPlayingField())
            for (Field f : row)
                if (f.getPartOfBoat() != null)
                    cells.merge(f.getPartOfBoat(), 1, Integer::sum);
        // The cells counted for each type match that type's size, so no ship was cut short or
        // placed twice.
        cells.forEach((type, count) -> assertEquals(ShipPlacer.getShipSize(type), count, type.name()));
        int total = cells.values().stream().mapToInt(Integer::intValue).sum();
        assertEquals(game.getTilesPlaced(), total);
        // The cells that were placed must exceed the fill requirement and not just reach it.
        assertTrue(total > game.getFillageRequ());
    }

    @Test
    void shipSinksOnLastCellAndWinNeedsEveryShip() {
        GameLogic game = new GameLogic("10");
        ShipPlacer.placeShip(game.getPlayingField(), ShipType.Cruiser1, 0, 0, 'h');
        ShipPlacer.placeShip(game.getPlayingField(), ShipType.Destroyer2, 5, 5, 'v');
        // ShipType constants are enum singletons, so the value set here is shared by every game;
        // it is set to 0 before any shot is fired.
        ShipType.Cruiser1.setValue(0);
        ShipType.Destroyer2.setValue(0);
        // 5 is the three Cruiser cells plus the two Destroyer cells.
        game.setTilesPlaced(5);
        Field[][] board = game.getPlayingField();
        Button[][] buttons = new Button[0][0];

        // processShot returns false on water and marks the cell "O".
        assertFalse(game.processShot(9, 9));
        assertEquals("O", board[9][9].display);
        assertTrue(game.processShot(0, 0));
        assertTrue(game.processShot(0, 1));
        assertEquals("X", board[0][1].display);
        // The third hit on the three-cell Cruiser turns all its cells from "X" to "*".
        assertTrue(game.processShot(0, 2));
        for (int col = 0; col < 3; col++)
            assertEquals("*", board[0][col].display);
        assertEquals(" ", board[5][5].display);
        // The Destroyer is untouched, so there is still no win; an empty button array is enough
        // for checkWin here.
        assertFalse(game.checkWin(buttons));

        game.processShot(5, 5);
        game.processShot(6, 5);
        assertEquals("*", board[5][5].display);
        // Both hits on the Destroyer sink the last ship, and checkWin reports the win.
        assertTrue(game.checkWin(buttons));
    }
}
