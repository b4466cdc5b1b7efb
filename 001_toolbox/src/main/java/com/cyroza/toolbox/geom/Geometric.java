/*
 * Plane geometry helpers that work on Point2D.Double, with overloads converting double[] or int[]
 * points (indices 0 and 1 only). pointInPolygon casts a ray in a random direction and counts edge
 * crossings, using calculateCrosspoint on each edge line. calculateCrosspoint returns NaN
 * coordinates for nearly parallel lines, which makes pointInPolygon retry with a new ray. Areas
 * use Heron's formula, distances a normal vector, and angles the acos of a normalized dot product.
 */
package com.cyroza.toolbox.geom;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides several methods to calculate geometrical things.
 *
 */
public class Geometric {
	
	public static boolean pointInPolygon(double[] point, List<double[]> polygonePoints) throws GeometricalException{
		List<Point2D.Double> polygonePointsDouble = new ArrayList<Point2D.Double>(polygonePoints.size());
		for (double[] polyPoint: polygonePoints){
			polygonePointsDouble.add(new Point2D.Double(polyPoint[0], polyPoint[1]));
		}
		return pointInPolygon(new Point2D.Double(point[0], point[1]), polygonePointsDouble);
	}
	/**
	 * An odd number of crossings means inside, since each crossing flips inPolygone; an empty list
	 * returns false.
	 */
	public static boolean pointInPolygon(Point2D.Double point, List<Point2D.Double> polygonePoints) throws GeometricalException{
		Point2D.Double crosspoint;
		Point2D.Double direction;
		Point2D.Double pointOnLine;
		Point2D.Double nextPoint;
		point = (Point2D.Double)point.clone();
		boolean success;
		boolean inPolygone;
		
		int iterationCount = 0;
		// A result needs a ray with no nearly parallel edge; up to 100 rays are tried.
		int maxIterations = 100;
		do {
			success = true;
			inPolygone = false;
			// random direction of the test line from the point
			direction = new Point2D.Double(Math.random() * 90 + 10, Math.random() * 90 + 10);
			for (int i = 0; i < polygonePoints.size(); i++){
				// The modulo closes the polygon: with 4 vertices, edge 3 runs from vertex 3 back
				// to vertex 0.
				nextPoint = polygonePoints.get((i + 1) % polygonePoints.size());
				pointOnLine = (Point2D.Double)polygonePoints.get(i).clone();
				// Each line reaches calculateCrosspoint as two of its points.
				crosspoint = calculateCrosspoint(point, new Point2D.Double(point.x + direction.x, point.y + direction.y), pointOnLine, nextPoint);
				// The crosspoint lies on the edge's whole line, so the bounding box test keeps
				// only crossings within the edge segment.
				if (!Double.isNaN(crosspoint.x) && !Double.isNaN(crosspoint.y)){
					// A tiny tolerance keeps crossings at the very end of an edge, e.g. x = 9.999999999999998 on the edge x = 10.
					if (crosspoint.x >= Math.min(pointOnLine.x, nextPoint.x) - 1e-9 && crosspoint.x <= Math.max(pointOnLine.x, nextPoint.x) + 1e-9
						&& crosspoint.y >= Math.min(pointOnLine.y, nextPoint.y) - 1e-9 && crosspoint.y <= Math.max(pointOnLine.y, nextPoint.y) + 1e-9){
						// Only crossings ahead of the point along the ray count: both coordinates
						// must lie past the point on the sides the direction's signs give.
						if (Math.signum(direction.x) < 0){
							if (Math.signum(direction.y) < 0){
								if (crosspoint.x < point.x && crosspoint.y < point.y) inPolygone = !inPolygone;
							}
							else {
								if (crosspoint.x < point.x && crosspoint.y > point.y) inPolygone = !inPolygone;
							}
						}
						else {
							if (Math.signum(direction.y) < 0){
								if (crosspoint.x > point.x && crosspoint.y < point.y) inPolygone = !inPolygone;
							}
							else {
								if (crosspoint.x > point.x && crosspoint.y > point.y) inPolygone = !inPolygone;
							}
						}
					}
				}
				// A line parallel to the test line has no crosspoint, so another test line is tried; an edge of
				// length 0 (a vertex given twice) is no line and is left out.
				else if (!pointOnLine.equals(nextPoint)) success = false;
			}
		} while (!success && ++iterationCount < maxIterations);
		if (!success) throw new GeometricalException("Calculation failed to often. No result found");
		return inPolygone;
	}
	
	public static double calculateTriangleArea(double[] p0, double[] p1, double[] p2){
		return calculateTriangleArea(new Point2D.Double(p0[0], p0[1]),
									 new Point2D.Double(p1[0], p1[1]),
									 new Point2D.Double(p2[0], p2[1]));
	}
	/**
	 * Heron's formula: (0,0), (3,0), (0,4) give sides 3, 5 and 4, s = 6, and sqrt(6*3*1*2) = 6.
	 */
	public static double calculateTriangleArea(Point2D.Double p0, Point2D.Double p1, Point2D.Double p2){
		double[] side = new double[3];
		side[0] = Math.hypot(p0.x - p1.x, p0.y - p1.y);
		side[1] = Math.hypot(p1.x - p2.x, p1.y - p2.y);
		side[2] = Math.hypot(p2.x - p0.x, p2.y - p0.y);
		double s = (side[0] + side[1] + side[2]) / 2;
		return Math.sqrt(s * (s - side[0]) * (s - side[1]) * (s - side[2]));
	}
	
