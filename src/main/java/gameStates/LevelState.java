/*
 * Runs one level of play: each update checks whether everyone has died, trades combined score for
 * lives, starts waves, spawns enemies, and advances players, enemies, bullets, texts and
 * explosions. Its players and entity lists are static, so PauseState's cheats change the same
 * objects. update prunes each list by stepping its index back after a removal. render draws back
 * to front: background, explosions, players, bullets, enemies, texts, then player 2's meters and
 * the settings line or the start overlay. Key and mouse handlers change the shared Player settings
 * and player 2's movement flags.
 */
package gameStates;

import audio.AudioPlayer;

import decore.RGBAEffect;

import entities.Bullet;
import entities.Enemy;
import entities.Explosion;
import entities.Player;
import entities.Player2;
import entities.PowerUp;
import entities.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

import main.GamePanel;

// As the game loops you can place objects or places or stuff here
public class LevelState extends GameState {
	// the objects
	Random rand = new Random();
	/*
	 * Create a buffered image to draw to
	 */
	private volatile BufferedImage image = new BufferedImage(GamePanel.WIDTH, GamePanel.HEIGHT, BufferedImage.TYPE_INT_RGB);

	/**
	 * Graphics context of the off-screen image above; the constructor turns on shape and text
	 * antialiasing for it.
	 */
	private volatile Graphics2D g = (Graphics2D) image.getGraphics();
	/**
	 * Static, so other states reach these same players and lists, and their contents stay in place
	 * across state switches until something clears them.
	 */
	public static Player player = new Player();
	public static Player2 player2 = new Player2();
	public static ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	public static ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	public static ArrayList<PowerUp> powerups = new ArrayList<PowerUp>();
	public static ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	public static ArrayList<Text> texts = new ArrayList<Text>();

	/**
	 * Holds a System.nanoTime stamp while the next wave waits, or 0 when no wait is running.
	 */
	private long waveStartTimer = 0;
	private long waveStartTimerDiff = 0;
	public static int waveNumber = 0;
	public static boolean waveStart = false;
	/**
	 * Wait in milliseconds before waveStart turns true; at 0, any elapsed whole millisecond is
	 * enough.
	 */
	private int waveDelay = 0;

	/**
	 * Sum of both players' life scores, recomputed on every update.
	 */
	private int lifeScore;

	/**
	 * nanoTime stamp of the current slowdown, 0 when none is running; it ends after slowDownLength
	 * milliseconds.
	 */
	private long slowDownTimer;
	private long slowDownTimerDiff;
	private int slowDownLength = 6000;

	/**
	 * Last mouse-drag position, kept static so other classes can read it.
	 */
	public static Point p1 = new Point();
	private Color bgColor;

	/**
	 * Only the "shoot" sound is added here; sfx must already be created by the time the
	 * constructor runs.
	 */
	public LevelState(GameStateManager gsm) {
		this.gsm = gsm;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
		sfx.put("shoot", new AudioPlayer("/SFX/shoot.wav", false));
		

	}

	public void init() {
	}

	/**
	 * The death check runs first, so a finished game switches to state 2 before any wave or entity
	 * work for that frame.
	 */
	public void update() {
		RGBAEffect.update();

		// check if player1 & player2 died and if true then resets the game
		if (Player.dead && Player2.dead) {
			GamePanel.resetAll();
			gsm.setState(2);
		}
		// In solo play, player 1's death alone ends the game.
		if (GamePanel.getPlayer2() == false && Player.dead) {
			GamePanel.resetAll();
			gsm.setState(2);
		}

		// adds up the amount the 2 player lifescores badges together
		lifeScore = player.getLifeScore() + player2.getLifeScore();

		// if the player badges hit 5000 rewards players with a new life
		if (lifeScore >= 5000) {
			// Example: scores 3000 and 2000 add to 5000, so both reset to 0 and each player gains
			// one life.
			player.setLifeScore(0);
			player2.setLifeScore(0);
			player.gainLife(1);
			player2.gainLife(1);
		}

		// cheatcode
		if (GamePanel.isCheatMode()) {
			// While cheat mode is on, the wave number follows the value PauseState's Y cheat
			// counts up, on every update.
			waveNumber = PauseState.newWaveNumber;
		}

		// check if wavestart is initilized or passed
		if (waveStartTimer == 0 && enemies.size() == 0) {
			// An empty field with no timer running counts as a cleared wave, so the number goes up
			// and the delay timer starts.
			waveNumber++;
			waveStart = false;
			waveStartTimer = System.nanoTime();
			enemies.clear();
		}
		else {
			// Whole milliseconds since the stamp; once past waveDelay, waveStart turns true and
			// the timer returns to idle.
			waveStartTimerDiff = (System.nanoTime() - waveStartTimer) / 1000000;
			if (waveStartTimerDiff > waveDelay) {
				waveStart = true;
				waveStartTimer = 0;
				waveStartTimerDiff = 0;
			}
		}
		// limit the number of powerups
		for (int i = 0; i < powerups.size(); i++) {
			// Removes from the front while more than 10 remain; with 12, indices 0 and 0 again are
			// removed, leaving the 10 newest.
			if (powerups.size() > 10) {
				powerups.remove(i);
				i--;
			}
		}

		// spawn a new wave when the field is clear
		if (waveStart == true && enemies.size() == 0) {
			// Runs only after the delay has passed and the field is empty, so one wave's spawn
			// cannot stack on another.
			createNewEnemies();
		}
		// updates the players
		player.update();
		player2.update();
		for (int i = 0; i < enemies.size(); i++)
			enemies.get(i).update();

		// update returns true when the bullet is finished; i-- keeps the next bullet, which shifts
		// down, from being skipped.
		for (int i = 0; i < bullets.size(); i++) {
			boolean remove = bullets.get(i).update();
			if (remove) {
				bullets.remove(i);
				i--;
			}
		}

		// When the slowdown has run longer than slowDownLength, every enemy's slow flag is cleared
		// and the timer returns to 0.
		if (slowDownTimer != 0) {
			slowDownTimerDiff = (System.nanoTime() - slowDownTimer) / 1000000;
			if (slowDownTimerDiff > slowDownLength) {
				slowDownTimer = 0;
				for (int j = 0; j < enemies.size(); j++)
					enemies.get(j).setSlow(false);
			}
		}
		for (int i = 0; i < texts.size(); i++) {
			boolean rem = texts.get(i).update();
			// Besides finished texts, the entry being checked is dropped whenever more than 2
			// remain.
			if (rem || texts.size() > 2) {
				texts.remove(i);
				i--;
			}
		}

		for (int i = 0; i < explosions.size(); i++) {
			boolean remove = explosions.get(i).update();
			if (remove) {
				explosions.remove(i);
				i--;
			}
		}
	}

