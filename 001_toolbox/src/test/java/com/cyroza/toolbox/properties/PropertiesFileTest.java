/*
 * Checks that PropertiesFile writes its values to disk and that a new PropertiesFile on the same
 * file reads them back, through the File and path constructors and through both store methods. It
 * also checks that a window's stored bounds are put back onto a new window of the same class.
 */
package com.cyroza.toolbox.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesFileTest {
	
	@Test
	void setStoreAndReload(@TempDir Path folder) throws Exception {
		File file = folder.resolve("game.properties").toFile();
		PropertiesFile props = new PropertiesFile(file);
		assertNull(props.getProperty("level"));
		props.setProperty("level", "7");
		props.store("settings");
		assertEquals("7", new PropertiesFile(file.getPath()).getProperty("level"));
		
		props.setProperty("level", "8");
		// storeUnchecked is expected to report success with true, here with a null comment.
		assertTrue(props.storeUnchecked(null));
		assertEquals("8", new PropertiesFile(file).getProperty("level"));
	}
	
	@Test
	void windowBoundsAreStoredAndPutBack() throws Exception {
		// a window's properties file is named after its class, in the working directory
		File frameFile = new File(JFrame.class.getName());
		// These files land in the working directory, so finally deletes them even when an
		// assertion fails.
		File dialogFile = new File(JDialog.class.getName());
		try {
			JFrame frame = new JFrame();
			frame.setBounds(30, 40, 320, 240);
			new PropertiesFile(frame).store(null);
			JFrame reopened = new JFrame();
			new PropertiesFile(reopened).alignWindow();
			// The new frame takes the stored position and size.
			assertEquals(new Rectangle(30, 40, 320, 240), reopened.getBounds());
			
			JDialog dialog = new JDialog();
			dialog.setBounds(50, 60, 200, 100);
			new PropertiesFile(dialog).store(null);
			JDialog reopenedDialog = new JDialog();
			new PropertiesFile(reopenedDialog).alignWindow();
			assertEquals(new Rectangle(50, 60, 200, 100), reopenedDialog.getBounds());
		}
		finally {
			frameFile.delete();
			dialogFile.delete();
		}
	}
}
