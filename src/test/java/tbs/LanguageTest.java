/*
 * Switches the shared desktop's language box and checks a button caption, a frame title and the
 * stored LANGUAGE setting, then calls setLanguage with a saved code as a start would and checks
 * the box follows; the finally block sets English back for later tests.
 */
package tbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import venice.view.configureAttr;

/** the language box */
class LanguageTest {

    @Test
    void languageChangesCaptionsFramesAndTheSavedSetting() throws Exception {
        final organizerDesktop desk = Desk.start();
        try {
            Desk.edt(new Runnable() { public void run() { desk.language.setSelectedItem("Deutsch"); } });
            assertEquals("Einstellungen", desk.jButtonCust9.getText());
            assertEquals("Buchhaltung", desk.mf.getTitle());
            assertEquals("DE", configureAttr.readSetting("LANGUAGE"));
            /* a start with Russian saved selects it in the box */
            configureAttr.writeSetting("LANGUAGE", "RU");
            Desk.edt(new Runnable() { public void run() { desk.setLanguage(configureAttr.readSetting("LANGUAGE")); } });
            assertEquals("Русский", desk.language.getSelectedItem());
            assertEquals("Выход", desk.jButtonCust5.getText());
        } finally {
            Desk.edt(new Runnable() { public void run() { desk.language.setSelectedItem("English"); } });
        }
    }
}