	/**
	 * Draws onto the supplied context, so later items paint over earlier ones.
	 */
	public void render(Graphics2D g) {
		// get the bgcolor effect
		bgColor = new Color(RGBAEffect.r, RGBAEffect.g, RGBAEffect.b, RGBAEffect.a);
		// clear screen
		g.clearRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		// set color
		// bg
		g.setColor(bgColor);
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);

		for (int i = 0; i < explosions.size(); i++)
			explosions.get(i).draw(g);

		// draw players
		if (!Player.dead)
			player.render(g);

		if (!Player2.dead)
			player2.render(g);

		for (int i = 0; i < bullets.size(); i++)
			bullets.get(i).draw(g);

		// draw enemies
		for (int i = 0; i < enemies.size(); i++)
			enemies.get(i).draw(g);

		for (int i = 0; i < texts.size(); i++)
			texts.get(i).draw(g);

		

		// draw slowdown meter
		if (GamePanel.getPlayer2() == true && slowDownTimer != 0 && Player2.dead == false && waveStart == true) {
			g.setColor(Color.WHITE);
			g.drawRect((int) player2.getX() - 25, (int) player2.getY() + 32, 50, 4);
			// Bar shrinks as the slowdown runs: 3000 ms into 6000 ms gives 50 - 25 = 25 pixels.
			g.fillRect((int) player2.getX() - 25, (int) player2.getY() + 32, (int) (50.0 - 50.0 *
					slowDownTimerDiff / slowDownLength), 4);
		}

		// draw stats
		if (GamePanel.getPlayer2() == true && Player2.dead == false) {
			// Player 2's ammo count is written beside the ship.
			g.setFont(new Font("Calibri", Font.PLAIN, 25));
			g.setColor(new Color(255, 150, 155, 255));
			g.drawString("" + player2.getAmmo(), (int) player2.getX() + 20, (int) player2.getY() + 7);
		}

		g.setStroke(new BasicStroke(1.0f));
		// draw power meter
		if (GamePanel.getPlayer2() == true && Player2.dead == false && Player2.overdrive == false) {
			// draw power
			g.setColor(Color.YELLOW);
			// Filled bar is 8 pixels per power point; the outlined boxes after it mark the power
			// required.
			g.fillRect((int) player2.getX() - 16, (int) player2.getY() - 25, player2.getPower() * 8, 8);

			// draw power level required
			g.setColor(Color.YELLOW.darker());
			g.setStroke(new BasicStroke(2.0f));
			for (int i = 0; i < player2.getRequiredPower(); i++) {
				g.drawRect((int) player2.getX() - 16 + 8 * i, (int) player2.getY() - 25, 8, 8);

			}
		}

		g.setStroke(new BasicStroke(1.0f));
		if (!GamePanel.isCheatMode()) {
			if (waveNumber != 0) {
			}
		}

		// draw player lives
		if (GamePanel.getPlayer2() && Player2.dead == false) {
			for (int i = 0; i < player2.getLives(); i++) {
				g.setColor(Color.LIGHT_GRAY);
				// One 5-pixel square per life, spaced 7 pixels apart under player 2.
				g.fillRect((int) player2.getX() - 8 + i * 7, (int) player2.getY() + 20, 5, 5);
			}
		}
		// draw powerups
		for (int i = 0; i < powerups.size(); i++) {
			powerups.get(i).draw(g);
		}
		