	/**
	 * Returns the perpendicular distance from point to the line through pointOnLine. For example,
	 * point (2,3) with direction (1,0) and pointOnLine (0,0) gives vector1 = (0,1), g2 = -2, g1 =
	 * 3 and distance 3.
	 */
	public static double calculateMinDistPointLine(double[] point, double[] lineDirection, double[] pointOnLine){
		try {
			// vector1 is normal to the line; a zero lineDirection gives NaN, since double division throws no
			// exception.
			double[] vector1 = new double[]{-lineDirection[1], lineDirection[0]};
			// g2 slides point along the line until it lies on the normal through pointOnLine; the
			// denominator equals the squared length of lineDirection.
			double g2 = (vector1[0] * (point[1] - pointOnLine[1]) + vector1[1] * (pointOnLine[0] - point[0])) / (lineDirection[0] * vector1[1] - lineDirection[1] * vector1[0]);
			// g1 is that point's offset from pointOnLine along the normal, so the distance from
			// crossPoint is the answer.
			double g1 = ((point[0] + g2 * lineDirection[0] - pointOnLine[0]) * vector1[0] + (point[1] + g2 * lineDirection[1] - pointOnLine[1]) * vector1[1]) / (vector1[0] * vector1[0] + vector1[1] * vector1[1]);
			double[] crossPoint = new double[]{pointOnLine[0] + g1 * vector1[0], pointOnLine[1] + g1 * vector1[1]};
			return Math.hypot(crossPoint[0] - pointOnLine[0], crossPoint[1] - pointOnLine[1]);
		}
		catch (Exception e){
			return Double.NaN;
		}
	}
	public static double calculateMinDistPointLine(Point2D.Double point, Point2D.Double lineDirection, Point2D.Double pointOnLine){
		return calculateMinDistPointLine(new double[]{point.x, point.y}, new double[]{lineDirection.x, lineDirection.y}, new double[]{pointOnLine.x, pointOnLine.y});
	}
	
	public static double[] calculateCrosspoint(double[] pointA, double[] directionA, double[] pointB, double[] directionB){
		Point2D.Double crosspoint = calculateCrosspoint(new Point2D.Double(pointA[0], pointA[1]), new Point2D.Double(directionA[0], directionA[1]),
														new Point2D.Double(pointB[0], pointB[1]), new Point2D.Double(directionB[0], directionB[1]));
		return new double[]{crosspoint.x, crosspoint.y};
	}
	/**
	 * Each line is given by two points; the direction arguments are its second points. For
	 * example, (0,0)-(1,1) and (0,1)-(1,0) give detA = -2 and detX = detY = -1, so the crosspoint
	 * is (0.5, 0.5).
	 */
	public static Point2D.Double calculateCrosspoint(Point2D.Double pointA, Point2D.Double directionA, Point2D.Double pointB, Point2D.Double directionB){
		// a, b and c are the coefficients of a*x + b*y + c = 0 through each line's two points, and
		// Cramer's rule solves the pair.
		double a1 = directionA.y - pointA.y;
		double b1 = pointA.x - directionA.x;
		double c1 = directionA.x * pointA.y - pointA.x * directionA.y;
		double a2 = directionB.y - pointB.y;
		double b2 = pointB.x - directionB.x;
		double c2 = directionB.x * pointB.y - pointB.x * directionB.y;
		double detA = a1 * b2 - a2 * b1;
		// detA grows with both segments' lengths, so this absolute cutoff can also catch short
		// segments that meet at a wide angle.
		if (Math.abs(detA) < 0.001) return new Point2D.Double(Double.NaN, Double.NaN);
		double detX = b1 * c2 - b2 * c1;
		double detY = a2 * c1 - a1 * c2;
		return new Point2D.Double(detX / detA, detY / detA);
	}
	
	public static double calculateAngle(int[] p0, int[] p1, int[] p2){
		return calculateAngle(new double[]{p0[0], p0[1]}, new double[]{p1[0], p1[1]}, new double[]{p2[0], p2[1]});
	}
	public static double calculateAngle(Point2D.Double p0, Point2D.Double p1, Point2D.Double p2){
		return calculateAngle(new double[]{p0.x, p0.y}, new double[]{p1.x, p1.y}, new double[]{p2.x, p2.y});
	}
	public static double calculateAngle(double[] p0, double[] p1, double[] p2){
		// Gives the angle at p1 in degrees; (1,0), (0,0), (0,1) give a dot product of 0 and so 90.
		// Since acos lies between 0 and 180, the % 180 turns 180 into 0.
		return Math.toDegrees(Math.acos(((p0[0] - p1[0]) * (p2[0] - p1[0]) + (p0[1] - p1[1]) * (p2[1] - p1[1]))
		/ (Math.sqrt(Math.pow(p0[0] - p1[0], 2) + Math.pow(p0[1] - p1[1], 2)) * Math.sqrt(Math.pow(p2[0] - p1[0], 2) + Math.pow(p2[1] - p1[1], 2)))))
				% 180;
	}
}
