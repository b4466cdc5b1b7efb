package com.cyroza.toolbox.graphic;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A panel that shows an image from the class path, loaded by the {@link ImageLoader}.
 */
public class ImagePanel extends JPanel {
	
	private static final long serialVersionUID = -2861375920460125382L;
	
	private BufferedImage image;
	private boolean adaptSize = false;
	
	/**
	 * @param path
	 *            The class path of the image, e.g. <b>"com/cyroza/toolbox/images/image-name.png"</b>
	 */
	public ImagePanel(String path) {
		
		image = new ImageLoader().loadImage(path, false);
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		if (adaptSize) {
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		}
		else {
			g.drawImage(image, 0, 0, this);
		}
	}
	
	/**
	 * @param adaptSize
	 *            true draws the image scaled to the size of the panel, false at its own size
	 */
	public void setAdaptSize(boolean adaptSize) {
		
		this.adaptSize = adaptSize;
		repaint();
	}
}