		// The first mouse press sets Player.started, which replaces the control overlay with the
		// settings readout.
		if (Player.started == true) {
			// draw settings
			g.setFont(new Font("Calibri", Font.PLAIN, 16));
			g.setColor(Color.BLACK);
			g.drawString("Wave Rate: " + Player.firingDelay + " ms", GamePanel.WIDTH / 2 + 20, 20);

			g.drawString("Speed " + (float) Player.speed, GamePanel.WIDTH / 2 - 100, 20);

			String autoMove;
			if (Player.auto)
				autoMove = "ON";
			else
				autoMove = "OFF";
			g.drawString("Auto Move: " + autoMove, GamePanel.WIDTH / 2 + 170, 20);

		}
		else {
			// Render start overlay
			g.setColor(new Color(255, 255, 255, 100));
			// A translucent white wash fades the field behind the control text.
			g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);

			// draw control info
			g.setColor(Color.BLACK);
			g.setFont(new Font("Calibri", Font.PLAIN, 25));

			g.drawString("  Controls:", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT / 2 - 110);
			g.drawString("- Page Up & Page Down --> toggle Wave Rate", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT /
					2 - 75);
			g.drawString("- Home & End --> toggle Auto Move", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT / 2 - 50);
			g.drawString("- Insert & Delete --> effects", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT / 2 - 25);
			g.drawString("- Drag the mouse --> places the observer ", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT /
					2);
			g.drawString("- Up Arrow & Down Arrao--> toggles speed ", GamePanel.WIDTH / 2 - 75, GamePanel.HEIGHT
					/ 2 + 25);
		}
	}

	/**
	 * Each call adds a single Enemy(1, 4) while waveNumber is not negative.
	 */
	private void createNewEnemies() {
		if (waveNumber > -1) {
			enemies.add(new Enemy(1, 4));
		}
	}

	public void randomEnemyMaker() {
	}

	/**
	 * Speed changes by 0.1 and firing delay by 10 per press, with no bounds in this method.
	 */
	public void keyPressed(int k) {
		if (k == KeyEvent.VK_UP)
			Player.speed += 0.1;
		if (k == KeyEvent.VK_DOWN)
			Player.speed -= 0.1;
		if (k == KeyEvent.VK_HOME)
			Player.auto = true;
		if (k == KeyEvent.VK_END)
			Player.auto = false;
		if (k == KeyEvent.VK_INSERT) {
			// Insert and Delete each flip a static flag on Explosion or Bullet.
			if (Explosion.isClear == false)
				Explosion.isClear = true;
			else if (Explosion.isClear == true)
				Explosion.isClear = false;

		}
		if (k == KeyEvent.VK_DELETE) {
			if (Bullet.isClear == false)
				Bullet.isClear = true;
			else if (Bullet.isClear == true)
				Bullet.isClear = false;

		}
		if (k == KeyEvent.VK_QUOTE) {
			Player2.aim = true;
		}
		if (k == KeyEvent.VK_NUMPAD4)
			player2.setLeft(true);
		if (k == KeyEvent.VK_NUMPAD6)
			player2.setRight(true);
		if (k == KeyEvent.VK_NUMPAD8)
			player2.setUp(true);
		if (k == KeyEvent.VK_NUMPAD5)
			player2.setDown(true);
		if (k == KeyEvent.VK_ENTER)
			player2.setFiring(true);
		if (k == KeyEvent.VK_PAGE_UP) {
			Player.firingDelay += 10;
		}
		if (k == KeyEvent.VK_PAGE_DOWN) {
			Player.firingDelay -= 10;
		}
		// P switches gsm to state 4.
		if (k == KeyEvent.VK_P)
			gsm.setState(4);
	}

	/**
	 * Clears the same player-2 flags that keyPressed sets, so movement, aiming and firing last
	 * only while the key is held.
	 */
	public void keyReleased(int k) {
		if (k == KeyEvent.VK_QUOTE) {
			Player2.aim = false;
		}
		if (k == KeyEvent.VK_NUMPAD4)
			player2.setLeft(false);
		if (k == KeyEvent.VK_NUMPAD6)
			player2.setRight(false);
		if (k == KeyEvent.VK_NUMPAD8)
			player2.setUp(false);
		if (k == KeyEvent.VK_NUMPAD5)
			player2.setDown(false);
		if (k == KeyEvent.VK_ENTER)
			player2.setFiring(false);

	}

	public void mouseDragged(MouseEvent e) {
		// Stores the drag point in the shared p1.
		p1.setLocation(e.getX(), e.getY());

	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		// Any press starts play; render reads this flag to choose the overlay or the settings
		// line.
		Player.started = true;
	}

	public void mouseReleased(MouseEvent e) {
	}
}
