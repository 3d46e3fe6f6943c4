/*
 * Drives the real windows through TestFX: every test starts the app from the main menu, clicks the
 * real buttons and checks labels, cell styles and dialogs. The board's ships are hidden, so the
 * helpers press Save and read the written JSON back to find ship and water cells, then fire those
 * cells. Each test runs with a fresh stage and no save file left over from an earlier test.
 */
package at.normera.schifferlversenken;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.testfx.api.FxToolkit;
import org.testfx.framework.junit5.ApplicationTest;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

/**
 * Startet das echte App-Fenster und klickt die echten Buttons
 */
class AppTest extends ApplicationTest {

    /**
     * The tests expect these cell styles for a missed shot, a hit and a sunk ship.
     */
    private static final String MISS = "-fx-background-color: #4444ff";
    private static final String HIT = "-fx-background-color: #ff3333";
    private static final String SUNK = "-fx-background-color: #550000";

    /**
     * Holds the primary stage so the tests can check whether the main menu window is still showing
     * after another view opens.
     */
    private Stage menu;

    @Override
    public void start(Stage stage) throws Exception {
        menu = stage;
        new App().start(stage);
    }

    @AfterEach
    void cleanup() throws Exception {
        FxToolkit.cleanupStages();
        // Save writes this file in the working directory, so it is deleted after each test and no
        // board carries over into the next one.
        new File(App.MODEL_FILE_PATH).delete();
    }

    //ob ein Dialog mit diesem Text offen ist
    private boolean dialogShows(String text) {
        // Matches by prefix, so the message only needs to begin with the given text; tryQuery
        // gives an empty result instead of throwing when no such label is shown.
        return lookup(l -> l instanceof Label && ((Label) l).getText().startsWith(text)).tryQuery().isPresent();
    }

    private Button cell(int row, int col) {
        // Each cell button has the id "row,col", so row 3 and column 7 give "3,7"; the cast
        // expects every child of the grid to be a Button, and get throws if no button has that id.
        return lookup("#gameField").queryAs(GridPane.class).getChildren().stream()
                .map(Button.class::cast).filter(b -> b.getId().equals(row + "," + col)).findFirst().get();
    }

    private String shots() {
        return lookup("#remainingShotsLabel").queryAs(Label.class).getText();
    }

    //Spielfeld über den Save-Button lesen
    private SaveAndLoad save() throws Exception {
        clickOn("Save");
        // Reads the file back with the same mapper the app writes with, which exposes the ship
        // positions that the board view hides.
        return App.JSON_MAPPER.readValue(new File(App.MODEL_FILE_PATH), SaveAndLoad.class);
    }

    /**
     * Scans a 10 by 10 board in row order and collects the cells whose partOfBoat being set
     * matches ships, so true gives ship cells and false gives water.
     */
    private List<int[]> cells(Field[][] board, boolean ships) {
        List<int[]> cells = new ArrayList<>();
        for (int row = 0; row < 10; row++)
            for (int col = 0; col < 10; col++)
                if ((board[row][col].partOfBoat != null) == ships)
                    cells.add(new int[]{row, col});
        return cells;
    }

    private void fire(List<int[]> cells) {
        // interact runs each fire on the JavaFX thread, and Button.fire triggers the action
        // without moving the mouse.
        for (int[] c : cells)
            interact(() -> cell(c[0], c[1]).fire());
    }

    @Test
    void startShowsMainMenuWithBackground() {
        assertTrue(menu.isShowing());
        for (String id : new String[]{"#newGameButton", "#loadGameButton", "#settingsButton", "#quitButton"})
            assertTrue(lookup(id).queryButton().isVisible());
        assertNotNull(lookup("#rootPane").queryAs(AnchorPane.class).getBackground().getImages().get(0).getImage());
    }

    @Test
    void newGameOpensBoardAndClosesMenu() {
        clickOn("New Game");
        assertEquals(100, lookup("#gameField").queryAs(GridPane.class).getChildren().size());
        assertEquals("50", shots());
        assertFalse(menu.isShowing());
    }

    @Test
    void quitAsksBeforeClosing() {
        clickOn("Quit");
        assertTrue(dialogShows("Möchtest du das Spiel wirklich verlassen?"));
        clickOn("Cancel");
        assertTrue(menu.isShowing());
        clickOn("Quit");
        clickOn("OK");
        assertFalse(menu.isShowing());
    }

