package entities;

import java.awt.Color;
import java.awt.Graphics2D;

import main.GamePanel;

/**
 * A shot that flies in a straight line at a fixed speed. The angle is in degrees: 180 heads left.
 */
public class Bullet {

	private static double speed = 10;

	/**
	 * Shared by every bullet: while set, bullets are drawn as outlines only.
	 */
	public static boolean isClear = false;

	private double x;
	private double y;
	private double dx;
	private double dy;
	private int r = 3;

	public Bullet(double angle, int x, int y) {
		this.x = x;
		this.y = y;
		double rad = Math.toRadians(angle);
		dx = Math.cos(rad) * speed;
		dy = Math.sin(rad) * speed;
	}

	public static double getSpeed() {
		return speed;
	}

	/**
	 * Returns true once the bullet is off the panel.
	 */
	public boolean update() {
		x += dx;
		y += dy;
		return x < -r || x > GamePanel.WIDTH + r || y < -r || y > GamePanel.HEIGHT + r;
	}

	public void draw(Graphics2D g) {
		g.setColor(Color.YELLOW);
		if (isClear)
			g.drawOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
		else
			g.fillOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
	}
}
