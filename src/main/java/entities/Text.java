package entities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A line of text shown at a point for a given number of milliseconds.
 */
public class Text {

	private double x;
	private double y;
	private long time;
	private String s;
	private long start;

	public Text(double x, double y, long time, String s) {
		this.x = x;
		this.y = y;
		this.time = time;
		this.s = s;
		start = System.nanoTime();
	}

	/**
	 * Returns true once the time is up.
	 */
	public boolean update() {
		long elapsed = (System.nanoTime() - start) / 1000000;
		return elapsed > time;
	}

	public void draw(Graphics2D g) {
		g.setFont(new Font("Calibri", Font.PLAIN, 16));
		g.setColor(Color.BLACK);
		g.drawString(s, (int) x, (int) y);
	}
}
