/*
 * Tests ImageLoader by reading a PNG written to a temporary file, and an image from the class path
 * both by full path and through a default path prefix.
 */
package com.cyroza.toolbox.graphic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest {
	
	@Test
	void loadsFromFileAndClassPath(@TempDir Path folder) throws Exception {
		ImageLoader loader = new ImageLoader();
		File file = folder.resolve("dot.png").toFile();
		BufferedImage dot = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		dot.setRGB(1, 1, 0xff0000);
		ImageIO.write(dot, "png", file);
		BufferedImage loaded = loader.loadImage(file);
		assertEquals(3, loaded.getWidth());
		// Masking with 0xffffff drops the alpha byte that getRGB returns, leaving only the colour.
		assertEquals(0xff0000, loaded.getRGB(1, 1) & 0xffffff);
		
		BufferedImage headline = loader.loadImage("com/cyroza/toolbox/images/headline.png", false);
		// From here on, relative paths are resolved under the prefix.
		loader.setDefaultPathPrefix("com/cyroza/toolbox/images");
		BufferedImage prefixed = loader.loadImage("headline.png");
		assertEquals(headline.getWidth(), prefixed.getWidth());
		assertEquals(headline.getHeight(), prefixed.getHeight());
		// A missing class-path image throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> loader.loadImage("missing.png"));
	}
}
