package at.normera.schifferlversenken;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Controller fuer die GUI Spiel
 */

public class GameController implements Initializable {

    //field für Spiel-Informationen
    GameLogic gameLogic = new GameLogic("10");

    //field für das Spielfeld
    @FXML
    private GridPane gameField;

    //Labels für das Infopanel
    @FXML
    private Label remainingShotsLabel;
    @FXML
    private Label remainingShipsLabel;

    //Buttons für das Infopanel
    @FXML
    private Button saveButton;
    @FXML
    private Button exitButton;

    //field für speichern der Buttons
    private Button[][] buttons = new Button[10][10];

    //das laufende Spiel
    GameLogic game;
    //Spielinfos
    public void infos(GameLogic game){
        //Schiffe
        remainingShipsLabel.setText("Just try to find \n and sink the \n hidden ships");
        //übrige Schuesse
        remainingShotsLabel.setText(String.valueOf(game.getShots()));
        // This runs after every shot. setOnAction replaces the earlier handler, so the exit button
        // never holds more than one.
        exitButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                loadToMainMenu();
            }
        });
    }
    public void createGame() {
        //Erstellen des Spiels
        game = new GameLogic("10");
        // This needs the injected labels. It works because createGame runs from initialize, after
        // FXML injection.
        infos(game);
        //Plazieren der Schiffe
        ShipPlacer.placeShips(game);

        //Erstellen der Spielfläche und Button vergaben
        for (int row = 0; row < gameField.getRowCount(); row++) {
            for (int col = 0; col < gameField.getColumnCount(); col++) {
                Button button = new Button();
                button.setStyle("-fx-background-color: #5f5f5f");
                button.setPrefSize(35,35);
                // GridPane.add takes the column first, so row is shown as a column. Buttons and
                // board are both indexed [row][col], so a click still maps to the right cell.
                gameField.add(button, row, col);
                //Button speichern und ID vergeben
                buttons[row][col] = button;
                // The id carries the board indices as "row,col". The handler parses them back,
                // e.g. "3,7" gives row 3, column 7.
                button.setId(row+","+col);
                //OnAction Event für Button anlegen
                button.setOnAction(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        boolean won = true;
                        int delimiter = button.getId().indexOf(',');
                        String y = button.getId().substring(0,delimiter);
                        String x = button.getId().substring(delimiter+1);
                        int cordy = game.yCord(y);
                        System.out.println(y +"   "+ x);
                        int cordx = game.xCord(x);
                        //gibt zurück ob was getroffen wurde
                        boolean hasHit = game.processShot(cordy,cordx);
                        //gibt zurück ob das Spiel gewonnen wurde
                        won = game.checkWin(buttons);
                        //bei einem Fehlschuss wird der Button blau, bei einem Treffer rot gefärbt
                        if(!hasHit){
                            button.setStyle("-fx-background-color: #4444ff");
                            // Only a miss costs a shot. Hits are free.
                            game.decreaseShot();
                        }else {
                            button.setStyle("-fx-background-color: #ff3333");
                            //das gesunkene Schiff wird dunkelrot gefärbt
                            for (int row = 0; row < gameField.getRowCount(); row++) {
                                for (int col = 0; col < gameField.getColumnCount(); col++) {
                                    // Cells marked by Field.onSink belong to sunk ships. Every
                                    // such cell is recolored, including ships sunk earlier.
                                    if (game.playingField[row][col].display == "*") {
                                        buttons[row][col].setStyle("-fx-background-color: #550000");
                                    }
                                }
                            }
                        }
                        //Event entfernen
                        button.setOnAction(null);
                        infos(game);
                        //Überprüfen ob gewonnen wurde und anzeigen in einem Dialog
                        if(won){
                            Dialog dialog = new Dialog();
                            winDialog(dialog, event);
                        }
                        //Überprüfen ob verloren wurde und anzeigen in einem Dialog
                        if(game.getShots() == 0){
                            Dialog dialog = new Dialog();
                            looseDialog(dialog, event);
                        }
                    }
                });
            }
        }
    }

    //Speichern des Spiels
    @FXML
    protected void onSaveAction(ActionEvent event) {
        System.out.println("Save clicked..." + event.getSource());
        // Every save writes to the same path, replacing the previous save. IO errors are printed
        // and shown in an alert.
        File configFile = new File(App.MODEL_FILE_PATH);
        try {
            SaveAndLoad POJO = new SaveAndLoad();
            POJO.setPlayingField(game.getPlayingField());
            POJO.setShots(game.getShots());
            App.JSON_MAPPER.writerWithDefaultPrettyPrinter().writeValue(configFile, POJO);
        } catch (IOException ex) {
            System.out.println("Error saving file: " + ex.getMessage());
            new Alert(Alert.AlertType.ERROR, "Error saving file: " + ex.getMessage()).show();
        }
    }

    //Erstellen des Spiels
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        createGame();
    }

    //Bei Win Fenster gesamt
    public Node winNode(Button returnToMenuButton, Button replayButton, Dialog dialog){
        //GridPane und Label für Popup
        GridPane gridPane = new GridPane();
        Label messageLabel = new Label();

        //set action returnToMenuButton
        returnToMenuButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                loadToMainMenu();
                dialog.hide();
            }
        });

        //set action replayButton
        replayButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // Replay loads a fresh game view. Its controller's initialize builds a new game
                // with newly placed ships.
                FXMLLoader fxmlLoader = new FXMLLoader(App.class.getResource("game-view.fxml"));
                Scene scene = null;
                try {
                    scene = new Scene(fxmlLoader.load(), 600, 400);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Stage stage = new Stage();
                // exitButton only serves to reach the game window, which is closed after the new
                // one is built.
                Stage currentStage = (Stage) exitButton.getScene().getWindow();
                currentStage.close();

                stage.setScene(scene);
                stage.show();
            }
        });

        //set content
        messageLabel.setText("You won! Would you like to go \n back to the main menu or \n would you like to play again?");
        returnToMenuButton.setText("Main menu");
        replayButton.setText("Replay");

        //set grid system
        gridPane.setHgap(3);
        gridPane.setVgap(3);

        //add the elements to the grid system
        gridPane.add(messageLabel, 1, 1);
        gridPane.add(returnToMenuButton, 1, 2);
        gridPane.add(replayButton, 2, 2);

        //return the window with all elements
        return gridPane;
    }

    //Bei Loose Fenster
    public Node looseNode(Button returnToMenuButton, Button replayButton, Dialog dialog) {
        //GridPane und Label für Popup
        GridPane gridPane = new GridPane();
        Label messageLabel = new Label();

        //set action returnToMenuButton
        returnToMenuButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                loadToMainMenu();
                dialog.hide();
            }
        });

        //set action replayButton
        replayButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                FXMLLoader fxmlLoader = new FXMLLoader(App.class.getResource("game-view.fxml"));
                Scene scene = null;
                try {
                    scene = new Scene(fxmlLoader.load(), 600, 400);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Stage stage = new Stage();
                Stage currentStage = (Stage) exitButton.getScene().getWindow();
                currentStage.close();

                stage.setScene(scene);
                stage.show();
            }
        });

        //set content
        messageLabel.setText("You lost! Would you like to go \n back to the main menu or \n would you like to play again?");
        returnToMenuButton.setText("Main menu");
        replayButton.setText("Replay");

        //set grid system
        gridPane.setHgap(3);
        gridPane.setVgap(3);

        //add the elements to the grid system
        gridPane.add(messageLabel, 1, 1);
        gridPane.add(returnToMenuButton, 1, 2);
        gridPane.add(replayButton, 2, 2);

        //return the window with all elements
        return gridPane;
    }

    /**
     * Only buttons fire these events, so the target is always a Node inside the game scene.
     */
    private Window findParentWindow(ActionEvent event) {
        return ((Node)event.getTarget())
                .getScene()
                .getWindow();
    }

    //Pop Up Window bei Win
    private void winDialog(Dialog dialog, ActionEvent event) {
        Button returnToMenuButton = new Button();
        Button replayButton = new Button();

        // The dialog is owned by the game window so it stays in front of it. initOwner must be
        // called before show.
        dialog.initOwner(findParentWindow(event));
        dialog.setTitle("Ship Sink");
        dialog.getDialogPane().setContent(winNode(returnToMenuButton, replayButton, dialog));
        dialog.show();
    }

    //Pop Up Window bei Loose
    private void looseDialog(Dialog dialog, ActionEvent event) {
        Button returnToMenuButton = new Button();
        Button replayButton = new Button();

        dialog.initOwner(findParentWindow(event));
        dialog.setTitle("Ship Sink");
        dialog.getDialogPane().setContent(looseNode(returnToMenuButton, replayButton, dialog));
        dialog.show();
    }

    //Methode zum Wechseln ins Hauptmenü
    private void loadToMainMenu() {
        FXMLLoader fxmlLoader = new FXMLLoader(App.class.getResource("main-view.fxml"));
        Scene scene = null;
        try {
            scene = new Scene(fxmlLoader.load(), 600, 400);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        //Neues Fenster
        Stage stage = new Stage();
        // The new scene is loaded before the current window closes, so a load failure leaves the
        // game window open.
        Stage currentStage = (Stage) exitButton.getScene().getWindow();
        currentStage.close();

        stage.setScene(scene);
        stage.show();
    }

}
