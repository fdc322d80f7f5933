package entities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A ring that grows from its centre until its radius reaches max.
 */
public class Explosion {

	/**
	 * Shared by every explosion: while set, rings are drawn as thin outlines without their fill.
	 */
	public static boolean isClear = false;

	private double x;
	private double y;
	private int r;
	private int max;
	private int growth = 8;

	public Explosion(double x, double y, int r, int max) {
		this.x = x;
		this.y = y;
		this.r = r;
		this.max = max;
	}

	/**
	 * Returns true once the radius has reached max.
	 */
	public boolean update() {
		r += growth;
		return r >= max;
	}

	public void draw(Graphics2D g) {
		if (!isClear) {
			g.setColor(new Color(255, 255, 255, 40));
			g.fillOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
			g.setStroke(new BasicStroke(3));
		}
		g.setColor(new Color(255, 255, 255, 200));
		g.drawOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
		g.setStroke(new BasicStroke(1));
	}
}
