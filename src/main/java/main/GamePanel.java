/*
 * Runs the game on its own thread at about 60 frames a second: each pass updates the current state
 * through the state manager, draws it into an off-screen image and asks Swing to repaint, and
 * paintComponent then copies that image onto the panel. Key and mouse events arrive on the Swing
 * event thread and go to the same manager, whose synchronized methods make them take turns with
 * the loop. Static co-op and cheat flags, with resetAll, hold settings that outlive any one state.
 */
package main;

import entities.Player;
import entities.Player2;

import gameStates.GameStateManager;
import gameStates.LevelState;
import gameStates.PauseState;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The game panel: runs the game loop and hands every key and mouse event to the state manager.
 */
public class GamePanel extends JPanel implements Runnable, KeyListener, MouseListener, MouseMotionListener {

	public static final int WIDTH = 1920;
	public static final int HEIGHT = 1080;

	/**
	 * Static so that menu, level and pause states can read and set them without a panel reference;
	 * resetAll turns both off.
	 */
	private static boolean player2 = false;
	private static boolean cheatMode = false;

	private Thread thread;
	/**
	 * Gives a frame budget of 1000 / 60 = 16 ms after integer division.
	 */
	private int fps = 60;

	/**
	 * Never cleared between frames: the pause screen paints over the last level frame.
	 */
	private BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
	private Graphics2D g = (Graphics2D) image.getGraphics();

	private GameStateManager gsm = new GameStateManager();

	public GamePanel() {
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// Without focus the panel gets no key events, so the key listener would never fire.
		setFocusable(true);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void addNotify() {
		super.addNotify();
		requestFocusInWindow();
		// addNotify can run again if the panel is re-added, and this check keeps a second game
		// loop from starting.
		if (thread == null) {
			thread = new Thread(this, "game loop");
			thread.start();
		}
	}

	public void run() {
		long frame = 1000 / fps;
		while (true) {
			long start = System.nanoTime();
			gsm.update();
			gsm.draw(g);
			repaint();
			// Example: a frame that took 5 ms waits 11 ms, while one that took 20 ms gets a wait
			// of -4, which the next line raises to 1 ms so the loop still yields each pass.
			long wait = frame - (System.nanoTime() - start) / 1000000;
			try {
				Thread.sleep(Math.max(wait, 1));
			} catch (InterruptedException e) {
				// An interrupt ends the loop for good.
				return;
			}
		}
	}

	protected void paintComponent(Graphics g2) {
		super.paintComponent(g2);
		// The state manager's lock keeps a frame that is half drawn off the screen.
		synchronized (gsm) {
			g2.drawImage(image, 0, 0, null);
		}
	}

	public static void setPlayer2(boolean b) {
		player2 = b;
	}

	public static boolean getPlayer2() {
		return player2;
	}

	public static void setCheatMode(boolean b) {
		cheatMode = b;
	}

	public static boolean isCheatMode() {
		return cheatMode;
	}

	/**
	 * Starts the next game fresh: both players, the level's lists and wave, the pause cheats, solo.
	 */
	public static void resetAll() {
		Player.reset();
		Player2.reset();
		Player.dead = false;
		Player2.dead = false;
		LevelState.bullets.clear();
		LevelState.enemies.clear();
		LevelState.powerups.clear();
		LevelState.explosions.clear();
		LevelState.texts.clear();
		LevelState.waveNumber = 0;
		PauseState.resetPauseState();
		cheatMode = false;
		player2 = false;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		gsm.keyPressed(e.getKeyCode());
	}

	public void keyReleased(KeyEvent e) {
		gsm.keyReleased(e.getKeyCode());
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		gsm.mousePressed(e);
	}

	public void mouseReleased(MouseEvent e) {
		gsm.mouseReleased(e);
	}

	public void mouseMoved(MouseEvent e) {
		gsm.mouseMoved(e);
	}

	public void mouseDragged(MouseEvent e) {
		gsm.mouseDragged(e);
	}
}
