/*
 * Runs the main menu. initialize registers the new-game handler and sets a background image scaled
 * to the root pane. quit asks for confirmation before closing the menu window. A new game loads
 * game-view.fxml into a fresh 600x400 stage and closes the current one.
 */
package at.normera.schifferlversenken;

import java.io.IOException;
import java.net.URISyntaxException;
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
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.stage.Stage;
import javafx.stage.Window;

public class MainController implements Initializable {

    @FXML
    private Button newGameButton;
    @FXML
    private Button loadGameButton;
    @FXML
    private Button settingsButton;
    @FXML
    private Button quitButton;
    @FXML
    private AnchorPane rootPane;

    // if quit then popup open with options okay return
    @FXML
    public void quit(ActionEvent event) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(findParentWindow(event));
        alert.setTitle("Ship Sink");
        alert.setHeaderText("Verlassen");
        alert.setContentText("Möchtest du das Spiel wirklich verlassen?");
        // showAndWait blocks until the alert closes. The stage is closed only on OK, and it is
        // taken from quitButton rather than from the event.
        if(alert.showAndWait().get() == ButtonType.OK) {
            Stage stage = (Stage)quitButton.getScene().getWindow();
            stage.close();
        }
    }

    //line of code to open the game window from the main menu
    private void newGame() {
        // This only registers the handler. It is called from initialize, after the FXML fields are
        // injected, so newGameButton is set by then.
        newGameButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                FXMLLoader fxmlLoader = new FXMLLoader(App.class.getResource("game-view.fxml"));
                Scene scene = null;
                try {
                    scene = new Scene(fxmlLoader.load(), 600, 400);
                } catch (IOException e) {
                    // A load failure is rethrown unchecked before close() runs, so the menu window
                    // stays open.
                    throw new RuntimeException(e);
                }
                Stage stage = new Stage();
                Stage currentStage = (Stage) newGameButton.getScene().getWindow();
                currentStage.close();
                stage.setScene(scene);
                stage.show();
            }
        });
    }

    public Window findParentWindow(ActionEvent event) {
        // The target is cast to Node to reach its window, which owns the confirmation alert.
        return ((Node)event.getTarget())
                .getScene()
                .getWindow();
    }

    //set up the new game button and the background image
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        newGame();
        Image image = null;
        try {
            // With true, the image loads in the background. toURI turns the classpath resource
            // into the URL string that Image expects.
            image = new Image(App.class.getResource("SchiffeVersenken1.jpg").toURI().toString(),true);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        // The BackgroundSize arguments 1,1 with both proportional flags true stretch the image to
        // the full width and height of the pane, without cover or contain.
        BackgroundImage bgImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, new BackgroundSize(1,1,true,true,false,false));
        rootPane.setBackground( new Background(bgImage));
    }
}
