package entities;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * An item square, coloured as the how-to-play screen shows: 1 +1 power, 2 +2 power, 3 extra life,
 * 4 slow motion, 5 ammo.
 */
public class PowerUp {

	private double x;
	private double y;
	private int r = 10;
	private Color color;

	public PowerUp(int type, double x, double y) {
		this.x = x;
		this.y = y;
		if (type == 1)
			color = Color.YELLOW;
		if (type == 2)
			color = Color.RED;
		if (type == 3)
			color = Color.GREEN;
		if (type == 4)
			color = Color.WHITE;
		if (type == 5)
			color = new Color(120, 80, 70, 255);
	}

	public void draw(Graphics2D g) {
		g.setColor(color);
		g.fillRect((int) (x - r), (int) (y - r), 2 * r, 2 * r);
		g.setColor(color.darker());
		g.drawRect((int) (x - r), (int) (y - r), 2 * r, 2 * r);
	}
}
