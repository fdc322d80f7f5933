/*
 * Shows the title menu: a translucent circle bounces inside the panel on each update while the
 * arrow keys move a highlight through four options. Enter plays a sound and acts on the
 * highlighted option by switching gsm's state or exiting.
 */
package gameStates;

import audio.AudioPlayer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Random;

import main.GamePanel;

public class MenuState extends GameState {

	private String[] options = { "solo", "co-op", "how to play", "quit" };	
	private int currentChoice = 0;

	/**
	 * Starting point is random within the panel; each axis moves 3 pixels per update.
	 */
	private int x = new Random().nextInt(GamePanel.WIDTH);
	private int y = new Random().nextInt(GamePanel.HEIGHT);
	private int vx = 3;
	private int vy = 3;
	private int r = 20;

	public MenuState(GameStateManager gsm) {
		this.gsm = gsm;
		sfx = new HashMap<String, AudioPlayer>(); // init the sound map first
		sfx.put("select", new AudioPlayer("/SFX/select.mp3", false));
		sfx.put("poof", new AudioPlayer("/SFX/menuClick.wav", false));

	}

	public void init() {
	}

	/**
	 * A velocity flips only when the circle is past a margin of r and still heading outward;
	 * example: x = 10, r = 20, vx = -3 gives vx = 3, so the circle is not flipped again on the
	 * next frame while it is still inside the margin.
	 */
	public void update() {

		// movement of the round menu object
		x += vx;
		y += vy;
		if (x < r && vx < 0)
			vx = -vx;
		if (y < r && vy < 0)
			vy = -vy;
		if (x > GamePanel.WIDTH - r && vx > 0)
			vx = -vx;
		if (y > GamePanel.HEIGHT - r && vy > 0)
			vy = -vy;

	}

	public void render(Graphics2D g) {
		// clear screen
		g.clearRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		
		// Fill bg color
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);

		// draw the title
		g.setColor(Color.GRAY);
		g.setFont(new Font("arial", Font.BOLD, 121));
		String s2 = "Circle Survial";
		// Measured width centers the title: x is half the panel width minus half the text width.
		int length2 = (int) g.getFontMetrics().getStringBounds(s2, g).getWidth();
		g.drawString(s2, GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 4);

		// draw the menu choice option
		for (int i = 0; i < options.length; i++) {

			g.setFont(new Font("Arial", Font.PLAIN, 19));
			String s = options[i];
			// The highlighted option is red; the rest are gray, each row 25 pixels below the one
			// before it.
			if (currentChoice == i) {
				g.setColor(Color.RED);
			}
			else if (i != currentChoice) {
				g.setColor(Color.GRAY);
			}
			// centers the words
			int length = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
			g.drawString(s, GamePanel.WIDTH / 2 - length / 2, GamePanel.HEIGHT / 2 + 25 * i);
		}
		
		// draw circle
		g.setColor(new Color(255, 255, 0, 127));
		g.fillOval(x - r, y - r, r * 2, r * 2);

		g.setColor(new Color(255, 255, 0, 127));
		g.fillOval(x - r, y - r, r * 2, r * 2);

	}

	/**
	 * Option 0 resets the game before switching to state 1; option 1 only turns on player 2 before
	 * switching to the same state.
	 */
	private void select() {
		if (currentChoice == 0) {

			GamePanel.resetAll();
			gsm.setState(1);
		
		}
		if (currentChoice == 2) {
			gsm.setState(3);
		}
		if (currentChoice == 3) {
			System.exit(0);
		}
		if (currentChoice == 1) {
			GamePanel.setPlayer2(true);

			gsm.setState(1);

		}
	}

	public void keyPressed(int k) {

		if (k == KeyEvent.VK_UP) {
			
			// Choice stays within 0 to 3, and the click sound still plays at either end.
			currentChoice--;
			sfx.get("poof").play();
			if (currentChoice == -1) {
				currentChoice = 0;
			}

		}

		if (k == KeyEvent.VK_DOWN) {
			
			currentChoice++;
			sfx.get("poof").play();
			if (currentChoice == 4) {
				currentChoice = 3;
			}

		}

		if (k == KeyEvent.VK_ENTER) {
			sfx.get("select").play();
			select();
		}

	}

	public void keyReleased(int k) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	protected void mouseMoved(MouseEvent e) {
	}

	protected void mouseDragged(MouseEvent e) {
	}

}
