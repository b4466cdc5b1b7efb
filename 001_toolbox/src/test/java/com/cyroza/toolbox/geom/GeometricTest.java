/*
 * Tests Geometric's point-in-polygon check on a square and an L-shaped polygon. Each point is
 * checked in both the double-array form and the Point2D form. The test also covers triangle area,
 * point-to-line distance, line crossing and angle calculations. Polygons are open vertex lists,
 * with the last vertex joining back to the first.
 */
package com.cyroza.toolbox.geom;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class GeometricTest {
	
	/**
	 * Vertices run counter-clockwise from the origin. The L shape lacks a 6 by 6 square at the top
	 * right, so (7, 7) lies outside it.
	 */
	private static final List<double[]> SQUARE = Arrays.asList(new double[] { 0, 0 }, new double[] { 10, 0 }, new double[] { 10, 10 }, new double[] { 0, 10 });
	private static final List<double[]> L_SHAPE = Arrays.asList(new double[] { 0, 0 }, new double[] { 10, 0 }, new double[] { 10, 4 }, new double[] { 4, 4 },
			new double[] { 4, 10 }, new double[] { 0, 10 });
	
	/**
	 * Converts the array form to Point2D, so the same polygon also exercises the list-of-points
	 * overload.
	 */
	private static List<Point2D.Double> points(List<double[]> polygon) {
		List<Point2D.Double> points = new ArrayList<Point2D.Double>();
		for (double[] point : polygon) {
			points.add(new Point2D.Double(point[0], point[1]));
		}
		return points;
	}
	
	private static void assertInside(boolean inside, List<double[]> polygon, double x, double y) throws GeometricalException {
		// the test line is random, so each point is asked many times
		for (int i = 0; i < 200; i++) {
			assertEquals(inside, Geometric.pointInPolygon(new double[] { x, y }, polygon), x + "|" + y);
			assertEquals(inside, Geometric.pointInPolygon(new Point2D.Double(x, y), points(polygon)), x + "|" + y);
		}
	}
	
	@Test
	void pointInPolygon() throws GeometricalException {
		assertInside(true, SQUARE, 5, 5);
		assertInside(true, SQUARE, 9.5, 0.5);
		assertInside(false, SQUARE, 15, 5);
		assertInside(false, SQUARE, -1, -1);
		assertInside(true, L_SHAPE, 2, 8);
		assertInside(true, L_SHAPE, 8, 2);
		assertInside(false, L_SHAPE, 7, 7);
		// the first vertex given again at the end
		assertInside(true, Arrays.asList(new double[] { 0, 0 }, new double[] { 10, 0 }, new double[] { 10, 10 }, new double[] { 0, 0 }), 8, 2);
		// edges far shorter than the test line give no crossing on any try
		assertThrows(GeometricalException.class, () -> Geometric.pointInPolygon(new double[] { 5e-7, 5e-7 },
				Arrays.asList(new double[] { 0, 0 }, new double[] { 1e-6, 0 }, new double[] { 1e-6, 1e-6 }, new double[] { 0, 1e-6 })));
	}
	
	@Test
	void areaDistanceCrosspointAndAngle() {
		// Legs 3 and 4 give 3 * 4 / 2 = 6.
		assertEquals(6, Geometric.calculateTriangleArea(new double[] { 0, 0 }, new double[] { 3, 0 }, new double[] { 0, 4 }), 1e-9);
		// the line x + y = 2 lies sqrt(2) from the origin
		assertEquals(Math.sqrt(2), Geometric.calculateMinDistPointLine(new double[] { 0, 0 }, new double[] { 1, -1 }, new double[] { 0, 2 }), 1e-9);
		// lines along the axes: x = 3 and y = -2
		assertEquals(3, Geometric.calculateMinDistPointLine(new double[] { 0, 0 }, new double[] { 0, 1 }, new double[] { 3, 5 }), 1e-9);
		assertEquals(2, Geometric.calculateMinDistPointLine(new double[] { 0, 0 }, new double[] { 1, 0 }, new double[] { 4, -2 }), 1e-9);
		// Each argument pair gives two points of a line. The diagonals of the unit square cross at
		// its centre.
		assertArrayEquals(new double[] { 0.5, 0.5 },
				Geometric.calculateCrosspoint(new double[] { 0, 0 }, new double[] { 1, 1 }, new double[] { 0, 1 }, new double[] { 1, 0 }), 1e-9);
		// Both lines have slope 1, so they are parallel and have no crosspoint, which is reported
		// as NaN coordinates.
		assertTrue(Double.isNaN(Geometric.calculateCrosspoint(new double[] { 0, 0 }, new double[] { 1, 1 }, new double[] { 0, 1 }, new double[] { 1, 2 })[0]));
		// The angle is measured at the middle point, in degrees. The x and y unit vectors from the
		// origin are 90 apart, and (1, 1) and (1, 0) are 45 apart.
		assertEquals(90, Geometric.calculateAngle(new int[] { 1, 0 }, new int[] { 0, 0 }, new int[] { 0, 1 }), 1e-9);
		assertEquals(45, Geometric.calculateAngle(new double[] { 1, 1 }, new double[] { 0, 0 }, new double[] { 1, 0 }), 1e-9);
	}
}
