/*
 * Starts the MIDlet under an Italian default locale and checks that the menu and the game screen
 * list their commands in Italian, in the same order as in English.
 */
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ItalianTest {

    @Test
    public void withLocaleItTheStringsComeFromRIt() throws Exception {
        // the emulator gives the MIDlet the JVM's language as microedition.locale
        Locale.setDefault(new Locale("it"));
        Phone.start();
        assertEquals("[Gioca, Aiuto, Indietro, Punteggi, Suono, Informazioni]", Phone.labels());
        Phone.choose("Gioca");
        Phone.waitForScreen("GameCanvas");
        assertEquals("[Indietro, Suono]", Phone.labels());
    }
}
