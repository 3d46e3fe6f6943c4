/*
 * Starts the JavaFX program: main hands control to launch, which calls start to load the main menu
 * from main-view.fxml into a 600 by 400 window, while the two constants fix the save file and its
 * JSON mapper.
 */
package at.normera.schifferlversenken;

import java.io.IOException;

import com.fasterxml.jackson.databind.ObjectMapper;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Startet das Spiel mit dem Hauptmenue
 */
public class App extends Application {

    //Datei, in die der Save-Button das Spiel schreibt
    public static final String MODEL_FILE_PATH = "schifferlversenken-save.json";
    //JSON Mapper für das Speichern
    public static final ObjectMapper JSON_MAPPER = new ObjectMapper();

    @Override
    public void start(Stage stage) throws IOException {
        FXMLLoader fxmlLoader = new FXMLLoader(App.class.getResource("main-view.fxml"));
        // The FXML root becomes the scene's root, so the menu layout and its controller load
        // before the window is shown.
        Scene scene = new Scene(fxmlLoader.load(), 600, 400);
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch();
    }
}