    @Test
    void shootingMarksMissHitAndSunkShip() throws Exception {
        clickOn("New Game");
        Field[][] board = save().getPlayingField();
        int[] water = cells(board, false).get(0);
        clickOn(cell(water[0], water[1]));
        assertEquals(MISS, cell(water[0], water[1]).getStyle());
        // A miss costs one of the 50 starting shots.
        assertEquals("49", shots());

        List<int[]> ship = cells(board, true);
        ShipPlacer.ShipType type = board[ship.get(0)[0]][ship.get(0)[1]].partOfBoat;
        // Keeps only the cells of the first ship found, so sinking can be checked for one ship
        // alone.
        ship.removeIf(c -> board[c[0]][c[1]].partOfBoat != type);
        clickOn(cell(ship.get(0)[0], ship.get(0)[1]));
        assertEquals(HIT, cell(ship.get(0)[0], ship.get(0)[1]).getStyle());
        // A hit leaves the shot count at 49, so only misses cost shots.
        assertEquals("49", shots());
        // Hits every cell of that ship except the last; the first cell must still show HIT because
        // the ship is not sunk yet, and for a two-cell ship this range is empty.
        fire(ship.subList(1, ship.size() - 1));
        assertEquals(HIT, cell(ship.get(0)[0], ship.get(0)[1]).getStyle());
        fire(ship.subList(ship.size() - 1, ship.size()));
        for (int[] c : ship)
            assertEquals(SUNK, cell(c[0], c[1]).getStyle());

        //ein zweiter Klick auf ein beschossenes Feld bleibt ohne Wirkung
        clickOn(cell(water[0], water[1]));
        assertEquals("49", shots());
        assertEquals(MISS, cell(water[0], water[1]).getStyle());
    }

    @Test
    void sinkingEveryShipWinsAndMainMenuReturns() throws Exception {
        clickOn("New Game");
        // Hits every ship cell and never misses, so no shot is spent before the win dialog
        // appears.
        fire(cells(save().getPlayingField(), true));
        assertTrue(dialogShows("You won!"));
        clickOn("Main menu");
        assertTrue(lookup("#newGameButton").tryQuery().isPresent());
        assertFalse(lookup("#gameField").tryQuery().isPresent());
    }

    @Test
    void lastMissLosesAndReplayOpensFreshBoard() throws Exception {
        clickOn("New Game");
        List<int[]> water = cells(save().getPlayingField(), false);
        // With 50 starting shots, 49 misses leave one shot and no loss; the 50th miss ends the
        // game.
        fire(water.subList(0, 49));
        assertFalse(dialogShows("You lost!"));
        fire(water.subList(49, 50));
        assertTrue(dialogShows("You lost!"));
        clickOn("Replay");
        assertEquals("50", shots());
        // Replay gives a new board with full shots and unshot cells.
        assertEquals("-fx-background-color: #5f5f5f", cell(water.get(0)[0], water.get(0)[1]).getStyle());
    }

    @Test
    void saveWritesBoardAndShots() throws Exception {
        clickOn("New Game");
        Field[][] before = save().getPlayingField();
        int[] ship = cells(before, true).get(0);
        int[] water = cells(before, false).get(0);
        clickOn(cell(ship[0], ship[1]));
        clickOn(cell(water[0], water[1]));
        SaveAndLoad saved = save();
        // One hit and one miss cost only the miss, so 50 becomes 49.
        assertEquals(49, saved.getShots());
        assertEquals("X", saved.getPlayingField()[ship[0]][ship[1]].display);
        assertEquals("O", saved.getPlayingField()[water[0]][water[1]].display);
        assertEquals(before[ship[0]][ship[1]].partOfBoat, saved.getPlayingField()[ship[0]][ship[1]].partOfBoat);
        // The placed ships cover more than 25 of the 100 cells.
        assertTrue(cells(saved.getPlayingField(), true).size() > 25);
    }

    @Test
    void exitReturnsToMainMenu() {
        clickOn("New Game");
        clickOn("Exit");
        assertTrue(lookup("#newGameButton").tryQuery().isPresent());
        assertFalse(lookup("#gameField").tryQuery().isPresent());
    }
}
