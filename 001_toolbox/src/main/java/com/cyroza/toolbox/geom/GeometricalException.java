/*
 * Checked exception thrown by pointInPolygon when every test ray meets a nearly parallel edge.
 */
package com.cyroza.toolbox.geom;

public class GeometricalException extends Exception {

	private static final long serialVersionUID = -3650811745064691723L;

	public GeometricalException(String message, Throwable cause) {
		super(message, cause);
	}

	public GeometricalException(String message) {
		super(message);
	}
}
